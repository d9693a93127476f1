// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): AV channel calls. Frames sent go to the
// plugged device link, if any (see Camera.setDeviceLink).
package com.tutk.IOTC;

public class AVAPIs {
    public static final int AV_ER_NoERROR = 0;
    public static final int AV_ER_INVALID_ARG = -20000;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;

    public static int avSendFrameData(int avIndex, byte[] data, int dataSize, byte[] frameInfo, int frameInfoSize) {
        if (data == null || dataSize < 0 || dataSize > data.length) return AV_ER_INVALID_ARG;
        Camera.DeviceLink link = Camera.getDeviceLink();
        if (link == null) return AV_ER_SESSION_CLOSE_BY_REMOTE;
        return link.receiveFrame(avIndex, data, dataSize, frameInfo, frameInfoSize);
    }

    public static void avClientCleanAudioBuf(int avIndex) {
    }
}
