package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * Lenses of a multi-lens camera in the algorithm stream mask: the code is the bit index that
 * StringsUtil.decimalConversionInt reads for that lens.
 */
public enum AlgoEftStreamEnum {
    STREAM_1(0),
    STREAM_2(1),
    STREAM_3(2),
    STREAM_4(3);

    private final int code;

    AlgoEftStreamEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
