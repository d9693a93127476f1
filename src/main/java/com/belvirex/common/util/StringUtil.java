/*
 * Small text checks and conversions that answer with 0 or false instead of throwing.
 */
package com.belvirex.common.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 转整数，空或非数字为 0 */
    public static int convert2Int(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42; a value past int range such as
            // "3000000000" fails to parse and gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 非空且不是 "none"/"null" */
    public static boolean isNotNone(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return !t.isEmpty() && !"none".equalsIgnoreCase(t) && !"null".equalsIgnoreCase(t);
    }

    /** 全部为数字 */
    public static boolean isNumeric(String text) {
        // Needs at least one ASCII digit and nothing else, so "" and "-1" are false.
        return text != null && text.matches("\\d+");
    }
}
