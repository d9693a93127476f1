// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): how a stream is connected.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamConnectType {
    LV_STREAM_CONNECT_TYPE_UNKNOWN,
    LV_STREAM_CONNECT_TYPE_P2P,
    LV_STREAM_CONNECT_TYPE_RELAY,
    LV_STREAM_CONNECT_TYPE_LOCAL
}
