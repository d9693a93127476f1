/*
 * Builds and lays out one MonitorView per lens of a camera and keeps the shared state of the video
 * area: device type, layout mode, selected tile, full-screen index and stream readiness.
 * setDeviceType creates the tiles (only when the lens count changes), wires each one to its own
 * TileEvents and a ZoomSeekListener, adds the small-window container and the overlays, then calls
 * applyLayout. applyLayout sets ConstraintLayout params for the portrait stack, landscape row,
 * one-plus-two or two-plus-two grid, and resets the full-screen index to 0; every mode setter goes
 * through it. Tile gestures come back through TileEvents: a click selects or swaps a tile, a
 * double click goes to MonitorDoubleClickAction, and pinches go to the scale listener. The host
 * listens through the Kotlin function fields, each of which is checked for null before use.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum;
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.live.bean.Operators;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.GunMonitorContainerFactory;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.player.UtilsKt;
import com.belvirex.qiaoanzhilian.ui.player.widgets.listener.MonitorScaleListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The live / playback video area of a camera with one to four lenses. Each lens is a
 * {@link MonitorView}; the tiles are laid out for the device type and mode (one above the
 * others, one-plus-two, two-plus-two, landscape), a tile can be selected (PTZ), swapped into
 * the first place (click), or shown alone (double click). Channels map to tiles through the
 * {@link ScaleTransformMonitor} of each tile.
 */
public class MultiMonitorView extends ConstraintLayout {
    /**
     * Fifteen seconds after resetReady, every tile still not ready is marked ready, so its cover
     * is hidden.
     */
    private static final long READY_TIMEOUT = 15_000L;

    /**
     * List order is tile order: index 0 is the first tile and gets the main cover and snapshot,
     * and each tile's tag holds its index.
     */
    private final List<MonitorView> monitors = new ArrayList<>();
    /**
     * Built once, added as a child only by setDeviceType and placed under tile 0 by applyLayout;
     * showHideSmallWindow toggles its first child.
     */
    private final ConfigurableFrameLayout gunMonitorContainer;
    private final SmallPtzPositionView ptzPositionView;
    private final ZoomAnimView zoomAnimView;
    private final LinearLayout groupsZoom;
    private final TextView newElectronicZoomMultipleTv;
    private final TextView overExposureView;
    private final ImageView signalView;
    private final TextView fakeGun2TimeView;

    /**
     * Also the value used when a null type is passed in.
     */
    private MYDeviceTypeEnum deviceType = MYDeviceTypeEnum.CAMERA_SINGLE;
    private boolean landscape;
    private boolean onePlusTwoMode;
    private boolean twoPlusTwoMode;
    /**
     * 0 means the grid; otherwise the one-based number of the tile shown alone, as
     * getCurrentMonitorChannelAndType subtracts 1 from it.
     */
    private int currentFullScreen;
    /**
     * Cleared to 0 whenever landscape is turned off.
     */
    private int currentFullScreenWhenLandscape;
    private int currentScreenHeight;
    /**
     * Decides whether rememberMonitors keeps its channel map or clears it.
     */
    private boolean changeStream;
    private boolean supportOldZoom;
    private boolean shouldShowPtz;
    private boolean presetShowing;
    private boolean newElectronicZoomSeeking;
    /**
     * Starts at 1 and is overwritten by setOpticalZoom or setOptionZoomNum.
     */
    private int optionZoomNum = 1;
    private int multipleMotorsType;
    /**
     * Returned by getBallPos only while multipleMotorsType is below 2.
     */
    private int ballPos;
    /**
     * Top of the electronic zoom range used by newElectronicZoomValueToZoom, and pushed to each
     * tile by setMaxRate.
     */
    private float maxRate = 5f;
    /**
     * Reset to tile 0 each time the tiles are rebuilt; it stays null until setDeviceType first
     * runs.
     */
    private MonitorView selectMonitor;
    /**
     * Null unless rememberMonitors ran while changeStream was true.
     */
    private Map<MYVideoMonitor, Integer> restoreMonitors;
    private MonitorScaleListener scaleListener;

