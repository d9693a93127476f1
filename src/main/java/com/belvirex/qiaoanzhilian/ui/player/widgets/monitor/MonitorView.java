/*
 * Builds one lens tile as a stack of children in a FrameLayout: the video, then the cover, the
 * selection frame, the name label and the zoom bar with its text, so each later child draws over
 * the earlier ones. The frame is visible only while the tile is both selected and in PTZ mode, and
 * both setters recompute it from that pair. The cover follows the ready flag: setReady shows or
 * hides it, and showCover puts a snapshot in only while the tile is not ready. The zoom bar shows
 * only when it is asked for and group zoom is allowed, with a wider, raised layout for a
 * full-screen tile.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;

/**
 * One lens tile of {@link MultiMonitorView}: the video ({@link ScaleTransformMonitor}), a name
 * label, the cover snapshot shown until the stream is ready, a selection frame and the optical
 * zoom bar of the lens.
 */
public class MonitorView extends FrameLayout {
    private final ScaleTransformMonitor scaleTransformMonitor;
    private final TextView nameView;
    private final ImageView coverView;
    private final IndicatorSeekBar zoomBar;
    private final TextView zoomText;
    private final View frameView;
    private boolean showPtz;
    /**
     * Starts true so the bar may show; setGroupZoomCanShow(false) both blocks later shows and
     * hides the bar at once.
     */
    private boolean groupZoomCanShow = true;
    private boolean zoomSingleLayout;
    /**
     * False until the stream reports its first frame; while false the cover snapshot sits over the
     * video.
     */
    private boolean ready;

    public MonitorView(Context context) {
        super(context);
        scaleTransformMonitor = new ScaleTransformMonitor(context, null);
        addView(scaleTransformMonitor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the video so it draws on top; its visibility is driven by the ready flag,
        // not by this constructor.
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Drawn above the cover and the video; stays GONE until the tile is both selected and
        // showing PTZ.
        frameView = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(2), Color.parseColor("#2E7CF6"));
        frameView.setBackground(frame);
        frameView.setVisibility(GONE);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        nameView.setPadding(dp(6), dp(2), dp(6), dp(2));
        nameView.setBackgroundColor(0x66000000);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Hidden until showZoomView asks for it; the 160dp width here is the same width
        // restoreZoomLayoutForGrid sets.
        zoomBar = new IndicatorSeekBar(context);
        zoomBar.setVisibility(GONE);
        addView(zoomBar, new LayoutParams(dp(160), dp(28), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        zoomText = new TextView(context);
        zoomText.setTextColor(Color.WHITE);
        zoomText.setVisibility(GONE);
        addView(zoomText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private int dp(int v) {
        // Truncates toward zero: at a density of 2.75, dp(2) is 5.5 and becomes 5.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public ScaleTransformMonitor getScaleTransformMonitor() {
        return scaleTransformMonitor;
    }

    public String getMonitorName() {
        return nameView.getText().toString();
    }

    public void setMonitorNameStr(String name) {
        nameView.setText(name);
    }

    public void showMonitorName(boolean show) {
        nameView.setVisibility(show ? VISIBLE : GONE);
    }

    public int getMonitorType() {
        return scaleTransformMonitor.getMonitorType();
    }

    public void setMonitorType(int monitorType) {
        scaleTransformMonitor.setMonitorType(monitorType);
    }

    public boolean getShowPtz() {
        return showPtz;
    }

    /** The selected lens drives the PTZ panel; its frame shows while PTZ is on. */
    public void setShowPtz(boolean showPtz) {
        this.showPtz = showPtz;
        // Uses the view's selected state, so the frame shows only when setSelected(true) has also
        // been called.
        frameView.setVisibility(showPtz && isSelected() ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // The frame follows the new selected value and the stored showPtz, the same both-flags
        // rule as setShowPtz.
        super.setSelected(selected);
        frameView.setVisibility(selected && showPtz ? VISIBLE : GONE);
    }

    /** In a grid the tiles keep a 1dp gap; a full-screen tile fills the view. */
    public void setFullMargin(boolean full) {
        // A tile that is not attached yet has no layout params, and instanceof is false for null,
        // so nothing changes.
        if (!(getLayoutParams() instanceof MarginLayoutParams)) return;
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        int margin = full ? 0 : dp(1);
        lp.setMargins(margin, margin, margin, margin);
        setLayoutParams(lp);
    }

    public void setGroupZoomCanShow(boolean canShow) {
        groupZoomCanShow = canShow;
        // Hiding also moves the bar back to the grid layout, because showZoomView is called with
        // single false.
        if (!canShow) showZoomView(false, false);
    }

    /**
     * Shows the zoom bar of this lens; {@code single} lays it out for a full-screen tile. A tile
     * that may not show the group zoom keeps it hidden.
     */
    public void showZoomView(boolean show, boolean single) {
        zoomBar.setVisibility(show && groupZoomCanShow ? VISIBLE : GONE);
        zoomText.setVisibility(show && groupZoomCanShow ? VISIBLE : GONE);
        // The layout is applied even when the bar stays hidden, so the next show already has the
        // right width.
        if (single) applyZoomLayoutForSingleScreen();
        else restoreZoomLayoutForGrid();
    }

    public boolean isZoomBarVisible() {
        return zoomBar.getVisibility() == VISIBLE;
    }

    public void applyZoomLayoutForSingleScreen() {
        zoomSingleLayout = true;
        // The cast holds because the constructor added the bar with FrameLayout layout params.
        LayoutParams lp = (LayoutParams) zoomBar.getLayoutParams();
        lp.width = dp(240);
        lp.bottomMargin = dp(24);
        zoomBar.setLayoutParams(lp);
    }

    public void restoreZoomLayoutForGrid() {
        zoomSingleLayout = false;
        LayoutParams lp = (LayoutParams) zoomBar.getLayoutParams();
        lp.width = dp(160);
        lp.bottomMargin = 0;
        zoomBar.setLayoutParams(lp);
    }

    public IndicatorSeekBar getZoomBar() {
        return zoomBar;
    }

    public void setZoomProgress(int progress) {
        zoomBar.setProgress(progress);
        // The label is the raw progress plus x: progress 3 gives "3x".
        zoomText.setText(progress + "x");
    }

    /** Shows the last cover snapshot of the lens until its stream is ready. */
    public void showCover(String path) {
        // Three cases: a ready tile hides the cover; a null path or a missing file leaves the
        // cover as it is; otherwise the file is decoded and shown.
        if (ready || path == null || !new File(path).exists()) {
            coverView.setVisibility(ready ? GONE : coverView.getVisibility());
            return;
        }
        coverView.setImageBitmap(BitmapFactory.decodeFile(path));
        coverView.setVisibility(VISIBLE);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // false shows the cover again with whatever image it last held.
        coverView.setVisibility(ready ? GONE : VISIBLE);
    }
}
