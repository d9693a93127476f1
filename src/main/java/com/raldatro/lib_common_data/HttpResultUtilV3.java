package com.raldatro.lib_common_data;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Turns an answer code of the business server (v3 API: "0" = success, "E_xxx_yyy" = failure, or the
 * network error keys the http layer uses) into the text shown to the user.
 */
public class HttpResultUtilV3 {

    public static final String SUCCESS = "0";

    private static Context context() {
        return BasicApplication.getAppContext();
    }

    private static String str(int id) {
        return context().getString(id);
    }

    /** The text for the answer's code; its own message or {@code def} when there is no text for the code. */
    public static String requestSuccessShow(BaseResponseV3<?> response, String def) {
        if (response == null) {
            return networkError();
        }
        String shown = requestSuccessShow(response.getError_code(), "");
        if (!TextUtils.isEmpty(shown)) {
            return shown;
        }
        return TextUtils.isEmpty(response.getError_msg()) ? def : response.getError_msg();
    }

    /** The text for a v3 head's code: its own message when there is no text for the code (nothing for success). */
    public static String requestSuccessShow(NewBaseHeader header) {
        if (header == null) {
            return networkError();
        }
        String shown = requestSuccessShow(header.getError_code(), "");
        return TextUtils.isEmpty(shown) && !SUCCESS.equals(header.getError_code()) ? header.getError_msg() : shown;
    }

    /**
     * The text for {@code code}: {@code def} for success, the known message for a known failure, else
     * {@code def} when given, else a generic failure naming the code.
     */
    public static String requestSuccessShow(String code, String def) {
        if (code == null || SUCCESS.equals(code)) {
            return def;
        }
        Integer id = messageFor(code);
        if (id != null) {
            return str(id);
        }
        if (!TextUtils.isEmpty(def)) {
            return def;
        }
        return context().getString(R.string.data_err_failed, code);
    }

    static Integer messageFor(String code) {
        switch (code) {
            case "E_000_001":
                return R.string.data_err_param;
            case "E_000_003":
                return R.string.data_err_token;
            case "E_006_003":
                return R.string.data_err_verification_code;
            case "E_006_004":
                return R.string.data_err_no_account;
            case "E_006_010":
                return R.string.data_err_account_in_use;
            case "E_006_012":
                return R.string.data_err_account_or_password;
            case "E_006_076":
                return R.string.data_err_already_shared;
            case "E_006_084":
                return R.string.data_err_no_group;
            case "E_006_085":
                return R.string.data_err_group_name_same;
            case "E_008_007":
                return R.string.data_err_no_device;
            case "E_008_008":
                return R.string.data_err_bound_by_other;
            case "E_008_014":
                return R.string.data_err_not_owner;
            case "network_socket_timeout":
                return R.string.data_err_timeout;
            default:
                return code.startsWith("network_") ? R.string.data_err_network : null;
        }
    }

    public static String netErrorTryAgain() {
        return str(R.string.data_err_net_try_again);
    }

    public static String networkError() {
        return str(R.string.data_err_network);
    }

    public static String toastSuccess() {
        return str(R.string.toast_success_get_code);
    }

    public static String setSuccess() {
        return str(R.string.data_set_success);
    }

    public static String changePwdSuccess() {
        return str(R.string.data_change_pwd_success);
    }

    public static String verificationCodeError() {
        return str(R.string.data_err_verification_code);
    }

    public static String accountOrPasswordError() {
        return str(R.string.data_err_account_or_password);
    }
}
