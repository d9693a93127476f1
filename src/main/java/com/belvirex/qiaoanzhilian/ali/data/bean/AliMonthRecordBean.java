package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Answer of the camera's month-recording query (IPCManager queryMonthVideos), as the IoT SDK's JSON object
 * wraps it: nameValuePairs.recordFlags holds one character per day of the month, '1' where that day has recordings.
 */
public class AliMonthRecordBean {

    private NameValuePairs nameValuePairs;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairs {
        private String recordFlags;

        public String getRecordFlags() {
            return recordFlags;
        }
    }
}
