// Stand-in for the Aliyun IoT Link SDK (com.aliyun.alink, not served): answer of a device panel call.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object data);
}
