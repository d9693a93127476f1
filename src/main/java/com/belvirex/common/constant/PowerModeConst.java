/*
 * Names three low-power modes as int codes 0, 1 and 2, each paired with a String holding the same
 * digit, so the int and text forms match.
 */
package com.belvirex.common.constant;

public class PowerModeConst {
    //低功耗－实时预览
    public static final int L2_POWER_LIVE_PREVIEW = 0;
    public static final String L2_POWER_LIVE_PREVIEW_RESULT = "0";
    //低功耗－省电模式
    public static final int L2_POWER_SAVING_MODE = 1;
    public static final String L2_POWER_SAVING_MODE_RESULT = "1";
    //低功耗－极致省电
    public static final int L2_POWER_ULTRA_SAVING_MODE = 2;
    public static final String L2_POWER_ULTRA_SAVING_MODE_RESULT = "2";
}
