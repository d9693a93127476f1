/*
 * Receives Huawei HMS data messages and tokens. After a login check, a data message opens a call
 * screen only for the one-touch codes "-3" and "-4"; other types are only logged. New tokens are
 * reported through PushModelImpl with this service as the callback, and onReportFailed resends the
 * stored token up to three times.
 */
package com.belvirex.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.belvirex.common.util.AppUtil;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushManager;
import com.belvirex.push.PushModelImpl;
import com.belvirex.push.biz.PushModel;
import com.belvirex.sdk.logger.LogUtils;

import java.util.Map;

public class HuaWeiPushService extends HmsMessageService implements PushModel.ReportCallback {

    private static final String TAG = "HuaWeiPushServiceLog";
    /**
     * Failure count for this service instance, compared against 3 in onReportFailed.
     */
    private int index;
    public String push_token;

    private void refreshedTokenToServer(String token) {
        LogUtils.i(TAG, "sending token to server.");
        PushModelImpl pushModel = new PushModelImpl();
        pushModel.onReportToken(token, AppUtil.getAppVersionCode(), PushChannel.HUA_WEI, this);
    }

    /**
     * 华为推送收到消息
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // 判断消息是否为空
        if (message == null) {
            LogUtils.e(TAG, "Received message entity is null!");
            return;
        }

        LogUtils.e(TAG, "收到数据处理:" + message.toString());
        LogUtils.e(TAG, "get Data: " + message.getData()
                + "\n getFrom: " + message.getFrom()
                + "\n getTo: " + message.getTo()
                + "\n getMessageId: " + message.getMessageId()
                + "\n getSentTime: " + message.getSentTime()
                + "\n getDataMap: " + message.getDataOfMap()
                + "\n getMessageType: " + message.getMessageType()
                + "\n getTtl: " + message.getTtl());

        Map<String, String> map = message.getDataOfMap();
        // A missing key yields null, which matches neither call code, so after the login check
        // nothing opens.
        String pushType = map.get("push_type");
        LogUtils.i(TAG, "push_type=" + pushType);
        // The login check runs for every data message before the push type is looked at, so a
        // logged-out user is sent to login even for types this method otherwise ignores.
        if (!PushManager.isLogin(PushManager.application.getApplicationContext())) {
            PushManager.tokenErrorToLogin(PushManager.application.getApplicationContext());
            return;
        } else {
            String devUid = map.get("device_id");
            if ("-3".equals(pushType)) {
                PushManager.toPlayActivity(PushManager.application.getApplicationContext(), devUid, false);
            } else if ("-4".equals(pushType)) {
                PushManager.onTouchCallActivity(PushManager.application.getApplicationContext(), devUid);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        LogUtils.i(TAG, "received refresh token");
        // The token is stored even when empty, but only a non-empty one is reported.
        push_token = token;
        if (!TextUtils.isEmpty(push_token)) {
            refreshedTokenToServer(push_token);
        }
    }

    //   上报成功
    @Override
    public void onReportSuccess() {
    }

    @Override
    public void onReportFailed(String errorMessage) {
        // The first three failures each resend; from the fourth on, index exceeds 3 and nothing is
        // sent.
        index++;
        if (index > 3) {
            return;
        }
        if (!TextUtils.isEmpty(push_token)) {
            refreshedTokenToServer(push_token);
        }
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
    }
}
