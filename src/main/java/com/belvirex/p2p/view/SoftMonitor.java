package com.belvirex.p2p.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * The live/playback video view of the player screens. It hosts the player's picture view
 * ({@link MYVideoMonitor}) and transforms that picture:
 * <ul>
 * <li>electronic zoom (pinch, or {@link #setElectronicZoom}) up to {@link #setMaxRate}, and dragging the
 * zoomed picture;</li>
 * <li>half-width mode ({@link #setSoftMonitorWidth}) for a stream that carries two lenses side by side:
 * {@link #transformScaleVideo} picks the left (true) or the right (false) half;</li>
 * <li>mirror ({@link #setFlip});</li>
 * <li>fake PTZ: on devices without a motor the view is taller than its container, which crops it, and
 * "up"/"down" moves the view inside the container.</li>
 * </ul>
 * Taps, double taps and long presses go to the callbacks set with OnSingleClickListener,
 * OnDoubleClickListener and OnLongClickDeleteListener; the screen forwards its touches to {@link #onTouch}.
 */
public class SoftMonitor extends MYVideoMonitor {

    public interface SingleClickCallback {
        void onSingleClick();
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public interface LongClickDelete {
        void onLongClick();
    }

    /** Share of the hidden part of a fake-PTZ picture moved by one "up"/"down" command. */
    private static final float FAKE_PTZ_STEP = 0.25f;

    private float zoom = 1f;
    private float maxRate = 5f;
    private float panX;
    private float panY;
    private boolean halfWidth;
    private boolean firstHalf = true;
    private boolean flip;

    private boolean supportFakePtz;
    private boolean live;
    private boolean platformControl = true;
    private boolean fullScreen;
    private boolean fourPicture;
    private boolean gunBallClickSwitchFlow;

    @Nullable private SingleClickCallback singleClick;
    @Nullable private DoubleClickCallback doubleClick;
    @Nullable private LongClickDelete longClick;
    @Nullable private MoniterScaleChangeListener scaleChangeListener;
    @Nullable private MonitorScaleListener zoomListener;
    @Nullable private InterfaceCtrl.IMonitorListener monitorListener;

    private GestureDetector gestureDetector;
    private float pinchStartDistance;
    private float pinchLastDistance;
    private float pinchStartZoom;
    private boolean pinching;

    public SoftMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftMonitor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- picture view ----

    /** The player may swap the picture view; the current transform is carried over to the new one. */
    @Override
    public <T extends View> T setType(int type) {
        T view = super.setType(type);
        applyTransform();
        return view;
    }

    /** Shows channel {@code channel} of a TUTK camera in this view. */
    public void TK_attachCamera(Camera camera, int channel) {
        MYVideoMonitor.VideoMonitor monitor = setType(0);
        if (monitorListener != null) monitor.TK_setMonitorListener(monitorListener);
        monitor.TK_attachCamera(camera, channel);
    }

    public void TK_deattachCamera() {
        if (videoView instanceof MYVideoMonitor.VideoMonitor) {
            ((MYVideoMonitor.VideoMonitor) videoView).TK_deattachCamera();
        }
    }

    /** Told when the attached channel has its first picture. */
    public void TK_setMonitorListener(InterfaceCtrl.IMonitorListener listener) {
        monitorListener = listener;
        if (videoView instanceof MYVideoMonitor.VideoMonitor) {
            ((MYVideoMonitor.VideoMonitor) videoView).TK_setMonitorListener(listener);
        }
    }

    // ---- callbacks ----

    public void OnSingleClickListener(SingleClickCallback callback) {
        singleClick = callback;
    }

    public void OnDoubleClickListener(DoubleClickCallback callback) {
        doubleClick = callback;
    }

    public void OnLongClickDeleteListener(LongClickDelete callback) {
        longClick = callback;
    }

    public void setScaleChangeListener(MoniterScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /** With a zoom listener set, a pinch is reported to it (it drives the zoom bar) instead of zooming here. */
    public void setZoomListener(MonitorScaleListener listener) {
        zoomListener = listener;
    }

    // ---- modes ----

    public void setMaxRate(float maxRate) {
        this.maxRate = Math.max(1f, maxRate);
        if (zoom > this.maxRate) setElectronicZoom(this.maxRate);
    }

    /** true: show one half of a side-by-side stream over the whole view; false: the whole frame. */
    public void setSoftMonitorWidth(boolean half) {
        halfWidth = half;
        applyTransform();
    }

    /** In half-width mode: true shows the left half, false the right half. */
    public void transformScaleVideo(boolean left) {
        firstHalf = left;
        applyTransform();
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
        applyTransform();
    }

    /** Platform (PTZ) control on: dragging a fake-PTZ picture moves it like the PTZ wheel does. */
    public void setShareType(boolean open) {
        platformControl = open;
    }

    /** Orientation changed: the view takes a new size, so the zoom starts again from the whole picture. */
    public void setFullScreen(boolean fullScreen) {
        if (this.fullScreen == fullScreen) return;
        this.fullScreen = fullScreen;
        setElectronicZoom(1f);
    }

    /** In a multi-picture layout a tap is reported at once, without waiting for a second tap. */
    public void setFourPicture(boolean fourPicture) {
        this.fourPicture = fourPicture;
    }

    /** The small window of a gun-ball camera: a tap swaps the streams, so it takes no zoom or drag. */
    public void setmIsGunBallClickSwitchFlow(boolean clickSwitchFlow) {
        gunBallClickSwitchFlow = clickSwitchFlow;
        if (clickSwitchFlow) setElectronicZoom(1f);
    }

    // ---- fake PTZ ----

    public void setSupportFakePtzControl(boolean support) {
        supportFakePtz = support;
        if (!support) setTranslationY(0f);
    }

    /** Fake PTZ follows the live picture only; playback shows the whole picture. */
    public void setLive(boolean live) {
        this.live = live;
        if (!live) setTranslationY(0f);
    }

    /** 1 = up (towards the top of the picture), 2 = down. */
    public void setFakePTZControl(int direction) {
        if (!supportFakePtz) return;
        float hidden = fakePtzHiddenHeight();
        if (direction == 1) moveFakePtz(hidden * FAKE_PTZ_STEP);
        else if (direction == 2) moveFakePtz(-hidden * FAKE_PTZ_STEP);
    }

    /** Shows the top of a fake-PTZ picture. */
    public void setFakePTZControlTop() {
        setTranslationY(0f);
    }

    /** Landscape: the view fills the screen, nothing is cropped. */
    public void m() {
        setTranslationY(0f);
    }

    /** Back in portrait: the view has its portrait size again; keep offset and zoom inside it. */
    public void switchPort() {
        moveFakePtz(0f);
        applyTransform();
    }

    private float fakePtzHiddenHeight() {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        if (parent == null) return 0f;
        return Math.max(0f, getHeight() - parent.getHeight());
    }

    private void moveFakePtz(float dy) {
        float hidden = fakePtzHiddenHeight();
        float y = Math.max(-hidden, Math.min(0f, getTranslationY() + dy));
        setTranslationY(y);
    }

    // ---- zoom ----

    /** Zooms the picture about the centre of the view; 1 shows the whole picture. */
    public void setElectronicZoom(float zoom) {
        float newZoom = Math.max(1f, zoom);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ratio = newZoom / this.zoom;
        panX = cx - (cx - panX) * ratio;
        panY = cy - (cy - panY) * ratio;
        setZoom(newZoom);
    }

    /** Whole picture, no pan. */
    public void resetMatrix() {
        panX = 0f;
        panY = 0f;
        setZoom(1f);
    }

    /** The zoom and pan, to be given back later with {@link #setMatrix}. */
    public Matrix getScaleMatrix() {
        Matrix m = new Matrix();
        m.setScale(zoom, zoom);
        m.postTranslate(panX, panY);
        return m;
    }

    /** Restores a zoom and pan taken with {@link #getScaleMatrix}. */
    public void setMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        panX = values[Matrix.MTRANS_X];
        panY = values[Matrix.MTRANS_Y];
        setZoom(Math.max(1f, values[Matrix.MSCALE_X]));
    }

    private void setZoom(float newZoom) {
        boolean changed = newZoom != zoom;
        zoom = newZoom;
        applyTransform();
        if (changed && scaleChangeListener != null) scaleChangeListener.onScaleChange(zoom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    /** Half-width crop, then mirror, then zoom and pan (kept so the picture always covers the view). */
    private void applyTransform() {
        float w = getWidth();
        float h = getHeight();
        panX = Math.max(w - w * zoom, Math.min(0f, panX));
        panY = Math.max(h - h * zoom, Math.min(0f, panY));
        Matrix m = new Matrix();
        if (halfWidth) {
            m.setScale(2f, 1f);
            if (!firstHalf) m.postTranslate(-w, 0f);
        }
        if (flip) m.postScale(-1f, 1f, w / 2f, 0f);
        m.postScale(zoom, zoom);
        m.postTranslate(panX, panY);
        setTransform(m);
    }

    // ---- touch ----

    /** The screen forwards every touch on this view here. */
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) gestureDetector = new GestureDetector(getContext(), new Gestures());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && !gunBallClickSwitchFlow) {
                    pinching = true;
                    pinchStartDistance = pinchLastDistance = distance(event);
                    pinchStartZoom = zoom;
                    if (zoomListener != null) zoomListener.onActionPointerDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float currentDistance = distance(event);
                    if (zoomListener != null) {
                        zoomListener.onActionMove(currentDistance - pinchLastDistance);
                    } else if (pinchStartDistance > 0f) {
                        setElectronicZoom(Math.min(maxRate, pinchStartZoom * currentDistance / pinchStartDistance));
                    }
                    pinchLastDistance = currentDistance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pinching && event.getPointerCount() <= 2) {
                    pinching = false;
                    if (zoomListener != null) zoomListener.onActionPointerUp();
                }
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if ((fourPicture || doubleClick == null) && singleClick != null) singleClick.onSingleClick();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!fourPicture && doubleClick != null && singleClick != null) singleClick.onSingleClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleClick != null) doubleClick.onDoubleClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!pinching && longClick != null) longClick.onLongClick();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (pinching || gunBallClickSwitchFlow || e2.getPointerCount() > 1) return false;
            if (zoom > 1f) {
                panX -= distanceX;
                panY -= distanceY;
                applyTransform();
            } else if (supportFakePtz && live && platformControl) {
                moveFakePtz(-distanceY);
            }
            return true;
        }
    }
}
