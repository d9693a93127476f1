package m2;

/**
 * Playback control request (start, pause, speed, seek ... ): channel 0, the command, its
 * parameter 0, the 8 bytes of time and 4 reserved bytes.
 */
public final class PlaybackCtrlReq {
    private PlaybackCtrlReq() {
    }

    public static byte[] parseContent(int command, byte[] time) {
        return ByteConvertUtils.buffer(24)
                .putInt(0)
                .putInt(command)
                .putInt(0)
                .put(time, 0, Math.min(8, time.length))
                .array();
    }
}
