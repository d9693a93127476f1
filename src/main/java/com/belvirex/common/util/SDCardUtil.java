/*
 * Checks only the primary external storage's state, so MEDIA_MOUNTED_READ_ONLY counts as not
 * valid.
 */
package com.belvirex.common.util;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class SDCardUtil {

    /** 外部存储已挂载且可写 */
    public static boolean isSDCardValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
