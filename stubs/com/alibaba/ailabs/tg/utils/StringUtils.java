// Stand-in for the Aliyun IoT (Tmall Genie) utility library com.alibaba.ailabs.tg (not served): null-safe string checks.
package com.alibaba.ailabs.tg.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True when both are null or both hold the same characters. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null || a.length() != b.length()) return false;
        return a.toString().contentEquals(b);
    }
}
