package com.belvirex.biz.about_us;

/**
 * 更新状态常量类
 */
public class VersionUpdateConstants {
    /**
     * 是否正在版本升级，升级完成时置为false
     */
    public static Boolean isVersionUpdate = false;

    /**
     * 应用是否在后台
     */
    public static Boolean isInBackground = false;

}
