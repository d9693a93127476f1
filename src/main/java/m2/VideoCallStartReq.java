package m2;

/**
 * Starts a two-way video call: channel, codec, frame rate, bit rate, picture height, rotation and
 * the audio flag, each as a little-endian int.
 */
public final class VideoCallStartReq {
    private VideoCallStartReq() {
    }

    public static byte[] parseContent(int channel, int codec, int fps, int bitRate, int height, int rotation, int audio) {
        return ByteConvertUtils.buffer(28)
                .putInt(channel).putInt(codec).putInt(fps).putInt(bitRate)
                .putInt(height).putInt(rotation).putInt(audio)
                .array();
    }
}
