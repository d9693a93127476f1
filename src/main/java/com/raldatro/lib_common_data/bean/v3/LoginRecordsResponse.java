/*
 * Holds a list of sign-in records next to the NewBaseHeader fields. Each record is four strings,
 * so the time, the IP address and the place all arrive as text, and any parsing or formatting is
 * left to the reader. The list is null until it is set.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class LoginRecordsResponse extends NewBaseHeader {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One sign-in of the account: when and from which phone. */
    public static class Data implements Serializable {
        /**
         * Kept as a string, so sorting records by it is a text sort unless the caller parses the
         * time first.
         */
        private String eventTime;
        private String phoneModel;
        private String ip;
        private String location;

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

    }

}
