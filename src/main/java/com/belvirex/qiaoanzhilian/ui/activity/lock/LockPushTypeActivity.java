/*
 * Lets the user turn each door-lock alarm push type (open door, doorbell, lingering, child,
 * package, pry-proof, system) on or off, all of them packed into one combined integer,
 * dl_subdivide_push_type. onCreate builds the views first, then initData reads the device and its
 * settings from the intent and calls setPushSwitchUI, which splits the combined value into one
 * cached int per type and sets each switch. A tap flips that type's cached state, merges it into
 * the current combined value through alarmTypeTranValue, and operateReportSwitch sends the result
 * to the server. On success the value the server returns becomes the new combined value: it is
 * pushed to the lock when the server asks, applied to the switches, the device info and the
 * settings bean, and broadcast to the rest of the app.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorlock.LockMessagePushTypeEnum;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockPushTypeResp;
import com.belvirex.androidmysdk.util.SettingUtils;
import com.belvirex.basic.util.Check;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.LockPushTypeEnum;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SetWarnMsgSwitchResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁报警类型
 */
public class LockPushTypeActivity extends LockBaseActivity {

    private final String TAG = "LockPushTypeActivity";

    private TextView tvTitle;
    private ImageView ivBack;

    /**
     * Switch rows, one per push type; the row-to-type pairing here must match the codes used in
     * the click handlers and in setPushSwitchUI.
     */
    private SwitchItemView mOpenDoorView; //开门
    private SwitchItemView mLingView; //门铃
    private SwitchItemView mStayView; //逗留
    private SwitchItemView mChildView; //儿童进入
    private SwitchItemView mPackView; //有包裹
    private SwitchItemView mPickProofView; //防撬
    private SwitchItemView mSystemView; //系统
    /**
     * Per-type state cached by setPushSwitchUI; each click handler reads its own field to work out
     * the opposite value to request.
     */
    private int openDoorSwitch; //开门
    private int lingSwitch; //门铃
    private int staySwitch; //逗留
    private int childSwitch; //儿童进入
    private int packSwitch; //有包裹
    private int pickProofSwitch; //防撬
    private int systemSwitch; //系统

    /**
     * Combined push-type value for all seven switches; alarmTypeTranValue builds every request
     * from it, so it is overwritten with the server's value after each successful change.
     */
    private int dl_subdivide_push_type;
    /**
     * Combined value the user last asked for; it is set only when the server requires a command to
     * be sent to the lock.
     */
    private int click_dl_subdivide_push_type;

