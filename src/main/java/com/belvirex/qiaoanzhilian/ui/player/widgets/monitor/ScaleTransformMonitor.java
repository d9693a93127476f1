/*
 * A video monitor view that zooms and pans its picture through one shared Matrix, applied with
 * setTransform after every change. onTouch is the entry point: it sorts taps into single, double
 * and long presses using a tap counter and delayed runnables, then passes the event to
 * onTouchHandler (pinch scaling through the ScaleGestureDetector, one-finger panning) and, in
 * share mode, to the TouchHandler built with this view as its TouchCallback. Each change is
 * followed by a clamp step (matrixTranslate, clampMatrixToBounds or clampMatrixToFakePtzBounds)
 * that keeps the picture against the view edges. monitorType selects plain display or a "soft
 * width" mode, where the matrix is pre-stretched to show the left or right part of the frame and
 * getScaleValue divides that stretch out. onMoveAction turns drags into camera platform commands.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.p2p.camera.platform.CameraPlatformController;
import com.belvirex.p2p.view.touch.ScaleHelper;
import com.belvirex.p2p.view.touch.TouchCallback;
import com.belvirex.p2p.view.touch.TouchHandler;
import com.belvirex.sdk.logger.LogUtils;

public class ScaleTransformMonitor extends MYVideoMonitor implements TouchCallback, View.OnTouchListener {

    private static final String TAG = "ScaleTransformMonitor";

    /**
     * 1 shows the left part in soft-width mode, 2 the right part, and any other value the plain
     * view. setMonitorType re-runs transFormVideo, so changing it also resets any zoom.
     */
    private int monitorType = 0;

    private final TouchHandler mTouchHandler = new TouchHandler(this);

    private final ScaleHelper mScaleHelper = new ScaleHelper();

    /**
     * The single transform shared by gestures, zoom calls and layout modes. setMatrix swaps in the
     * caller's object, so later gestures change that object directly.
     */
    private Matrix matrix = new Matrix();

    /**
     * Scratch buffer reused by getScaleValue and getScaleYValue. Each call overwrites it.
     */
    private final float[] matrixValues = new float[9];

    private OnSharpenStateListener sharpenStateListener;

    /**
     * The sharpen state last reported to the listener. It is compared in updateSharpenState so the
     * listener only hears about changes.
     */
    private boolean lastSharpenEnabled = false;

    /**
     * Position of the first pointer at ACTION_DOWN. Drag steps compare against it to detect
     * movement beyond TOUCH_SLOP.
     */
    private final PointF pointF = new PointF();

    /**
     * Pointer centroid at the previous drag step. It is reset whenever the pointer count changes,
     * so adding or lifting a finger does not make the picture jump.
     */
    private float lastCenterX, lastCenterY;

    /**
     * Movement threshold in pixels. Beyond it a gesture counts as a move and no longer as a tap or
     * long press.
     */
    private static final int TOUCH_SLOP = 20;

    private CameraPlatformController mCameraPlatformController;

    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Recomputed on each drag step. They are false on an axis where the content is smaller than
     * the view, and clampMatrixToBounds leaves that axis alone.
     */
    private boolean canTranslateX = true;
    private boolean canTranslateY = true;

    public boolean mShareType = false;

    private int lastPointerCount;

    public boolean useSoftMonitorWidth = false;

    public boolean fakeThreeMode = false;

    /**
     * Horizontal stretch used by transformVideo. In soft-width mode without fakeThreeMode,
     * getScaleValue divides by it, so the base stretch reads as 1 (MSCALE_X 1.66 / 1.66 = 1.0).
     */
    private final float scaleF = 1.66f;
    /**
     * Multiplier applied in fakeThreeMode. It cancels the default 1.3605442 stretch of
     * transformScaleVideo: 1.3605442 × 0.735 ≈ 1.0.
     */
    private final float fakeScale = 0.735f;

    /**
     * Vertical counterpart: 1.0526316 × 0.95 ≈ 1.0, so getScaleYValue reads 1 after the default
     * soft-width transform.
     */
    private final float fakeScaleHeight = 0.95f;

    /**
     * Upper bound that onScale keeps the zoom under. setMaxRate replaces it.
     */
    private float rateMax = 5f;

    public ScaleTransformMonitor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScale();
    }

    /**
     * Finger distance at the previous two-finger step. A value of 0 means there is no baseline
     * yet, so the first move after a reset reports nothing.
     */
    private double lastFingerDis;

    /**
     * Euclidean distance between pointers 0 and 1. It is only called when exactly two pointers are
     * down.
     */
    private double distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * Builds the pinch detector. onScale acts only when zooming in below rateMax or out above 1,
     * and clamps the factor so scale × factor stays within [1, rateMax]. Example: scale 4.5,
     * factor 1.2, rateMax 5 gives 5.4, so factor becomes 5 / 4.5 ≈ 1.111. The Y factor is clamped
     * separately against the Y scale. Returning true makes the detector measure the next factor
     * from this event.
     */
    private void initScale() {
        ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScaleValue();
                float factor = detector.getScaleFactor();

                float scaleY = getScaleYValue();
                float factorY = detector.getScaleFactor();

                if ((scale < rateMax && factor > 1) || (scale > 1f && factor < 1)) {
                    if (factor * scale < 1f) {
                        factor = 1f / scale;
                    }
                    if (factor * scale > rateMax) {
                        factor = rateMax / scale;
                    }


                    if (factorY * scaleY < 1f) {
                        factorY = 1f / scaleY;
                    }
                    if (factorY * scaleY > rateMax) {
                        factorY = rateMax / scaleY;
                    }

                    Log.i(TAG, "factor = " + factor + " , scale = " + scale);
                    // Scales about the pinch focus. matrixTranslate then centres the picture or
                    // closes edge gaps before it is applied and the sharpen state is recomputed.
                    matrix.postScale(factor, factorY, detector.getFocusX(), detector.getFocusY());
                    matrixTranslate();
                    setTransform(matrix);
                    updateSharpenState();

                    if (monitorEventListener != null) {
                        monitorEventListener.onScaleChange(getScaleValue());
                    }
                }
                return true;
            }
        };
        scaleGestureDetector = new ScaleGestureDetector(getContext(), onScaleGestureListener);
    }


    /**
     * True when both coordinate offsets are at most 10 px and the press lasted at least
     * longTouchMs. Example: a 5 px drift held for 600 ms with longTouchMs 500 returns true.
     */
    public static boolean isLongPressed(float ax, float ay, float bx, float by, long downTime, long upTime, long longTouchMs) {
        float minMovement = 10;
        float dx = Math.abs(bx - ax);
        float dy = Math.abs(by - ay);
        return (dx <= minMovement && dy <= minMovement && (upTime - downTime) >= longTouchMs);
    }

    private boolean isMove = false;
    public float lastX = 0;
    public float lastY = 0;


    /**
     * Set by the long-press runnable. In four-picture or gun-ball mode it is cleared on down and
     * blocks the single click on the following up.
     */
    private boolean mIsLongPressed = false;
    private boolean isLongFirst = false;
    private long lastDownTime = 0;
    private long eventTime = 0;
    /**
     * Delay in ms before the long-press runnable fires. A move past the slop, an up or a cancel
     * removes it first.
     */
    private final int MAX_LONG_PRESS_TIME = 400;
    /**
     * The single click is posted this many ms after the up, so a second down within that time can
     * remove it.
     */
    private final int MAX_SINGLE_CLICK_TIME = 220;
    /**
     * Long press only counts when a listener is set; otherwise mIsLongPressed stays unchanged.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "长按事件");
            if (monitorEventListener != null) {
                mIsLongPressed = true;
                monitorEventListener.onLongClick();
            }
        }
    };


    /**
     * Clearing count ends the tap sequence, so the next down starts a new one.
     */
    private final Runnable mSingleClickTask = new Runnable() {
        public void run() {
            count = 0;
            Log.e(TAG, "单击--onSingleClick");
            if (monitorEventListener != null) {
                monitorEventListener.onClick();
            }
        }
    };

    /**
     * Set by mDoubleClickTask. While true, a down posts no long press and the matching up posts no
     * single click; that up clears it.
     */
    private boolean isDoubleClick = false;

    /**
     * Computes the mapped picture rect. On an axis where the picture is at least as large as the
     * view, it pulls a gapped edge back to the view edge, and the far-edge check wins. On an axis
     * where it is smaller, it centres it. Example: view width 1000, rect 300..1100 (width 800):
     * deltaX = (500 − 1100) + 400 = −200, giving 100..900.
     */
    private void matrixTranslate() {


        RectF rectF = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0, deltaY = 0;
        if (rectF.width() >= width) {
            if (rectF.left > 0.0f) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }
        if (rectF.height() >= height) {
            if (rectF.top > 0.0f) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }
        if (rectF.width() < width) {
            deltaX = (width * 0.5f - rectF.right) + rectF.width() * 0.5f;

        }
        if (rectF.height() < height) {
            deltaY = (height * 0.5f - rectF.bottom) + rectF.height() * 0.5f;
        }
        matrix.postTranslate(deltaX, deltaY);


    }

    /**
     * Every event goes to the scale detector first. The centroid of all pointers then drives
     * panning and move detection. Always returns true.
     */
    private boolean onTouchHandler(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();
        float centerX = 0, centerY = 0;
        for (int i = 0; i < pointerCount; i++) {
            centerX += event.getX(i);
            centerY += event.getY(i);
        }
        centerX /= pointerCount;
        centerY /= pointerCount;

        // A changed pointer count re-bases the pan origin so the centroid shift is not applied as
        // a drag.
        if (pointerCount != lastPointerCount) {
            lastCenterX = centerX;
            lastCenterY = centerY;
        }
        lastPointerCount = pointerCount;

        RectF matrixRectF = getMatrixRectF();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // && binds before ||, so the parent is told not to intercept when the picture is
                // wider than the view outside soft-width mode, or taller than the view in any
                // mode.
                if (!useSoftMonitorWidth && matrixRectF.width() > getWidth() || matrixRectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new down removes the pending single click, so a quick second tap can become a
                // double click instead.
                removeCallbacks(mSingleClickTask);

                if (!isDoubleClick) {
                    postDelayed(runnable, MAX_LONG_PRESS_TIME);
                }

                // Tap counting: a second down within totalTime (500 ms) of the first fires the
                // double click. Example: downs at 0 and 300 ms → double click. Downs at 0 and 700
                // ms → the second becomes the new first, with count 1.
                if (1 == ++count) {
                    firstClick = System.currentTimeMillis();
                } else if (2 == count) {
                    secondClick = System.currentTimeMillis();
                    if (secondClick - firstClick < totalTime) {
                        mDoubleClickTask();
                        count = 0;
                        firstClick = 0;
                    } else {
                        firstClick = secondClick;
                        count = 1;
                    }
                    secondClick = 0;
                }

                lastDownTime = System.currentTimeMillis();
                isMove = false;
                lastX = centerX;
                lastY = centerY;
                pointF.set(event.getX(), event.getY());

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastFingerDis = distanceBetweenFingers(event);
                    if (monitorEventListener != null) {
                        monitorEventListener.onActionPointerDown();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A full release clears lastPointerCount so the next down re-bases the centroid,
                // and removes the pending long press.
                lastPointerCount = 0;
                removeCallbacks(runnable);
                // falls through: a lifted secondary pointer is handled the same way
            case MotionEvent.ACTION_POINTER_UP:
                // During ACTION_POINTER_UP the lifting pointer is still counted, so the count is
                // at least 2 there. The single-click branch is therefore reached only from a lone
                // ACTION_UP or ACTION_CANCEL, and cancel is excluded inside it.
                int pointerCount2 = event.getPointerCount();
                Log.i(TAG, "ACTION_UP  ,pointerCount = " + pointerCount2);
                if (!isMove) {
                    if (pointerCount2 == 1) {
                        Log.i(TAG, "isDoubleClick = " + isDoubleClick);
                        if (!isDoubleClick && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                            postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                        }
                        if (isDoubleClick) {
                            isDoubleClick = false;
                        }

                    }
                } else {
                    // A gesture that moved resets the tap counter, so it cannot form half of a
                    // double click.
                    count = 0;
                }

                // Drops the finger-distance baseline so the next two-finger move starts fresh.
                lastFingerDis = 0;

                if (monitorEventListener != null) {
                    monitorEventListener.onActionPointerUp();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A centroid shift beyond the slop from the down position marks a move and removes
                // the long press.
                if (Math.abs(lastX - centerX) > TOUCH_SLOP || Math.abs(lastY - centerY) > TOUCH_SLOP) {
                    isMove = true;
                    removeCallbacks(runnable);
                }

                // With two fingers, only the change in finger distance is reported and the method
                // returns early. Two fingers never pan; the detector above handles the scaling.
                if (event.getPointerCount() == 2) {
                    double currentDis = distanceBetweenFingers(event);
                    if (monitorEventListener != null) {
                        if (lastFingerDis > 0) {
                            float distance = (float) (currentDis - lastFingerDis);
                            monitorEventListener.onActionMove(distance);
                        }
                    }
                    lastFingerDis = currentDis;
                    return true;
                }

                if (isSupportFakePtzControl && getScaleValue() == 1) {
                    // unscaled fake PTZ view: dragging is handled by onMoveAction instead
                    return true;
                } else {

                    if (!useSoftMonitorWidth && matrixRectF.width() > getWidth() || matrixRectF.height() > getHeight()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // Pan delta from the centroid. It is zeroed on any axis where the picture is
                    // smaller than the view.
                    float dx = centerX - lastCenterX;
                    float dy = centerY - lastCenterY;

                    canTranslateX = canTranslateY = true;

                    if (matrixRectF.width() < getWidth()) {
                        dx = 0;
                        canTranslateX = false;
                    }
                    if (matrixRectF.height() < getHeight()) {
                        dy = 0;
                        canTranslateY = false;
                    }

                    // The X delta is multiplied by the scale clamped to [0.5, 2], and the Y delta
                    // by the raw Y scale. Example: scale 3 and a 10 px finger move → 20 px of
                    // horizontal pan.
                    float scaleValue = getScaleValue();
                    if (scaleValue > 2) {
                        scaleValue = 2;
                    }
                    if (scaleValue < 0.5f) {
                        scaleValue = 0.5f;
                    }
                    dx *= scaleValue;
                    dy *= getScaleYValue();
                    matrix.postTranslate(dx, dy);

                    // Clamps the new offset before the transform is applied.
                    refreshMatrixBounds();
                    setTransform(matrix);

                    lastCenterX = centerX;
                    lastCenterY = centerY;


                    // Also compares the first pointer with its down position, so drift beyond the
                    // slop counts as a move even if the centroid test missed it.
                    PointF pointF1 = new PointF();
                    pointF1.set(event.getX(), event.getY());
                    int mx = (int) pointF1.x - (int) pointF.x;
                    int my = (int) pointF1.y - (int) pointF.y;
                    if (Math.abs(mx) > TOUCH_SLOP || Math.abs(my) > TOUCH_SLOP) {
                        isMove = true;
                    }
                }

                break;
        }

        return true;
    }

    /**
     * Quality optimisation is turned on above a scale of 1.05 on every call (1.04 → off, 1.2 →
     * on). The listener is called only when the state flips, and lastSharpenEnabled only updates
     * while a listener is set.
     */
    private void updateSharpenState() {
        boolean shouldEnable = getScaleValue() > 1.05f;

        setQualityOptimizationEnabled(shouldEnable);

        if (sharpenStateListener != null && lastSharpenEnabled != shouldEnable) {
            lastSharpenEnabled = shouldEnable;
            sharpenStateListener.onSharpenStateChanged(shouldEnable, getScaleValue(), getChannel());
        }
    }

    /**
     * In four-picture status or the gun-ball flow, taps are sorted by the simpler logic below
     * using the first pointer. onTouchHandler then runs only when neither four-picture status nor
     * the gun-ball flag is set. After that, a scaling event or a non-share view stops here, and
     * share views also go to the TouchHandler. Always consumes the event.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.d(TAG, "onTouch view:" + event);

        float x = event.getX();
        float y = event.getY();
        if (mIsFourPicture && mIsFourPictureStatus || mIsGunBallClickSwitchFlow) {
            // getAction is unmasked, so multi-pointer actions carry index bits and fall through to
            // default.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mIsLongPressed = false;
                    removeCallbacks(mSingleClickTask);
                    if (!isDoubleClick) {
                        postDelayed(runnable, MAX_LONG_PRESS_TIME);
                    }

                    if (1 == ++count) {
                        firstClick = System.currentTimeMillis();
                    } else if (2 == count) {
                        secondClick = System.currentTimeMillis();
                        if (secondClick - firstClick < totalTime) {
                            mDoubleClickTask();
                            count = 0;
                            firstClick = 0;
                        } else {
                            firstClick = secondClick;
                            count = 1;
                        }
                        secondClick = 0;
                    }

                    lastDownTime = System.currentTimeMillis();
                    isMove = false;
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    isLongFirst = false;
                    float y1 = event.getY();
                    // Posts a single click only if the up has exactly the same Y as the down and
                    // there was no move, long press or double click.
                    if (lastY - y1 == 0 && !isDoubleClick && !isMove && !mIsLongPressed) {
                        postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                    }

                    if (isMove) {
                        count = 0;
                    }

                    if (isDoubleClick) {
                        isDoubleClick = false;
                    }

                    removeCallbacks(runnable);
                    break;
                case MotionEvent.ACTION_MOVE:
                    eventTime = System.currentTimeMillis();
                    if (Math.abs(lastX - x) > TOUCH_SLOP || Math.abs(lastY - y) > TOUCH_SLOP) {
                        isMove = true;
                        removeCallbacks(runnable);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(runnable);
                    break;
                default:
                    break;
            }

        }


        if (!mIsFourPictureStatus && !mIsGunBallClickSwitchFlow) {
            onTouchHandler(v, event);
        }

        if (mScaleHelper.isScaling(event)) {
            return true;
        }
        if (!isShareType()) {
            return true;
        }
        mTouchHandler.handleTouchEvent(v, event);
        return true;
    }

    /**
     * Returns the live field, not the View's own matrix. Changes made to it affect later gestures.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Returns to identity, applies it, re-derives the sharpen state and schedules a redraw. The
     * null check covers a null passed to setMatrix.
     */
    public void resetMatrix() {
        Log.i(TAG, "重置Matrix");
        if (matrix != null) {
            matrix.reset();
            setTransform(matrix);

            updateSharpenState();

            postInvalidate();
        }
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        setTransform(matrix);
    }

    /**
     * Horizontal zoom level with the soft-width base stretch removed. Example: MSCALE_X 2.72 in
     * fakeThreeMode → 2.72 × 0.735 ≈ 2.0.
     */
    public float getScaleValue() {
        matrix.getValues(matrixValues);
        if (useSoftMonitorWidth) {
            if (fakeThreeMode) {
                return matrixValues[Matrix.MSCALE_X] * fakeScale;
            } else {
                return matrixValues[Matrix.MSCALE_X] / scaleF;
            }
        }
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Vertical zoom level. It is corrected by 0.95 only in soft-width fakeThreeMode.
     */
    public float getScaleYValue() {
        matrix.getValues(matrixValues);
        float y = matrixValues[Matrix.MSCALE_Y];
        return useSoftMonitorWidth ? (fakeThreeMode ? y * fakeScaleHeight : y) : y;
    }


    /**
     * Maps a base rect through the matrix. In soft-width mode the base rect is width/1.3605442 by
     * height/1.0526316, anchored left or right by isLeft, so the default transformScaleVideo
     * stretch maps it onto the full view. Example: width 1000 → base width 735, right-anchored at
     * 265..1000. Scaled ×1.3605 and shifted −360.5, it covers 0..1000.
     */
    public RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rect = new RectF();
        int displayWidth = getWidth();
        int displayHeight = getHeight();

        if (useSoftMonitorWidth) {
            if (isLeft) {
                rect.set(0, 0, (int) (getWidth() / 1.3605442f), (int) (getHeight() / 1.0526316f));
            } else {
                int w = (int) (getWidth() / 1.3605442f);
                int h = (int) (getHeight() / 1.0526316f);
                rect.set(getWidth() - w, 0, getWidth(), h);
            }
        } else {
            rect.set(0, 0, displayWidth, displayHeight);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Until this is called, onMoveAction returns without sending any command.
     */
    public void initCameraPlatformController(MYCamera myCamera, int channel) {
        mCameraPlatformController = new CameraPlatformController(myCamera, channel);
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
        transFormVideo();
    }

    public boolean isShareType() {
        return mShareType;
    }

    public void setShareType(boolean shareType) {
        mShareType = shareType;
    }

    private MonitorEventListener monitorEventListener;

    public void setMonitorEventListener(MonitorEventListener monitorEventListener) {
        this.monitorEventListener = monitorEventListener;
    }

    @Override
    public void onClickAction(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
    }

    /**
     * Above scale 1, a command is sent only when the clamped picture edge equals a view edge
     * exactly. At scale 1 or below, every drag is sent. With fake PTZ, a mostly vertical drag of
     * over 30 px also shifts the picture 30 px. Direction 1 is used when the first event's Y
     * exceeds the second's, and direction 2 when it is the other way round.
     */
    @Override
    public void onMoveAction(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
        if (mCameraPlatformController == null) {
            return;
        }
        if (motionEvent == null || motionEvent1 == null) {
            return;
        }
        if (getScaleValue() > 1) {
            RectF screenRectF = getMatrixRectF();
            // only pan the camera once the zoomed picture touches an edge
            if (screenRectF.left == 0 || screenRectF.right == getWidth()
                    || screenRectF.top == 0 || screenRectF.bottom == getHeight()) {
                mCameraPlatformController.sendCameraPlatformControlCommand(motionEvent, motionEvent1, distanceX, distanceY, isSupportFakePtzControl(), isFlip);
                Log.i(TAG, "onMoveAction: xOffset=" + distanceX + ", yOffset=" + distanceY);
            }
        } else {
            mCameraPlatformController.sendCameraPlatformControlCommand(motionEvent, motionEvent1, distanceX, distanceY, isSupportFakePtzControl(), isFlip);
            Log.i(TAG, "onMoveAction: xOffset=" + distanceX + ", yOffset=" + distanceY);
            if (isSupportFakePtzControl()) {
                float xDistance = Math.abs(motionEvent.getX() - motionEvent1.getX());
                float yDistance = Math.abs(motionEvent.getY() - motionEvent1.getY());
                if (motionEvent.getY() - motionEvent1.getY() > 30 && Math.abs(distanceY) > 0 && yDistance >= xDistance) {
                    Log.i(TAG, "onMoveAction: xOffset=上" + distanceX + ", yOffset=" + distanceY);
                    setFakePTZControl(1);
                } else if (motionEvent1.getY() - motionEvent.getY() > 30 && Math.abs(distanceY) > 0 && yDistance >= xDistance) {
                    Log.i(TAG, "onMoveAction: xOffset=下" + distanceX + ", yOffset=" + distanceY);
                    setFakePTZControl(2);
                }
            }
        }
    }

    /**
     * count is the number of downs in the current tap sequence (0–2). firstClick and secondClick
     * are their timestamps, and totalTime is the double-click window in ms.
     */
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    private final int totalTime = 500;

    /**
     * Resets the tap state and removes the pending single click before telling the listener.
     * isDoubleClick stays set until the next up.
     */
    private void mDoubleClickTask() {
        Log.e(TAG, "双击");
        isDoubleClick = true;
        count = 0;
        firstClick = 0;
        secondClick = 0;
        removeCallbacks(mSingleClickTask);
        if (monitorEventListener != null) {
            monitorEventListener.onDoubleClick();
        }


    }

    /**
     * Passed unchanged to every camera platform command.
     */
    public boolean isFlip = false;

    public void setFlip(boolean flip) {
        isFlip = flip;
    }

    /**
     * Only sets the flag; it does not re-transform. transFormVideo sets this flag and then applies
     * the layout.
     */
    public void setSoftMonitorWidth(boolean softMonitorWidth) {
        useSoftMonitorWidth = softMonitorWidth;
    }

    /**
     * Does nothing before layout or outside soft-width mode. Stretches the picture 1.66×
     * horizontally; for the right side it shifts left by width × 0.66. Example: width 1000 →
     * content 1660 wide, shifted −660. Clears fakeThreeMode so getScaleValue divides by scaleF.
     */
    public void transformVideo(boolean isLeft) {

        Log.d(TAG, "transformVideo" + ", useSoftMonitorWidth = " + useSoftMonitorWidth);

        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }
        if (!useSoftMonitorWidth) {
            return;
        }

        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        if (isLeft) {
            matrix.postScale(scaleF, 1f);
        } else {

            float dx = (getWidth() * scaleF - getWidth());

            matrix.preScale(scaleF, 1f);
            matrix.postTranslate(-dx, 0);
        }

        setTransform(matrix);
        postInvalidate();
        fakeThreeMode = false;

    }


    /**
     * Stores isLeft for getMatrixRectF, then applies the default 1.3605442 stretch.
     */
    public void transformScaleVideo(boolean isLeft) {
        this.isLeft = isLeft;
        transformScaleVideo(isLeft, 1.3605442f);
    }

    /**
     * Stretches by scale horizontally and 1.0526316 vertically, shifting by width × (scale − 1)
     * for the right side. The size check matters because transFormVideo posts this call. This
     * overload does not update isLeft. Sets fakeThreeMode.
     */
    public void transformScaleVideo(boolean isLeft, float scale) {

        Log.d(TAG, "transformVideo, isLeft = " + isLeft);

        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }
        if (!useSoftMonitorWidth) {
            return;
        }

        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        if (isLeft) {
            matrix.postScale(scale, 1.0526316f);
        } else {

            float dx = getWidth() * (scale - 1f);

            matrix.preScale(scale, 1.0526316f);
            matrix.postTranslate(-dx, 0);
        }


        setTransform(matrix);
        postInvalidate();
        fakeThreeMode = true;

    }

    public boolean isLeft = true;

    public interface OnSharpenStateListener {
        void onSharpenStateChanged(boolean enabled, float scale, int channel);
    }

    public interface ScaleListener {
        void onScaleChange(float scale);
    }


    /**
     * Chooses the clamp branch in refreshMatrixBounds when fake PTZ is supported.
     */
    private boolean isFullScreen = false;

    private boolean isLive = false;
    private boolean isSupportFakePtzControl = false;

    public boolean isSupportFakePtzControl() {
        return isSupportFakePtzControl;
    }

    public void setSupportFakePtzControl(boolean supportFakePtzControl) {
        isSupportFakePtzControl = supportFakePtzControl;
    }

    /**
     * Every real size change re-runs transFormVideo, which discards any current zoom or pan.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            transFormVideo();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * Resets first, then sets the soft-width flag at once but posts the stretch to the message
     * queue. Until the posted call runs, getScaleValue applies the soft-width correction to an
     * identity matrix.
     */
    public void transFormVideo() {

        resetMatrix();

        switch (monitorType) {
            case 1:
                setSoftMonitorWidth(true);
                post(() -> transformScaleVideo(true));
                break;
            case 2:
                setSoftMonitorWidth(true);
                post(() -> transformScaleVideo(false));
                break;
            default:
                setSoftMonitorWidth(false);
                break;
        }

    }

    /**
     * Moves the content 30 px down for direction 1 and up for direction 2, then clamps it to the
     * fake PTZ limits.
     */
    public void setFakePTZControl(int direction) {
        if (direction == 1) {
            matrix.postTranslate(0, 30);

        } else if (direction == 2) {


            matrix.postTranslate(0, -30);

        }
        clampMatrixToFakePtzBounds();
        setTransform(matrix);

    }

    /**
     * Shifts the content 200 px down, then clamps it through refreshMatrixBounds.
     */
    public void setFakePTZControlTop() {
        matrix.postTranslate(0, 200);
        refreshMatrixBounds();
        setTransform(matrix);
    }


    private boolean mIsFourPicture = false;

    private boolean mIsFourPictureStatus = false;

    public void setFourPictureStatus(boolean fourPictureStatus) {
        mIsFourPictureStatus = fourPictureStatus;
    }

    public void setFourPicture(boolean fourPicture) {
        mIsFourPicture = fourPicture;
    }

    private boolean mIsGunBallClickSwitchFlow = false;

    public void setmIsGunBallClickSwitchFlow(boolean mIsGunBallClickSwitchFlow) {
        this.mIsGunBallClickSwitchFlow = mIsGunBallClickSwitchFlow;
    }

    /**
     * Clamps edges, then centres or snaps the picture on each axis, then applies the result.
     */
    public void switchPort() {
        clampMatrixToBounds();
        matrixTranslate();

        setTransform(matrix);
    }

    /**
     * Without fake PTZ, only edge clamping is done, and the caller applies it. With fake PTZ, full
     * screen or non-live uses edge clamp, centring and apply. Live non-full-screen uses the looser
     * fake PTZ limits without applying them.
     */
    public void refreshMatrixBounds() {
        if (isSupportFakePtzControl) {
            if (isFullScreen) {
                clampMatrixToBounds();
                matrixTranslate();
                setTransform(matrix);
            } else {
                if (isLive) {
                    clampMatrixToFakePtzBounds();
                } else {
                    clampMatrixToBounds();
                    matrixTranslate();
                    setTransform(matrix);
                }
            }
        } else {
            clampMatrixToBounds();
        }
    }

    /**
     * Removes gaps on each axis allowed by canTranslateX/Y; a bottom or right gap overrides top or
     * left. Example: height 1000, rect top 40, bottom 1200 → dy = −40.
     */
    private void clampMatrixToBounds() {
        RectF matrixRectF = getMatrixRectF();
        float dx = 0, dy = 0;
        int width = getWidth();
        int height = getHeight();
        if (matrixRectF.top > 0 && canTranslateY) {
            dy = -matrixRectF.top;
        }
        if (matrixRectF.bottom < height && canTranslateY) {
            dy = height - matrixRectF.bottom;
        }
        if (matrixRectF.left > 0 && canTranslateX) {
            dx = -matrixRectF.left;
        }
        if (matrixRectF.right < width && canTranslateX) {
            dx = width - matrixRectF.right;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Vertically, keeps the top no lower than 10 % and the bottom no higher than 90 % of the
     * height. Horizontally, edges snap as in clampMatrixToBounds. Example: height 1000, top 150 →
     * dy = −50. Ignores the canTranslate flags.
     */
    private void clampMatrixToFakePtzBounds() {
        RectF matrixRectF = getMatrixRectF();
        float dx = 0, dy = 0;
        int width = getWidth();
        int height = getHeight();
        float threshold = 0.1f;
        float bottomThreshold = 0.9f;
        if (matrixRectF.top > height * threshold) {
            dy = height * threshold - matrixRectF.top;
        }
        if (matrixRectF.bottom < height * bottomThreshold) {
            dy = height * bottomThreshold - matrixRectF.bottom;
        }
        if (matrixRectF.left > 0) {
            dx = -matrixRectF.left;
        }
        if (matrixRectF.right < width) {
            dx = width - matrixRectF.right;
        }
        matrix.postTranslate(dx, dy);
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Leaving live mode re-clamps the matrix at once.
     */
    public void setLive(boolean live) {
        isLive = live;
        if (!isLive) {
            refreshMatrixBounds();
        }
    }

    /**
     * Only limits future pinches; it does not shrink a zoom already above the new value.
     */
    public void setMaxRate(float maxRate) {
        rateMax = maxRate;
    }

    /**
     * Scales about the view centre by target / current. Example: current 2, target 3 → factor 1.5.
     * Equal values return early. The result is not clamped to rateMax.
     */
    public void setElectronicZoom(float scale) {
        float scaleValue = getScaleValue();
        if (scaleValue == scale) {
            return;
        }

        float factor = scale / scaleValue;
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        matrixTranslate();
        setTransform(matrix);

        updateSharpenState();
    }

    public void setSharpenStateListener(OnSharpenStateListener listener) {
        this.sharpenStateListener = listener;
    }

    /**
     * Scales uniformly by 1.3605442. For the right side it shifts by −0.3605442 × width and
     * height, showing the bottom-right region; otherwise the top-left shows. Example: 1000×600 →
     * content 1360×816, shifted −360.5, −216.3. Leaves fakeThreeMode and isLeft unchanged.
     */
    public void cutCornerVideo(boolean isLeft) {
        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }
        if (!useSoftMonitorWidth) {
            return;
        }
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        matrix.postScale(1.3605442f, 1.3605442f);
        if (!isLeft) {
            matrix.postTranslate(getWidth() * -0.3605442f, -0.3605442f * getHeight());
        }


        setTransform(matrix);
        postInvalidate();
    }
}
