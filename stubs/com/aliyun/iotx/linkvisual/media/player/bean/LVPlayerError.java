// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): a player failure.
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayerError {
    /** No device or stream could be reached. */
    public static final int STREAM_CONNECT_FAILED = 1001;
    /** Play was asked for with no data source. */
    public static final int NO_DATA_SOURCE = 1002;

    private final int code;
    private final int subCode;
    private final String message;

    public LVPlayerError(int code, String message) {
        this(code, 0, message);
    }

    public LVPlayerError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() { return code; }
    /** Detail of the code (0 = none). */
    public int getSubCode() { return subCode; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "LVPlayerError{" + code + ", " + message + "}";
    }
}
