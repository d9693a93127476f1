/*
 * Shows the screen reached after a device is bound, where the user can share the device, open its
 * alarm message settings, or finish. The device id comes from the bind_device_id intent extra.
 * Every exit path (return arrow, done button, back key) goes through bindSuccess, which calls
 * BaseActivity.bindSuccessClearTopToPlayer only while hadToCameraLivePlayer is false.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.belvirex.basic.arch.BaseActivity
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.sdk.logger.LogUtils

class ActivityBindSuccessToGuide : BelvirexKtBaseActivity() {
    //绑定成功后的deviceId
    private var mDeviceId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // A missing extra becomes an empty string, which bindSuccess later rejects with a toast
        // instead of navigating.
        mDeviceId = intent?.getStringExtra("bind_device_id") ?: ""
        setContentView(R.layout.activity_bind_success_guide)
        findViewById<View>(R.id.return_back)?.setOnClickListener {
            bindSuccess(mDeviceId)
        }
        findViewById<TextView>(R.id.to_share_btn_tv)?.setOnClickListener {
            // The id is appended as the deviceId query value; with an empty id the route ends in
            // "deviceId=" with no value.
            BelvirexGoToNativeTools.getInstance()
                .goToNative(
                    this,
                    "belvirex_goto://share_device?deviceId=" + mDeviceId
                )
        }
        findViewById<TextView>(R.id.to_notify_btn_tv)?.setOnClickListener {
            BelvirexGoToNativeTools.getInstance()
                .goToNative(
                    this,
                    "belvirex_goto://alarm_message_setting?deviceId=" + mDeviceId
                )
        }

        findViewById<TextView>(R.id.tv_done)?.setOnClickListener {
            bindSuccess(mDeviceId)
        }
    }

    /**
     * super is not called, so the default back handling does not run; the back key only triggers
     * the same hand-off as the done button.
     */
    override fun onBackPressedSupport() {
        bindSuccess(mDeviceId)
    }

    private fun bindSuccess(deviceId: String?) {
        if (!TextUtils.isEmpty(deviceId)) {
            if (!hadToCameraLivePlayer) {
                // The flag is set before the call, so further taps or back presses only log
                // instead of sending the bind-success navigation again.
                hadToCameraLivePlayer = true
                BaseActivity.bindSuccessClearTopToPlayer(deviceId)
            } else {
                LogUtils.i("ActivityBindSuccessToGuide", "已经发送过绑定成功消息，不要重复发送")
            }
        } else {
            ToastUtil.showShort(this.getString(R.string.deviceid_empty));
        }
    }

}
