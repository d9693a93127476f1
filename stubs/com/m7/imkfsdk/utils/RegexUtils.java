// Stand-in for the 7moor customer-service SDK (not served): contact-field checks.
package com.m7.imkfsdk.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern MOBILE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A landline number, optionally with area code and extension. */
    public static boolean checkPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** A mainland mobile number, optionally with +86. */
    public static boolean checkMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean checkEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
