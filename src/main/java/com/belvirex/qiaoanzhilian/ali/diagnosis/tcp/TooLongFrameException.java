package com.belvirex.qiaoanzhilian.ali.diagnosis.tcp;

/**
 * An {@link DecoderException} which is thrown when the length of the frame
 * exceeds the allowed maximum.
 */
public class TooLongFrameException extends DecoderException {

    private static final long serialVersionUID = -1995801950698951640L;

    /**
     * Creates a new instance.
     */
    public TooLongFrameException() {
    }

    /**
     * Creates a new instance.
     *
     * @param message the detail message
     * @param cause   the cause of the exception
     */
    public TooLongFrameException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new instance.
     *
     * @param message the detail message
     */
    public TooLongFrameException(String message) {
        super(message);
    }

    /**
     * Creates a new instance.
     *
     * @param cause the cause of the exception
     */
    public TooLongFrameException(Throwable cause) {
        super(cause);
    }
}