    private Function0<Unit> onScreenClick;
    private Function0<Unit> onHideSmallWindow;
    private Function0<Unit> onSingleMonitorPlayClick;
    private Function0<Unit> onCloseOverExposureClick;
    private Function0<Unit> onMonitorSelected;
    /**
     * Stored raw; its setter takes a map of tile to channel and returns a Boolean.
     * TileEvents.onClick swaps a tile only while this is set.
     */
    @SuppressWarnings("rawtypes")
    private Function1 onSwitchWindows;
    private Function1<? super Boolean, Unit> onShowHideSwitch;
    private Function1<? super Integer, Unit> onOpticalZoomSeek;
    private Function1<? super Integer, Unit> onSingleFullScreenChange;
    private Function1<? super Float, Unit> onNewElectronicZoomSeek;
    private Function2<? super MYPtzControlEnum, ? super MotionEvent, Unit> onWheelTouch;

    /**
     * Posted by resetReady and cancelled by setMonitorIsReady once all tiles are ready, or by
     * removeTimeOut.
     */
    private final Runnable readyTimeout = () -> {
        // A lens that never became ready keeps no stale cover over a dead stream.
        for (MonitorView m : monitors) {
            if (!m.isReady()) m.setReady(true);
        }
    };

    public MultiMonitorView(Context context) {
        this(context, null);
    }

