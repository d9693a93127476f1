/*
 * Shows an incoming one-touch call for the device passed in the intent. It draws artwork for the
 * device model, starts a ringtone after a short delay and closes itself if nobody answers within
 * 60 s. Answering usually opens the player activity for that model. For the user's own A7B device
 * with an MQTT URL, it first asks for the call state and waits for queryVideoCallStateResp, with a
 * 9 s timeout. Server pushes refresh message_id and key_no, or close the screen when the call is
 * cancelled or answered elsewhere. All timers go through one static handler and are removed in
 * onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.videoCall.QueryVideoCallStateResp;
import com.belvirex.androidmysdk.setting.bean.videoCall.ServerPushResp;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.ReportCallInfoPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;

/**
 * 一键通话
 */
public class DoorbellOneTouchCallActivity extends BaseActivity {

    public TextView tx_name;
    /**
     * Static, so it is shared by every instance of this screen. Runnables posted here outlive the
     * activity unless onDestroy removes them.
     */
    public static Handler handler = new Handler();
    public AppCompatImageView appCompatImageView3;
    public TextView tv_content;

    private NewDeviceInfo mDevice;
    private SettingHelp mSettingHelp;

    /**
     * Taken from MainPageHelper in parseIntent and overwritten by getServicePushStateResp. reject
     * needs it, together with key_no, to report the call.
     */
    private String message_id;
    /**
     * -1 means no key is known; reject then skips the report.
     */
    private int key_no;
    /**
     * As the switch in queryVideoCallStateResp handles it: -1 or 0 means cancelled, 1 means the
     * call can be joined and 2 means another device answered.
     */
    public int videocall_status = -1;     //集群下发查询通话状态
    /**
     * Set only on the state-query path of callAnswer. Until then, queryVideoCallStateResp ignores
     * every reply.
     */
    private boolean isCallAnswer = false;
    public ReportCallInfoPresenter reportCallInfoPresenter;

