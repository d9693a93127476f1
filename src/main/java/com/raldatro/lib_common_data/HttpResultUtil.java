package com.raldatro.lib_common_data;

import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.BaseHeader;

/** Texts for the v1 API, whose answers carry error_no instead of error_code. */
public class HttpResultUtil {

    public static String requestSuccessShow(BaseHeader header, String def) {
        if (header == null) {
            return HttpResultUtilV3.networkError();
        }
        String shown = requestSuccessShow(header.getError_no(), "");
        if (!shown.isEmpty()) {
            return shown;
        }
        return header.getError_msg() == null || header.getError_msg().isEmpty() ? def : header.getError_msg();
    }

    public static String requestSuccessShow(String errorNo, String def) {
        return HttpResultUtilV3.requestSuccessShow(errorNo, def);
    }

    /** Default name of a newly added camera (a random suffix is added by the caller). */
    public static String camera() {
        return BasicApplication.getAppContext().getString(R.string.data_camera);
    }

    public static String addDeviceFail() {
        return BasicApplication.getAppContext().getString(R.string.data_add_device_fail);
    }
}
