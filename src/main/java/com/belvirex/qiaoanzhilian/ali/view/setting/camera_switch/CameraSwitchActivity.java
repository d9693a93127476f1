/*
 * Screen for a camera's timed-shutdown settings, with two toggles: the camera on/off enable flag
 * and the time-period shutdown switch, plus a row that opens the schedule editor. onCreate reads
 * the device entity from the intent, paints both toggles from mEntity.mDevice and then wires the
 * clicks. Each toggle sends a request through SettingHelp, and the view changes only when a result
 * comes back. Results arrive either through the response callbacks or, for Ali-platform devices,
 * through a channel listener registered while the screen is resumed. Both paths update the same
 * views and device fields, and upDatd then shows the schedule row only while the switch is 1.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.timePeriodPlan.SetShuttingDownTimePeriodResp;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSwitchBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Description: 摄像头关机定时设置
 */
public class CameraSwitchActivity extends BelvirexBaseActivity {

    private String TAG = "CameraSwitchActivity";
    private ActivityCameraSwitchBinding binding;
    // Bussiness relative
    private DeviceSettingEntity mEntity;
    private SettingHelp mSettingHelp;
    public CameraTurnedOffDialog cameraTurnedOffDialog;

    /**
     * Receives pushes from the device channel and moves the work onto the UI thread before
     * touching views. Only "/thing/properties" messages are read. Within "items",
     * video_on_off_enable is checked before video_on_off_switch, so a message carrying both
     * applies only the enable value. Whenever either key is present, the loading indicator is
     * dismissed, whether or not its object was null.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String method, String message) {
            CameraSwitchActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // EVENT
                    if ("/thing/properties".equals(method)) {
                        // A message without "items" gives null here and is ignored.
                        JSONObject params = (JSONObject) JSON.parseObject(message).get("items");
                        if (params != null) {
                            // 判断待设置命令
                            if (params.containsKey("video_on_off_enable")) {
                                JSONObject obj = (JSONObject) params.get("video_on_off_enable");
                                if (obj != null) {
                                    // The pushed value is written to both the checkbox and
                                    // mDevice, so the next tap computes its request from this new
                                    // value.
                                    int enableValue = (Integer) obj.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e(TAG, "摄像头关机提示回调");
                                    DeviceListUtil.getInstance().setCheckBoxBg4(enableValue, binding.vCameraSwitch);
                                    mEntity.mDevice.setVideoOnOffEnable(enableValue);
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                mSettingHelp.dismissLoading();
                            } else if (params.containsKey("video_on_off_switch")) {
                                JSONObject obj = (JSONObject) params.get("video_on_off_switch");
                                if (obj != null) {
                                    int switchValue = (Integer) obj.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e(TAG, "特定时间段关机回调");
                                    DeviceListUtil.getInstance().setSwitchItemViewState(switchValue, binding.cameraSwitch);
                                    mEntity.mDevice.setVideoOnOffSwitch(switchValue);
                                    // Re-evaluates the schedule row, because its visibility
                                    // follows the switch value.
                                    upDatd();
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                mSettingHelp.dismissLoading();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Must run after initView and parseIntent, since every handler reads mEntity.mDevice.
     */
    private void initData() {
        binding.title.returnBack.setOnClickListener(view -> quit());
        binding.vCameraSwitch.setOnClickListener(view -> {
            // When the enable value is 1 and the "cameraTurnedOff" preference is false, a type-2
            // dialog is shown first, and the request is sent only from the dialog's onCancel. In
            // every other case the request is sent at once.
            if (mEntity.mDevice.getVideoOnOffEnable() == 1) {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    // 提示是否设置关闭操作
                    showCameraTurnedOffDialog(2);
                } else {
                    // 设置摄像头开关
                    setCameraSwitch();
                }
            } else {
                setCameraSwitch();
            }
        });
        binding.cameraSwitch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View v) {
                // The request is sent from the click callback. onSwitchStateChange does nothing,
                // so the switch's look is set only by the response or a channel push.
                setTimePeriodShutdown();
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {
            }
        });
        // Opens the schedule editor with type 6 and title_name 11. Request code 123 is the one
        // onActivityResult accepts.
        binding.rlTimeSet.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            intent.putExtra("type", 6);
            intent.putExtra("title_name", 11);
            startActivityForResult(intent, 123);
        });
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.timed_shutdown);
        DeviceListUtil.getInstance().setCheckBoxBg4(mEntity.mDevice.getVideoOnOffEnable(), binding.vCameraSwitch);
        DeviceListUtil.getInstance().setSwitchItemViewState(mEntity.mDevice.getVideoOnOffSwitch(), binding.cameraSwitch);
        upDatd();
    }

    /**
     * A missing entity finishes the activity. mSettingHelp is built from the same device that the
     * rest of the screen reads.
     */
    private void parseIntent() {
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
        if (mEntity == null) {
            finish();
            return;
        }
        mSettingHelp = new SettingHelp(mEntity.mDevice);
    }

    /**
     * Returns RESULT_OK with the current device under "DEVICE_INFO", so the caller receives any
     * values changed here.
     */
    private void quit() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);

        finish();
    }

    /**
     * 摄像头开关设置
     */
    private void setCameraSwitch() {
        // The value sent is computed from the current enable value by switchValues. mDevice is not
        // changed until a response or push confirms it.
        int videoOnOffEnable = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffEnable());
        mSettingHelp.setCameraSwitch(videoOnOffEnable, this::setCameraSwitchResponse);
    }

    /**
     * 特定时间段关机开关设置
     */
    private void setTimePeriodShutdown() {
        // The analytics event is "open" when the computed switch value is 1 and "close" for any
        // other value.
        int videoOnOffSwitch = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffSwitch());
        //特定时间段关机开关开启、关闭
        MainEventClsLogger
                .reportEvent("2", videoOnOffSwitch == 1
                        ? "devices_setting_timed_shutdown_open"
                        : "devices_setting_timed_shutdown_close", "devices_setting");
        // The stored schedule is sent unchanged together with the new switch value.
        ScheduleBean videoOnOffSchedule = mEntity.mDevice.getVideoOnOffSchedule();
        mSettingHelp.setShuttingDownTimePeriod(videoOnOffSwitch, videoOnOffSchedule, this::setShuttingDownTimePeriodResponse);
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps never stack dialogs.
     */
    private void showCameraTurnedOffDialog(int type) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // 设置摄像头开关
                setCameraSwitch();
            }

            @Override
            public void onSure() {
            }
        }, type);
    }

    /**
     * Only request 123 with RESULT_OK and non-null data is used. A null device in the result keeps
     * the current one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果请求的code等于所需的就继续进行
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    /**
     * Every message, whatever it holds, just dismisses the loading indicator.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
        }
    };

    /**
     * Shows the loading indicator and dismisses it after 5000 ms, even if no response has arrived
     * by then.
     */
    private void showToDismissDialog(String msg) {
        showLoading(msg);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 5000);
        }
    }

    /**
     * The binding must be set before initView and initData use it, and parseIntent must run before
     * both so that mEntity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_switch);

        parseIntent();
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the content view comes from DataBindingUtil in onCreate instead.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering here and unregistering in onPause means pushes are handled only while the
        // screen is in the foreground, and only for Ali-platform devices.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            // 注销Socket监听器
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            // 注册Socket监听器
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * 摄像头开关设置回调
     **/
    public void setCameraSwitchResponse(final CameraSwitchResp data) {
        // Drops results that arrive after finish, so no views are updated on a closing screen.
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            //对比收到的数据是否是和当前activity相同
            if (!data.from_id.equals(mEntity.mDevice.getDeviceid())) {
                return;
            }

            // Only status 0 changes the UI and the stored value. Other statuses leave both
            // untouched and tell of the failure.
            if (data.status == 0) {
                //获取到数据修改UI
                DeviceListUtil.getInstance().setCheckBoxBg4(data.value, binding.vCameraSwitch);
                //更新数据
                mEntity.mDevice.setVideoOnOffEnable(data.value);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /**
     * Callback for the shutdown-switch request. When status is 0, it applies the switch and
     * schedule returned by the device rather than the values requested, then re-evaluates the
     * schedule row. A null mDevice skips all of this with no toast. A non-zero status only shows
     * the failure toast.
     */
    public void setShuttingDownTimePeriodResponse(final SetShuttingDownTimePeriodResp data) {
        if (isFinishing()) {
            return;
        }

        if (data != null) {
            if (data.status == 0) {
                if (mEntity.mDevice != null) {
                    Log.e(TAG, "设备开关计划回调");
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    //获取到数据修改UI
                    DeviceListUtil.getInstance().setSwitchItemViewState(data.getVideo_on_off_switch(), binding.cameraSwitch);
                    //更新数据
                    mEntity.mDevice.setVideoOnOffSwitch(data.getVideo_on_off_switch());
                    mEntity.mDevice.setVideoOnOffSchedule(data.getVideo_on_off_schedule());
                    upDatd();
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /**
     * The schedule row is visible only when the switch is exactly 1; any other value hides it.
     */
    private void upDatd() {
        if (mEntity.mDevice.getVideoOnOffSwitch() == 1) {
            binding.rlTimeSet.setVisibility(View.VISIBLE);
        } else {
            binding.rlTimeSet.setVisibility(View.GONE);
        }
    }

}
