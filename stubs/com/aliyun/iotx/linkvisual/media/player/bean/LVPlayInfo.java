// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): figures of the stream being played.
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayInfo {
    /** kbit/s */
    public int bitRate;
    public int width;
    public int height;
    public int fps;
}
