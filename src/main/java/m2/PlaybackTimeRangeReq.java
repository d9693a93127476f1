package m2;

/**
 * Playback request of the event-list mode: the playback command it stands for, then start, end and
 * step as device day times (8 bytes each).
 */
public final class PlaybackTimeRangeReq {
    private PlaybackTimeRangeReq() {
    }

    public static byte[] parseContent(int typeCmd, byte[] start, byte[] end, byte[] step) {
        return ByteConvertUtils.buffer(28)
                .putInt(typeCmd)
                .put(start, 0, 8)
                .put(end, 0, 8)
                .put(step, 0, 8)
                .array();
    }
}
