/*
 * Callbacks for the official-account alarm push. Applying for binding yields a device id and a QR
 * ticket, a query returns the bind information or an error code, and unbinding reports success or
 * failure.
 */
package com.belvirex.biz_am.wx.callback;

import com.raldatro.lib_common_data.bean.v3.QueryWxPublicBindInfoResponse;

/**
 * Alarm pushes through the WeChat official account (WxBindPushPresenterImpl).
 */
public interface WxPubBindPushView {
    void applyWxPubBindAuthSuccess(String wxpubDeviceId, String qrticket);

    void applyWxPubBindAuthFail();

    void queryWxBindInfoSuccess(QueryWxPublicBindInfoResponse response);

    void queryWxBindInfoFail(String errorCode);

    void wxDeviceUnbindSuccess();

    void wxDeviceUnbindFail();
}
