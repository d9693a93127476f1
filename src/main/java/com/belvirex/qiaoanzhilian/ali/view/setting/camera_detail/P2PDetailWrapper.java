/*
 * Fetches firmware and device details for the camera detail screen, writes results into the shared
 * CameraDetailEntity and reports them through DetailWrapperCallback. getFirmwareStates shows a
 * loading dialog. For a remote device on non-old firmware, it either asks the firmware presenter
 * (new update flow) or parses an update XML for the model on a worker thread. For a local monitor
 * or old firmware, it sends two P2P commands for device and network info, and each answer, or a
 * matching FirstCommandResponseEvent, dismisses the dialog. onCreate and onDestroy register and
 * unregister the EventBus subscriber as a pair.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.setting.bean.NetworkInfo;
import com.belvirex.androidmysdk.setting.bean.OldDeviceInfo;
import com.belvirex.androidmysdk.setting.bean.detection.GetDeviceInfoListener;
import com.belvirex.androidmysdk.setting.bean.detection.GetNetworkIntoListener;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateXmlParser;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用P2P获取设备信息的wrapper
 */
public class P2PDetailWrapper extends BaseWrapper implements DetailAdapterInterface{
    private CameraDetailEntity mEntity;
    private DetailWrapperCallback mCallback;
    private Activity mActivity;
    private SettingHelp mSettingHelp;

    public P2PDetailWrapper(final CameraDetailEntity entity,DetailWrapperCallback callback, Activity activity){
        mEntity = entity;
        mCallback = callback;
        mActivity = activity;
        // The helper is bound to the device present in the entity at construction time.
        mSettingHelp = new SettingHelp(mEntity.mDevice);
    }

    @Override
    public void doUpgrade() {

    }

    @Override
    public void getFirmwareStates(Activity activity,  CameraDetailEntity entity, GetFirmwareCallback callback) {
        getFirmwareStates(activity);
    }

    /**
     * 获取摄像机最新升级数据
     */
    public void getFirmwareStates(Activity activity) {
        LoadingDialog.show((FragmentActivity) activity, activity.getString(R.string.data_loading_please_wait));
        //非局域网且不是老版本时，获取云端最新固件版本
        if (!mEntity.isLocalMonitor && !FirmwareUtil.isOldVersion(mEntity.mDevice.getDeviceVersion())) {
            if (mEntity.mDevice.getDeviceVersion() != null) {
                //新升级接口
                if (mEntity.newUpdate) {
                    // The presenter takes a list, here holding only this device's UID, plus the
                    // current version in normalized form.
                    ArrayList<String> uidList = new ArrayList<>();
                    uidList.add(mEntity.mDevice.getUId());
                    mEntity.firmwarePresenter.onGetFirmwareData(uidList, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));

                } else {
                    // Uses the firmware version and model held in the entity; commandGetDeviceInfo
                    // is one place that writes them.
                    checkNewFirmware(mEntity.deviceFirmwareVersion,mEntity.deviceModel);
                }
                // The dialog is dismissed right after the request starts, not when its result
                // arrives.
                LoadingDialog.dismiss((FragmentActivity)mActivity);
            }
        } else {//局域网或老版本，通过P2P获取设备信息
            commandGetDeviceInfo();
            commandGetDeviceNetwork();

        }
    }


    private void checkNewFirmware(String currentVersion,String deviceType) {
        if(TextUtils.isEmpty(deviceType)){//设备型号为空时，不做查询
            return;
        }
        // Runs on a single-thread pool, so the callback below is invoked on that worker thread,
        // not the main thread. Any exception is printed and swallowed, and a null parse result
        // triggers no callback.
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    String fwXmlUrl = FirmwareUpdateUtil.getFwXmlUrlByModel(deviceType);
                    FirmwareUpdateXmlParser fwUpdateParser = new FirmwareUpdateXmlParser();
                    mEntity.fwUpdateInfo = fwUpdateParser.getFwUpdateInfo(fwXmlUrl,currentVersion,deviceType);

                    if(mEntity.fwUpdateInfo!=null){
                        mCallback.updateFirmwareStatus();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取设备信息：设备型号和固件版本
     */
    private void commandGetDeviceInfo() {
        mSettingHelp.commandGetDeviceInfo(new GetDeviceInfoListener() {
            @Override
            public void onResult(@NonNull OldDeviceInfo info) {
                LoadingDialog.dismiss((FragmentActivity)mActivity);
                // Model and firmware version are stored in the entity before notifying, so later
                // firmware checks can read them.
                mEntity.deviceModel = info.getDeviceModel();
                LogUtils.i("设备信息：设备型号："+ mEntity.deviceModel);
                mEntity.deviceFirmwareVersion = info.getFirmwareVersion();
                mCallback.updateFirmwareInfo(mEntity.deviceModel);
            }
        });
    }

    /**
     * 获取网络信息
     */
    private void commandGetDeviceNetwork() {
        mSettingHelp.commandGetNetworkInfo(new GetNetworkIntoListener() {
            @Override
            public void onResult(@NonNull NetworkInfo networkInfo) {
                // Either P2P answer dismisses the dialog, so whichever arrives first closes it.
                LoadingDialog.dismiss((FragmentActivity)mActivity);
                mCallback.updateNetworkInfo(networkInfo.getIp(), networkInfo.getMac());
            }
        });
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only events carrying this command code close the loading
     * dialog, and others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {
        if(event!=null&&0x10343 == event.getCmd()){
            LoadingDialog.dismiss((FragmentActivity)mActivity);
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {

    }
}
