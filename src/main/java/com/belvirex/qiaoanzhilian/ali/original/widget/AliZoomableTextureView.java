/*
 * Wraps the video surface so that touches drive zoom, pan and camera turns. Each touch event goes
 * to a ScaleGestureDetector first, and to a GestureDetector only while no pinch is in progress.
 * Both detectors and setScale share the scale and transX/transY fields. applyTransform turns those
 * fields into the surface's matrix. At scale 1 a drag does nothing, and a fling is turned into a
 * PTZ direction for the listener.
 */
package com.belvirex.qiaoanzhilian.ali.original.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

/**
 * Video surface of the Ali players that can be pinched (1 .. maxScale) and dragged while zoomed.
 * Taps, long presses and scale changes go to the {@link OnZoomableTextureListener}; a fling while
 * not zoomed is a PTZ turn (onPtzControl with one of the PTZ_* directions).
 */
public class AliZoomableTextureView extends ZoomableTextureView {
    /**
     * Direction codes passed to onPtzControl from onFling.
     */
    public static final int PTZ_LEFT = 0;
    public static final int PTZ_RIGHT = 1;
    public static final int PTZ_UP = 2;
    public static final int PTZ_DOWN = 3;

    /**
     * Upper zoom bound, 3 by default; setMaxScale keeps it at 1 or more.
     */
    private float maxScale = 3f;
    private float scale = 1f;
    /**
     * Pan offset in pixels, applied after scaling and clamped by applyTransform so no empty edge
     * shows.
     */
    private float transX;
    private float transY;
    private OnZoomableTextureListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public AliZoomableTextureView(Context context) {
        super(context);
        init(context);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this after super, so the detectors exist before the first touch.
     */
    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last event, so it multiplies the current scale:
                // scale 2 with factor 1.1 asks for 2.2, and setScale clamps that.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the down event, so onTouchEvent reports it handled and the
                // view goes on to receive the scroll, fling and tap events that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleTapConfirmed(AliZoomableTextureView.this, e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleTap(AliZoomableTextureView.this, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(AliZoomableTextureView.this, e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only works when zoomed; returning false leaves an unzoomed drag free to
                // become a fling.
                if (scale <= 1f) {
                    return false;
                }
                // distanceX/Y are the previous position minus the current one, so they are
                // subtracted to move the picture with the finger.
                transX -= distanceX;
                transY -= distanceY;
                applyTransform();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector did not see the start of the gesture; with no
                // listener there is nobody to turn the camera.
                if (scale > 1f || listener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis wins: dx = 120, dy = -40 is horizontal, and since dx > 0 it
                // sends PTZ_LEFT.
                if (Math.abs(dx) > Math.abs(dy)) {
                    listener.onPtzControl(dx > 0 ? PTZ_LEFT : PTZ_RIGHT);
                } else {
                    listener.onPtzControl(dy > 0 ? PTZ_UP : PTZ_DOWN);
                }
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        // A value below 1 becomes 1. If the current zoom is above the new bound, the picture
        // shrinks to it.
        this.maxScale = Math.max(1f, maxScale);
        if (scale > this.maxScale) {
            setScale(this.maxScale);
        }
    }

    public float getScale() {
        return scale;
    }

    /** Zooms to {@code newScale}, kept within 1 .. maxScale; back at 1 the picture is centred again. */
    public void setScale(float newScale) {
        // With maxScale 3, a request of 4.5 becomes 3 and 0.8 becomes 1. An unchanged value
        // returns early with no redraw and no onScaleChanged.
        float clampedScale = Math.max(1f, Math.min(maxScale, newScale));
        if (clampedScale == scale) {
            return;
        }
        scale = clampedScale;
        // At scale 1 there is no room to pan, so the offset is reset.
        if (scale == 1f) {
            transX = 0;
            transY = 0;
        }
        applyTransform();
        if (listener != null) {
            listener.onScaleChanged(this, scale);
        }
    }

    /** Scales about the centre and keeps the zoomed picture covering the view. */
    private void applyTransform() {
        float w = getWidth();
        float h = getHeight();
        // The scaled picture overhangs each side by half of its extra size: at scale 2 on a 1000
        // px wide view it overhangs 500 px, so transX stays within -500 .. 500.
        float maxX = (scale - 1f) * w / 2f;
        float maxY = (scale - 1f) * h / 2f;
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        Matrix m = new Matrix();
        // Scales about the view centre first, then shifts by the clamped pan.
        m.setScale(scale, scale, w / 2f, h / 2f);
        m.postTranslate(transX, transY);
        setTransform(m);
        invalidate();
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch, so
        // a pinch does not also pan or fling.
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        // The superclass gets the event only when neither detector used it.
        return handled || super.onTouchEvent(event);
    }

    /**
     * The return values of the two tap callbacks become the gesture detector's result for that
     * event.
     */
    public interface OnZoomableTextureListener {
        boolean onSingleTapConfirmed(AliZoomableTextureView view, MotionEvent e);

        boolean onDoubleTap(AliZoomableTextureView view, MotionEvent e);

        void onLongPress(AliZoomableTextureView view, MotionEvent e);

        void onScaleChanged(AliZoomableTextureView view, float scale);

        void onPtzControl(int orientation);
    }
}
