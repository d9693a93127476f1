/*
 * Shows a device's intelligent-linkage switch and lets the user turn it on or off. onCreate binds
 * the views, reads the serialized NewDeviceInfo from the "DEVICE_INFO" extra and sets the switch
 * from its stored flag. A tap on the switch asks SettingHelp to write the opposite value. The
 * reply callback then updates both the switch and the device info. finish always hands the device
 * info back as the result, so the caller sees any change made here. The correction row opens
 * LinkageCorrectionNewActivity with the same device info.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class IntelligentLinkageActivity extends BelvirexBaseActivity {

    private String TAG = IntelligentLinkageActivity.this.getClass().getSimpleName();

    public TextView titleTv;
    public SwitchItemView switchView;
    public EnterItemView linkage_correction_layout;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Local mirror of the device flag: each request sends its inverse, and it flips only when a
     * reply comes back with status 0.
     */
    private boolean switchIsOpen;
    private SettingHelp mSettingHelp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_linkage;
    }

    private void bindViews() {
        titleTv=findViewById(R.id.title_tv);
        switchView=findViewById(R.id.switch_view);
        findViewById(R.id.return_back).setOnClickListener(this::onButtonClick);
        // onButtonClick has no branch for this id, so the switch request itself is sent from the
        // SwitchViewCallBack set in initView.
        findViewById(R.id.switch_view).setOnClickListener(this::onButtonClick);
        findViewById(R.id.linkage_correction_layout).setOnClickListener(this::onButtonClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run first, because initView writes to titleTv and switchView, which stay
        // null until it runs.
        bindViews();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mDeviceInfo= (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null){
            // Only the value 1 counts as open; any other stored value shows the switch closed.
            switchIsOpen = mDeviceInfo.getIntelligentLinkageSwitch()==1?true:false;
            mSettingHelp = new SettingHelp(mDeviceInfo);
        }else{
            // With no device info the activity closes at once; finish still posts a result,
            // carrying a null device info, and initView returns early, so no switch callback is
            // registered.
            finish();
        }
    }

    private void initView() {
        if(mDeviceInfo==null){
            return;
        }
        titleTv.setText(getString(R.string.intelligent_linkage));
        linkage_correction_layout=findViewById(R.id.linkage_correction_layout);
        // For model "JA-B14" the linkage-correction row is hidden, so its click branch cannot be
        // reached.
        if(mDeviceInfo.getDeviceModel().equals("JA-B14")){
            linkage_correction_layout.setVisibility(View.GONE);
        }
        switchView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                // Sends 0 when the switch is open and 1 when it is closed; the switch on screen
                // keeps its state until the reply arrives.
                setSwitch(switchIsOpen?0:1);
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {

            }
        });
        //初始化开关状态
        switchView.setIsOpen(switchIsOpen);
    }

    private void setSwitch(int switchState) {
        // The reply is delivered to setIntelligentLinkageSwitchResponse, which alone changes
        // switchIsOpen and the device info.
        mSettingHelp.setIntelligentLinkageSwitch(switchState, this::setIntelligentLinkageSwitchResponse);
    }


    private void initEvent() {

    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives the device info as this
        // screen last updated it; both the back button and the missing-info path come through
        // here.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.return_back) {
            finish();
        } else if (id == R.id.linkage_correction_layout) {
            Intent linkageCorrection = new Intent(IntelligentLinkageActivity.this, LinkageCorrectionNewActivity.class);
            linkageCorrection.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(linkageCorrection);
        }
    }

    //设置联动设置开关
    public void setIntelligentLinkageSwitchResponse(CommonPublicMqttRespBean resp) {
        if (resp==null) return;
        if (resp.status == 0) {
            ToastUtil.showToast("设置成功");

            // The local state is flipped rather than read from resp.value, while the stored device
            // info takes resp.value. A null reply leaves both the switch and the device info
            // untouched; a non-zero status does too and tells of the failure.
            switchIsOpen = !this.switchIsOpen;
            switchView.setIsOpen(switchIsOpen);
            LogUtils.i(TAG,"getValue = "+resp.value);
            mDeviceInfo.setIntelligentLinkageSwitch(resp.value);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

}
