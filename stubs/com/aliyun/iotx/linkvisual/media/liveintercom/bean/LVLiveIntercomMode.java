// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): one-way or two-way talk.
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    SingleTalk,
    DoubleTalk
}
