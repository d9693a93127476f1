// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): a camera with the channels it has.
package com.tutk.kalay.camera;

public class CameraAllChannel {
    public String UID;
    public int channelCount;

    public CameraAllChannel(String uid, int channelCount) {
        this.UID = uid;
        this.channelCount = channelCount;
    }
}
