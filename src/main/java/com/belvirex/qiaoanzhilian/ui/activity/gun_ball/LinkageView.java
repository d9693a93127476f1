package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * AI linkage overlay on the gun (wide-angle) picture: the user drags a marker to a spot and, on
 * release, the marker's centre is reported so the ball camera can turn there. The marker area is
 * the top bgHeight pixels of the view (the whole view until updateBgHeight is called).
 */
public class LinkageView extends FrameLayout {

    /** Receives the marker centre, in this view's pixels, when a drag ends. */
    public interface ResultListener {
        void onTouchUp(int centerX, int centerY);
    }

    /** Told when a drag starts/ends and whether the marker was left on the bottom edge. */
    public interface LinkageOnTouchListener {
        void onLinkageTouchListener(boolean isTouch);

        void linkagePicIsOnBottom(boolean isOnBottom);
    }

    private final View checkIv;
    private ResultListener mResultListener;
    private LinkageOnTouchListener mLinkageOnTouchListener;
    private int bgHeight;
    private boolean isOneAndTwoMode;
    private float downX;
    private float downY;
    private float startX;
    private float startY;

    public LinkageView(Context context) {
        this(context, null);
    }

    public LinkageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        checkIv = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        frame.setColor(Color.TRANSPARENT);
        checkIv.setBackground(frame);
        addView(checkIv, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        setVisibility(GONE);
    }

    public void setmResultListener(ResultListener listener) {
        mResultListener = listener;
    }

    public void setLinkageOnTouchListener(LinkageOnTouchListener listener) {
        mLinkageOnTouchListener = listener;
    }

    public void showView() {
        setVisibility(VISIBLE);
        post(this::placeCheckIv);
    }

    public void hideView() {
        setVisibility(GONE);
    }

    /** Height of the picture the marker may move over; the marker is re-centred in it. */
    public void updateBgHeight(int height) {
        bgHeight = height;
        post(this::placeCheckIv);
    }

    /**
     * In one-and-two mode the gun picture is the top half of the area, so the marker is centred
     * there; otherwise it is centred in the whole area.
     */
    public void changeCheckIvPos(boolean oneAndTwoMode) {
        isOneAndTwoMode = oneAndTwoMode;
        post(this::placeCheckIv);
    }

    private int areaHeight() {
        int h = bgHeight > 0 ? Math.min(bgHeight, getHeight() > 0 ? getHeight() : bgHeight) : getHeight();
        return isOneAndTwoMode ? h / 2 : h;
    }

    private void placeCheckIv() {
        checkIv.setX((getWidth() - checkIv.getWidth()) / 2f);
        checkIv.setY((areaHeight() - checkIv.getHeight()) / 2f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startX = checkIv.getX();
                startY = checkIv.getY();
                if (mLinkageOnTouchListener != null) {
                    mLinkageOnTouchListener.onLinkageTouchListener(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxX = Math.max(0, getWidth() - checkIv.getWidth());
                float maxY = Math.max(0, areaHeight() - checkIv.getHeight());
                checkIv.setX(Math.max(0, Math.min(maxX, startX + event.getX() - downX)));
                checkIv.setY(Math.max(0, Math.min(maxY, startY + event.getY() - downY)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLinkageOnTouchListener != null) {
                    mLinkageOnTouchListener.onLinkageTouchListener(false);
                    int bottom = areaHeight() - checkIv.getHeight();
                    mLinkageOnTouchListener.linkagePicIsOnBottom(bottom > 0 && checkIv.getY() >= bottom);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mResultListener != null) {
                    mResultListener.onTouchUp((int) (checkIv.getX() + checkIv.getWidth() / 2f),
                            (int) (checkIv.getY() + checkIv.getHeight() / 2f));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
