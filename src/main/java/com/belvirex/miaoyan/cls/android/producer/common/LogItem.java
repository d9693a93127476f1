package com.belvirex.miaoyan.cls.android.producer.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One CLS log line: a time in whole seconds and an ordered list of key/value contents.
 */
public class LogItem {

    private long mLogTime;
    private final List<Map.Entry<String, String>> mContents = new ArrayList<>();

    public LogItem() {
        this.mLogTime = System.currentTimeMillis() / 1000;
    }

    public LogItem(long logTime) {
        this.mLogTime = logTime;
    }

    public void SetTime(long logTime) {
        this.mLogTime = logTime;
    }

    public long GetTime() {
        return mLogTime;
    }

    /** Appends a content pair; a null value is kept as an empty string. */
    public void PushBack(String key, String value) {
        mContents.add(new java.util.AbstractMap.SimpleImmutableEntry<>(key, value == null ? "" : value));
    }

    public List<Map.Entry<String, String>> GetLogContents() {
        return mContents;
    }

    /** Contents as a map in push order; a repeated key keeps its last value. */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : mContents) {
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }
}
