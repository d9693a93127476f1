package com.belvirex.qiaoanzhilian.ali.local_mode.data;

import java.util.List;

/** The device web server's answer to get_video_standard_red: "success" and the start times (seconds) of the alarms of the span asked for. */
public class AlarmTimeListData {
    private String result;
    private List<Long> alarm_time_list;

    public String getResult() {
        return result;
    }

    public List<Long> getAlarm_time_list() {
        return alarm_time_list;
    }
}
