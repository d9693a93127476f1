package com.belvirex.biz.msg_list;

/**
 * String checks of the message list.
 */
public class StringUtil {
    private StringUtil() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
