package com.belvirex.common.util;

import android.text.TextUtils;

import com.belvirex.basic.util.ControlFunctionsHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Small helpers of the ad and announcement screens. */
public class AdHelper {
    /**
     * The time in ms that the text gives in this pattern, 0 when empty. Text that does not match
     * the pattern throws, as the announcement callers catch ParseException themselves.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
    }

    /** Whether the app's own ad system (MYAds) serves ads rather than the fusion SDK. */
    public static boolean isSelfAd() {
        return ControlFunctionsHelp.supportMyAds() && !ControlFunctionsHelp.supportFusionAd();
    }
}
