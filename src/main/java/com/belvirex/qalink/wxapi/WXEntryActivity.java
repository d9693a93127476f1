/*
 * Receives WeChat OpenSDK callbacks. onCreate registers the app id and passes the launching intent
 * to the SDK, which calls back onReq or onResp. onResp turns the login result into authSuccess
 * with the code, or authFail, on the shared static listener, then closes the activity.
 */
package com.belvirex.qalink.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so the screen that starts login can set it before this activity exists; when it is
     * null, results are dropped.
     */
    public static WxOnRespView wxOnRespView;

    public static void setWxOnRespView(WxOnRespView wxOnRespView) {
        WXEntryActivity.wxOnRespView = wxOnRespView;
    }

    public IWXAPI iwxapi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, AMManager.sWeChatAppId, false);
        // handleIntent reads the intent and calls onReq or onResp on this handler.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any non-OK code ends as a failure without reading the auth code.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (wxOnRespView != null) {
                wxOnRespView.authFail();
            }
            finish();
            return;
        }

        String code = ((SendAuth.Resp) baseResp).code;
        if (wxOnRespView != null && !TextUtils.isEmpty(code)) {
            wxOnRespView.authSuccess(code);
        } else {
            if (wxOnRespView != null) {
                wxOnRespView.authFail();
            }
        }
        // Finishes on every path so this entry screen never stays on the stack.
        finish();
    }
}
