package com.belvirex.biz.firmware_update;

import android.text.TextUtils;

/**
 * Where the firmware description XML of a camera model lives. The server's address is a setting
 * (system property {@value #SETTING_FW_XML_BASE_URL}); each model has its own file under it.
 */
public class FirmwareUpdateUtil {

    public static final String SETTING_FW_XML_BASE_URL = "belvirex.fwXmlBaseUrl";

    /** Returns null when the model is empty or no firmware server is set. */
    public static String getFwXmlUrlByModel(String model) {
        String base = System.getProperty(SETTING_FW_XML_BASE_URL);
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(base)) {
            return null;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + model.trim() + ".xml";
    }
}
