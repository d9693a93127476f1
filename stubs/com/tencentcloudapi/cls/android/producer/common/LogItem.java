// Stand-in for the Tencent Cloud CLS Android producer (not served): one log line of key/value pairs.
package com.tencentcloudapi.cls.android.producer.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    private final long time;
    private final Map<String, String> contents = new LinkedHashMap<>();

    public LogItem(long time) {
        this.time = time;
    }

    public void PushBack(String key, String value) {
        contents.put(key, value);
    }

    public long getTime() { return time; }
    public Map<String, String> getContents() { return contents; }
}
