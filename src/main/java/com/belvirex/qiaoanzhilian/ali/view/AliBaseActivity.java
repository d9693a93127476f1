/*
 * Base activity that signs the user out after a token error. tokenErrorToLogin, on the UI thread,
 * shows a toast and logs out through AliAccountHelper. It then blanks the stored token and user
 * id, opens the login screen and finishes every activity tracked by ActivityManager.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;

import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

public abstract class AliBaseActivity extends NewBaseActivity {
    public boolean firstLiveAfterBind = false;

    public void tokenErrorToLogin() {
        // runOnUiThread lets this be called from callback threads, while the toast and activity
        // start run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getResources().getString(R.string.error_str_430));
                AliAccountHelper.logout();
                // The token and user id are overwritten with empty strings, not removed.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(AliBaseActivity.this, LoginActivity.class);
                // An alternate login activity is used when the package check in CommonManager
                // passes.
                if (CommonManager.isLenovoApp(getPackageName()))
                    intent.setClass(AliBaseActivity.this, LenovoLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Ends every activity that ActivityManager tracks.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
