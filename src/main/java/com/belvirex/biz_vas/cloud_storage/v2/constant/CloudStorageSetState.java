package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * State of a cloud-storage package in the user's package list (VasListResponse status): not put
 * on a device yet, in use, put on a device but not active yet, expired, refunded.
 */
public enum CloudStorageSetState {
    UNUSE("0"),
    USED("1"),
    USEDNOTACTIVE("2"),
    EXPIRED("3"),
    REFUND("4");

    private final String value;

    CloudStorageSetState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
