/*
 * Delete response that lists one result per event id. Each EventResult carries the event id and a
 * result string that callers compare against the success value.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class DeleteCloudVideoStorageResponse extends NewBaseHeader {

    public List<EventResult> getEventResultList() {
        return eventResultList;
    }

    public void setEventResultList(List<EventResult> eventResultList) {
        this.eventResultList = eventResultList;
    }

    /**
     * Stays null unless set or deserialized, so callers must check it before iterating.
     */
    public List<EventResult> eventResultList;

    /**
     * Non-static inner class, so each EventResult is bound to an enclosing
     * DeleteCloudVideoStorageResponse instance.
     */
    public class EventResult{
        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "EventResult{" +
                    "event_id='" + event_id + '\'' +
                    ", result='" + result + '\'' +
                    '}';
        }

        public String event_id;   // 事件id
        /**
         * Kept as a plain string, so it must be compared by text; any value other than the listed
         * ones passes through unchecked.
         */
        public String result;   // 执行是否成功("SUCCESS":成功，"FAIL":失败)
    }
}
