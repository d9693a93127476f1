/*
 * Shows the 4G details of one device passed in the launching intent: card ICCID, IMEI, carrier and
 * signal strength, plus a hotspot switch with name and password for MiFi models. Requests are
 * routed by platform. Belvirex devices go through SettingHelp callbacks, and Ali devices go
 * through IPCManager with replies arriving in the shared iPanelCallback. The device bean is read
 * in parseIntent before anything else and updated by hotspot replies and by the hotspot management
 * screen. It is handed back to the caller in finish. Switching the data card records the switch in
 * AccountManager and leads back to the main device list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean;
import com.belvirex.androidmysdk.setting.bean.setting.mifi.SetMiFiResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;

public class Config4GDetailActivity extends BaseActivity {
    public TextView mTitleTV;
    public TextView mTvIccid;
    public TextView mTvCopyIccid;
    public TextView mTvOperator;
    public TextView mTvImei;
    public TextView mTv4GSig;
    /**
     * Device being shown. It is replaced in onActivityResult, its MiFi info is updated by
     * setMiFiResponse, and finish returns it to the caller under "DEVICE_INFO".
     */
    private NewDeviceInfo mDeviceBean;
    private SettingHelp mSettingHelp;
    public AppCompatTextView tv_hot_spot_information,tv_hot_spot_name,tv_hot_spot_password, tv_data_card_switching;
    public SwitchItemView rl_hot_spot_switch;
    /**
     * Cached hotspot state taken from the device bean by getMifi; while it is null, taps on the
     * hotspot switch send nothing.
     */
    public MiFiInfo mMiFiInfo;
    public  LinearLayout lin_hot_spot_name_pass;

    @Override
    public int getLayoutId() {
        return R.layout.config_4g_detail_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run first, because initView and getG4Sig both read mDeviceBean and
        // mSettingHelp, which it sets.
        parseIntent();
        initView();
        getG4Sig();
        // The loading dialog opens after the signal request is sent; the signal handlers call
        // dismissLoading once a reading arrives.
        DialogHelper.showToDismissDialog(this, getString(R.string.loading_please_wait));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void parseIntent() {
        mDeviceBean = (NewDeviceInfo) getIntent().getExtras().getSerializable("DEVICE_INFO");
        // Sets a shared static value on PlayerStatus, not on this activity, so it stays set after
        // this screen closes.
        PlayerStatus.devVersion = "mqtt";
        mSettingHelp = new SettingHelp(mDeviceBean);
    }

    /**
     * Belvirex devices answer through get4GSignalResponse, and Ali devices answer through
     * iPanelCallback under the "G4Signal" key. A device that is on neither platform gets no
     * request, so the signal text stays blank.
     */
    private void getG4Sig() {
        if (mDeviceBean.isPlatformBelvirex()) {
            mSettingHelp.get4GSignal(this::get4GSignalResponse);
        } else if (mDeviceBean.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDeviceBean.getUId()).get4GNetworkQuality(iPanelCallback);
        }
    }

    private void initView() {
        mTitleTV = findViewById(R.id.title_tv);
        mTvIccid = findViewById(R.id.tv_iccid);
        mTvImei = findViewById(R.id.tv_imei);
        mTv4GSig = findViewById(R.id.tv_4g_sig);
        mTvCopyIccid = findViewById(R.id.tx_iccid_click_coply);
        mTvOperator = findViewById(R.id.tv_operator);
        mTitleTV.setText(R.string.configuration_details_4g);
        tv_data_card_switching = findViewById(R.id.tv_data_card_switching);

        tv_hot_spot_information = findViewById(R.id.tv_hot_spot_information);
        rl_hot_spot_switch = findViewById(R.id.rl_hot_spot_switch);
        lin_hot_spot_name_pass= ( findViewById(R.id.lin_hot_spot_name_pass));
        tv_hot_spot_name = findViewById(R.id.tv_hot_spot_name);
        tv_hot_spot_password = findViewById(R.id.tv_hot_spot_password);



        if (mTvIccid != null && mDeviceBean != null) {
            // If the raw ICCID is empty, the newer ICCID field is shown instead; a raw "none" is
            // shown blank by trim without that fallback.
            mTvIccid.setText(trim(mDeviceBean.getICCID()));
            if(TextUtils.isEmpty(mDeviceBean.getICCID())){
                mTvIccid.setText(mDeviceBean.getICCIDNew());
            }
        }

        if (mTvImei != null && mDeviceBean != null) {
            mTvImei.setText(trim(mDeviceBean.getIMei()));
            if(TextUtils.isEmpty(mDeviceBean.getIMei())){
                mTvImei.setText(mDeviceBean.getIMeiNew());
            }
        }

        if (mTv4GSig != null) {
            mTv4GSig.setText("");
        }

        if (mTvOperator != null && mDeviceBean != null) {
            // The top-level carrier code is preferred; only when it is empty is the code read from
            // the Ali or Belvirex properties of the device.
            if(!TextUtils.isEmpty(mDeviceBean.getNetworkCarrier())){
                gteOperator(mDeviceBean.getNetworkCarrier());

            }else{
                if(mDeviceBean.isPlatformAli()){
                    if(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier() != null){
                        if(!TextUtils.isEmpty(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier())){
                            gteOperator(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier());
                        }
                    }

                }else if(mDeviceBean.isPlatformBelvirex()){
                    if(mDeviceBean.getBelvirexInfo().getProperties() != null){
                        gteOperator( mDeviceBean.getBelvirexInfo().getProperties().getNetwork_carrier());
                    }
                }
            }
        }

        mTvCopyIccid.setText(getString(R.string.card_number));

        // The hotspot title and switch appear only for MiFi models; for other devices the name and
        // password row is also hidden.
        if (DeviceConfig.isMiFi(mDeviceBean) || DeviceConfig.isMiFi17(mDeviceBean)){
            tv_hot_spot_information.setVisibility(View.VISIBLE);
            rl_hot_spot_switch.setVisibility(View.VISIBLE);
           getMifi();
        }else{
            tv_hot_spot_information.setVisibility(View.GONE);
            rl_hot_spot_switch.setVisibility(View.GONE);
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportDoubleFlowCardSoftSwitch(mDeviceBean)){
            tv_data_card_switching. setVisibility(View.VISIBLE);
        }else{
            tv_data_card_switching. setVisibility(View.GONE);
        }

        rl_hot_spot_switch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View v) {
                // Any hotspot action is replaced by the recharge prompt while the device's 4G data
                // is used up.
                if(DeviceConfig.is4GDataRunsOut(mDeviceBean)){
                    optionDialog();
                }else{
                    // Only Belvirex devices send a hotspot change; on other platforms the tap does
                    // nothing.
                    if(mDeviceBean.isPlatformBelvirex()){
                        if(mMiFiInfo!= null){
                            // Toggles against the cached state: a switch value of 0 sends 1, and
                            // any other value sends 0. SSID and password are resent unchanged. The
                            // on-screen switch is not moved here but only when setMiFiResponse
                            // confirms.
                            int switchvale = 0;

                            if(mMiFiInfo.getMifi_switch() ==0){
                                switchvale =  1;
                            }

                            mSettingHelp.setMiFi(switchvale, mMiFiInfo.getMifi_ssid(), mMiFiInfo.getMifi_pwd(), (resp) -> {
                              Config4GDetailActivity.this.setMiFiResponse(resp);
                            });
                        }
                    }
                }
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {


            }

        });
        // Name and password taps both open the same management screen with request code 1, which
        // onActivityResult uses to reload the hotspot section.
        tv_hot_spot_name.setOnClickListener(view -> {
            if(DeviceConfig.is4GDataRunsOut(mDeviceBean)){
                optionDialog();
            }else{
                // 设置热点名称
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("DEVICE_INFO", mDeviceBean);
                Intent mIntent = new Intent(this, HotspotManagmentActivity.class);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 1);
            }

        });

        tv_hot_spot_password.setOnClickListener(view -> {
            if(DeviceConfig.is4GDataRunsOut(mDeviceBean)){
                optionDialog();
            }else{
                //设置热点密码
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("DEVICE_INFO", mDeviceBean);
                Intent mIntent = new Intent(this, HotspotManagmentActivity.class);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 1);
            }
        });

        tv_data_card_switching.setOnClickListener(view -> {
            MainEventClsLogger.reportEvent("2", "devices_setting_data_card_cut", "devices_setting");
            // On Ali the switch is recorded and the dialog shown right after sending, without
            // waiting for a reply; on Belvirex both wait for a status 0 reply in
            // setCardSwitchResponse.
            if(mDeviceBean.isPlatformAli()){
                IPCManager.getInstance().getDevice(mDeviceBean.getUId()).setDataCardSwitching(iPanelCallback);

                dataCardSwitchingDialog();
                AccountManager.saveDoubleFlowCardSoftSwitchTime(mDeviceBean.getDeviceid(),System.currentTimeMillis());
                AccountManager.saveDoubleFlowCardSoftSwitch(mDeviceBean.getDeviceid());
                AccountManager.saveDoubleFlowCardSoftSwitchICCID(mDeviceBean.getDeviceid(),mDeviceBean.getICCID());
                AccountManager.saveDoubleFlowCardSoftSwitchICCIDNew(mDeviceBean.getDeviceid(),mDeviceBean.getICCIDNew());
            }else{
                // The spinner is closed in setCardSwitchResponse whatever the reply is.
                LoadingDialog.show(this, ResUtils.getString(R.string.switching));
                mSettingHelp.setCardSwitch(this::setCardSwitchResponse);
            }
        });

        // Leaving goes through the overridden finish, so the caller always gets the current device
        // bean back.
        findViewById(R.id.return_back).setOnClickListener(view -> returnBack());
        findViewById(R.id.select_high_modu_fl).setOnClickListener(view -> iccidCopyClick());



    }
    /**
     * Prompts to recharge data when the device is out of 4G data. OK closes the prompt and opens
     * the value-added purchase page with a bundle built from the device and its flow card type.
     */
    private void optionDialog(){
        CommonOptionDialog optionDialog = new CommonOptionDialog(this);
        optionDialog.setTitle(getResources().getString(R.string.tips));
        optionDialog.setContent(getResources().getString(R.string.out_of_data_click_to_recharge_data));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {

            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                String outOfData = getString(R.string.traffic_recharge);
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceBean, getString(R.string.traffic_recharge), "0", outOfData, mDeviceBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, Config4GDetailActivity.this, null);
            }
        });
        // The dialog is a new instance on each call, so this check guards only against showing the
        // same instance twice.
        if (!optionDialog.isShowing()) {
            optionDialog.showDialog();
        }
    }
    /**
     * Copies the device's MiFi info into mMiFiInfo, which the switch handler and setMiFiResponse
     * depend on. A switch value of 1 opens the switch and shows the name and password row. Any
     * other value, or missing info, closes the switch and hides the row. Name and password texts
     * are set only when the info exists.
     */
    private void getMifi() {
        MiFiInfo miFiInfo=mDeviceBean.getMifiInfo();
        mMiFiInfo = miFiInfo;
        if (miFiInfo!=null) {
            if (mMiFiInfo.getMifi_switch() == 1) {
                rl_hot_spot_switch.open();
                lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
            } else {
                rl_hot_spot_switch.close();
                lin_hot_spot_name_pass.setVisibility(View.GONE);
            }
            tv_hot_spot_name.setText(mMiFiInfo.getMifi_ssid());
            tv_hot_spot_password.setText(mMiFiInfo.getMifi_pwd());
        }else{
            rl_hot_spot_switch.close();
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }
    }

    /**
     * Only the codes "CM", "CU" and "CT", in any letter case, change the operator text; any other
     * value, including null, leaves it as it was.
     */
    private void gteOperator(String carrier) {
        if ("CM".equalsIgnoreCase(carrier)) {
            mTvOperator.setText(getString(R.string.cm));
        } else if ("CU".equalsIgnoreCase(carrier)) {
            mTvOperator.setText(getString(R.string.cu));
        }
        if ("CT".equalsIgnoreCase(carrier)) {
            mTvOperator.setText(getString(R.string.ct));
        }
    }

    public void returnBack() {
        finish();
    }

    /**
     * A null reply does nothing, so the loading dialog stays open. Otherwise the raw reading in
     * value is converted by csq2percentage; for example, 25 becomes 90 and is shown as "90%".
     */
    public void get4GSignalResponse(CommonPublicMqttRespBean bean) {
        if (bean != null) {
            LogUtils.i("获取到4G信息:" + bean.value);
            int percent = csq2percentage(bean.value);
            mTv4GSig.setText(percent + "%");
            dismissLoading();
        }
    }

    /**
     * The spinner is dismissed first for every reply, null included. Status 0 stores the switch
     * time, the switch flag and both ICCID fields under the device id, then shows the switching
     * dialog. Any other status only shows a toast.
     */
    public void setCardSwitchResponse(CommonPublicMqttRespBean bean) {
        LoadingDialog.dismiss(this);
        if(bean != null){
            if(bean.status ==0){
                AccountManager.saveDoubleFlowCardSoftSwitchTime(mDeviceBean.getDeviceid(),System.currentTimeMillis());
                AccountManager.saveDoubleFlowCardSoftSwitch(mDeviceBean.getDeviceid());
                AccountManager.saveDoubleFlowCardSoftSwitchICCID(mDeviceBean.getDeviceid(),mDeviceBean.getICCID());
                AccountManager.saveDoubleFlowCardSoftSwitchICCIDNew(mDeviceBean.getDeviceid(),mDeviceBean.getICCIDNew());
                dataCardSwitchingDialog();
            }else{
                ToastUtil.showToast("");
            }
        }
    }

    /**
     * Only a non-null reply with status 0 is applied, and it uses the switch value echoed by the
     * device rather than the one sent. That value is written into mMiFiInfo and the device bean so
     * that finish returns it. Other replies leave the switch as it was.
     */
    private void setMiFiResponse(SetMiFiResp bean) {
        if(bean != null && bean.status ==0){
            if(bean.getMiFi_switch()==1){
                rl_hot_spot_switch.open();
                lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
            }else{
                rl_hot_spot_switch.close();
                lin_hot_spot_name_pass.setVisibility(View.GONE);
            }
            mMiFiInfo.setMifi_switch(bean.getMiFi_switch());
            mDeviceBean.setMifiInfo(mMiFiInfo);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and that tells the user the data card is switching.
     * Its finish button is the only way out, and it leads back to the main device list.
     */
    private void dataCardSwitchingDialog(){ // 双流量卡 提示弹窗
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);

        // If showing or styling the dialog throws, the method returns before the finish button is
        // wired, leaving a dialog that cannot be cancelled and whose button does nothing.
        try{

        alertDialog.setView(view);

        alertDialog.show();

        alertDialog.setCancelable(false);

        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        alertDialog.setCanceledOnTouchOutside(false);

        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        AppCompatTextView tv_cotent = view.findViewById(R.id.tv_cotent);
        tv_cotent.setText(R.string.data_card_switching_cotent);

        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener(){

            @Override

            public void onClick(View v) {


                if (null != alertDialog){

                    alertDialog.dismiss();

                    // 返回主页

                    Intent intent = new Intent(Config4GDetailActivity.this, NewMainDeviceListActivity.class);

                    // CLEAR_TOP returns to an existing device list in the task and removes the
                    // screens above it, this one included; NEW_TASK is combined with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Passes the device's UId under "switchDataCard" for the device list to read.
                    intent.putExtra("switchDataCard",mDeviceBean.getUId());

                    startActivity(intent);

                    Config4GDetailActivity.this.finish();

                }

            }

        });

    }

    /**
     * Asks for confirmation first. On OK, the raw ICCID after trim, not the newer fallback field,
     * is placed on the clipboard as plain text.
     */
    public void iccidCopyClick() {
        MainEventClsLogger.reportEvent("2", "devices_setting_copy_card", "devices_setting");

        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(this, getString(R.string.confirm_copy_iccid),
                getString(R.string.copy_icccid_more_convenient_share), getString(R.string.ok),
                getString(R.string.cancel), true);
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, trim(mDeviceBean.getICCID()));
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShort(R.string.copy_iccid_success);
            }
        });
    }

    /**
     * Maps a raw signal reading to a percentage in bands. At 29 or more it is 100. From 20 to 28
     * it is 75 plus 3 per step, so 28 gives 99. From 15 to 19 it is 54 plus 5 per step, so 17
     * gives 64. From 10 to 14 it is 10 per step, so 12 gives 20. Below 10 it is 0. Between 14 (40)
     * and 15 (54) the value jumps.
     */
    private int csq2percentage(int csq) {
        if (csq >= 29)
            return 100;
        else if (csq >= 20) {
            return 75 + (csq - 20) * 3;
        } else if (csq >= 15) {
            return 54 + (csq - 15) * 5;
        } else if (csq >= 10) {
            return (csq - 10) * 10;
        }
        return 0;
    }

    /**
     * Shared by both Ali calls, the signal query and the card switch. The reply text is parsed as
     * JSON and its "data" object is inspected. A "G4Signal" value is converted and shown through
     * runOnUiThread, so view updates happen on the main thread. JSON parse errors are printed and
     * otherwise ignored, and a failed or empty reply does nothing.
     */
    public IPanelCallback iPanelCallback = new IPanelCallback() {

        @Override
        public void onComplete(boolean success, @Nullable Object data) {
            if (success && data != null) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data.toString());
                    JSONObject allObject = jsonObject.getJSONObject("data");
                    Log.e("TAG", "iPanelCallback data=" + allObject.toJSONString());

                    if (allObject.containsKey("G4Signal")) {
                        int ssi = allObject.getInteger("G4Signal");

                        Config4GDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                int percent = csq2percentage(ssi);
                                if (mTv4GSig != null) {
                                    mTv4GSig.setText(percent + "%");
                                }
                            }
                        });

                    }
                    else if (allObject.containsKey("DoubleFlowCardSoftSwitch")) {
                        allObject.getString("DoubleFlowCardSoftSwitch");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Returns an empty string for null, empty, or "none" in any letter case; any other value is
     * returned unchanged.
     */
    private String trim(String value) {
        if ("none".equalsIgnoreCase(value) || "None".equalsIgnoreCase(value) || TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Every exit through finish, including the back button and returnBack, sets RESULT_OK. The
     * result intent carries the current device bean under "DEVICE_INFO". The extra is added to the
     * same Intent object that was passed to setResult.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("DEVICE_INFO", mDeviceBean);
        super.finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from the hotspot management screen. The returned device bean
        // replaces the current one, and getMifi then redraws the hotspot switch, name and password
        // from it.
        if (requestCode ==1) {
            mDeviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

            getMifi();
    }
}
}
