/*
 * Logging configuration response: a Data object with two strings, plus top-level monitor, setting
 * and buried strings, a log link and a timestamp. Data is a non-static inner class, so each
 * instance is tied to an enclosing ClsConfigResponse. The top-level buried and Data's buried are
 * separate fields, and their getters can return different values.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ClsConfigResponse extends NewBaseHeader {
    private Data data;//域名下发
    private String logUrl;//每个事件的cls日志的链接
    /**
     * Primitive long, so when the value is absent it reads as 0 rather than null.
     */
    private long time;//每批事件的时间戳
    /**
     * Being non-static, Data can only be constructed through an existing ClsConfigResponse; a
     * deserializer must create one in that context.
     */
    public class Data {
        public String getBuried() {
            return buried;
        }

        public void setBuried(String buried) {
            this.buried = buried;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        private String buried;
        private String solution;
    }

    private String monitor;
    private String setting;
    private String  buried;


    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    /**
     * Returns the top-level field, not the one inside getData().
     */
    public String getBuried() {
        return buried;
    }

    public void setBuried(String buried) {
        this.buried = buried;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
