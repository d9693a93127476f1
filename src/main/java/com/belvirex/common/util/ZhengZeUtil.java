/*
 * Checks account and password formats with precompiled patterns, rates password strength and masks
 * an owner account for display. Each check returns false for null instead of throwing.
 */
package com.belvirex.common.util;

import java.util.regex.Pattern;

/**
 * 账号与密码的格式校验
 */
public class ZhengZeUtil {
    /**
     * Eleven digits, the first 1 and the second 3 to 9; a + prefix, spaces or dashes do not match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 8-20 位，同时含字母和数字，可含常见符号 */
    private static final Pattern PASSWORD_20 = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,20}$");
    /** 6-20 位字母或数字 */
    private static final Pattern NUMBER_LETTER_6_20 = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword20(String password) {
        return password != null && PASSWORD_20.matcher(password).matches();
    }

    public static boolean isNumberLetterPassword6_20(String password) {
        return password != null && NUMBER_LETTER_6_20.matcher(password).matches();
    }

    /**
     * 密码强度：含小写、大写、数字、符号中的 3 类及以上为 1（强），2 类为 2（中），1 类为 3（弱），空为 0
     */
    public static int checkStrength(String password) {
        if (password == null || password.isEmpty()) {
            return 0;
        }
        int kinds = 0;
        if (password.matches(".*[a-z].*")) kinds++;
        if (password.matches(".*[A-Z].*")) kinds++;
        if (password.matches(".*\\d.*")) kinds++;
        // A symbol is any character that is not an ASCII letter or digit, including spaces and
        // non-ASCII letters.
        if (password.matches(".*[^A-Za-z0-9].*")) kinds++;
        // Lower numbers mean stronger: "abc12" has two kinds and gives 2, while "Abc12!" has four
        // and gives 1.
        if (kinds >= 3) return 1;
        return kinds == 2 ? 2 : 3;
    }

    /** 设备已被绑定时提示的主人账号：手机号中间打码，邮箱用户名部分打码 */
    public static String deviceBeenBound(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        if (at > 0) {
            String name = account.substring(0, at);
            String shown = name.length() <= 2 ? name.substring(0, 1) : name.substring(0, 2);
            return shown + "****" + account.substring(at);
        }
        // Any text with no @ after its first character, including text that starts with @, goes to
        // CommonUtil.maskPhoneNumber.
        return CommonUtil.maskPhoneNumber(account);
    }
}
