/*
 * Validates account input before a request. Each check shows a short toast for the first problem
 * found and returns false, or returns true when every check passes. Network availability is
 * checked first, then emptiness, then format, so when offline with empty input only the network
 * message appears.
 */
package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.toast.ToastUtil;

public class CommonToast {
    public static boolean checkPhone(String phone) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.please_check_network);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(R.string.input_phone_number_or_email);
            return false;
        }
        // Either a mobile number or an email address is accepted, and the toast is shown only when
        // the input matches neither format.
        if (!ZhengZeUtil.isMobile(phone) && !ZhengZeUtil.isEmail(phone)) {
            ToastUtil.showShort(R.string.input_correct_mobile_number_or_email);
            return false;
        }
        return true;
    }

    /**
     * account_type "email" selects the email messages and check. Any other value, including null,
     * is treated as a mobile number.
     */
    public static boolean checkAccount(String account, String account_type) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.please_check_network);
            return false;
        }
        if (TextUtils.isEmpty(account)) {
            if ("email".equals(account_type)) {//邮箱
                ToastUtil.showShort(R.string.input_email);
            } else {
                ToastUtil.showShort(R.string.input_phone_number);
            }
            return false;
        }
        if ("email".equals(account_type)) {//邮箱
            if (!ZhengZeUtil.isEmail(account)) {
                ToastUtil.showShort(R.string.input_correct_email);
                return false;
            }
        } else {
            if (!ZhengZeUtil.isMobile(account)) {
                ToastUtil.showShort(R.string.input_correct_mobile_number);
                return false;
            }
        }
        return true;
    }
}
