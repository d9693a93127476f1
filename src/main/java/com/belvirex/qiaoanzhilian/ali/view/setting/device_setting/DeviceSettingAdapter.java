/*
 * Front for the device-settings screen that forwards each setting action to a platform-specific
 * wrapper and also runs device deletion. initWrapper must run first. It builds the P2P or Ali
 * wrapper and stores it in mAdapter, and every forwarding method reaches the device through that
 * field. taskDeleteDevice unbinds the device on the server through DeviceBindOrUnbindPresenter. On
 * success, deleteDevice removes the local list entry, the cached snapshot file and the P2P camera,
 * then reports success or fail through DeleteDeviceCallback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class DeviceSettingAdapter extends BasePlatformAdapter implements SettingAdapterInterface {
    /**
     * Shared with the wrapper built in initWrapper. Its mDevice decides which platform wrapper is
     * used.
     */
    private DeviceSettingEntity mEntity;
    private SettingWrapperCallback mCallback;
    private Handler mHandler;
    /**
     * Holds the wrapper chosen in initWrapper. It stays null until then, and also for platforms
     * that are neither Belvirex nor Ali.
     */
    private SettingAdapterInterface mAdapter;
    private Activity mActivity;
    private DetailWrapperCallback mCallbackNew;
    /**
     * Set on each taskDeleteDevice call to the callback passed in.
     */
    public DeleteDeviceCallback callback;

    public DeviceSettingAdapter(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback callback, Activity mA, DetailWrapperCallback mCallbackNew) {
        this.mEntity = entity;
        this.mCallback = callback;
        this.mHandler = handler;
        // Created here even though its field is declared below. Java initialises fields before the
        // constructor body, so this assignment holds.
        presenter = new DeviceBindOrUnbindPresenter();
        this.mActivity = mA;
        this.mCallbackNew = mCallbackNew;
    }

    private DeviceBindOrUnbindPresenter presenter;

    @Override
    public BaseWrapper initWrapper() {

        // Belvirex devices get the P2P wrapper. Ali devices get the Ali wrapper, which is given the
        // device id here. Any other platform returns null and leaves mAdapter null, so the guarded
        // calls below do nothing.
        if (mEntity.mDevice.isPlatformBelvirex()) {
            mAdapter = new P2PSettingWrapper(mEntity, mHandler, mCallback, mActivity, mCallbackNew);
        } else if (mEntity.mDevice.isPlatformAli()) {
            mAdapter = new AliSettingWrapper(mEntity, mCallback);
            mAdapter.setDeviceId(mEntity.mDevice.getUId());
        }
        // A null wrapper casts to null, so callers get null for unsupported platforms.
        return (BaseWrapper) mAdapter;
    }

    @Override
    public void initDeviceStatus(Activity activity, boolean isAliDevice, P2PSettingWrapper.InitCallback callback) {
        if (mAdapter != null) {
            mAdapter.initDeviceStatus(activity, isAliDevice, callback);
        }
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity entity, GetFirmwareCallback callback) {
        // Not null-checked, unlike most forwards. initWrapper must have produced a wrapper before
        // this, p2pSendInstruction or doUpgrade is called, or a NullPointerException follows.
        mAdapter.getFirmwareStates(activity, entity, callback);
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {
        mAdapter.p2pSendInstruction(data);
    }

    @Override
    public void doUpgrade() {
        mAdapter.doUpgrade();
    }

    @Override
    public void setDeviceId(String id) {

    }

    @Override
    public void release() {
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public void initGetNetWorkWiFi() {
        if (mAdapter != null) {
            mAdapter.initGetNetWorkWiFi();
        }
    }

    @Override
    public void getNasAddedList() {
        if (mAdapter != null) {
            mAdapter.getNasAddedList();
        }
    }

    @Override
    public void querySdCard() {
        if (mAdapter != null) {
            mAdapter.querySdCard();
        }
    }


    @Override
    public void switchCloudStorageState(SwitchCloudCallback callback, boolean removeCurrentEvent) {
        if (mAdapter != null) {
            mAdapter.switchCloudStorageState(callback, removeCurrentEvent);
        }
    }

    @Override
    public void lightSwitch(int mPosition, LightSwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.lightSwitch(mPosition, callback);
        }
    }

    @Override
    public void imgFlip(boolean b, boolean alidevice, ImgFlipCallback callback) {
        if (mAdapter != null) {
            mAdapter.imgFlip(b, alidevice, callback);
        }
    }

    @Override
    public void supportHdrMode(boolean b, boolean alidevice, HdrModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportHdrMode(b, alidevice, callback);
        }
    }

    @Override
    public void supportLcdRotation(boolean b, boolean alidevice, LcdRotationCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportLcdRotation(b, alidevice, callback);
        }
    }

    @Override
    public void syncPhoneTime() {
        if (mAdapter != null) {
            mAdapter.syncPhoneTime();
        }
    }

    @Override
    public void personTrack(int type, PersonTrackCallback callback) {
        if (mAdapter != null) {
            mAdapter.personTrack(type, callback);
        }
    }

    @Override
    public void automaticTrack(int type, AutomaticTrackCallback callback) {
        if (mAdapter != null) {
            mAdapter.automaticTrack(type, callback);
        }
    }

    @Override
    public void buzzerAlarmClick(int status, BuzzerAlarmCallback callback) {
        if (mAdapter != null) {
            mAdapter.buzzerAlarmClick(status, callback);
        }
    }

    @Override
    public void relaySwitch1(RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch1(callback);
        }
    }

    @Override
    public void relaySwitch2(RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch2(callback);
        }
    }

    public interface SwitchCloudCallback {
        void dismissDialog();
    }

    /**
     * taskDeleteDevice and deleteDevice call fail on any unbind failure, for devices not owned by
     * the user, for other platforms, and when the device is missing from the local list.
     */
    public interface DeleteDeviceCallback {
        void success();

        void fail();
    }

    public interface LightSwitchCallback {
        void dismissDialog();

        void updateStatus(int pos);

        void deviceParamFail();
    }

    public interface ImgFlipCallback {
        void flipCallback(int error);
    }

    public interface HdrModeCallback {
        void supportHdrModeCallback(int error);
    }

    public interface LockChildModeCallback {
        void lockChildModeCallback(int error);
    }

    public interface LcdRotationCallback {
        void lcdRotationCallback(int error);
    }

    public interface PersonTrackCallback {
        void updatePersonTrack(int pos);

        void dismissDialog();

        void cannotSetError();

        void cruiseOpenCannotSetError();
    }

    public interface AutomaticTrackCallback {
        void updateAutoTrack(int pos);

        void dismissDialog();

        void cannotSetError();

        void deviceParamFail();
    }

    public interface BuzzerAlarmCallback {
        void dismissDialog();

        void paramFail();
    }

    public interface RelaySwitchCallback {
        void dismissDialog();
    }

    /**
     * 删除设备
     */
    public void taskDeleteDevice(Activity activity, NewDeviceInfo eduDevice, int platformType, DeleteDeviceCallback callback) {
        // Kept in the public field as well as passed down the unbind chain.
        this.callback = callback;
        // Without a token, this shows a toast and returns before the dialog. Neither success nor
        // fail is called, so callers must not wait on the callback in this case.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            ToastUtil.showToast(R.string.token_empty_please_login_again, 0);
            return;
        }

        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        LoadingDialog.show((FragmentActivity) activity, activity.getString(R.string.deleting));
        // Only the user's own devices go through unbinding. Any other device fails at once.
        if (eduDevice.selfDevice()) {
            if (eduDevice.isPlatformBelvirex()) {
                // del camera from server
                presenter.belvirexUnBindDevice(eduDevice.getUId(), new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
                    @Override
                    public void belvirexUnbindDeviceSuccess(String deviceId) {
                        // Deletes by the device's own uid, not by the id the server callback
                        // returns.
                        deleteDevice(eduDevice.getUId(), callback);
                    }

                    @Override
                    public void belvirexUnbindDeviceFail() {
                        callback.fail();
                    }
                });

            } else if (eduDevice.isPlatformAli()) {
                // 4G设备，需要调用手动解绑接口
                if (DeviceConfig.is4GDevice(eduDevice)) {
                    // 4G devices need two server calls in order: a manual-unbind request first,
                    // then the normal Ali unbind inside its success callback.
                    presenter.addManualUnbindDevice(eduDevice.getUId(), new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
                        @Override
                        public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader header) {
                            presenter.ali_unbindDevice(eduDevice.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                                @Override
                                public void aliUnbindDeviceSuccess(String deviceId) {
                                    //刷新列表
                                    SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                                    deleteDevice(deviceId, callback);
                                }

                                @Override
                                public void aliUnbindDeviceFail() {
                                    callback.fail();
                                }
                            });
                        }

                        @Override
                        public void addManualUnbindDeviceError(String mesg) {
                            // The server message is shown as a toast before the failure is
                            // reported.
                            ToastUtil.showToast(mesg);
                            callback.fail();
                        }
                    });

                } else {
                    presenter.ali_unbindDevice(eduDevice.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                        @Override
                        public void aliUnbindDeviceSuccess(String deviceId) {
                            //刷新列表
                            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                            deleteDevice(deviceId, callback);
                        }

                        @Override
                        public void aliUnbindDeviceFail() {
                            callback.fail();
                        }
                    });
                }

            } else {
                callback.fail();
            }
        } else {
            callback.fail();
        }
    }

    /**
     * 删除设备
     */
    private void deleteDevice(String uid, DeleteDeviceCallback callback) {
        // Looks the device up in the in-memory device list. If it is absent, fail is reported and
        // nothing local is touched.
        NewDeviceInfo masterDeviceBean = MainPageHelper.getNewDeviceBeanById(uid);
        if (masterDeviceBean != null) {
            // The returned camera is not used here.
            DeviceUtil.getCamera(masterDeviceBean.getUId());

            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(masterDeviceBean.getMqttUrl())) {
                for (int j = 0; j < MainPageHelper.getDeviceListData().size(); j++) {
                    NewDeviceInfo bean = MainPageHelper.getDeviceListData().get(j);
                    masterDeviceBean.getMqttUrl().equalsIgnoreCase(bean.getMqttUrl());
                }
            }

            // Removes the cached main-page snapshot for this device.
            String fileName = PathConfig.getMainSnapshotDevicePath(masterDeviceBean.getUId());
            File file = new File(fileName);
            MyFileUtil.deleteFile(file);

            // Removed from the shared in-memory list before the P2P camera is dropped and success
            // is reported.
            MainPageHelper.getDeviceListData().remove(masterDeviceBean);
            //删除直连设备
            P2PManager.getInstance().removeCameraByUid(masterDeviceBean.getUId());
            callback.success();
        } else {
            callback.fail();
        }

    }
}