    private SettingHelp mSettingHelp;
    private NewDeviceInfo mDeviceInfo;
    private SettingViewModel settingViewModel;
    /**
     * Settings bean parsed from the "deviceSettingInfo" JSON extra; operateReportSwitch writes
     * each confirmed value into its properties.
     */
    private DeviceSettingResponse.DataBean deviceSettingInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_push_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The ViewModel is obtained before super.onCreate, so it is ready before any later setup
        // step needs it.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        super.onCreate(savedInstanceState);
        // initView must come before initData, because initData calls setPushSwitchUI, which writes
        // to the switch views.
        initView();
        initData();
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        String infoString = getIntent().getStringExtra("deviceSettingInfo");
        if (Check.isNotEmpty(infoString)) {
            deviceSettingInfo = new Gson().fromJson(infoString,DeviceSettingResponse.DataBean.class);
        }
        // Both the device and its settings bean are needed, since a successful change writes into
        // both; if either extra is missing or the JSON string is empty, the screen closes at once.
        if (mDeviceInfo != null && deviceSettingInfo!=null) {
            // The false argument is passed through to SettingHelp as given; this helper is later
            // used to send the combined value to the lock.
            mSettingHelp = new SettingHelp(mDeviceInfo, false);
            dl_subdivide_push_type = mDeviceInfo.getDlSubdividePushType();
            LogUtils.d(TAG,"init dl_subdivide_push_type:"+dl_subdivide_push_type);
            setPushSwitchUI(dl_subdivide_push_type);
        }else {
            finish();
        }
    }

    private void initView() {
        mOpenDoorView = findViewById(R.id.cl_open_door);
        mLingView = findViewById(R.id.cl_ling);
        mStayView = findViewById(R.id.cl_stay);
        mChildView = findViewById(R.id.cl_child);
        mPackView = findViewById(R.id.cl_pack);
        mPickProofView = findViewById(R.id.cl_pick_proof);
        mSystemView = findViewById(R.id.cl_system);
        tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getResources().getString(R.string.lock_push_type));
        ivBack = findViewById(R.id.return_back);
        ivBack.setOnClickListener(v -> finish());

        mOpenDoorView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                // The network check runs before the fast-click check, so an offline tap shows the
                // toast without being counted as a click.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                // The target is worked out from the cached state, not from the switch widget, so a
                // second tap sent before the server answers asks for the same target again.
                int targetValue = DeviceListUtil.getInstance().switchValues(openDoorSwitch);
                // Click handlers take their codes from LockMessagePushTypeEnum, while
                // setPushSwitchUI reads state with LockPushTypeEnum codes.
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.OPEN_DOOR.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        mLingView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(lingSwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.DOOR_LING.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

        mStayView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(staySwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.APPEAR_PEOPLE.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
        mChildView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(childSwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.APPEAR_CHILD.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
        mPackView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(packSwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.APPEAR_PACKAGE.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
        mPickProofView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(pickProofSwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.PICK_PROOF_ALARM.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });
        mSystemView.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View view) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                if (CommonUtil.isFastClick2()){
                    return;
                }
                int targetValue = DeviceListUtil.getInstance().switchValues(systemSwitch);
                int alarmType = alarmTypeTranValue(LockMessagePushTypeEnum.TRY_MAX_WRONG.getCode(), targetValue);
                operateReportSwitch(alarmType);
            }

            @Override
            public void onSwitchStateChange(boolean b) {

            }
        });

    }

    /**
     * Despite its name, the parameter is the full combined value with one type already changed,
     * not a single on or off flag.
     */
    private void operateReportSwitch(int targetValue) {
        // The loading dialog is dismissed in every branch of the observer below, whether the call
        // succeeds or fails.
        LoadingDialog.show(this, LoadingConfig.create(ResUtils.getString(R.string.setting),false,false,null,false));
        // The device id, the constant 3 and null are passed unchanged to setIsWarnMsgReport; a new
        // observer is registered on each tap, tied to this activity's lifecycle.
        settingViewModel.setIsWarnMsgReport(mDeviceInfo.getDeviceid(), 3,null,targetValue)
            .observe(this, new Observer<SetWarnMsgSwitchResponse>() {
                @Override
                public void onChanged(SetWarnMsgSwitchResponse setWarnMsgSwitchResponse) {
                    if (setWarnMsgSwitchResponse != null){
                        // Success needs both error_code "0" and a non-null data object; any other
                        // response, including a null one, only shows the failure toast.
                        if ("0".equals(setWarnMsgSwitchResponse.getError_code()) && setWarnMsgSwitchResponse.getData() != null){
                            LogUtils.d(TAG,"MQTT消息 setPushSwitchUI operateReportSwitch:"+targetValue);
                            // The server's value is used instead of the requested one, so the
                            // switches end up showing what the server actually stored.
                            dl_subdivide_push_type = setWarnMsgSwitchResponse.getData().getDlSubdividePushType();
                            int needSendReportCommand = setWarnMsgSwitchResponse.getData().getNeedSendReportCommand();
                            // A flag of 1 means the lock itself must also be told; the stored
                            // value is then sent through SettingHelp, and setLockPushTypeResponse
                            // receives the reply.
                            if (needSendReportCommand == 1){
                                LogUtils.e(TAG,"MQTT消息 setPushSwitchUI send mqtt:"+dl_subdivide_push_type);
                                click_dl_subdivide_push_type = targetValue;
                                LogUtils.i(TAG,"MQTT消息 click_dl_subdivide_push_type:"+click_dl_subdivide_push_type);
                                mSettingHelp.setLockPushTypeSwitch(dl_subdivide_push_type, LockPushTypeActivity.this::setLockPushTypeResponse,false);
                            }
                            // Clearing the fast-click timer after a confirmed change lets the next
                            // tap go through at once instead of being throttled.
                            CommonUtil.resetLastClickTime();
                            setPushSwitchUI(dl_subdivide_push_type);
                            // The same value is written into the device info, the settings bean
                            // and the main-page cache, and the device is posted on EventBus so
                            // other screens pick up the change.
                            mDeviceInfo.setDlSubdividePushType(dl_subdivide_push_type);
                            deviceSettingInfo.getProperties().setDl_subdivide_push_type(dl_subdivide_push_type);
                            MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                            ToastUtil.showToast(getString(R.string.set_success));
                            EventBus.getDefault().post(mDeviceInfo);
                        }else {
                            ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                        }
                    }else {
                        ToastUtil.showToast(ResUtils.getString(R.string.set_fail));
                    }
                    dismissLoading();
                }
            });
    }

    /**
     * Derives each type's state from the combined value and that type's code, stores it in the
     * matching field, and then sets the matching switch from it.
     */
    private void setPushSwitchUI(int dlSubdividePushType) {
        LogUtils.e(TAG,"MQTT消息 更新setPushSwitchUI："+dlSubdividePushType);
        openDoorSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, 0);
        openDoorSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.OPEN_DOOR.getCode());
        lingSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.DOOR_LING.getCode());
        staySwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.APPEAR_PEOPLE.getCode());
        childSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.APPEAR_CHILD.getCode());
        packSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.APPEAR_PACKAGE.getCode());
        pickProofSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.PICK_PROOF_ALARM.getCode());
        systemSwitch = StringsUtil.decimalConversionInt(dlSubdividePushType, LockPushTypeEnum.TRY_MAX_WRONG.getCode());
        DeviceListUtil.getInstance().setSwitchItemViewState(openDoorSwitch,mOpenDoorView);
        DeviceListUtil.getInstance().setSwitchItemViewState(lingSwitch,mLingView);
        DeviceListUtil.getInstance().setSwitchItemViewState(staySwitch,mStayView);
        DeviceListUtil.getInstance().setSwitchItemViewState(childSwitch,mChildView);
        DeviceListUtil.getInstance().setSwitchItemViewState(packSwitch,mPackView);
        DeviceListUtil.getInstance().setSwitchItemViewState(pickProofSwitch,mPickProofView);
        DeviceListUtil.getInstance().setSwitchItemViewState(systemSwitch,mSystemView);
    }

    /**
     * Converts the 0 or 1 target into a boolean and merges it into the current combined value; if
     * dl_subdivide_push_type is out of date, the other six types would be sent with old states.
     */
    private int alarmTypeTranValue(int pushTypeCode,int value){
        return SettingUtils.INSTANCE.alarmTypeTran(dl_subdivide_push_type,pushTypeCode,value == 1);
    }

    public void setLockPushTypeResponse(SetLockPushTypeResp response) {

    }
}
