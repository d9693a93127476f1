/*
 * Maps a requested playback time onto a list of recorded time segments. It returns that time if it
 * falls inside a segment, the start of the next segment if it falls in a gap, or -1 otherwise. Two
 * static versions run the same search, one over alarm records and one over playback records. An
 * instance separately runs a one-second tick that calls a listener on the main thread. Call start
 * to begin the tick and destroy to cancel its timer; pauseOrStart only affects ticks after start.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeRuleUtil {

    /**
     * Created anew by each start call; destroy cancels it.
     */
    private Timer timer;
    /**
     * Read on the main thread inside each posted tick; while true the tick is dropped but the
     * timer keeps running.
     */
    private boolean isPause = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimeRuleListener timeRuleListener;

    /**
     * The activity argument is neither stored nor used.
     */
    public TimeRuleUtil(Activity activity){

    }

    public interface TimeRuleListener{
        void onTimeRuleScheduleListener();
    }

    /**
     * 查找当前时间是否可播放，如果是则返回，否则下一个可播放的时间
     *
     * @param list
     * @param seekTime 时间
     * @return 当前可以跳转的时间，-1为查找不到
     */
    public static long seekOrNext(List<AlarmRecordTimeBean> list, long seekTime) {
        // Anything after the last segment's end cannot be played, so the search stops here; the
        // scan below treats the list as ordered by time.
        if (list == null || list.isEmpty() || seekTime > list.get(list.size() - 1).getEndTime()) {
            return -1;
        }


        boolean find = false;
        int i = 0;

        // Example with segments 10–20 and 30–40: seekTime 15 lies inside the first and returns 15;
        // 5 returns 10; 25 misses the first, is below the second start and returns 30; exactly 40
        // passes the guard above but matches nothing and returns -1.
        for (AlarmRecordTimeBean bean : list) {
            if (null == bean) {
                // i tracks the position of bean so that i + 1 names the following entry; it must
                // advance on skipped nulls too.
                i++;
                continue;
            }
            if (seekTime < bean.getStartTime()) {
                seekTime = bean.getStartTime();
                find = true;
                break;
            }

            if (seekTime < bean.getEndTime()) {
                find = true;
                break;
            }
            int index = i + 1;

            // On the last entry the index is clamped to itself; seekTime is then past its end, so
            // the start comparison fails and the loop ends without a match.
            if (index >= list.size()) {
                index = list.size() - 1;
            }

            if (seekTime < list.get(index).getStartTime()) {
                seekTime = list.get(index).getStartTime();
                find = true;
                break;
            }
            i++;
        }

        if (find) {
            return seekTime;
        } else {
            return -1;
        }
    }

    /**
     * 查找当前时间是否可播放，如果是则返回，否则下一个可播放的时间
     *
     * @param list
     * @param seekTime 时间
     * @return 当前可以跳转的时间，-1为查找不到
     */
    public static long seekOrNextGlobal(List<PlaybackBean> list, long seekTime) {
        // Same search and results as seekOrNext, applied to playback segments; the worked example
        // there holds here too.
        if (list == null || list.isEmpty() || seekTime > list.get(list.size() - 1).getEndTime()) {
            return -1;
        }


        boolean find = false;
        int i = 0;

        for (PlaybackBean bean : list) {
            if (null == bean) {
                i++;
                continue;
            }
            if (seekTime < bean.getStartTime()) {
                seekTime = bean.getStartTime();
                find = true;
                break;
            }

            if (seekTime < bean.getEndTime()) {
                find = true;
                break;
            }
            int index = i + 1;

            if (index >= list.size()) {
                index = list.size() - 1;
            }

            if (seekTime < list.get(index).getStartTime()) {
                seekTime = list.get(index).getStartTime();
                find = true;
                break;
            }
            i++;
        }

        if (find) {
            return seekTime;
        } else {
            return -1;
        }
    }

    public void destroy() {
        if (null != timer) {
            timer.cancel();
        }
    }

    public void pauseOrStart(boolean isPause) {
        this.isPause = isPause;
    }

    public void start(TimeRuleListener timeRuleListener) {
        this.timeRuleListener = timeRuleListener;
        timer = new Timer();

        // Fires at once, then every 1000 ms on the timer's background thread; the handler moves
        // each tick onto the main looper, so the listener runs on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPause) {
                            return;
                        }

                        if (null != timeRuleListener) {
                            timeRuleListener.onTimeRuleScheduleListener();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

}
