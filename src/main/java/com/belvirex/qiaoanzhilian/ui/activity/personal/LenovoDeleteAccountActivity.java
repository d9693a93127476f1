/*
 * Hosts the account-deletion web page and lets its script close the page through finishActivity.
 * In Lenovo builds, that call runs the Lenovo SDK logout, clears the stored token, user id and
 * account, opens the Lenovo login screen and finishes every activity. Other builds do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.router.RoutePath;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.sdk.logger.LogUtils;

public class LenovoDeleteAccountActivity extends CommonProblemActvity {
    /**
     * android与js交互,关闭注销页面
     */
    @JavascriptInterface
    public void finishActivity() {
        // Called from page script, not from the UI code shown here.
        Log.e("NewAndroidJsInterface", "注销页面H5页面点击关闭按钮");
        try {
            // No action is taken unless the package is a Lenovo app.
            if (CommonManager.isLenovoApp(getPackageName())) {
                /**兼容联想登入、登出需**/
                LenovoSdkHelper.clearLogoutListener();
                boolean isLogoutSuccess = LenovoSdkHelper.setLogout(this);
                if (isLogoutSuccess){
                    // Local credentials are cleared only after the SDK reports that logout
                    // succeeded; on failure, the error is logged and the user stays on the page.
                    SharedPrefsManager.putString("login_token", "");
                    SharedPrefsManager.putString("login_userid", "");

                    AccountManager.clearAccount();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName(this, RoutePath.LENOVO_LOGIN_ACTIVITY_PATH));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing every activity leaves the login screen started above as the only
                    // destination.
                    ActivityManager.getInstance().finishAllActivity();
                } else {
                    LogUtils.e("注销后登出失败");
                }

            }

        } catch (Exception e) {
            // Any failure in this chain is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
