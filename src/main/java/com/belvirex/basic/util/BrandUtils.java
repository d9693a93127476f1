/*
 * Returns Build.BRAND, or an empty string if reading it throws.
 */
package com.belvirex.basic.util;

import android.os.Build;

/**
 * 获取厂商工具
 */
public class BrandUtils {

    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }
}
