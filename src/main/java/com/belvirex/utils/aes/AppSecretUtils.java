package com.belvirex.utils.aes;

/**
 * Holds the place of the app's hidden-string decoder. The hidden strings are not decoded here:
 * decrypt hands its input back unchanged, and what the code needs at run time (base URLs, app keys)
 * comes from the app's settings instead.
 */
public class AppSecretUtils {

    public static String decrypt(String value) {
        return value == null ? "" : value;
    }
}
