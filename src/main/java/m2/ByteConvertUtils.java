package m2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

/**
 * Byte layouts of the device's IO-control requests (little-endian, as the TUTK packets are).
 */
public final class ByteConvertUtils {
    private ByteConvertUtils() {
    }

    /** A long as 8 little-endian bytes. */
    public static byte[] LongToBytes(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    /**
     * A time (ms since 1970; 0 = none) as the device's 8-byte day time: year (2 bytes), month,
     * day, week day, hour, minute, second. 0 gives 8 zero bytes.
     */
    public static byte[] convertToCustomFormat(long timeMillis) {
        byte[] out = new byte[8];
        if (timeMillis <= 0) {
            return out;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        int year = c.get(Calendar.YEAR);
        out[0] = (byte) (year & 0xFF);
        out[1] = (byte) ((year >> 8) & 0xFF);
        out[2] = (byte) (c.get(Calendar.MONTH) + 1);
        out[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
        out[4] = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
        out[5] = (byte) c.get(Calendar.HOUR_OF_DAY);
        out[6] = (byte) c.get(Calendar.MINUTE);
        out[7] = (byte) c.get(Calendar.SECOND);
        return out;
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
