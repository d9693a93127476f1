/*
 * Turns numeric error codes and ad types into log text that keeps the number and appends a Chinese
 * label in parentheses. A singleton INSTANCE exists alongside the static methods. Null input
 * returns a fixed null label instead of throwing.
 */
package com.belvirex.ads.utils;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告日志格式化工具类。
 * <p>
 * 提供 adType 和 errorCode 的中文解释拼接。
 */
public final class MyAdsLogFormat {

    @NotNull
    public static final MyAdsLogFormat INSTANCE = new MyAdsLogFormat();

    private MyAdsLogFormat() {}

    /**
     * 格式化 errorCode，输出如 "-98(无广告/平台关闭)"，未映射则输出 "code(SDK/平台错误码)"。
     */
    @JvmStatic
    @NotNull
    public static String errorCode(@Nullable Integer code) {
        if (code == null) return "null(未知)";
        String desc = null;
        // Unboxes code. Thirteen codes from -101 to -88 have labels, and -95 is not among them;
        // any other value, such as 5, gets the generic suffix and becomes "5(SDK/平台错误码)".
        switch (code) {
            case -100: desc = "未初始化"; break;
            case -99:  desc = "初始化配置错误(AppId无效)"; break;
            case -98:  desc = "无广告/平台关闭"; break;
            case -97:  desc = "未知错误"; break;
            case -96:  desc = "广告无效/申请失败"; break;
            case -94:  desc = "加载超时"; break;
            case -93:  desc = "竞价错误"; break;
            case -92:  desc = "整体请求超时"; break;
            case -91:  desc = "展示条件不满足"; break;
            case -90:  desc = "positionId无效"; break;
            case -89:  desc = "网络连接失败"; break;
            case -88:  desc = "上下文无效"; break;
            case -101: desc = "初始化其他错误"; break;
            default:   desc = null;
        }
        return desc != null ? code + "(" + desc + ")" : code + "(SDK/平台错误码)";
    }

    /**
     * 格式化 adType，输出如 "1(信息流)"，未映射则输出 "type(未知)"。
     */
    @JvmStatic
    @NotNull
    public static String adType(@Nullable Integer type) {
        if (type == null) return "null(未知)";
        // Only types 1, 4 and 5 are named; for example, type 2 returns "2(未知)".
        switch (type) {
            case 1: return type + "(信息流)";
            case 4: return type + "(插屏)";
            case 5: return type + "(开屏)";
            default: return type + "(未知)";
        }
    }
}
