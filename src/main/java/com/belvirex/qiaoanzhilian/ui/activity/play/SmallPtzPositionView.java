/*
 * Shows where a pan-tilt camera points by translating a small marker view inside this layout. The
 * marker is inflated from a layout resource in init. onMeasure records the layout size and the
 * marker's allowed translation range, which both position methods read, so they give meaningful
 * results only after measurement. setPosition places the marker directly from camera coordinates
 * scaled to that range. updatePosition animates a single axis over 200 ms for a movement command
 * and skips the animation near the ends of the range.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class SmallPtzPositionView extends RelativeLayout {

    private View mPositionView;
    private int mViewWith;
    private int mViewHeight;
    /**
     * Minimum pixel distances from the range ends, horizontal then vertical, compared with the
     * marker's translation.
     */
    private final int minXGap=2;
    private final int minYGap=1;
    /**
     * Translation range of the marker: dp_1 from each edge, minus the marker size at the far end.
     */
    private int minPointX;
    private int maxPointX;
    private int minPointY;
    private int maxPointY;
    public boolean isStop = false;

    public SmallPtzPositionView(@NonNull Context context) {
        this(context, null);
    }

    public SmallPtzPositionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallPtzPositionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SmallPtzPositionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_ptz_rotation_position, this);
        mPositionView = findViewById(R.id.mPositionView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWith = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        minPointX = getResources().getDimensionPixelSize(R.dimen.dp_1);
        // Example: width 200 px, dp_1 of 2 px and a 20 px marker give maxPointX 178.
        maxPointX = mViewWith - getResources().getDimensionPixelSize(R.dimen.dp_1) - mPositionView.getMeasuredWidth();
        minPointY = getResources().getDimensionPixelSize(R.dimen.dp_1);
        maxPointY = mViewHeight - getResources().getDimensionPixelSize(R.dimen.dp_1) - mPositionView.getMeasuredHeight();
    }

    public void setPosition(int cameraX, int cameraY, int maxWith, int maxHeight) {
        // Each ratio is the camera position over its maximum; for example, cameraX 50 of 100 gives
        // 0.5.
        float ratioX = (float) cameraX / (float) maxWith;
        float ratioY = (float) cameraY / (float) maxHeight;
        if (mPositionView == null) return;

        // Scales the ratio into the span between the two dp_1 margins. With the sizes above, 0.5 ×
        // 176 + 2 = 90 px, and a ratio of 1 gives 178, matching maxPointX.
        float x = ratioX * (mViewWith - getContext().getResources().getDimensionPixelSize(R.dimen.dp_1) * 2 - mPositionView.getMeasuredWidth()) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
        float y = ratioY * (mViewHeight - getContext().getResources().getDimensionPixelSize(R.dimen.dp_1) * 2 - mPositionView.getMeasuredHeight()) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);

        mPositionView.setTranslationX(x);
        mPositionView.setTranslationY(y);

    }

    /**
     * Animates the marker from its current translation toward the camera position along the axis
     * chosen by command; any other command does nothing. No animator is created when the computed
     * step is zero.
     */
    public void updatePosition(int cameraX, int cameraY, int maxWith, int maxHeight,int command) {
        float ratioX = (float) cameraX / (float) maxWith;
        float ratioY = (float) cameraY / (float) maxHeight;
        if (mPositionView == null) return;
        float curX = mPositionView.getTranslationX();
        float curY = mPositionView.getTranslationY();
        float targetX = 0;
        float targetY = 0;
        float endX = 0;
        float endY = 0;
        switch (command){
            // 水平方向：501、502
            case 501:
            case 502:
                targetX = ratioX * (mViewWith - getContext().getResources().getDimensionPixelSize(R.dimen.dp_1) * 2 - mPositionView.getMeasuredWidth()) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                // A full ratio snaps exactly to maxPointX so the equality checks below can match.
                if (ratioX == 1.0f){
                    targetX = maxPointX;
                }
                endX = targetX - curX;
                // For 501, a target within minXGap of minPointX is ignored unless cameraX is 0. A
                // marker already at maxPointX steps back by minXGap, and when only the target is
                // near maxPointX nothing moves.
                if (command==501 && cameraX!=0 &&  targetX - minPointX <= minXGap){
                    endX = 0;
                }else if (command==501 &&( curX == maxPointX || (maxPointX - targetX)<minXGap)) {
                    if (curX == maxPointX){
                        targetX = curX - minXGap;
                        endX = minXGap;
                    }else{
                        endX = 0;
                    }

                }
                // 502 mirrors 501: a target near maxPointX is ignored unless cameraX equals
                // maxWith, and a marker resting at minPointX steps forward by minXGap.
                if (command==502 && cameraX != maxWith && (maxPointX -targetX) <= minXGap){
                    endX = 0;
                } else if(command==502 &&(curX == minPointX ||(targetX - minPointX)<minXGap)) {
                    if (curX == minPointX) {
                        targetX = minPointX + minXGap;
                        endX = minXGap;
                    }else{
                        endX = 0;
                    }

                }
                // endX only decides whether to animate; the animation itself runs from curX to
                // targetX.
                if(endX==0) return;
                ObjectAnimator translationX = ObjectAnimator.ofFloat(mPositionView, "translationX", curX, targetX);
                translationX.setRepeatCount(0);
                translationX.setDuration(200);
                translationX.start();

                break;
            // 垂直方向：503、504
            case 504:
            case 503:
                targetY = ratioY * (mViewHeight - getContext().getResources().getDimensionPixelSize(R.dimen.dp_1) * 2 - mPositionView.getMeasuredHeight()) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                if (ratioY == 1.0f){
                    targetY = maxPointY;
                }
                endY = targetY - curY;

                // Same rules as the horizontal case with minYGap (1 px), except that the 504 test
                // against minPointY uses a 2 px distance.
                if (command == 503 && cameraY!=0 && targetY - minPointY <= minYGap){
                    endY = 0;
                }else  if (command == 503 &&(curY == maxPointY|| (maxPointY - targetY)<minYGap)){

                    if (curY == maxPointY){
                        targetY = curY - minYGap;
                        endY = minYGap;
                    }else{
                        endY = 0;
                    }
                }
                if (command==504 && cameraY!=maxHeight && (maxPointY - targetY) <= minYGap){
                    endY = 0;
                }else if(command==504 && (curY == minPointY || (targetY - minPointY)<2 )) {

                    if (curY == minPointY) {
                        targetY = minPointY + minYGap;
                        endY = minYGap;
                    }else{
                        endY = 0;
                    }

                }
                // endY, like endX, only gates the animation from curY to targetY.
                if (endY==0) return;
                ObjectAnimator translationY = ObjectAnimator.ofFloat(mPositionView, "translationY", curY, targetY);
                translationY.setRepeatCount(0);
                translationY.setDuration(200);
                translationY.start();
                break;

        }



    }

}