    /**
     * Posted for 60 s in initView. The expired toast is shown only for A7B devices, but every
     * model closes.
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "超过60s未接听");
            if (DeviceConfig.isA7B(mDevice)) {
                ToastUtil.showToast(getResources().getString(R.string.call_has_expired));
            }
            finish();
        }
    };

    /**
     * Restarted for 9 s each time the user answers on the state-query path. It closes the screen
     * if no usable state reply arrives in time.
     */
    public Runnable runnableMqttTime = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "mqtt超时");
            ToastUtil.showToast(getResources().getString(R.string.call_has_expired));
            finish();
        }
    };

    /**
     * The delay before the ringtone starts is chosen in onCreate.
     */
    public Runnable runnablePlayVoice = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "10秒后播放");
            startPlayVoice();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_on_touch_call_doorbell;
    }

    private void initView() {
        tx_name = findViewById(R.id.tx_name);
        appCompatImageView3 = findViewById(R.id.appCompatImageView3);
        tv_content = findViewById(R.id.tv_content);

        findViewById(R.id.iv_reject).setOnClickListener(v -> reject());
        findViewById(R.id.iv_call_answer).setOnClickListener(v -> callAnswer());

        // With no device the screen closes at once, and the timeout and server queries below are
        // never set up.
        if (null == mDevice) {
            LogUtils.e("leleTest", "OneTouchCallActivity finish" + MainPageHelper.getDeviceListData().size());
            finish();
            return;
        }

        if (!TextUtils.isEmpty(mDevice.getNickName())) {
            tx_name.setText(mDevice.getNickName());
        }

        // The model checks run in this order and the first match wins. A device matching none
        // keeps the layout's default artwork and text.
        if (DeviceConfig.isS3(mDevice)) {
            tv_content.setVisibility(View.GONE);
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_new);
        } else if (DeviceConfig.isLing(mDevice)) {
            tv_content.setVisibility(View.VISIBLE);
            appCompatImageView3.setBackgroundResource(R.drawable.bg_r90_ffffff);
            appCompatImageView3.setImageResource(R.mipmap.icon_one_touch_call_doorbell);
        } else if (DeviceConfig.isLingDouble(mDevice) || DeviceConfig.isLingNew(mDevice)) {
            tv_content.setVisibility(View.VISIBLE);
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_double_doorbell);
        } else if (DeviceConfig.isA7B(mDevice)) {
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_a7b);
            tv_content.setText(R.string.someone_is_requesting_video_call);
            tv_content.setVisibility(View.VISIBLE);
        } else if (DeviceConfig.isLockDoor(mDevice)) {
            appCompatImageView3.setBackgroundResource(R.mipmap.icon_one_touch_call_lock);
            tv_content.setText(R.string.one_touch_call_lock_hint);
            tv_content.setVisibility(View.VISIBLE);
        }
        if (handler != null && runnableTime != null) {
            handler.postDelayed(runnableTime, 60 * 1000);
        }

        // Push state fills message_id and key_no; video-call state can close this screen when the
        // call ends elsewhere.
        SettingHelp.getServicePushState(this, this::getServicePushStateResp);
        SettingHelp.getServiceVideoCallState(this, this::getServiceVideoCallStateResp);
    }


    /**
     * Runs before super.onCreate, so mDevice and mSettingHelp already exist when initView runs.
     * The ids come from static MainPageHelper fields, which onPause clears.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            message_id = MainPageHelper.message_id;
            key_no = MainPageHelper.key_no;
            Log.e("PushManager", "message_id11:" + message_id + "   key_no11:" + key_no);
            mSettingHelp = new SettingHelp(mDevice);
        }
    }

    /**
     * 播放铃声
     */
    private void startPlayVoice() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // ringtone.
        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.one_click_call_4);
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    /**
     * 结束播放铃声
     */
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }

    public void callAnswer() {
        stopPlayVoice();     //停止播放铃声
        if (mDevice == null) {
            finish();
            return;
        }
        // A7B calls need camera and microphone permission. If either is missing, the method
        // returns and the screen stays open.
        if (DeviceConfig.isA7B(mDevice)) {
            boolean status = hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set))
                    && hasRecordAudioPermission(this.getString(R.string.audio_permission_hint), this.getString(R.string.audio_permission_title), this.getString(R.string.audio_permission_content));
            Log.e("TAG", "status--1:" + status);
            if (!status) {
                return;
            }
        }
        // On this path no player is opened yet. The 9 s timer is restarted, isCallAnswer is set
        // and the reply decides what happens next.
        if (mDevice.selfDevice() && DeviceConfig.isA7B(mDevice)) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            if (!TextUtils.isEmpty(mDevice.getMqttUrl())) {
                if (handler != null && runnableMqttTime != null) {
                    handler.removeCallbacks(runnableMqttTime);
                    handler.postDelayed(runnableMqttTime, 9000);
                }
                isCallAnswer = true;
                mSettingHelp.queryVideoCallState(this::queryVideoCallStateResp);
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("dev_uid", mDevice.getUId());
        intent.putExtra("dev_version", mDevice.getDeviceVersion());
        intent.putExtra("DEVICE_ID", mDevice.getUId());
        intent.putExtra("isOnTouchCall", true);
        // These models start through CameraLivePlayerActivity.startTouchCall, so the intent built
        // above is not used for them.
        if (DeviceConfig.isS3(mDevice) || DeviceConfig.isLingDouble(mDevice) || DeviceConfig.isLingNew(mDevice)) {
            CameraLivePlayerActivity.startTouchCall(this, mDevice.getUId());
            finish();
            return;
        } else if (DeviceConfig.isLing(mDevice)) {
            intent.setClass(this, DoorbellPlayerActivity.class);
        } else if (DeviceConfig.isLockDoor(mDevice)) {
            intent.setClass(this, LockDoorPlayerActivity.class);
        } else if (DeviceConfig.isA7B(mDevice)) {
            intent.putExtra("key_no", key_no);
            intent.putExtra("message_id", message_id);
            intent.setClass(this, NewVideoCallPlayActivity.class);
            //判断当前要播放的视频类型，更新上次的播放类型
            if (AccountManager.getVideoTypePlayback(mDevice.getUId()) == 1) {
                AccountManager.setVideoTypePlayback(mDevice.getUId(), 2);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter and the intent data must exist before super.onCreate and initView, which
        // use mDevice and mSettingHelp.
        reportCallInfoPresenter = new ReportCallInfoPresenter();
        parseIntent();
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.C_25_25_25);
        initView();

        PushManager.isHonorIntent = false;

        // The ring waits 4000 ms when Build.BRAND matches one of four listed brand names, and 100
        // ms for any other brand.
        if (handler != null && runnablePlayVoice != null) {
            if ("huawei".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.BRAND) || "Redmi".equalsIgnoreCase(Build.BRAND)) {
                handler.postDelayed(runnablePlayVoice, 4000);
            } else if ("honor".equalsIgnoreCase(Build.BRAND)) {
                handler.postDelayed(runnablePlayVoice, 4000);
            } else {
                handler.postDelayed(runnablePlayVoice, 100);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The handler is static, so all three runnables are removed here; otherwise they could
        // call finish or start the ringtone after the screen is gone.
        super.onDestroy();
        if (handler != null) {
            if (runnableTime != null) {
                handler.removeCallbacks(runnableTime);
            }
            if (runnableMqttTime != null) {
                Log.e("TAG", "removeCallbacks--runnableMqttTime");
                handler.removeCallbacks(runnableMqttTime);
            }
            if (runnablePlayVoice != null) {
                handler.removeCallbacks(runnablePlayVoice);
            }
        }
        stopPlayVoice();
    }

    @Override
    public void onPause() {
        super.onPause();
        //重置 message_id 和 key_no
        MainPageHelper.message_id = "";
        MainPageHelper.key_no = -1;
        stopPlayVoice();
    }

    public void getServicePushStateResp(ServerPushResp event) {
        // push_mes is a JSON string; it is parsed into PushMes and its id and key replace the
        // current ones.
        ServerPushEvent.PushMes pushMes = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
        message_id = pushMes.getMessage_id();
        key_no = pushMes.getKey_no();
        LogUtils.d("PushManager", "服务器下发推送 ," + "message_id = " + message_id + " ,key_no = " + key_no);
    }

    public void getServiceVideoCallStateResp(ServerPushResp event) {
        if (event == null) {
            return;
        }
        // Events whose from_id differs from this device's id are ignored. When mDevice is null,
        // the device is not checked.
        if (mDevice != null && !event.from_id.equals(mDevice.getDeviceid())) {
            return;
        }
        String currentUserId = SharedPrefsManager.getString("login_userid", "");
        ServerPushEvent.PushMes pushMes = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
        Log.e("PushManager", "userId:" + currentUserId + "   pushMes:" + pushMes.getUser_id());
        // Acts only when the push names the logged-in user, read from the "login_userid"
        // preference. Type 0 shows cancelled, type 1 shows answered elsewhere, and any type closes
        // the screen.
        if (currentUserId.equals(pushMes.getUser_id())) {
            Log.e("PushManager", "服务器下发-更新接听弹窗状态  event:" + event.from_type);
            if (pushMes.getType() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.call_canceled));
            } else if (pushMes.getType() == 1) {
                ToastUtil.showShort(R.string.other_devices_answered);
            }
            finish();
        }
    }


    public void queryVideoCallStateResp(QueryVideoCallStateResp event) {
        if (event == null) {
            return;
        }
        if (mDevice != null && !event.from_id.equals(mDevice.getDeviceid())) {
            return;
        }
        // Replies that arrive before the user tapped answer on the query path are dropped.
        if (!isCallAnswer) {
            return;
        }
        videocall_status = event.getVideocall_status();
        LogUtils.d("DoorbellOneTouchCallActivity", "查询带屏设备的通话状态回调  videocall_status:" + videocall_status);
        switch (videocall_status) {
            case -1:
            case 0:
                ToastUtil.showToast(getResources().getString(R.string.call_canceled));
                finish();
                break;
            case 1:
                // Permissions are checked again. If one is missing, nothing happens here and the 9
                // s runnableMqttTime still closes the screen.
                if (hasCameraPermission(getString(R.string.str_camera_video_call), getString(R.string.str_unopened_camera), getString(R.string.str_camera_video_call_set))
                        && hasRecordAudioPermission(this.getString(R.string.audio_permission_hint), this.getString(R.string.audio_permission_title), this.getString(R.string.audio_permission_content))) {
                    Intent intent = new Intent();
                    intent.putExtra("dev_uid", mDevice.getUId());
                    intent.putExtra("dev_version", mDevice.getDeviceVersion());
                    intent.putExtra("DEVICE_ID", mDevice.getUId());
                    intent.putExtra("isOnTouchCall", true);
                    intent.putExtra("key_no", key_no);
                    intent.putExtra("message_id", message_id);
                    intent.setClass(this, NewVideoCallPlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    //判断当前要播放的视频类型，更新上次的播放类型
                    if (AccountManager.getVideoTypePlayback(mDevice.getUId()) == 1) {
                        AccountManager.setVideoTypePlayback(mDevice.getUId(), 2);
                    }
                    finish();
                }
                break;
            // Status values outside -1 to 2 match no case, and the screen stays open until a
            // timeout fires.
            case 2:
                ToastUtil.showShort(R.string.other_devices_answered);
                finish();
                break;
        }

    }


    public void reject() {
        Log.e("PushManager", "message_id22:" + message_id + "   key_no22:" + key_no);
        // The call is reported with code 2 only when both a message id and a key are known; for
        // example, message_id "" or key_no -1 sends nothing. The ringtone stops and the screen
        // closes either way.
        if (!TextUtils.isEmpty(message_id) && key_no != -1) {
            reportCallInfoPresenter.reportCallInfo(mDevice.getUId(), 2, key_no, message_id);
        }
        stopPlayVoice();
        finish();
    }

}
