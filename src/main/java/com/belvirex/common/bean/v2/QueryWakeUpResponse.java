/*
 * Wake-up count statistics response with the same shape as the battery one: data wraps a list of
 * points, each an axis label, a time range and a value, all strings.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;
import java.util.List;

/**
 * 设备唤醒次数统计：按时间段的数据点
 */
public class QueryWakeUpResponse implements Serializable {
    private Response data;

    public Response getData() { return data; }
    public void setData(Response data) { this.data = data; }

    public static class Response implements Serializable {
        /**
         * These Response and Data types are separate from those in QueryBatteryResponse even
         * though their fields match, so objects of one cannot be passed as the other.
         */
        private List<Data> list;

        public List<Data> getList() { return list; }
        public void setList(List<Data> list) { this.list = list; }

        /**
         * time 为横轴标签，timeRange 为时间段（"开始 - 结束"），data 为数值文本
         */
        public static class Data implements Serializable {
            private String time;
            private String timeRange;
            /**
             * The value is text, so callers parse it as a number themselves.
             */
            private String data;

            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getTimeRange() { return timeRange; }
            public void setTimeRange(String timeRange) { this.timeRange = timeRange; }
            public String getData() { return data; }
            public void setData(String data) { this.data = data; }
        }
    }
}
