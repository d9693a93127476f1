// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): talk events.
package com.aliyun.iotx.linkvisual.media.liveintercom.listener;

public interface ILVLiveIntercomListener {
    void onTalkReady();

    void onRecordStart();

    void onRecordEnd();

    void onError(int code, String message);
}
