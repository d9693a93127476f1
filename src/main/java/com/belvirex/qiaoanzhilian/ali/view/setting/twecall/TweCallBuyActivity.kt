/*
 * Shows the intercom purchase page for the one device passed in the intent, and relabels it once
 * the presenter reports that device's package status. onViewCreated reads the extras, fills in the
 * name and icon, calls CloudServerUrlHelp.getCloudServerUrl and then asks the presenter for the
 * status by the device uId. The presenter answers through the TweCallView callbacks. Confirm goes
 * to the presenter's buy page only while the agreement switch is selected. A result with request
 * code 4 repeats the status query, and onDestroy detaches the presenter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.CloudServerUrlHelp
import com.belvirex.qiaoanzhilian.databinding.ActivityBuyTwecallLayoutBinding
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

/**
 * Description :    智能对讲，购买智能对讲服务页面（进入时查询对应产品使用状态）
 */
class TweCallBuyActivity : BelvirexBaseActivity<TweCallPresenterImpl>(), TweCallView {

    /**
     * The presenter is built lazily with this activity as its view, so it first exists when
     * onViewCreated asks for the status.
     */
    private val mTweCallPresenter by lazy { TweCallPresenterImpl(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_buy_twecall_layout
    }

    private var mDeviceInfo: NewDeviceInfo? = null
    private lateinit var binding: ActivityBuyTwecallLayoutBinding

    /**
     * 是否为红包流程点击进入
     */
    private var mRedPkg = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        MainEventClsLogger.reportEvent("0","TWECALL_vist","TWECALL")
    }

    fun onClickBack(view: View) {
        finish()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The binding is created here and not in onCreate, so every handler and callback that
        // touches binding relies on onViewCreated having run first; before that the lateinit
        // access throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_twecall_layout);
        mRedPkg = intent.getBooleanExtra("red_pkg", false)
        // The cast is to a nullable type, so a missing extra leaves mDeviceInfo null and the name
        // and uId below fall back instead of failing.
        mDeviceInfo = intent.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        binding.tvBuyTwecallDeviceName.text = mDeviceInfo?.nickName
        //根据设备类型显示不同的设备图标
        if (DeviceConfig.isLing(mDeviceInfo)){
            binding.cameraIv.setImageResource(R.drawable.icon_camera_l2)

        } else{
            binding.cameraIv.setImageResource(R.drawable.icon_camera1)

        }
        binding.tvBuyTwecallDeviceName.text = mDeviceInfo?.nickName

        CloudServerUrlHelp.getCloudServerUrl(this)

        // With no device or no uId, an empty string is sent as the uId.
        mTweCallPresenter.requestTweCallPkgStatus(mDeviceInfo?.uId?: "")
    }

    override fun getTweCallPkgStatusSuccess(data: TweCallPkgInfo.Data?) {
        if (data == null) return
        // A status of "0" or "2" shows the not-opened text. Any other value, including a null
        // status, counts as opened and changes both buy buttons to continue recharge.
        if (data.status == "0"
                || data.status == "2") {
            binding.textView3.text = getString(R.string.twecall_not_open);
        } else {
            binding.textView3.text = getString(R.string.twecall_opened);
            binding.btnBuyTv.text = getString(R.string.continue_recharge);
            binding.tvBuyTwecallConfirm.text = getString(R.string.continue_recharge);
        }
    }

    /**
     * A failed status query leaves the layout's default labels in place.
     */
    override fun getTweCallPkgStatusFailed() {
    }

    override fun getIdleTweCallPkgSuccess(info: TweCallIdlePkgInfo?) {
    }

    override fun getIdleTweCallPkgFailed() {
    }


    /**
     * 购买智能对讲页面，确认按钮点击
     */
    fun onConfirmTweCall(view: View) {
        if (isAgree()) {
            // The true argument is passed as isTweCall to the presenter.
            mTweCallPresenter.queryTweCallBuyPage(this, mDeviceInfo, true)
        } else {
            ToastUtil.showToast(R.string.twecall_agree, android.widget.Toast.LENGTH_SHORT)
        }
        // The click event is reported on every press, whether or not the user has agreed.
        MainEventClsLogger.reportEvent("2","TWECALL_open_button_click","TWECALL")
    }

    override fun onDestroy() {
        super.onDestroy()
        mTweCallPresenter.detachView();
    }

    private fun isAgree(): Boolean {
        // Agreement is read straight from the switch view's selected flag, which only
        // onClickAgreeSwitch toggles.
        return binding.agreeSwitchView.isSelected
    }

    fun onClickAgreeSwitch(view: View) {
        // Logs the state from before the toggle on the next line.
        LogUtils.e(if (binding.agreeSwitchView.isSelected) "true" else "false");
        binding.agreeSwitchView.isSelected = !binding.agreeSwitchView.isSelected
    }

    fun toUseDescribe(view: View) {
        startActivity(Intent(this, TweCallDescribeActivity::class.java))
    }

    fun onTweCallClause(view: View) {
        CloudServerUrlHelp.toH5Page(this, getString(R.string.twecall_clause_title), CloudServerUrlHelp.twecallUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored.
        if (requestCode == 4) {
            //返回后重新查询智能对讲状态
            mTweCallPresenter.requestTweCallPkgStatus(mDeviceInfo?.uId?: "")
        }
    }
}
