package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * The server's current announcement: shown (as the page at show_url) only while state is "open"
 * and the time lies between start_time and end_time ("yyyy-MM-dd HH:mm:ss").
 */
public class AnnouncementResponse extends NewBaseHeader {
    private String state;
    private String show_url;
    private String start_time;
    private String end_time;

    public String getState() {
        return state;
    }

    public String getShow_url() {
        return show_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
