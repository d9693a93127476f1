// Stand-in for the WifiUtils library (not served): receives the library's log lines.
package com.thanosfisherman.wifiutils;

public interface Logger {
    void log(int priority, String tag, String message);
}
