/*
 * Holds one cloud video entry as four strings: address, file name, start time and source. The
 * constructor sets all four at once, and the setters change them one at a time. It implements
 * Serializable and every field is a String, so instances can go through Java serialization whole.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

public class CloudVideoInfoData implements Serializable {

    /**
     * These fields are public as well as covered by getters and setters, so callers can write them
     * directly without going through the setters.
     */
    public String url;
    public String fileName;
    public String beginTime;
    public String from;

    public CloudVideoInfoData(String url, String fileName, String beginTime, String from) {
        this.url = url;
        this.fileName = fileName;
        this.beginTime = beginTime;
        this.from = from;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFrom() {
        return from;
    }

    public String getUrl() {
        return url;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
