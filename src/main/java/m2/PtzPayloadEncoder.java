package m2;

/**
 * PTZ move request: direction (0 = stop), speed or step, then point, limit, aux, channel and two
 * reserved bytes.
 */
public final class PtzPayloadEncoder {
    private PtzPayloadEncoder() {
    }

    public static byte[] encode(int direction, int speed) {
        byte[] out = new byte[8];
        out[0] = (byte) direction;
        out[1] = (byte) speed;
        return out;
    }

    /** The same request for the RTC devices, which take a step angle. */
    public static byte[] parseContent(int direction, int stepAngle) {
        return encode(direction, stepAngle);
    }
}
