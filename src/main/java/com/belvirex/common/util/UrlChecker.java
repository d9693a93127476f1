/*
 * Decides from the text alone whether a string looks like a web address or an image address.
 */
package com.belvirex.common.util;

import java.util.Locale;

/**
 * 地址判断
 */
public class UrlChecker {

    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim().toLowerCase(Locale.US);
        return (t.startsWith("http://") || t.startsWith("https://")) && t.length() > "https://".length();
    }

    /** 路径（不含参数）以常见图片后缀结尾 */
    public static boolean isImageUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only the part before the first ? or # is checked, so "a.jpg?w=100" counts and
        // "a.php?f=b.jpg" does not.
        String path = url.split("[?#]", 2)[0].toLowerCase(Locale.US);
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")
                || path.endsWith(".webp") || path.endsWith(".bmp");
    }
}
