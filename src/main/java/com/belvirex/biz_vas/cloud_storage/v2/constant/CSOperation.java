package com.belvirex.biz_vas.cloud_storage.v2.constant;

/** What the cloud-storage purchase guide (cs_buy_guide) of a device asks for. */
public final class CSOperation {
    /** The device's cloud storage has never been opened: the page offers to open it. */
    public static final String OPEN = "OPEN";
    /** Opened before: the page offers to renew. */
    public static final String RENEW = "RENEW";

    private CSOperation() {
    }

    /** True when the guide asks to open cloud storage for the first time (letter case ignored). */
    public static boolean firstOpened(String csBuyGuide) {
        return OPEN.equalsIgnoreCase(csBuyGuide);
    }
}
