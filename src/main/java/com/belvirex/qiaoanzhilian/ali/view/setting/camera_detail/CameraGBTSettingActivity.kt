/*
 * Lets the user edit a GbtDataBean received through the intent and send it to the device. onCreate
 * reads the DEVICE_INFO and GBT_DATA extras, builds a SettingHelp from the device info, wires
 * every control, and then fills the views from the bean. The bean is the shared state here:
 * listeners write into it, checkEnable validates it, and the send handler passes it to
 * SettingHelp.setGbtData. When that call reports 0, the edited bean is returned to the caller
 * under the same GBT_DATA key with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belvirex.androidmysdk.setting.bean.gbt.GbtDataBean
import com.belvirex.androidmysdk.setting.bean.gbt.SetGbtResultListener
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.ActivityGbtSettingBinding
import com.belvirex.qiaoanzhilian.ui.activity.jartc.BelvirexKtActivity
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class CameraGBTSettingActivity : BelvirexKtActivity() {
    private val TAG: String = CameraGBTSettingActivity::class.java.toString()

    private lateinit var binding: ActivityGbtSettingBinding
    private var mDeviceInfo: NewDeviceInfo? = null
    var mSettingHelp: SettingHelp? = null
    private var confirmDialog: CommonDialog? = null

    var gbtBean: GbtDataBean? = null

    /**
     * The order of steps matters. getIntentData must run before initData, because SettingHelp is
     * built from mDeviceInfo. The listeners are attached before updateView copies the bean into
     * the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gbt_setting);

        getIntentData()
        initData()
        initViewEvent()

        updateView()
    }

    override fun useEvenusetBus(): Boolean = false

    /**
     * With enable == 1, the send button is enabled only when every string field is non-empty and
     * every numeric field differs from -1. The text listeners store -1 for an empty or unparsable
     * entry, so clearing the SIP server port disables sending. With enable not 1, the bean can
     * always be sent, so turning the feature off never depends on the other fields.
     */
    private fun checkEnable() {
        if (gbtBean?.enable == 1) {
            // 启用时所有必填项都有值才能发送
            binding.mSendBtn.isEnabled = !TextUtils.isEmpty(gbtBean?.sipagreement) &&
                    !TextUtils.isEmpty(gbtBean?.serversipid) &&
                    !TextUtils.isEmpty(gbtBean?.serversipdomain) &&
                    !TextUtils.isEmpty(gbtBean?.serversipip) &&
                    gbtBean?.serversipport != -1 &&
                    !TextUtils.isEmpty(gbtBean?.sipuserid) &&
                    gbtBean?.localsipport != -1 &&
                    gbtBean?.registerperiodvalidity != -1 &&
                    !TextUtils.isEmpty(gbtBean?.userpassword) &&
                    !TextUtils.isEmpty(gbtBean?.passwordconfirmation) &&
                    gbtBean?.heartbeatcycle != -1 &&
                    gbtBean?.maximumheartbeattimeout != -1 &&
                    gbtBean?.numbervideochannels != -1 &&
                    !TextUtils.isEmpty(gbtBean?.videochannelencodingid)
        } else {
            binding.mSendBtn.isEnabled = true
        }
    }

    /**
     * Builds the confirmation dialog once and caches it in confirmDialog. Later calls dismiss it
     * if it is still showing and return the same instance. Its listeners read gbtBean when
     * clicked, so they always act on the current bean.
     */
    private fun getDialog(): CommonDialog {
        if (confirmDialog != null && confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
        if (confirmDialog == null) {
            confirmDialog = CommonDialog(
                this@CameraGBTSettingActivity,
                getString(R.string.gbt_close_tips_title),
                getString(R.string.gbt_close_tips_content),
                getString(R.string.confirm),
                getString(R.string.cancel),
                false,
                Gravity.CENTER,
                object : NormalDialog.OnButtonCancelListener {
                    override fun onClick() {
                        confirmDialog?.dismiss()
                    }
                },
                object : NormalDialog.OnButtonOkListener {
                    override fun onClick() {
                        // Here enable is 1 when the dialog was opened, so 1 xor 1 gives 0 and the
                        // feature is turned off. Any other value would give 0 xor 1 = 1. The
                        // switch, the group visibility and the send button are then refreshed.
                        gbtBean?.enable = (if (gbtBean?.enable == 1) 1 else 0) xor 1
                        updateEnableSwitch()
                        checkEnable()
                    }
                },
                true
            )
        }
        return confirmDialog!!
    }

    private fun getIntentData() {
        // The GBT_DATA key read here is the same key used to return the edited bean on a
        // successful send.
        mDeviceInfo = intent.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo
        gbtBean = intent.getSerializableExtra("GBT_DATA") as GbtDataBean

        if (mDeviceInfo == null || gbtBean == null) {
            finish()
        }
    }

    private fun initData() {
        binding.rlTitle.titleTv.setText(R.string.gb_t_setting)
        // SettingHelp is bound to the device info read in getIntentData, which is why initData
        // runs after it.
        mSettingHelp = SettingHelp(mDeviceInfo)
    }

    private fun initViewEvent() {
        binding.rlTitle.returnBack.setOnClickListener { finish() }
        binding.vUseSwitch.setOnClickListener {
            // When interruptOverClick returns false, the click is dropped. The same guard fronts
            // each protocol button and the send button.
            if (!CommonUiHelper.interruptOverClick())
                return@setOnClickListener

            if (gbtBean == null)
                return@setOnClickListener

            // Turning the feature off goes through the confirmation dialog. Turning it on needs no
            // confirmation, and since enable is not 1 in this branch, the xor always yields 1.
            if (gbtBean?.enable == 1) {
                getDialog().show()
            } else {
                gbtBean?.enable = (if (gbtBean?.enable == 1) 1 else 0) xor 1
                updateEnableSwitch()
                checkEnable()
            }
        }
        binding.tvProtocolTypeTcp.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick())
                return@setOnClickListener

            // The TCP label and its image set the same protocol string, and so do the UDP pair, so
            // either view can be tapped. updateProtocolType only swaps the two images.
            gbtBean?.sipagreement = "TCP"
            updateProtocolType(true)
            checkEnable()
        }
        binding.imgvProtocolTcp.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick())
                return@setOnClickListener

            gbtBean?.sipagreement = "TCP"
            updateProtocolType(true)
            checkEnable()
        }
        binding.tvProtocolTypeUdp.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick())
                return@setOnClickListener

            gbtBean?.sipagreement = "UDP"
            updateProtocolType(false)
            checkEnable()
        }
        binding.imgvProtocolUdp.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick())
                return@setOnClickListener

            gbtBean?.sipagreement = "UDP"
            updateProtocolType(false)
            checkEnable()
        }
        // Each text listener copies the field into gbtBean as it is typed and rechecks the send
        // button, so the bean follows the screen on every change.
        binding.clSipServerId.setTextListener {
            gbtBean?.serversipid = it.toString()
            checkEnable()
        }
        binding.clSipServerArea.setTextListener {
            gbtBean?.serversipdomain = it.toString()
            checkEnable()
        }
        binding.clSipServerIp.setTextListener {
            gbtBean?.serversipip = it.toString()
            checkEnable()
        }
        binding.clSipServerPort.setTextListener {
            if (!TextUtils.isEmpty(it))
                // Numeric fields store -1 when empty or when toIntOrNull fails. For example,
                // "5060" stores 5060, while "50a" or a number beyond Int range stores -1, which
                // checkEnable treats as missing.
                gbtBean?.serversipport = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.serversipport = -1
            checkEnable()
        }
        binding.clSipUserAuthId.setTextListener {
            gbtBean?.sipuserid = it.toString()
            checkEnable()
        }
        binding.clSipLocalPort.setTextListener {
            if (!TextUtils.isEmpty(it))
                gbtBean?.localsipport = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.localsipport = -1
            checkEnable()
        }
        binding.clOnlineExpiration.setTextListener {
            if (!TextUtils.isEmpty(it))
                gbtBean?.registerperiodvalidity = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.registerperiodvalidity = -1
            checkEnable()
        }
        // The password and its confirmation are stored in separate fields. checkEnable requires
        // both to be non-empty.
        binding.clOnlinePsw.setTextListener {
            gbtBean?.userpassword = it.toString()
            checkEnable()
        }
        binding.clOnlinePswAgain.setTextListener {
            gbtBean?.passwordconfirmation = it.toString()
            checkEnable()
        }
        binding.clCommunicationHeartCycle.setTextListener {
            if (!TextUtils.isEmpty(it))
                gbtBean?.heartbeatcycle = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.heartbeatcycle = -1
            checkEnable()
        }
        binding.clCommunicationHeartMax.setTextListener {
            if (!TextUtils.isEmpty(it))
                gbtBean?.maximumheartbeattimeout = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.maximumheartbeattimeout = -1
            checkEnable()
        }
        binding.clCommunicationHeartVideoMax.setTextListener {
            if (!TextUtils.isEmpty(it))
                gbtBean?.numbervideochannels = it.toString().toIntOrNull() ?: -1
            else
                gbtBean?.numbervideochannels = -1
            checkEnable()
        }
        binding.clCommunicationHeartVideoId.setTextListener {
            gbtBean?.videochannelencodingid = it.toString()
            checkEnable()
        }

        //发送
        binding.mSendBtn.setOnClickListener {
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener
            // The whole bean is sent, including the fields of the hidden group when enable is 0.
            mSettingHelp?.setGbtData(gbtBean!!, object : SetGbtResultListener {
                // The callback hides the loading indicator before looking at the result. A result
                // of 0 returns the edited bean to the caller and closes the screen. Any other
                // value only shows a failure toast and leaves the edits on screen for another try.
                override fun getResultData(result: Int) {
                    mSettingHelp?.dismissLoading()
                    if (result == 0) {
                        ToastUtil.showToast(getString(R.string.set_success))
                        val intent = Intent()
                        intent.putExtra("GBT_DATA", gbtBean)
                        setResult(Activity.RESULT_OK, intent);
                        finish()
                    } else {
                        ToastUtil.showToast(getString(R.string.set_fail))
                    }
                }

            })

        }
    }

    private fun updateEnableSwitch() {
        // An enable value of 1 shows the on icon and makes gbtGroup visible. Any other value shows
        // the off icon and sets the group to GONE, so it takes no layout space.
        binding.vUseSwitch.setBackgroundResource(if (gbtBean?.enable == 1) R.drawable.icon_turn_on_blue else R.drawable.icon_turn_off_blue)
        binding.gbtGroup.visibility = if (gbtBean?.enable == 1) View.VISIBLE else View.GONE
    }

    /**
     * This only sets the status text. No listener here writes registerstate, so the status is
     * display-only.
     */
    private fun updateOnlineStatus(online: Boolean) {
        val text =
            if (online) {
                getString(R.string.text_online)
            } else {
                getString(R.string.text_offline)
            }

        binding.tvOnlineStatus.text = text
    }

    /**
     * When isTcp is true, TCP gets icon_select21 and UDP gets icon_select22; when false, the
     * images are reversed.
     */
    private fun updateProtocolType(isTcp: Boolean) {
        if (isTcp) {
            binding.imgvProtocolTcp.setImageResource(R.drawable.icon_select21)
            binding.imgvProtocolUdp.setImageResource(R.drawable.icon_select22)
        } else {
            binding.imgvProtocolTcp.setImageResource(R.drawable.icon_select22)
            binding.imgvProtocolUdp.setImageResource(R.drawable.icon_select21)
        }
    }

    private fun updateView() {
        // Any sipagreement other than the exact string "TCP", including null or "UDP", marks UDP
        // as selected.
        updateProtocolType("TCP" == gbtBean?.sipagreement)
        updateEnableSwitch()

        binding.clSipServerId.updateContent(gbtBean?.serversipid)
        binding.clSipServerArea.updateContent(gbtBean?.serversipdomain)
        binding.clSipServerIp.updateContent(gbtBean?.serversipip)
        // Numeric fields are displayed through toString, so a stored -1 appears in the field as
        // "-1".
        binding.clSipServerPort.updateContent(gbtBean?.serversipport.toString())

        binding.clSipUserAuthId.updateContent(gbtBean?.sipuserid)
        binding.clSipLocalPort.updateContent(gbtBean?.localsipport.toString())

        // registerstate is compared with the exact string "online". Any other value, including
        // null, shows the offline text.
        updateOnlineStatus(gbtBean?.registerstate ==
                "online")
        binding.clOnlineExpiration.updateContent(gbtBean?.registerperiodvalidity.toString())
        binding.clOnlinePsw.updateContent(gbtBean?.userpassword)
        binding.clOnlinePswAgain.updateContent(gbtBean?.passwordconfirmation)

        binding.clCommunicationHeartCycle.updateContent(gbtBean?.heartbeatcycle.toString())
        binding.clCommunicationHeartMax.updateContent(gbtBean?.maximumheartbeattimeout.toString())
        binding.clCommunicationHeartVideoId.updateContent(gbtBean?.videochannelencodingid)
        binding.clCommunicationHeartVideoMax.updateContent(gbtBean?.numbervideochannels.toString())

        // The button starts disabled whatever values were loaded. It becomes enabled only after
        // the first edit or toggle runs checkEnable.
        binding.mSendBtn.isEnabled = false
    }
}
