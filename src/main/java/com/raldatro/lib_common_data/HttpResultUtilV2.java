package com.raldatro.lib_common_data;

/** Texts for the answer codes of the v2 API, which uses the same codes as v3. */
public class HttpResultUtilV2 {
    public static String requestSuccessShow(String code, String def) {
        return HttpResultUtilV3.requestSuccessShow(code, def);
    }
}