    public MultiMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the views are built here; no tile exists and none of these views is attached until
        // setDeviceType runs.
        gunMonitorContainer = new GunMonitorContainerFactory(context, this).invoke();
        ptzPositionView = new SmallPtzPositionView(context);
        ptzPositionView.setVisibility(GONE);
        zoomAnimView = new ZoomAnimView(context);
        zoomAnimView.setVisibility(GONE);
        // Holds the electronic zoom multiple label; it is shown by showZoomFourCamera.
        groupsZoom = new LinearLayout(context);
        groupsZoom.setVisibility(GONE);
        newElectronicZoomMultipleTv = new TextView(context);
        newElectronicZoomMultipleTv.setTextColor(Color.WHITE);
        groupsZoom.addView(newElectronicZoomMultipleTv);
        overExposureView = new TextView(context);
        overExposureView.setTextColor(Color.WHITE);
        overExposureView.setBackgroundColor(0x99000000);
        overExposureView.setVisibility(GONE);
        // Tapping the over-exposure tip only forwards to the host callback; the host decides
        // whether to close it.
        overExposureView.setOnClickListener(v -> {
            if (onCloseOverExposureClick != null) onCloseOverExposureClick.invoke();
        });
        signalView = new ImageView(context);
        signalView.setVisibility(GONE);
        fakeGun2TimeView = new TextView(context);
        fakeGun2TimeView.setTextColor(Color.WHITE);
        // Not attached here; setDeviceType puts it inside tile 1, at its top end.
        fakeGun2TimeView.setVisibility(GONE);
    }

    // ---- device and layout -------------------------------------------------------------

    public void initWithDevice(NewDeviceInfo info, boolean playback, MYDeviceTypeEnum type) {
        // Runs first so deviceType is settled before the zoom check and the label visibility below
        // read it.
        setDeviceType(type == null ? MYDeviceTypeEnum.CAMERA_SINGLE : type);
        // Old zoom needs live play (not playback), known device info, a device config that
        // supports zoom, and a single-lens type.
        supportOldZoom = !playback && info != null && DeviceConfig.supportZoom(info)
                && UtilsKt.isSingleCamera(deviceType);
        // Labels show only when the type has more than one lens.
        showMonitorNames(UtilsKt.getMonitorCount(deviceType) > 1);
    }

    public MYDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    /** Builds one tile per lens of the type (keeping existing tiles) and lays them out. */
    public void setDeviceType(MYDeviceTypeEnum type) {
        deviceType = type == null ? MYDeviceTypeEnum.CAMERA_SINGLE : type;
        int count = UtilsKt.getMonitorCount(deviceType);
        // Rebuilds only when the lens count changes; with the same count the tiles, their channels
        // and the selection are kept and only laid out again.
        if (monitors.size() != count) {
            // Also detaches the small-window container and the overlays; they are added back after
            // the tiles, because addOverlay adds a view only when it has no parent.
            removeAllViews();
            // The time view is a child of the old tile 1, not of this view, so removeAllViews
            // leaves it attached there; adding a view that still has a parent throws, so it is
            // detached first.
            if (fakeGun2TimeView.getParent() != null) ((android.view.ViewGroup) fakeGun2TimeView.getParent()).removeView(fakeGun2TimeView);
            monitors.clear();
            for (int i = 0; i < count; i++) {
                MonitorView m = new MonitorView(getContext());
                // applyLayout constrains tiles to each other by id, so each tile needs a unique
                // one.
                m.setId(View.generateViewId());
                final int index = i;
                m.setMonitorNameStr(getResources().getString(UtilsKt.findMonitorName(i, count, deviceType)));
                // Each tile gets its own TileEvents, which knows which tile a gesture came from.
                m.getScaleTransformMonitor().setMonitorEventListener(new TileEvents(m));
                m.getZoomBar().setOnSeekChangeListener(new ZoomSeekListener(this));
                monitors.add(m);
                // Zero-size placeholder params; applyLayout below replaces them.
                addView(m, new LayoutParams(0, 0));
                if (i == 1) m.addView(fakeGun2TimeView, new android.widget.FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                m.setTag(index);
            }
            // Children added later draw on top, so the container and then the overlays sit above
            // the tiles.
            addView(gunMonitorContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            addOverlay(ptzPositionView, Gravity.TOP | Gravity.END);
            addOverlay(zoomAnimView, Gravity.CENTER);
            addOverlay(groupsZoom, Gravity.BOTTOM);
            addOverlay(overExposureView, Gravity.TOP);
            addOverlay(signalView, Gravity.TOP | Gravity.START);
            // The tile is not marked selected here, so the first selectMonitor call on tile 0
            // still selects it and shows its frame.
            selectMonitor = monitors.get(0);
        }
        // Runs even when the tiles were kept, which also sets currentFullScreen back to 0.
        applyLayout();
    }

    /**
     * Starts with all four sides tied to the parent, which centers the view, then drops the side
     * opposite the gravity: TOP|END drops the bottom and start ties and pins it top right, while
     * CENTER keeps all four.
     */
    private void addOverlay(View v, int gravity) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.startToStart = LayoutParams.PARENT_ID;
        lp.endToEnd = LayoutParams.PARENT_ID;
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) lp.bottomToBottom = LayoutParams.UNSET;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) lp.topToTop = LayoutParams.UNSET;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START) lp.endToEnd = LayoutParams.UNSET;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END) lp.startToStart = LayoutParams.UNSET;
        // A view that is already attached keeps its old params; the new ones are only used on
        // first attach.
        if (v.getParent() == null) addView(v, lp);
    }

    public String getMonitorRatio() {
        return "16:9";
    }

    public int getFakeGunHeight() {
        // Width times 9/16 times 0.83, truncated: a width of 1080 gives 607.5, then 504.2, so 504.
        return (int) (ComponentManager.mWidth * 9.0f / 16.0f * 0.83);
    }

    /**
     * Places the tiles: two-plus-two is a 2x2 grid, one-plus-two puts lens 0 above two half
     * tiles, otherwise the lenses are stacked full width (landscape: side by side).
     */
    private void applyLayout() {
        int n = monitors.size();
        for (int i = 0; i < n; i++) {
            MonitorView m = monitors.get(i);
            LayoutParams lp = new LayoutParams(0, 0);
            // Every tile keeps a 16:9 ratio, and its height follows the width set by its
            // constraints.
            lp.dimensionRatio = getMonitorRatio();
            // Grid tiles are all four in two-plus-two with four tiles, or tiles 1 and 2 in
            // one-plus-two with three tiles; tile 0 of one-plus-two takes one of the other
            // branches.
            boolean grid = (twoPlusTwoMode && n == 4) || (onePlusTwoMode && n == 3 && i > 0);
            if (grid) {
                lp.matchConstraintPercentWidth = 0.5f;
                // Two-plus-two puts even indices (0 and 2) on the left; one-plus-two puts tile 1
                // on the left and tile 2 on the right.
                boolean left = (twoPlusTwoMode ? i % 2 == 0 : i == 1);
                if (left) lp.startToStart = LayoutParams.PARENT_ID;
                else lp.endToEnd = LayoutParams.PARENT_ID;
                // Two-plus-two: tiles 2 and 3 sit under tiles 0 and 1, and tiles 0 and 1 get a
                // negative index and go to the top. One-plus-two: both grid tiles sit under tile
                // 0.
                int above = twoPlusTwoMode ? i - 2 : 0;
                if (above >= 0 && (!twoPlusTwoMode || i >= 2)) lp.topToBottom = monitors.get(above).getId();
                else lp.topToTop = LayoutParams.PARENT_ID;
            } else if (landscape && n > 1) {
                // Each tile takes 1/n of the width, chained after the previous one: three tiles
                // give three thirds side by side.
                lp.matchConstraintPercentWidth = 1f / n;
                lp.topToTop = LayoutParams.PARENT_ID;
                if (i == 0) lp.startToStart = LayoutParams.PARENT_ID;
                else lp.startToEnd = monitors.get(i - 1).getId();
            } else {
                // Portrait stack: full width, each tile under the one before it.
                lp.startToStart = LayoutParams.PARENT_ID;
                lp.endToEnd = LayoutParams.PARENT_ID;
                if (i == 0) lp.topToTop = LayoutParams.PARENT_ID;
                else lp.topToBottom = monitors.get(i - 1).getId();
            }
            m.setLayoutParams(lp);
            // Undoes any earlier hiding by showMonitorsInFourCameras or showHideSmallWindow.
            m.setVisibility(VISIBLE);
            // Only a lone tile loses its 1dp margin.
            m.setFullMargin(n == 1);
        }
        if (n > 0) {
            // Safe to cast once there are tiles, because setDeviceType added the container with
            // constraint params after creating them.
            LayoutParams g = (LayoutParams) gunMonitorContainer.getLayoutParams();
            g.startToStart = LayoutParams.PARENT_ID;
            g.endToEnd = LayoutParams.PARENT_ID;
            g.topToBottom = monitors.get(0).getId();
            gunMonitorContainer.setLayoutParams(g);
        }
        // Written directly, so onSingleFullScreenChange is not called when a relayout leaves full
        // screen.
        currentFullScreen = 0;
    }

    public boolean getLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        if (!landscape) currentFullScreenWhenLandscape = 0;
        applyLayout();
        // After the relayout each tile recomputes its video transform for its new size.
        transFormVideo();
    }

    public boolean getOnePlusTwoMode() {
        return onePlusTwoMode;
    }

    public void setOnePlusTwoMode(boolean onePlusTwoMode) {
        this.onePlusTwoMode = onePlusTwoMode;
        applyLayout();
    }

    public boolean getTwoPlusTwoMode() {
        return twoPlusTwoMode;
    }

    public void setTwoPlusTwoMode(boolean twoPlusTwoMode) {
        this.twoPlusTwoMode = twoPlusTwoMode;
        applyLayout();
    }

    /** Re-lays the current mode out (after a tile came back from full screen). */
    public void switchTwoPlusTwoMode() {
        applyLayout();
    }

    public void switchTwoPlusTwoMode(boolean twoPlusTwo) {
        setTwoPlusTwoMode(twoPlusTwo);
    }

    public void showMonitorsInFourCameras(boolean show) {
        // applyLayout shows every tile again.
        for (MonitorView m : monitors) m.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMonitorNames(boolean show) {
        // Also checks the tile count, so a single-lens camera never shows a label even when asked
        // to.
        for (MonitorView m : monitors) m.showMonitorName(show && monitors.size() > 1);
    }

    public void transFormVideo() {
        for (MonitorView m : monitors) m.getScaleTransformMonitor().transFormVideo();
    }

    // ---- full screen ---------------------------------------------------------------------

    public int getCurrentFullScreen() {
        return currentFullScreen;
    }

    public void setCurrentFullScreen(int currentFullScreen) {
        this.currentFullScreen = currentFullScreen;
        // Unlike applyLayout, this setter tells the host about the change.
        if (onSingleFullScreenChange != null) onSingleFullScreenChange.invoke(currentFullScreen);
    }

    public int getCurrentFullScreenWhenLandscape() {
        return currentFullScreenWhenLandscape;
    }

    public void setCurrentFullScreenWhenLandscape(int value) {
        currentFullScreenWhenLandscape = value;
    }

    public boolean isOneFullScreen() {
        return currentFullScreen != 0;
    }

    public int getCurrentScreenHeight() {
        return currentScreenHeight;
    }

    public void setCurrentScreenHeight(int currentScreenHeight) {
        this.currentScreenHeight = currentScreenHeight;
    }

    /** Channel and monitor type of the tile shown alone; null in the grid. */
    public Pair<Integer, Integer> getCurrentMonitorChannelAndType() {
        // Null for 0 or for an index past the tiles; a value of 2 reads tile index 1.
        if (currentFullScreen <= 0 || currentFullScreen > monitors.size()) return null;
        ScaleTransformMonitor m = monitors.get(currentFullScreen - 1).getScaleTransformMonitor();
        return new Pair<>(m.getChannel(), m.getMonitorType());
    }

    // ---- channels and streams ------------------------------------------------------------

    public List<MonitorView> getMonitors() {
        return monitors;
    }

    public List<MYVideoMonitor> getTextureView() {
        List<MYVideoMonitor> list = new ArrayList<>();
        // A new list in tile order on each call, holding each tile's ScaleTransformMonitor.
        for (MonitorView m : monitors) list.add(m.getScaleTransformMonitor());
        return list;
    }

    public int getMonitor0channel() {
        // 0 when there are no tiles.
        return monitors.isEmpty() ? 0 : monitors.get(0).getScaleTransformMonitor().getChannel();
    }

    public int getSelectChannel() {
        return selectMonitor == null ? 0 : selectMonitor.getScaleTransformMonitor().getChannel();
    }

    /** Remembers which channel each tile shows, to attach them again after the stream restarts. */
    public void rememberMonitors() {
        // LinkedHashMap keeps the tile order for whoever reads the map back.
        Map<MYVideoMonitor, Integer> map = new LinkedHashMap<>();
        for (MonitorView m : monitors) map.put(m.getScaleTransformMonitor(), m.getScaleTransformMonitor().getChannel());
        // The map is built every time but kept only while changeStream is true; otherwise any
        // earlier map is dropped.
        restoreMonitors = changeStream ? map : null;
    }

    public Map<MYVideoMonitor, Integer> getRestoreMonitors() {
        // A read-only view of the remembered map, or null when nothing is remembered.
        return restoreMonitors == null ? null : Collections.unmodifiableMap(restoreMonitors);
    }

    public boolean getChangeStream() {
        return changeStream;
    }

    public void setChangeStream(boolean changeStream) {
        this.changeStream = changeStream;
    }

    public void resetReady() {
        // Every cover shows again and the timer restarts; removing it before posting keeps
        // repeated calls from stacking timers.
        for (MonitorView m : monitors) m.setReady(false);
        removeCallbacks(readyTimeout);
        postDelayed(readyTimeout, READY_TIMEOUT);
    }

    /** The stream of the lens at {@code index} shows its first frame. */
    public void setMonitorIsReady(int index) {
        // An out-of-range index marks nothing, but the all-ready check below still runs.
        if (index >= 0 && index < monitors.size()) monitors.get(index).setReady(true);
        // The timer is cancelled only when every tile is ready; with no tiles the loop is empty
        // and it is cancelled at once.
        for (MonitorView m : monitors) if (!m.isReady()) return;
        removeCallbacks(readyTimeout);
    }

    public void removeTimeOut() {
        removeCallbacks(readyTimeout);
    }

    /** Shows the last cover snapshot of each lens of the device until its stream is ready. */
    public void setCover2Show(String uid) {
        // A null or empty uid leaves every cover as it is.
        if (uid == null || uid.isEmpty()) return;
        for (int i = 0; i < monitors.size(); i++) {
            String path;
            // Index 0 falls to the default and uses the main snapshot; indices 1 to 3 use the gun
            // snapshot paths.
            switch (i) {
                case 1: path = PathConfig.getGunMainSnapshotPath(uid); break;
                case 2: path = PathConfig.getGunMainSnapshotPath2(uid); break;
                case 3: path = PathConfig.getGunMainSnapshotPath3(uid); break;
                default: path = PathConfig.getMainSnapshotPath(uid);
            }
            // showCover skips tiles that are ready and paths whose file does not exist.
            monitors.get(i).showCover(path);
        }
    }

    // ---- selection, PTZ, zoom ------------------------------------------------------------

    public MonitorView getSelectMonitor() {
        return selectMonitor;
    }

    public boolean selectMonitor(int index) {
        // Returns false for an index outside the tiles.
        if (index < 0 || index >= monitors.size()) return false;
        return selectMonitor(monitors.get(index));
    }

    /**
     * Selects the tile; returns false when it was already selected (the click then counts as a
     * screen click).
     */
    public boolean selectMonitor(MonitorView monitor) {
        // Returns false only for the tile that is both the current one and already selected.
        if (monitor == selectMonitor && monitor.isSelected()) return false;
        for (MonitorView m : monitors) m.setSelected(m == monitor);
        selectMonitor = monitor;
        // PTZ is offered when there is one tile or the selected tile shows channel 0.
        shouldShowPtz = monitors.size() == 1 || monitor.getScaleTransformMonitor().getChannel() == 0;
        if (onMonitorSelected != null) onMonitorSelected.invoke();
        return true;
    }

    public boolean getShouldShowPtz() {
        // Always true with zero or one tile; with more it is the result of the last selection,
        // false before any.
        return monitors.size() <= 1 || shouldShowPtz;
    }

    public void showScreenPtz(boolean show) {
        if (selectMonitor != null) selectMonitor.setShowPtz(show);
    }

    public void showPreset(boolean show) {
        presetShowing = show;
        // Keeps the frame shown if PTZ was already on, so showPreset(false) never hides it.
        if (selectMonitor != null) selectMonitor.setShowPtz(show || selectMonitor.getShowPtz());
    }

    public void showHideZoom(boolean show) {
        // A full-screen tile gets the single-screen zoom layout, a grid tile the grid one.
        if (selectMonitor != null) selectMonitor.showZoomView(show, isOneFullScreen());
    }

    public void showZoomFourCamera(boolean show) {
        // Shown only on four-lens devices, whatever is asked.
        groupsZoom.setVisibility(show && UtilsKt.isFourCamera(deviceType) ? VISIBLE : GONE);
    }

    /** On four-lens cameras the group zoom shows over the first two tiles in the grid. */
    public void showHideZoomFourCamera() {
        // Tiles 0 and 1 may show group zoom only on a four-lens device, in the grid, in
        // two-plus-two and in portrait; otherwise their bars are hidden at once.
        boolean show = UtilsKt.isFourCamera(deviceType) && currentFullScreen == 0 && twoPlusTwoMode && !landscape;
        for (int i = 0; i < monitors.size() && i < 2; i++) monitors.get(i).setGroupZoomCanShow(show);
    }

    public void setMonitorViewProgress(MonitorView monitor, int progress, boolean show) {
        // Sets the value first, then shows or hides the bar with the layout matching the
        // full-screen state.
        monitor.setZoomProgress(progress);
        monitor.showZoomView(show, isOneFullScreen());
    }

    public int getOptionZoomNum() {
        return optionZoomNum;
    }

    public void setOptionZoomNum(int optionZoomNum) {
        this.optionZoomNum = optionZoomNum;
    }

    /** The optical zoom the device reported, shown on the zoom bar of the zoom lens. */
    public void setOpticalZoom(int zoom) {
        optionZoomNum = zoom;
        // Every tile's bar gets the same value and label.
        for (MonitorView m : monitors) m.setZoomProgress(zoom);
    }

    public void setElectronicZoom(float scale) {
        // Applies only to the selected tile; nothing happens before a tile exists.
        if (selectMonitor != null) selectMonitor.getScaleTransformMonitor().setElectronicZoom(scale);
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
        // Sent to each tile that exists now.
        for (MonitorView m : monitors) m.getScaleTransformMonitor().setMaxRate(maxRate);
    }

    public void setFakePTZControl(int direction) {
        if (selectMonitor != null) selectMonitor.getScaleTransformMonitor().setFakePTZControl(direction);
    }

    public boolean getSupportOldZoom() {
        return supportOldZoom;
    }

    public void setScaleListener(MonitorScaleListener listener) {
        scaleListener = listener;
    }

    public ZoomAnimView getZoomAnimView() {
        return zoomAnimView;
    }

    public View getGroupsZoom() {
        return groupsZoom;
    }

    public TextView getNewElectronicZoomMultipleTv() {
        return newElectronicZoomMultipleTv;
    }

    public boolean getNewElectronicZoomSeeking() {
        return newElectronicZoomSeeking;
    }

    public void setNewElectronicZoomSeeking(boolean seeking) {
        newElectronicZoomSeeking = seeking;
    }

    /** Progress 0..100 of the electronic zoom bar to a value 0..1. */
    public float progressToNewElectronicZoomValue(float progress) {
        // Clamps before scaling: 150 gives 1.0, -5 gives 0, 40 gives 0.4.
        return Math.max(0f, Math.min(100f, progress)) / 100f;
    }

    /** Value 0..1 to a zoom factor 1..maxRate. */
    public float newElectronicZoomValueToZoom(float value) {
        // Linear from 1 to maxRate: with maxRate 5, a value of 0.4 gives 1 + 0.4 * 4 = 2.6.
        return 1f + value * (maxRate - 1f);
    }

    public String formatNewElectronicZoomText(float zoom) {
        // Locale.US keeps a dot as the decimal point: 2.6 becomes "2.6x".
        return String.format(Locale.US, "%.1fx", zoom);
    }

    public SmallPtzPositionView getPtzPositionView() {
        return ptzPositionView;
    }

    public int getMultipleMotorsType() {
        return multipleMotorsType;
    }

    public void setMultipleMotorsType(int multipleMotorsType) {
        this.multipleMotorsType = multipleMotorsType;
    }

    /** The PTZ lens index of a multi-motor camera: the selected tile's channel. */
    public int getBallPos() {
        // With two or more motors the selected tile's channel decides; below that the stored
        // ballPos is returned.
        return multipleMotorsType >= 2 ? getSelectChannel() : ballPos;
    }

    /** Fills location with the screen position of the first tile; returns its height. */
    public int getBallLocation(int[] location) {
        // With no tiles it falls back to this whole view's position and height.
        if (monitors.isEmpty()) {
            getLocationOnScreen(location);
            return getHeight();
        }
        monitors.get(0).getLocationOnScreen(location);
        return monitors.get(0).getHeight();
    }

    // ---- snapshots of single lenses (cover pictures) ------------------------------------

    public void snapshotBallForResult(Function1<? super Bitmap, Unit> result) {
        snapshotForResult(0, result);
    }

    public void snapShotGun1ForResult(Function1<? super Bitmap, Unit> result) {
        snapshotForResult(1, result);
    }

    public void snapShotGun2ForResult(Function1<? super Bitmap, Unit> result) {
        snapshotForResult(2, result);
    }

    /** The current frame of the lens at index; nothing when there is no such lens or no frame. */
    private void snapshotForResult(int index, Function1<? super Bitmap, Unit> result) {
        // Callers pass 0, 1 or 2, so only a missing lens needs checking.
        if (index >= monitors.size()) return;
        TextureView video = monitors.get(index).getScaleTransformMonitor().videoView;
        // When the texture is not available or gives no frame, the callback is not called at all.
        Bitmap bitmap = video == null || !video.isAvailable() ? null : video.getBitmap();
        if (bitmap != null) result.invoke(bitmap);
    }

    // ---- small window, tips --------------------------------------------------------------

    public ConfigurableFrameLayout getGunMonitorContainer() {
        return gunMonitorContainer;
    }

    public void showHideSmallWindow(boolean show) {
        // Only the container's first child is toggled.
        if (gunMonitorContainer.getChildCount() > 0) {
            gunMonitorContainer.getChildAt(0).setVisibility(show ? VISIBLE : GONE);
        }
        // Tiles after the first change only in the grid: they hide only when show is false in
        // landscape, and show in every other case.
        for (int i = 1; i < monitors.size(); i++) {
            if (currentFullScreen == 0) monitors.get(i).setVisibility(show || !landscape ? VISIBLE : GONE);
        }
        // The host hears only about hiding.
        if (!show && onHideSmallWindow != null) onHideSmallWindow.invoke();
    }

    public void showOverExposure(int value) {
        // Zero or a negative value hides the tip instead of showing it.
        if (value <= 0) {
            closeOverExposure();
            return;
        }
        overExposureView.setText(String.valueOf(value));
        overExposureView.setVisibility(VISIBLE);
    }

    public void closeOverExposure() {
        overExposureView.setVisibility(GONE);
    }

    /** 4G signal: operator and level; a null pair hides the icon. */
    public void setSignal(Operators operator, Integer level) {
        // Either value missing hides the icon.
        if (operator == null || level == null) {
            signalView.setVisibility(GONE);
            return;
        }
        signalView.setImageResource(UtilsKt.getSignalLevelDrawableRes(level));
        signalView.setContentDescription(getResources().getString(UtilsKt.toStringRes(operator)));
        signalView.setVisibility(VISIBLE);
    }

    /** The time stamp drawn on the second lens of a fake three-lens camera. */
    public void setFakeGun2Time(String time) {
        fakeGun2TimeView.setText(time);
        // The text is always set, but it shows only for the fake three-lens type.
        fakeGun2TimeView.setVisibility(UtilsKt.isFakeTreeCamera(deviceType) ? VISIBLE : GONE);
    }

    public void setFakeGun2TimeSize(float size) {
        // The size is in pixels, not scaled sp.
        fakeGun2TimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    // ---- clicks and listeners ------------------------------------------------------------

    /** A click on a tile in the small window swaps it into the first place. */
    public void onMonitorViewClick(View view) {
        // The swap itself is done by MonitorViewClickHandler.
        new MonitorViewClickHandler(this).invoke(view);
    }

    /** The small window's first (gun) lens swapped into the first place. */
    public void switchGun1() {
        // Tile 1 goes through the same swap path as a click on it.
        if (monitors.size() > 1) onMonitorViewClick(monitors.get(1));
    }

    /** The small window's second lens swapped into the first place. */
    public void switchGun2() {
        if (monitors.size() > 2) onMonitorViewClick(monitors.get(2));
    }

    /**
     * One instance per tile, bound to that tile, so each gesture knows its source.
     */
    private class TileEvents implements MonitorEventListener {
        private final MonitorView monitor;

        TileEvents(MonitorView monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onScaleChange(float scale) {
            // Shows the pinch scale with one decimal: 2.0 becomes "2.0x".
            zoomAnimView.setZoom(String.format(Locale.US, "%.1fx", scale));
        }

        @Override
        public void onLongClick() {
        }

        @Override
        public void onClick() {
            // A click first tries to select the tile; only a click on the already selected tile
            // goes on, to a swap when the tile is not first, no tile is full screen, the layout is
            // the plain stack and a swap callback exists, otherwise to the screen click.
            if (!selectMonitor(monitor)) {
                if (monitor != monitors.get(0) && currentFullScreen == 0 && !twoPlusTwoMode && !onePlusTwoMode
                        && onSwitchWindows != null) {
                    onMonitorViewClick(monitor);
                } else if (onScreenClick != null) {
                    onScreenClick.invoke();
                }
            }
        }

        @Override
        public void onDoubleClick() {
            // Double clicks go to MonitorDoubleClickAction, which gets this view and the tile.
            new MonitorDoubleClickAction(MultiMonitorView.this).invoke(monitor);
        }

        @Override
        public void onActionPointerDown() {
            // Pinch events reach the scale listener only when one has been set.
            if (scaleListener != null) scaleListener.onActionPointerDown();
        }

        @Override
        public void onActionPointerUp() {
            if (scaleListener != null) scaleListener.onActionPointerUp();
        }

        @Override
        public void onActionMove(float distance) {
            if (scaleListener != null) scaleListener.onActionMove(distance);
        }
    }

    public Function0<Unit> getOnScreenClick() {
        return onScreenClick;
    }

    public void setOnScreenClick(Function0<Unit> l) {
        onScreenClick = l;
    }

    public Function0<Unit> getOnHideSmallWindow() {
        return onHideSmallWindow;
    }

    public void setOnHideSmallWindow(Function0<Unit> l) {
        onHideSmallWindow = l;
    }

    public Function0<Unit> getOnSingleMonitorPlayClick() {
        return onSingleMonitorPlayClick;
    }

    public void setOnSingleMonitorPlayClick(Function0<Unit> l) {
        onSingleMonitorPlayClick = l;
    }

    public void setOnCloseOverExposureClick(Function0<Unit> l) {
        onCloseOverExposureClick = l;
    }

    public void setOnMonitorSelected(Function0<Unit> l) {
        onMonitorSelected = l;
    }

    /** Receives the new channel of every tile; true when the stream was switched. */
    @SuppressWarnings("rawtypes")
    public Function1 getOnSwitchWindows() {
        return onSwitchWindows;
    }

    public void setOnSwitchWindows(Function1<Map<MYVideoMonitor, Integer>, Boolean> l) {
        onSwitchWindows = l;
    }

    public Function1<? super Boolean, Unit> getOnShowHideSwitch() {
        return onShowHideSwitch;
    }

    public void setOnShowHideSwitch(Function1<? super Boolean, Unit> l) {
        onShowHideSwitch = l;
    }

    public Function1<? super Integer, Unit> getOnOpticalZoomSeek() {
        return onOpticalZoomSeek;
    }

    public void setOnOpticalZoomSeek(Function1<? super Integer, Unit> l) {
        onOpticalZoomSeek = l;
    }

    public void setOnSingleFullScreenChange(Function1<? super Integer, Unit> l) {
        onSingleFullScreenChange = l;
    }

    public Function1<? super Float, Unit> getOnNewElectronicZoomSeek() {
        return onNewElectronicZoomSeek;
    }

    public void setOnNewElectronicZoomSeek(Function1<? super Float, Unit> l) {
        onNewElectronicZoomSeek = l;
    }

    public Function2<? super MYPtzControlEnum, ? super MotionEvent, Unit> getOnWheelTouch() {
        return onWheelTouch;
    }

    public void setOnWheelTouch(Function2<? super MYPtzControlEnum, ? super MotionEvent, Unit> l) {
        onWheelTouch = l;
    }
}
