package m2;

/**
 * Request for the detection-event recordings of a day: channel, the day's midnight (ms), the event
 * type and whether playback shares the live channel.
 */
public final class EventVideoListReq {
    private EventVideoListReq() {
    }

    public static byte[] parseContent(int channel, long zeroTime, int eventType, boolean sameChannel) {
        return ByteConvertUtils.buffer(20)
                .putInt(channel)
                .putLong(zeroTime)
                .putInt(eventType)
                .put((byte) (sameChannel ? 1 : 0))
                .put(new byte[3])
                .array();
    }
}
