/*
 * Maps an Aliyun code to a user text: 200 gives def unchanged, 401 and 403 share the unauthorized
 * text, and 9201 gives the offline text.
 */
package com.raldatro.lib_common_data;

import com.belvirex.basic.app.BasicApplication;

/** Texts for the Aliyun IoT API's answer codes (HTTP-like: 200 = success). */
public class HttpResultUtil_Ali {
    public static String requestSuccessShow(String code, String def) {
        if ("200".equals(code)) {
            return def;
        }
        if ("401".equals(code) || "403".equals(code)) {
            return BasicApplication.getAppContext().getString(R.string.data_ali_err_unauthorized);
        }
        if ("9201".equals(code)) {
            return BasicApplication.getAppContext().getString(R.string.data_ali_err_offline);
        }
        // Any other code, null included, gives def when it is non-empty, else the generic failure
        // text naming the code, for example "500".
        return def == null || def.isEmpty() ? BasicApplication.getAppContext().getString(R.string.data_err_failed, code) : def;
    }
}
