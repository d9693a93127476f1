/*
 * Drives continuous playback across an ordered list of alarm record segments. onSeekChange locates
 * the segment holding or following a time and records its end, the start of the segment after it,
 * and whether it is the last one. onTimeChange is called on each tick and is skipped while the
 * second clock, gunCurrentTime, has not changed. Otherwise it asks playNextNew whether the current
 * segment has ended, and then either jumps via onPlayBack or reports onTimeNoVideo. The static
 * seekOrNext and seekOrNextGlobal compute a seek target from the list alone and use no shared
 * state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;

import java.util.List;

public class PlayNextVideoHelper implements DefaultLifecycleObserver {

    public static final String TAG = "PlayNextVideoHelper";
    /**
     * End time of the segment found by the last onSeekChange.
     */
    private long currentEndTime;
    private long mPreGun2Time;
    /**
     * Start of the segment after the current one; for the last segment the index is clamped, so
     * this is its own start.
     */
    private long nextStartTime;
    private long mPreTime;
    private boolean lastEvent = false; //判断是否是最后一个事件了
    private final OnNextPlayCallBack mOnNextPlayCallBack;

    public PlayNextVideoHelper(OnNextPlayCallBack onNextPlayCallBack) {
        mOnNextPlayCallBack = onNextPlayCallBack;
    }

    /**
     * For longs, a difference below 1 means the value is unchanged since the previous tick.
     */
    private boolean gunTimeNotGo(long gunCurrentTime) {
        return Math.abs(gunCurrentTime - mPreGun2Time) < 1;
    }


    /**
     * 时间的bae和event的切换
     */
    public void onSeekChange(List<AlarmRecordTimeBean> pushEventListBeans, long time) {
        int position = 0;
        lastEvent = false;
        for (AlarmRecordTimeBean pvb : pushEventListBeans) {
            position++;
            // position is the 1-based index of pvb and so points at the next element, clamped to
            // the end. For a list of 3, the third pass gives index 2, which is pvb itself, so
            // lastEvent becomes true.
            int index = position >= pushEventListBeans.size() ? pushEventListBeans.size() - 1 : position;
            if (pvb == pushEventListBeans.get(index)) {
                lastEvent = true;
            }
            // Takes the first segment ending after time, which assumes ascending order. With
            // [10,20],[30,40],[50,60] and time 25, this stores end 40 and next start 50. If time
            // is past every end, the old end and start remain and lastEvent is true; an empty list
            // leaves lastEvent false.
            if (time < pvb.getEndTime()) {
                currentEndTime = pvb.getEndTime();
                nextStartTime = pushEventListBeans.get(index).getStartTime();
                break;
            }
        }
    }

    /**
     * 时间的bae和event的切换
     */
    public void onEventChange(List<AlarmRecordTimeBean> pushEventListBeans, long time) {
        onSeekChange(pushEventListBeans, time);
    }

    public void onTimeChange(List<AlarmRecordTimeBean> pushEventListBeans, long gunCurrentTime, long currentTime) {
        // mPreGun2Time is updated on both paths; a tick with an unchanged clock returns before any
        // jump can be triggered.
        if (gunTimeNotGo(gunCurrentTime)) {
            mPreGun2Time = gunCurrentTime;
            return;
        } else {
            mPreGun2Time = gunCurrentTime;
        }
        long nextTime = playNextNew(pushEventListBeans, currentTime);
        Log.d(TAG, "currentTime:" + currentTime + ", nextTime :" + nextTime + ",currentTimeEnd：" + currentEndTime);
        // Jumps only when playNextNew returned a real next start, which is positive, later than
        // now and different from it.
        if (nextTime > 0 && nextTime > currentTime
                && couldSeek(currentTime, nextTime)) {
            mPreTime = currentTime;
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onPlayBack(nextTime);
            }
        } else {
            // Covers results of 0 (still inside a segment) and -1. It relocates from currentTime
            // and reports no video only if, even after that, the time is past the last segment.
            if (currentTime > nextTime) {
                onSeekChange(pushEventListBeans, currentTime);
                if (playNextNew(pushEventListBeans, currentTime) < 0) {
                    if (mOnNextPlayCallBack != null) {
                        mOnNextPlayCallBack.onTimeNoVideo();
                    }
                }
            } else {
                // Fires only on a negative result, which means no later segment exists.
                if (nextTime < 0) {
                    if (mOnNextPlayCallBack != null) {
                        mOnNextPlayCallBack.onTimeNoVideo();
                    }
                }
            }
        }
    }


    /**
     * 上层在时间走动
     */
    public long playNextNew(List<AlarmRecordTimeBean> pushEventListBeans, long currentTime) {
        // Returns 0 while inside the current segment and -1 once past the end of the last one.
        // Otherwise it moves the state to the next segment and returns that segment's start. With
        // end 40 and next start 50, time 41 relocates to [50,60] and returns 50.
        if (currentTime < currentEndTime) {
            return 0;
        } else {
            if (lastEvent) {
                return -1;
            }
            long nextTime = nextStartTime;
            onSeekChange(pushEventListBeans, nextTime);
            return nextTime;
        }
    }

    /**
     * 可以进行播放的前提条件
     */
    private boolean couldSeek(long currentTime, long nextTime) {
        return nextTime != currentTime;
    }

    /***
     * 返回seek和下一次播放的位置 -1代表没数据
     */
    public static long seekOrNextGlobal(List<PlaybackBean> pushEventListBeans, long time) {
        // Gives -1 for a null or empty list, or for a time after the last segment's end.
        if (pushEventListBeans == null || pushEventListBeans.isEmpty()) return -1;
        long timeFinal = time;
        if (timeFinal > pushEventListBeans.get(pushEventListBeans.size() - 1).getEndTime()) return -1;
        boolean needPlay = false;
        int position = 0;
        // With [10,20],[30,40]: time 15 returns 15, time 5 returns 10 and time 25 returns 30. Time
        // 40 passes the end check but matches no segment, so the result is -1. Null entries are
        // skipped but still advance position.
        for (PlaybackBean pvb : pushEventListBeans) {
            if (pvb != null) {
                if (timeFinal < pvb.getStartTime()) {
                    timeFinal = pvb.getStartTime();
                    needPlay = true;
                    break;
                } else if (timeFinal < pvb.getEndTime()) {
                    //当前正在播放的时间点
                    needPlay = true;
                    break;
                }
                int index = position + 1;
                index = index >= pushEventListBeans.size() ? pushEventListBeans.size() - 1 : index;
                if (timeFinal < pushEventListBeans.get(index).getStartTime()) {
                    timeFinal = pushEventListBeans.get(index).getStartTime();
                    needPlay = true;
                    break;
                }
            }
            position++;
        }
        return needPlay ? timeFinal : -1;
    }

    /**
     * Same search as seekOrNextGlobal, applied to alarm record segments.
     */
    public static long seekOrNext(List<AlarmRecordTimeBean> pushEventListBeans, long time) {
        if (pushEventListBeans == null || pushEventListBeans.isEmpty()) return -1;
        long timeFinal = time;
        if (timeFinal > pushEventListBeans.get(pushEventListBeans.size() - 1).getEndTime()) return -1;
        boolean needPlay = false;
        int position = 0;
        for (AlarmRecordTimeBean pvb : pushEventListBeans) {
            if (pvb != null) {
                if (timeFinal < pvb.getStartTime()) {
                    timeFinal = pvb.getStartTime();
                    needPlay = true;
                    break;
                } else if (timeFinal < pvb.getEndTime()) {
                    //当前正在播放的时间点
                    needPlay = true;
                    break;
                }
                int index = position + 1;
                index = index >= pushEventListBeans.size() ? pushEventListBeans.size() - 1 : index;
                if (timeFinal < pushEventListBeans.get(index).getStartTime()) {
                    timeFinal = pushEventListBeans.get(index).getStartTime();
                    needPlay = true;
                    break;
                }
            }
            position++;
        }
        return needPlay ? timeFinal : -1;
    }


    /**
     * onPlayBack receives the time to jump to; onTimeNoVideo signals that no later segment exists.
     */
    public interface OnNextPlayCallBack {

        void onPlayBack(long nextTime);

        void onTimeNoVideo();
    }

}
