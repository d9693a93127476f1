// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): the live player (see LVBasePlayer).
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

public class LVLivePlayer extends LVBasePlayer {
    private LVStreamType streamType = LVStreamType.LV_STREAM_TYPE_MAJOR;
    private int reconnectCount;

    public LVLivePlayer(Context context) {
        super(context);
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType) {
        source = iotId;
        this.streamType = streamType;
    }

    public LVStreamType getStreamType() { return streamType; }

    public void setReconnectCount(int count) { reconnectCount = count; }
}
