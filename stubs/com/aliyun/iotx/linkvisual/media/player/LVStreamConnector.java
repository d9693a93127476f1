// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): the plug for a device stand-in. No
// device is reached by the players themselves; when a connector is set, start() asks it for the
// stream and the player goes READY if it answers true, else the player reports a connect error.
package com.aliyun.iotx.linkvisual.media.player;

public interface LVStreamConnector {
    /** source: the iotId (live / card playback) or URL (cloud playback). */
    boolean connect(LVBasePlayer player, String source);

    void disconnect(LVBasePlayer player);
}
