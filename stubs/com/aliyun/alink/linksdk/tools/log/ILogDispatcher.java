// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): receives the SDK's log lines.
package com.aliyun.alink.linksdk.tools.log;

public interface ILogDispatcher {
    void log(int level, String tag, String content);

    void log(int level, String tag, byte[] content);
}
