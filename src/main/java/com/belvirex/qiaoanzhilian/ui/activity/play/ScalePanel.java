/*
 * Draws a horizontal 24-hour playback timeline: hour ticks with labels, minor ticks, coloured bars
 * for recorded segments and a fixed bitmap marker at the centre. The time under that marker comes
 * from mMoveOffset, a pixel distance from 00:00. Dragging and flinging change that offset; flings
 * use a VelocityTracker and a Scroller that computeScroll advances. The offset is clamped to the
 * day's length before each redraw. Every onDraw recomputes hour, minute and second from the offset
 * and sends the formatted time to onValueChanging. When a gesture or fling ends, onValueChangeEnd
 * receives the last computed values, and setTime moves the axis from playback except while a touch
 * is in progress.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:带刻度的时光轴，回放时使用
 */

public class ScalePanel extends View {

    private static final int LENGTH_OFFSET_MIN = 0;
    /**
     * Pixel length of the whole day, set in the constructor to 1920 dp, which equals 24 ×
     * scaleUnit (80 dp per hour); it is static, so all instances share the value written by the
     * latest constructor.
     */
    private static  int LENGTH_OFFSET_MAX = 0;
    /**
     * Time under the centre marker, written by countMinAndSecond on each draw and reported by
     * notifyChangeOver.
     */
    private int hour, minute, second;

    public float textWidth = 0;
    /**
     * X of the last ACTION_DOWN, used on release to tell a tap (within 1 px) from a swipe.
     */
    public float downPosition;

    //数据
    private List<PlaybackBean> data = new ArrayList<>();

    //控件宽
    private float mWidth;
    //控件高
    private float mHeight;
    //刻度线
    private float scaleUnit; //刻度单位
    private float lineTop, lineBottom;
    private Paint shortPaint;
    //背景色
    private Paint bgColorPaint;
    private TextPaint textPaint;
    private static final int ITEM_HALF_DIVIDER = 80;

    //时间及提示文字
    private TextPaint dateAndTimePaint;
    private String timeStr, dateStr;
    //中间线
    private Paint middlePaint;
    private RectF dst;
    private Bitmap bitmap;
    private Rect src;

    //回调
    private OnValueChangeListener mListener;

    //移动
    private float mLastX;
    /**
     * Distance in pixels from 00:00 to the centre line; 0 is midnight and LENGTH_OFFSET_MAX is
     * 24:00.
     */
    private float mMoveOffset;
    /**
     * True while a gesture or fling drives the axis; setTime is ignored until notifyChangeOver or
     * a tap clears it.
     */
    private boolean isChangeFromInSide;

    //手势
    private VelocityTracker mVelocityTracker;
    private int mMinVelocity;
    //滚动
    private Scroller mScroller;
    /**
     * Set by ACTION_MOVE; a release that moved without any move events is handled as a jump to the
     * release point.
     */
    private boolean mHasMoved;
    /**
     * One day in milliseconds: 86,400,000.
     */
    public final static long ONE_DAY = 24 * 3600 * 1000;

    //停止滑动
    private boolean isEnabled = true;

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(getContext());
        mDensity = getContext().getResources().getDisplayMetrics().density;
        LENGTH_OFFSET_MAX =(int) (1920*mDensity);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        mMinVelocity = viewConfiguration.getScaledMinimumFlingVelocity();

        shortPaint = new Paint();
        shortPaint.setStrokeWidth(2);
        shortPaint.setColor(Color.WHITE);

