/*
 * Gives subclasses two shared screen helpers: one keeps the display awake while the screen is
 * shown, and one turns a rejected session into a forced return to a login screen with the stored
 * credentials wiped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.view.WindowManager
import com.belvirex.basic.arch.KtBaseActivity
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_am.ali.AliAccountHelper
import com.belvirex.common.CommonManager
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity

open class BelvirexKtActivity : KtBaseActivity() {
    /** The screen stays on while this (player) screen is shown. */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Posts everything to the UI thread so it can be called from a background callback. It shows
     * the error toast, and calls AliAccountHelper.logout only when
     * CommonManager.isLenovoApp(packageName) is false. It then blanks login_token and login_userid
     * and opens the login activity that matches the package.
     */
    fun tokenErrorToLogin() {
        runOnUiThread {
            ToastUtil.showToast(resources.getString(R.string.error_str_430))
            if (!CommonManager.isLenovoApp(packageName)) {
                AliAccountHelper.logout()
            }
            SharedPrefsManager.putString("login_token", "")
            SharedPrefsManager.putString("login_userid", "")
            // Defaults to LoginActivity, and setClass swaps the target when the same package check
            // is true, so exactly one login screen is started.
            val intent = Intent(this, LoginActivity::class.java)
            if (CommonManager.isLenovoApp(packageName)) {
                intent.setClass(this, LenovoLoginActivity::class.java)
            }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            // Runs after startActivity, so the login intent is already issued before
            // ActivityManager is asked to finish activities.
            ActivityManager.getInstance().finishAllActivity()
        }
    }
}
