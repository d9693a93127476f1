/*
 * Holds the hotspot-name prefixes checked by CommonUtil.isBelvirexAp; the class cannot be
 * instantiated.
 */
package com.belvirex.common.constant;

/**
 * 界面相关常量
 */
public final class UIConstant {
    /** 设备热点名前缀 */
    public static final String START_WITH_JA = "JA-";
    public static final String START_WITH_JAA = "JAA-";

    private UIConstant() {
    }
}