        bgColorPaint = new Paint();
        bgColorPaint.setStrokeWidth(2);
        bgColorPaint.setColor(Color.parseColor("#11729D"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(mDensity * 14);
        textPaint.setColor(Color.WHITE);
        // 80 dp per hour; at density 2 one hour is 160 px and the day 3840 px.
        scaleUnit = mDensity * ITEM_HALF_DIVIDER;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.middle_dividing_line_bg);
        src = new Rect();
        dst = new RectF();

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
                notifyChangeOver();
            } else {
                int x = mScroller.getCurrX();
                float delta = mLastX - x;
                mMoveOffset += delta;
                changeMoveAndValue();
                mLastX = x;
            }
        }
    }

    /**
     * Clamps the offset to the day's range (for example, -30 becomes 0) and schedules a redraw,
     * which recomputes the time and calls onValueChanging.
     */
    private void changeMoveAndValue() {
        if (mMoveOffset < LENGTH_OFFSET_MIN) {
            mMoveOffset = LENGTH_OFFSET_MIN;
        }
        if (mMoveOffset > LENGTH_OFFSET_MAX) {
            mMoveOffset = LENGTH_OFFSET_MAX;
        }
        postInvalidate();
    }

    /**
     * 根据偏移量计算时、分、秒并赋值，返回分和秒
     */
    public int[] countMinAndSecond() {
        // Offset over pixels per hour gives fractional hours; the whole part is the hour and the
        // fraction × 3600 gives seconds. Example: 2.5 × scaleUnit gives hour 2 and 1800 s, so
        // minute 30 and second 0. The hour is kept only in the field.
        float index = mMoveOffset / scaleUnit;
        int intHour = (int) (index);
        float minuteFloat = index - intHour;
        minuteFloat = minuteFloat * 3600;
        int intMin = (int) (minuteFloat / 60);
        int intSec = (int) (minuteFloat % 60);

        hour = intHour;
        minute = intMin;
        second = intSec;
        return new int[]{minute, second};
    }


    public void countMoveEnd() {
        // Zeroing mLastX lets a following fling, whose Scroller starts at x 0, produce correct
        // first deltas.
        mLastX = 0;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBgColor(canvas);

        //绘制刻度尺
        drawScaleLine(canvas);
        //中间线
        drawMiddleLine(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Caches the size and fits the whole centre bitmap into a full-height rectangle centred
        // horizontally. Half the bitmap width uses integer division, so a 9 px bitmap gets an 8 px
        // wide target.
        mWidth = getWidth();
        mHeight = getHeight();
        src.left = 0;
        src.top = 0;
        src.right = bitmap.getWidth();
        src.bottom = bitmap.getHeight();

        float bitW = bitmap.getWidth() / 2;
        dst.left = mWidth / 2 - bitW;
        dst.top = 0;
        dst.right = mWidth / 2 + bitW;
        dst.bottom = mHeight;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While stopSliding(false) is in effect, every event is consumed and the axis does not
        // move.
        if (!isEnabled) {
            return true;
        }

        int currentX = (int) event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //停止滚动
                mScroller.forceFinished(true);
                mLastX = currentX;
                // From the down event until notifyChangeOver or a tap's release, setTime is ignored
                // so playback updates do not fight the finger.
                isChangeFromInSide = true;
                mHasMoved = false;
                downPosition = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right (larger currentX) lowers the offset and shows an earlier
                // time; mLastX is updated after the switch.
                mMoveOffset += (mLastX - currentX);
                changeMoveAndValue();
                mHasMoved = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends like a release: it may start a fling or send the end callback, and
                // it returns false.
                countMoveEnd();
                countVelocityTracker();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return false;
            case MotionEvent.ACTION_UP:

                // A release within 1 px of the down point starts no fling and sends no end
                // callback.
                if (Math.abs(event.getX() - downPosition) > 1) {
                    if (!mHasMoved) {
                        // No move events were seen, so the axis jumps to put the release point
                        // under the centre: with width 1000 and release at x 700, the offset grows
                        // by 200 px.
                        mMoveOffset = mMoveOffset + (currentX - mWidth / 2);
                        changeMoveAndValue();
                    }
                    countMoveEnd();
                    countVelocityTracker();
                } else {
                    isChangeFromInSide = false;
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }

        mLastX = currentX;
        return true;
    }

    /**
     * 处理快速滑动的计算
     */
    private void countVelocityTracker() {
        // Velocity in pixels per second. Only flings faster than the system minimum start the
        // Scroller, with unbounded limits because changeMoveAndValue does the clamping.
        mVelocityTracker.computeCurrentVelocity(1000);  //初始化速率的单位
        float xVelocity = mVelocityTracker.getXVelocity();  //当前的速率
        if (Math.abs(xVelocity) > mMinVelocity) {   //超过最小速率
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else {
            notifyChangeOver();
        }
    }

    private void notifyChangeOver() {
        // Reports the values countMinAndSecond last stored during a draw, and lets setTime move
        // the axis again.
        if (mListener != null)
            mListener.onValueChangeEnd(hour, minute, second);
        isChangeFromInSide = false;
    }


    /**
     * 绘制中间线
     */
    private void drawMiddleLine(Canvas canvas) {
        //中间线
        canvas.save();
        // Stretches the whole bitmap into the dst rectangle computed in onLayout.
        canvas.drawBitmap(bitmap, src, dst, null);
        canvas.restore();
    }


    private void drawBgColor(Canvas canvas) {
        canvas.save();

        // pastStart and pastEnd are the screen x of 00:00 and 24:00; segments are cut to this
        // range.
        float pastStart = mWidth / 2 - mMoveOffset;
        float pastEnd = mWidth / 2 - mMoveOffset + LENGTH_OFFSET_MAX;
        float nowStart;
        float nowEnd;

        for (PlaybackBean playbackBean : data) {
            nowStart = getPositionByTime(playbackBean.startTime);
            nowEnd = getPositionByTime(playbackBean.endTime);
            // Zero-length segments are widened to one dp so they stay visible.
            if (nowStart == nowEnd) {
                //扩大一个dp宽度
                nowEnd = nowEnd + mDensity;
            }
            // Event types other than 0, 1 and 2 keep whatever colour the paint last had.
            if (playbackBean.mEventType == 0) {
                bgColorPaint.setColor(Color.parseColor("#11729D"));
            } else if (playbackBean.mEventType == 1) {
                bgColorPaint.setColor(Color.parseColor("#FF0000"));
            } else if (playbackBean.mEventType == 2) {
                bgColorPaint.setColor(Color.parseColor("#199ED8"));
            }
            //限制在时间轴范围内
            if (nowStart < pastStart) {
                nowStart = pastStart;
            }
            if (nowEnd > pastEnd) {
                nowEnd = pastEnd;
            }
            drawBgColorRect(nowStart, 0, nowEnd, mHeight, canvas);
        }

        canvas.restore();
    }

    private float getPositionByTime(long time) {
        // Screen x of a time of day: its day offset minus the scroll offset, plus half the width,
        // so mMoveOffset lands on the centre. Example: 12:00 is 960 dp, and with mMoveOffset at
        // 960 dp it maps to mWidth / 2.
        return getOffset(time) - mMoveOffset + mWidth / 2;
    }

    private void drawBgColorRect(float startOffset, float startY, float endOffSet, float endY, Canvas canvas) {
        canvas.drawRect(startOffset, startY, endOffSet, endY, bgColorPaint);
    }

    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        lineBottom = mHeight - getPaddingBottom();
        // The axis line sits halfway down the area above the bottom padding.
        lineTop = lineBottom / 2;

        // Updates hour, minute and second before the time text is built from them.
        countMinAndSecond();
        //时间
        drawTimeText(canvas);

        //首先画条主线
        float startX = mWidth / 2 - mMoveOffset;
        // The base line runs from 00:00 to 24:00, clipped to the view's edges.
        float willEndX = startX + 24 * scaleUnit;
        if (startX <= 0) {
            startX = 0;
        }
        if (willEndX > mWidth) {
            willEndX = mWidth;
        }
        canvas.drawLine(startX, lineTop, willEndX, lineTop, shortPaint);
        // Draws 25 hour ticks, 00:00 through 24:00, each 40 dp tall.
        for (int i = 0; i <= 24; i++) {
            //长线
            float centerX = mWidth / 2 - mMoveOffset + scaleUnit * i;
            canvas.drawLine(centerX, lineTop - 20 * mDensity, centerX, lineTop + 20 * mDensity, shortPaint);

            //短线
            if (i < 24) {
                int devideCount = 10;
                for (int j = 1; j < devideCount; j++) {
                    // Nine minor ticks 8 dp apart split each 80 dp hour into 6-minute steps; the
                    // fifth, at half past, is 20 dp tall instead of 10 dp.
                    float baseDistance = mDensity * 8;
                    float dt = baseDistance * j;
                    if (j % 5 == 0) {
                        canvas.drawLine(centerX + dt, lineTop + mDensity * 10, centerX + dt, lineTop - 10 * mDensity, shortPaint);
                    } else {
                        canvas.drawLine(centerX + dt, lineTop + mDensity * 5, centerX + dt, lineTop - 5 * mDensity, shortPaint);
                    }
                }
            }
            //文字
            String timeLabel = int2Str(i);
            textWidth = Layout.getDesiredWidth(timeLabel, textPaint);
            // The label is centred under its tick, 30 dp below the axis line.
            canvas.drawText(timeLabel, centerX - textWidth / 2, lineTop + mDensity * 30, textPaint);
        }
        canvas.restore();
    }

    private float getOffset(long time) {
        // Maps milliseconds since midnight to pixels: 6 h (21,600,000 ms) is a quarter of the day,
        // so 480 dp. Results are not clamped.
        return time * 1.0f / (24 * 3600 * 1000) * LENGTH_OFFSET_MAX;
    }

    private void drawTimeText(Canvas canvas) {
        // Zero-pads each part, so hour 9, minute 5, second 30 gives "09:05:30"; this is sent to
        // onValueChanging on every draw.
        timeStr = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
        if (mListener != null)
            mListener.onValueChanging(timeStr);
    }

    private float mDensity;


    private String int2Str(int index) {
        int hourOfDay = index;
        // Folds an integer into an hour: 1–23 stay as they are, and 24 stays 24 so the last tick
        // reads 24:00. Negatives wrap, so -1 gives 23, and larger values wrap with % 24.
        if (index > 0 && index != 24) {
            hourOfDay = index % 24;
        } else if (index < 0 || index == 24) {
            hourOfDay = index % 24 + 24;
        }

        StringBuilder sb = new StringBuilder();
        String intStr = String.valueOf(hourOfDay);
        if (intStr.length() == 1) {
            sb.append("0").append(intStr).append(":00");
        } else if (intStr.length() == 2) {
            sb.append(intStr).append(":00");
        } else {
            return "";
        }
        return sb.toString();
    }


    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChanging(String value);

        void onValueChangeEnd(int hour, int minute, int second);
    }

    public void setTimeData(List<PlaybackBean> list) {
        // Copies the entries into the panel's own list; the new set is drawn on the next frame.
        this.data.clear();
        this.data.addAll(list);
        postInvalidate();
    }

    public void setTime(long time) {
        // Playback updates are dropped while the user drags or a fling runs.
        if (!isChangeFromInSide) {
            mMoveOffset = getOffset(time);
            invalidate();
        }
    }

    public void setOffset(float offset) {
        // Takes a raw pixel offset with no clamping.
        this.mMoveOffset = offset;
        invalidate();
    }

    public float getOffset() {
        return mMoveOffset;
    }

    public void setPanelTime(long time) {
        // Unlike setTime, this applies even during a gesture.
        mMoveOffset = getOffset(time);
        invalidate();
    }

    public void stopSliding(boolean isEnabled) {
        // Passing false makes onTouchEvent ignore all touches; true restores them.
        this.isEnabled = isEnabled;
    }
}
