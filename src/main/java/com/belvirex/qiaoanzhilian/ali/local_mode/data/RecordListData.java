package com.belvirex.qiaoanzhilian.ali.local_mode.data;

import java.util.List;

/** The device web server's answer to get_recordlist: "success" and the SD-card recordings of the span asked for. */
public class RecordListData {
    private String result;
    private List<Record> record_list;

    public String getResult() {
        return result;
    }

    public List<Record> getRecord_list() {
        return record_list;
    }

    /** One recording: start and end (seconds). */
    public static class Record {
        private long start_time;
        private long end_time;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
