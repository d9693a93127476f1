// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): the SDK log; lines at or above the level
// go to the dispatcher when one is set, else to android.util.Log.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

import com.aliyun.alink.linksdk.tools.log.ILogDispatcher;

public class ALog {
    public static final byte LEVEL_DEBUG = 1;
    public static final byte LEVEL_INFO = 2;
    public static final byte LEVEL_WARNING = 3;
    public static final byte LEVEL_ERROR = 4;

    private static volatile byte level = LEVEL_ERROR;
    private static volatile ILogDispatcher dispatcher;

    public static void setLogDispatcher(ILogDispatcher d) {
        dispatcher = d;
    }

    public static byte getLevel() {
        return level;
    }

    public static void setLevel(byte l) {
        level = l;
    }

    public static void d(String tag, String msg) { log(LEVEL_DEBUG, tag, msg); }
    public static void i(String tag, String msg) { log(LEVEL_INFO, tag, msg); }
    public static void w(String tag, String msg) { log(LEVEL_WARNING, tag, msg); }
    public static void e(String tag, String msg) { log(LEVEL_ERROR, tag, msg); }

    private static void log(byte l, String tag, String msg) {
        if (l < level) return;
        ILogDispatcher d = dispatcher;
        if (d != null) d.log(l, tag, msg);
        else Log.println(l >= LEVEL_ERROR ? Log.ERROR : l == LEVEL_WARNING ? Log.WARN : l == LEVEL_INFO ? Log.INFO : Log.DEBUG, tag, msg);
    }
}
