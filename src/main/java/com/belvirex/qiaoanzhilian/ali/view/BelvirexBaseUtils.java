/*
 * Ends the signed-in session after a token error and sends the user to a login screen. All the
 * work is posted with runOnUiThread, so the method may be called from a background thread. The
 * steps run in order: dismiss any loading dialog, show a toast, log out of the account helper for
 * one app build, disconnect every P2P link, empty the cached device list, blank the saved token
 * and user id, start the login screen and finish the tracked activities.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

public class BelvirexBaseUtils {

    /**
     * token出现问题时，跳转到登录界面
     */
    public static void tokenErrorToLogin(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LoadingDialog.dismiss needs a FragmentActivity, so a plain Activity skips this
                // step.
                if (activity instanceof FragmentActivity){
                    LoadingDialog.dismiss((FragmentActivity)activity);
                }
                ToastUtil.showToast(activity.getResources().getString(R.string.error_str_430));
                // The account-helper logout runs only when the CommonManager package check fails;
                // the same check at the login-screen choice below picks LenovoLoginActivity
                // instead of LoginActivity.
                if (!CommonManager.isLenovoApp(activity.getPackageName()))
                    AliAccountHelper.logout();
                P2PManager.getInstance().disConnectAllDisconnect();
                MainPageHelper.getDeviceListData().clear();
                // Token and user id are overwritten with empty strings rather than removed.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid","");
                Intent intent = new Intent(activity,LoginActivity.class);
                if(CommonManager.isLenovoApp(activity.getPackageName())){
                    intent.setClass(activity,LenovoLoginActivity.class);
                }
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing login instance
                // in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

}
