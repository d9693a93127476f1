package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Environment;
import android.os.StatFs;

import com.belvirex.androidmysdk.live.bean.PlaybackBean;
import com.belvirex.androidmysdk.live.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.DayAxisView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Helpers of the player screens: free space for recordings, snapshot folder and file names, and the
 * time-axis sections of a day's card recordings and detection events (times in seconds of the day).
 */
public final class PlayerUtil {

    private PlayerUtil() {
    }

    /** Free space, in MB, of the storage recordings are written to. */
    public static long getAvailableSize() {
        File dir = new File(PathConfig.PATH_RECORD);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) dir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /** The snapshot folder, created if missing. */
    public static File prepareFolder() {
        File folder = new File(PathConfig.CAPTURE);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /** A file name from the current time: type 0 a snapshot (.jpg), any other type a recording (.mp4). */
    public static String getFileNameWithTime(int type) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return type == 0 ? "IMG_" + time + ".jpg" : "VID_" + time + ".mp4";
    }

    /** The recorded sections of the day, for the time axis. */
    public static List<NewTimeRuleView.TimePart> getTimePartListByPlayBackVideoNew(List<PlaybackBean> list) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (list == null) return parts;
        synchronized (list) {
            for (PlaybackBean bean : list) {
                if (bean != null) parts.add(part(bean.getStartTime(), bean.getEndTime()));
            }
        }
        return parts;
    }

    /** The sections of one kind of detection event, for a coloured layer of the time axis. */
    public static List<NewTimeRuleView.TimePart> getTimePartListRedByAlarmRecordListNew(List<AlarmRecordTimeBean> list) {
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        if (list == null) return parts;
        synchronized (list) {
            for (AlarmRecordTimeBean bean : list) {
                if (bean != null) parts.add(part(bean.getStartTime(), bean.getEndTime()));
            }
        }
        return parts;
    }

    /**
     * The sections in time order with overlapping or touching ones joined into one
     * ({0-10, 5-20, 20-30, 40-50} -> {0-30, 40-50}); the given list is left as it is.
     */
    public static List<TimeRuleView.TimePart> getTimePartListMerge(List<TimeRuleView.TimePart> list) {
        return merge(list, TimeRuleView.TimePart::new);
    }

    /** The same joining for the sections of the NewTimeRuleView axis. */
    public static List<NewTimeRuleView.TimePart> getTimePartListMergeNew(List<NewTimeRuleView.TimePart> list) {
        return merge(list, NewTimeRuleView.TimePart::new);
    }

    private static <P extends DayAxisView.Part> List<P> merge(List<P> list, Supplier<P> make) {
        List<P> sorted = new ArrayList<>();
        if (list == null) return sorted;
        for (P p : list) {
            if (p != null) sorted.add(p);
        }
        Collections.sort(sorted, (x, y) -> Integer.compare(x.startTime, y.startTime));
        List<P> merged = new ArrayList<>();
        P cur = null;
        for (P p : sorted) {
            if (cur != null && p.startTime <= cur.endTime) {
                cur.endTime = Math.max(cur.endTime, p.endTime);
            } else {
                cur = make.get();
                cur.startTime = p.startTime;
                cur.endTime = p.endTime;
                merged.add(cur);
            }
        }
        return merged;
    }

    private static NewTimeRuleView.TimePart part(long start, long end) {
        NewTimeRuleView.TimePart part = new NewTimeRuleView.TimePart();
        part.startTime = (int) start;
        part.endTime = (int) end;
        return part;
    }
}
