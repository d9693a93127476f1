// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): what a stopped player shows.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_KEEP_LAST_FRAME,
    LV_ALWAYS_BLACK
}
