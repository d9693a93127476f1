package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.PresetPositionView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ModifyPresetPositonNameResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 枪球预览页面
*/
public class GunBallCameraPlayerActivity extends PlayerBaseActivity implements View.OnClickListener, QueryFlowPkgView,
        QueryAliCardInfoView, View.OnTouchListener {
    @BindView(R.id.rl_camera_play)
    RelativeLayout rl_camera_play;
    @BindView(R.id.rl_preset_position)
    RelativeLayout rl_preset_position;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.intercom_port_iv_new)
    ImageView mSpeakingPortraitImgViewNew;
    @BindView(R.id.intercom_land_iv)
    ImageView mSpeakingLandImgView;

    PresetPositionView presetPositionView;
    private PrivacyHideView privacyHideView;

    /**
     * Cancels a pending audio start timeout on mP2PHandler. Does nothing when none was ever
     * created.
     */
    private void removeAudioOvertime() {
        if (mAudioStartOvertime != null) {
            LogUtil.i("==== mAudioStartOvertime ====");
            mP2PHandler.removeCallbacks(mAudioStartOvertime);
        }
    }

    private void audioVolumeCallback(Boolean isSuc) {
        // Applies only when volume was requested on and the stream is live or in playback state 1.
        // Cancels the start timeout so it cannot fire after a success.
        if ((mStatusManager.getLivingStatus() || mPlaybackState == 1)
                && isSuc && mVolumeOn
        ) {
            mButtonVolume.setEnabled(true);
            mButtonVolumeLandscape.setEnabled(true);
            removeAudioOvertime();
            mButtonVolume.setBackgroundResource(R.drawable.audio_on);
            mButtonVolumeLandscape.setBackgroundResource(R.drawable.landscape_audio_on);
            mVolumeOn = true;
        }
    }

    private boolean mCheckingPermission = false;
    protected void shotScreenClick() {
        LogUtil.i("hwq shotScreenClick");
        // No screenshot is taken when 4G data has run out or the privacy view is visible.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The flag is set before the permission request and stays set if the request is not
        // granted.
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up))) {
            return;
        }
        // A screenshot needs live view or playback state 1. State 2 shows the pause toast, and any
        // other state shows the poor-network toast.
        if (!mStatusManager.getLivingStatus() && mPlaybackState != 1){
            if (mPlaybackState == 2){
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            }else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor));
            }
        } else {
            // Needs a valid SD card and must pass the repeat-click guard. The empty target file is
            // created before the snapshot command, and a second snapshot is requested to the gun
            // snapshot path.
            if (SDCardUtil.isSDCardValid()&&CommonUiHelper.interruptOverClick()) {
                mSnapshotPath = SnapshotHelper.getSnapshotPath();
                mImgFile = new File(mSnapshotPath);
                OtherUtil.createNewFile(mImgFile.getAbsolutePath());
                sendSnapshotCommand(mSnapshotPath, true);
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true);
            }
        }
    }

    private boolean isOnTouchCall = false;
    private void handlerSpeakingClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (privacyHideView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mPlaybackState == 1 || mPlaybackState == 2) {
            ToastUtil.showToast(R.string.feature_not_support_in_playback, 0);
            return;
        }
        // The whistling-noise warning is shown at most once, because showWhistlingNoiseDialog
        // clears the pref before showing it. It is skipped while speaking so that a stop tap
        // always reaches stopSpeaking, and skipped on the touch path too.
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)
                && !isOnTouchCall && !mSpeaking) {
            showWhistlingNoiseDialog();
        } else {
            if (mStatusManager.getLivingStatus()) {
                // Disabled to block repeat taps while starting or stopping. Re-enabled by
                // startSpeaking or when permission is refused.
                enableSpeakingBtn(false);
                if (mSpeaking) {
                    ToastUtil.showToast(getString(R.string.stopping));
                    stopSpeaking();
                    stopListening(mSelectedChannel);

                    if (mPlaybackState == 1) {
                        sendPlaybackCommand(18);
                    }
                } else {
                    mCheckingPermission = true;
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        startSpeaking();
                    } else {
                        enableSpeakingBtn(true);
                    }
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            }
        }
    }

    WhistlingNoiseDialog whistlingNoiseDialog;
    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) {
            return;
        }
        // Cleared before showing, so a dismissed warning never comes back.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    private Runnable mAudioStartOvertime;//开启声音超时

    /**
     * Called directly after a granted check in handlerSpeakingClick, and marked for permission
     * request code 2 with a granted result. On simplex-talk devices it only clears the permission
     * flag.
     */
    @PermissionUtil.PermissionHelper(requestCode = 2, permissionResult = true)
    private void startSpeaking() {
        mCheckingPermission = false;
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo)) {
            // isOnTouchCall bypasses the repeat-click guard. enableSpeakingBtn(true) runs whether
            // or not the guard lets this tap through, re-enabling the button the caller disabled.
            if (isOnTouchCall||CommonUiHelper.interruptOverClick()) {
                ToastUtil.showToast(getString(R.string.opennig));//提示正在开启语音
                mSpeaking = true;
                mCamera.TK_startSoundToDevice(0);
                // Starting to talk also turns device audio on if it was off.
                if (!mVolumeOn) {
                    mVolumeOn = true;
                    openSoundVolume(mCamera, mSelectedChannel, mVolumeOn);
                }
            }
            enableSpeakingBtn(true);
        }

    }

    PresetDialog addPresetDialog;
    PresetDialog modifyPresetNameDialog;
    long lastUpTime;
    boolean isSpeakC9E;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.intercom_port_iv_new:
            case R.id.intercom_land_iv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press within 1300 ms of the last completed talk is rejected. lastUpTime is
                    // only updated when a talk actually ran, so refused presses do not extend the
                    // window.
                    if (System.currentTimeMillis() - lastUpTime <= 1300) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }

                    if (privacyHideView.getVisibility() == View.VISIBLE) {
                        return true;
                    }

                    if (mPlaybackState == 1 || mPlaybackState == 2) {
                        ToastUtil.showToast(getResources().getString(R.string.feature_not_support_in_playback), 0);
                        return true;
                    }
                    if (!mStatusManager.getLivingStatus()) {
                        ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                        return true;
                    }
                    mCheckingPermission = true;
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        mCheckingPermission = false;

                        if (mVolumeOn) {
                            // On simplex-talk devices the phone stops playing device audio while
                            // sending and resumes it on release. This happens only when volume is
                            // on.
                            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                                mCamera.TK_stopSoundToPhone(mSelectedChannel);
                            }
                            if (mPlaybackState == 1) {
                                sendPlaybackCommand(18);
                            }
                        }

                        // Set only after permission is granted and sending has started. The
                        // ACTION_UP branch restores the speaker and icons only when this flag is
                        // true, so releasing after a refused press just closes the dialog.
                        isSpeakC9E = true;
                        showSpeakDialog();

                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.intercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.intercoming_land_img);
                        mButtonVolume.setBackgroundResource(R.drawable.audio_on);

                        mCamera.TK_startSoundToDevice(mSelectedChannel);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (privacyHideView.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                    // Closed on every release, even when the press was refused.
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }

                    if (isSpeakC9E) {
                        lastUpTime = System.currentTimeMillis();
                        if (mVolumeOn) {
                            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                                mCamera.TK_startSoundToPhone(mSelectedChannel, true);
                            }
                        }
                        mSpeakingPortraitImgViewNew.setBackgroundResource(R.drawable.unintercoming_port_img);
                        mSpeakingLandImgView.setBackgroundResource(R.drawable.unintercoming_land_img);
                        mButtonVolume.setBackgroundResource(R.drawable.audio_off);
                        isSpeakC9E = false;
                        mCamera.TK_stopSoundToDevice(mSelectedChannel);
                    }
                }
                break;
        }
        return true;
    }

    SpeakDialog speakDialog;
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    @OnClick(R.id.rl_preset_position)
    void preset() {
        // Presets are fetched once. isGetPresetPosition is set only by a successful
        // GetPresetPositionResponseEvent, so a failed fetch is retried the next time the panel
        // opens.
        if (!isGetPresetPosition) {
            getPresetPosition();
        }
        // Response handlers change presetPositionList in place and call notifyDataSetChanged on
        // this view instead of building a new one.
        if (presetPositionView == null) {
            presetPositionView = new PresetPositionView(this, presetPositionList);
            rl_preset_position.addView(presetPositionView);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        presetPositionView.setLayoutParams(layoutParams);
        presetPositionView.setListener(presetClickListener);

        // The preset panel replaces the play area.
        rl_preset_position.setVisibility(View.VISIBLE);
        rl_camera_play.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_cruise_set)
    void cruiseSet(){
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent(GunBallCameraPlayerActivity.this, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The cast needs a serializable List implementation such as ArrayList, otherwise it throws
        // at runtime.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        startActivityForResult(intent, 0x5);
    }

    private boolean isVolumeState;  //是否点击了语音控制
    @OnClick(R.id.rl_voice_control)
    void setVolumeControl() {
        // Each tap toggles the volume panel.
        if (!isVolumeState) {
            isVolumeState = true;
            rl_volume.setVisibility(View.VISIBLE);
        } else {
            isVolumeState = false;
            rl_volume.setVisibility(View.GONE);
        }
    }

    PresetPositionView.onClickListener presetClickListener;

    /**
     * Keeps list order, and an empty input gives an empty list.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> presetPositionList) {
        List<DeletePresetPositionParam.CoordinateIdBean> coordinateIdBean = new ArrayList<>();
        for (int i = 0; i < presetPositionList.size(); i++) {
            coordinateIdBean.add(new DeletePresetPositionParam.CoordinateIdBean(presetPositionList.get(i).getCoordinateID()));
        }
        return coordinateIdBean;
    }

    private void showAddPresetDialog(String imagePath) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(this, getString(R.string.add_preset), imagePath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // At most 6 presets are allowed. The dialog stays open on this refusal.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                // Local-mode devices go through AliLocalModeSettingsCtrl. isPlatformBelvirex devices
                // get an MQTT command, with the shared static CameraStatus.UID pointed at this
                // device just before dispatch.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().addPresetPosition(presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.addPresetPosition(presetName));
                }
            }
        });
        addPresetDialog.show();
    }

    private void modifyPresetNameDialog(PresetPositionBean presetPositionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDevUID, String.valueOf(presetPositionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(this, getString(R.string.edit_name), presetSnapshotPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // Renaming to the current name is refused without sending a request.
                if (presetName.equals(presetPositionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerActivity.this, getString(R.string.loading), true);
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().modifyPresetPositon(presetPositionBean.getCoordinateID(), presetName);
                } else if (mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.modifyPresetPositon(presetPositionBean.getCoordinateID(), presetName));
                }
            }
        });
        modifyPresetNameDialog.show();
    }

    private void getPresetPosition() {
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getPresetPosition();
        } else if (mDeviceInfo.isPlatformBelvirex()) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        }
    }

    List<PresetPositionBean> presetPositionList;
    private boolean isGetPresetPosition;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AddPresetPositionResponseEvent event) {
        // The waiting dialog is dismissed before anything else, so it closes even when a later
        // step throws. Any exception is printed and swallowed.
        try {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event != null) {
                if (event.getStatus() == 0) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(event.getCoordinateID(), event.getName(), presetSnapshotPath);
                    // Skips a bean the list already contains, as judged by
                    // PresetPositionBean.equals. The snapshot for a new preset is kept at a
                    // temporary per-device path until the device returns its coordinate id. It is
                    // then renamed to the id-based path, and any older file at that path is
                    // deleted first so the rename can take its place.
                    if (!presetPositionList.contains(presetPositionBean)) {
                        String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String newpresetSnapshoPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(event.getCoordinateID()));
                        File file = new File(newpresetSnapshoPath);
                        File temptfile = new File(presetSnapshoTempPath);
                        if (temptfile.exists()){
                            if (file.exists()){
                                file.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath,newpresetSnapshoPath);
                        }
                        presetPositionList.add(presetPositionBean);
                        presetPositionView.notifyDataSetChanged();
                    }
                } else if (event.getStatus() == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                } else if (event.getStatus() == -3) {
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeletePresetPositionResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // Matches are collected first and removed afterwards, so presetPositionList is not
                // modified while it is being iterated. Ids in the response that have no local
                // preset are ignored.
                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIdBeans = event.getPtz_coordinate();
                List<PresetPositionBean> presetPositionBeans = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int CoordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < coordinateIdBeans.size(); j++) {
                        if (coordinateIdBeans.get(j).getCoordinateID() == CoordinateID) {
                            presetPositionBeans.add(presetPositionList.get(i));
                        }
                    }
                }

                presetPositionList.removeAll(presetPositionBeans);
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // A successful fetch replaces the list contents. Each snapshot path comes from the device
        // UID and the coordinate id as text, e.g. id 3 gives the path for "3".
        if (event != null && event.getStatus() == 0) {
            isGetPresetPosition = true;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeans = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < ptzCoordinateBeans.size(); i++) {
                String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeans.get(i).getCoordinateID()));
                PresetPositionBean PresetPositionBean = new PresetPositionBean(ptzCoordinateBeans.get(i).getCoordinateID(), ptzCoordinateBeans.get(i).getName(), presetSnapshotPath);
                presetPositionList.add(PresetPositionBean);

            }
            // The list can arrive before the panel view has been created.
            if (presetPositionView != null) {
                presetPositionView.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ModifyPresetPositonNameResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                // If no preset matches the id, the list and view are left unchanged.
                PresetPositionBean presetPositionBean = setGetPresetPositionById(event.getCoordinateID());
                if (presetPositionBean != null) {
                    presetPositionBean.setName(event.getName());
                    presetPositionView.notifyDataSetChanged();
                }
            }
        }
    }
}
