/*
 * Shows and changes a door lock's go-out reminder: a switch turns it on or off, and an entry row
 * names the reminder sound. On create it reads the device info from the intent, draws the switch
 * from the stored reminder value, and asks the voice-packet presenter for the sound list. The list
 * callback matches the device's selected sound id against that list to fill the current sound's
 * url, name and id. Toggling the switch sends the opposite state with the current sound through
 * SettingHelp, and the response redraws the switch and updates the device info. The sound row
 * opens a picker for request 104, whose returned list and device info replace the local ones, and
 * finish returns the device info to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.setting.bean.doorlock.SetLockOutDoorRemindResp;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.lib_common_ui.view.SwitchViewCallBack;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewVoiceWarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import java.util.List;

public class LockOutDoorRemindActivity extends LockBaseActivity {

    public SwitchItemView mRemindSwitch;
    public EnterItemView mRecordDurationLayout;
    private NewDeviceInfo mDeviceInfo;
    private final String TAG = "LockOutRemindActivity";
    /**
     * Reminder state as stored on the device: setRemindSwitch draws 0 as off and any other value
     * as on, and a toggle sends 2 when this is 0 and 0 otherwise.
     */
    private int dl_reminder_for_goout;

    private GetVoicePacketListPresenterImpl listPresenter;
    private VoicePacketListResponse voicePacketListResponse;

    /**
     * Called once from onCreate; the presenter answers through getVoicePacketListView, and both of
     * its callbacks dismiss the loading dialog shown here.
     */
    private void getVoicePackage() {
        showLoading(getString(R.string.loading));
        try {
            listPresenter.getVoicePacket(mDeviceInfo.getUId(), mDeviceInfo.getDeviceModel(), mDeviceInfo.getDeviceVersionInt());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sound list from the last list load or from the picker result; both paths look up the current
     * sound id in it.
     */
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> mResponseList;
    /**
     * Starts at 0 and is sent with every toggle; it takes the device's selected sound only when a
     * matching entry has a non-empty packet id, or when the picker returns device info.
     */
    private int mCurVoiceId = 0;//录音音频id
    /**
     * Download url sent with mCurVoiceId; it stays empty until a list entry matches.
     */
    private String mCurUrl = "";//录音音频下载地址
    private String mCurVoiceName = "";

    private GetVoicePacketListView getVoicePacketListView = new GetVoicePacketListView() {
        @Override
        public void getVoicePacketListFail(String errorCode) {
            dismissLoading();
            // Only these two token error codes send the user to login; any other failure just
            // closes the loading dialog.
            if ("E_000_003".equals(errorCode) || "430".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }

        @Override
        public void getVoicePacketListSuccess(VoicePacketListResponse voicePacketListResponse) {
            dismissLoading();
            LockOutDoorRemindActivity.this.voicePacketListResponse = voicePacketListResponse;
            mResponseList = voicePacketListResponse.getVoice_packet_list();
            // The device's selected sound id is looked up in the list as a string, so id 5 is
            // passed as "5".
            int voiceId = mDeviceInfo.getAlarmSoundSelect();
            if (mResponseList != null && !mResponseList.isEmpty()) {
                AddVoicePacketResponse.WarnVoicePacketInfo voicePacketInfo = CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(voiceId), mResponseList);
                if (voicePacketInfo != null) {
                    LockOutDoorRemindActivity.this.mCurUrl = voicePacketInfo.getDownload_url();
                    LockOutDoorRemindActivity.this.mCurVoiceName = voicePacketInfo.getAlias();
                    if (LockOutDoorRemindActivity.this.mRecordDurationLayout != null) {
                        // An entry with an empty alias shows the not_have text, while
                        // mCurVoiceName keeps the empty alias.
                        if (!TextUtils.isEmpty(LockOutDoorRemindActivity.this.mCurVoiceName)) {
                            LockOutDoorRemindActivity.this.mRecordDurationLayout.setRightArrowText(LockOutDoorRemindActivity.this.mCurVoiceName);
                        } else {
                            LockOutDoorRemindActivity.this.mRecordDurationLayout.setRightArrowText(getResources().getString(R.string.not_have));
                        }
                    }
                    // The url and name are already taken above, but the id is adopted only when
                    // the entry has a packet id; otherwise mCurVoiceId keeps its old value, 0 on
                    // first load.
                    if (!TextUtils.isEmpty(voicePacketInfo.getVoice_packet_id())) {
                        mCurVoiceId = voiceId;
                    }
                } else {
                    // With no match, nothing changes; the id is only logged.
                    LogUtils.d("xsh", " 3333333 voiceId==> " + voiceId);
                }
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_out_door_remaind;
    }

    /**
     * Must run before setRemindSwitch and getVoicePackage in onCreate, because both use the views
     * and the presenter set here.
     */
    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_out_door_remand));
        mRemindSwitch = findViewById(R.id.rl_capture_mode);
        mRecordDurationLayout = findViewById(R.id.rl_record_duration);
        mRecordDurationLayout.setOnClickListener(view -> {
            recordDurationClick();
        });

        listPresenter = new GetVoicePacketListPresenterImpl(getVoicePacketListView);

        mRemindSwitch.setSwitchViewCallBack(new SwitchViewCallBack() {
            @Override
            public void clickCallBack(@NonNull View switchView) {
                // Only the owner account may change the reminder; shared accounts get a toast.
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.no_network_click));
                    return;
                }
                //0关闭，2打开
                int setOnOff = dl_reminder_for_goout == 0 ? 2 : 0;
                mSettingHelp.setLockOutDoorRemind(
                        setOnOff,
                        mCurVoiceId,
                        mCurUrl,
                        LockOutDoorRemindActivity.this::setLockOutDoorRemindResponse
                );
            }

            @Override
            public void onSwitchStateChange(boolean b) {
            }
        });
    }

    /**
     * Besides the switch, the sound row's title is greyed while the reminder is off.
     */
    private void setRemindSwitch(int switchStatus) {
        if (switchStatus == 0) {
            mRemindSwitch.close();
            mRecordDurationLayout.setTitleTextColor(ResUtils.getColor(R.color.second_text_color_66));
        } else {
            mRemindSwitch.open();
            mRecordDurationLayout.setTitleTextColor(ResUtils.getColor(R.color.default_text_color));
        }
    }

    /**
     * Puts the possibly updated device info into a RESULT_OK intent, so the caller sees changes to
     * the reminder state and sound.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code recordDurationClick uses to open the sound picker.
        if (requestCode == 104) {
            VoicePacketListResponse voiceResponse = (VoicePacketListResponse) data.getSerializableExtra("VoicePacketListResponse");
            if (voiceResponse != null) {
                this.voicePacketListResponse = voiceResponse;
                this.mResponseList = voiceResponse.getVoice_packet_list();
            }

            // The device info from the picker replaces the local copy, and its selected sound
            // becomes mCurVoiceId even when no list entry matches it.
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mDeviceInfo = deviceInfo;
                mCurVoiceId = deviceInfo.getAlarmSoundSelect();
                // The label changes only when a list is known; with no list, the id is updated but
                // the name and url are not.
                if (mResponseList != null && !mResponseList.isEmpty()) {
                    AddVoicePacketResponse.WarnVoicePacketInfo voicePacketInfo = CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(mCurVoiceId), mResponseList);
                    if (voicePacketInfo != null) {
                        mCurVoiceName = voicePacketInfo.getAlias();
                        mCurUrl = voicePacketInfo.getDownload_url();
                    } else {
                        // With no match, the row shows not_have, while mCurUrl keeps the url of
                        // the previous sound.
                        mCurVoiceName = getResources().getString(R.string.not_have);
                    }
                    LogUtils.i(TAG, "mCurVoiceName = " + mCurVoiceName);
                    mRecordDurationLayout.setRightArrowText(mCurVoiceName);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reminder state and SettingHelp come from the passed device info; without it,
        // dl_reminder_for_goout stays 0.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            dl_reminder_for_goout = mDeviceInfo.getDl_reminder_for_goout();
            mSettingHelp = new SettingHelp(mDeviceInfo);
        }
        initView();
        //0关闭，2打开
        setRemindSwitch(dl_reminder_for_goout);
        getVoicePackage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks run in order: reminder on, owner account, network. The picker then gets the current
     * device info and sound list, and its reply is handled in onActivityResult under 104.
     */
    public void recordDurationClick() {
        if (!mRemindSwitch.getSwitchStatus()) {
            ToastUtil.showToast(getString(R.string.message_no_open_hint));
            return;
        }
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.lock_account_no_permission));
            return;
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }


        Intent intent = new Intent(this, NewVoiceWarmActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);

        startActivityForResult(intent, 104);
    }

    /**
     * Status 0 means success. The reported state and voice id are written into mDeviceInfo, so
     * finish hands them back. On failure only a toast is shown, and the switch keeps its drawn
     * state.
     */
    public void setLockOutDoorRemindResponse(SetLockOutDoorRemindResp event) {
        LogUtils.d(TAG, " event==> " + new Gson().toJson(event));
        if (event.status == 0) {
            dl_reminder_for_goout = event.getDl_reminder_for_goout();
            setRemindSwitch(dl_reminder_for_goout);
            mDeviceInfo.setDl_reminder_for_goout(dl_reminder_for_goout);
            mDeviceInfo.setAlarmSoundSelect(event.getDl_voice_id());//设置提示音刷新
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }


}
