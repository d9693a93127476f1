package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Which days of a date range have alarm events, and of which kind (CloudApiV2.getMessageDateTag): the calendars
 * colour those days.
 */
public class DateEventTag extends NewBaseHeader {

    private List<DateEvent> dateEvents;

    public List<DateEvent> getDateEvents() {
        return dateEvents;
    }

    /** One day (yyyyMMdd) and whether it has bird events and other events. */
    public static class DateEvent implements Serializable {
        private String date;
        private boolean has_bird;
        private boolean has_other;

        public String getDate() {
            return date;
        }

        public boolean isHas_bird() {
            return has_bird;
        }

        public boolean isHas_other() {
            return has_other;
        }
    }
}
