/*
 * Drives over-the-air firmware checks and upgrades for one camera through three IoT API calls.
 * getFirmware queries the available firmware, copies it into the entity's updateData and decides
 * hasNew. confirmUpgrade starts the upgrade and, once it is accepted, upgradeConfirmed asks for
 * progress using the new version held in updateData. Responses to the query and progress calls
 * arrive in the shared callback fields getFirmwareCallBack and getFirmwareUpgradeInfoBack, which
 * read mEntity, mGetFirmwareCallback and mConfirmUpgradeCallback, so getFirmware or confirmUpgrade
 * must set those fields before the matching response comes back. Each getFirmwareUpgradeInfo call
 * yields at most one progress report.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AliFirmwareUpgradeImpl implements AliFirmwareUpgrade {

    /**
     * Set by confirmUpgrade and read only by getFirmwareUpgradeInfoBack; a newer confirmUpgrade
     * replaces it, so progress reports go to the latest caller.
     */
    private ConfirmUpgradeCallback mConfirmUpgradeCallback;
    /**
     * Entity whose updateData getFirmwareCallBack fills in; both getFirmware and confirmUpgrade
     * overwrite it.
     */
    private CameraDetailEntity mEntity;
    private GetFirmwareCallback mGetFirmwareCallback;

    @Override
    public void confirmUpgrade(CameraDetailEntity entity, ConfirmUpgradeCallback callback) {
        mConfirmUpgradeCallback = callback;
        mEntity = entity;
        // The batch endpoint takes a list of device ids; here it always holds exactly this one
        // device's uid.
        List<String> nullList = new ArrayList<>();
        nullList.add(entity.mDevice.getUId());
        Map<String, Object> mParamMap = new HashMap<>();
        mParamMap.put("iotIds", nullList);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/batchUpgradeByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(mParamMap).build();
        IoTCallback iotCallback = new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // The outcome of the start request goes to the callback argument, not the field;
                // only later progress results use mConfirmUpgradeCallback.
                callback.updateFail();
            }
            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as accepted; any other code reports updateFail without
                // asking for progress.
                if (ioTResponse.getCode() == 200) {
                    LogUtils.d("confirm upgrade success.");
                    upgradeConfirmed(entity, callback);
                } else {
                    callback.updateFail();
                }
            }
        };
        AliHelper.sendIoTRequest(request, iotCallback);
    }

    /** The upgrade was accepted: ask for its progress (the settings page asks from its own updateWait). */
    protected void upgradeConfirmed(CameraDetailEntity entity, ConfirmUpgradeCallback callback) {
        // The version is whatever getFirmwareCallBack last stored in updateData, so getFirmware
        // should have succeeded for this entity first.
        getFirmwareUpgradeInfo(entity.mDevice.getUId(), entity.updateData.getNewVersion());
    }

    @Override
    public void getFirmware(CameraDetailEntity entity, GetFirmwareCallback callback) {
        // Stored in fields because getFirmwareCallBack is one shared object that cannot see these
        // arguments; a second call before the response replaces them.
        mEntity = entity;
        mGetFirmwareCallback = callback;
        Map<String, Object> mParamMap = new HashMap<>();
        mParamMap.put("iotId", entity.mDevice.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(mParamMap).build();
        AliHelper.sendIoTRequest(request, getFirmwareCallBack);
    }

    public IoTCallback getFirmwareCallBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest ioTRequest, Exception e) {
            mGetFirmwareCallback.getFirmwareFailed();
        }

        @Override
        public void onResponse(IoTRequest request, IoTResponse response) {
            if (response.getCode() == 200) {
                // The response data is turned back into text and mapped onto AliFirmwareBean by
                // Gson, so its JSON field names decide which values are read.
                String firmwareJson = response.getData().toString();
                AliFirmwareBean bean = new Gson().fromJson(firmwareJson, AliFirmwareBean.class);
                String newVersion = bean.getVersion();
                String currentVersion = bean.getCurrentVersion();
                mEntity.updateData.setUpdateUrl(bean.getUrl());
                mEntity.updateData.setCurrentVersion(currentVersion);
                mEntity.updateData.setMd5(bean.getMd5());
                mEntity.updateData.setNewVersion(newVersion);
                // hasNew is true only when both versions are present and differ ignoring case:
                // current "1.0.2" and new "1.0.3" give true, while "V1.2" and "v1.2", or an empty
                // new version, give false.
                if (TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(currentVersion) || newVersion.equalsIgnoreCase(currentVersion)) {
                    mEntity.updateData.setHasNew(false);
                } else {
                    mEntity.updateData.setHasNew(true);
                }
                mGetFirmwareCallback.getFirmwareSuccess(mEntity.updateData);
            } else {
                // 9132 is only logged; it still ends in getFirmwareFailed.
                if (response.getCode() == 9132) {
                    LogUtils.d("not-existent job record.");
                }
                mGetFirmwareCallback.getFirmwareFailed();
            }
        }
    };

    /**
     * The result goes to mConfirmUpgradeCallback, so confirmUpgrade must have run on this instance
     * first.
     */
    public void getFirmwareUpgradeInfo(String uid, String version){
        Map<String, Object> mParamMap = new HashMap<>();
        mParamMap.put("iotId", uid);
        mParamMap.put("version", version);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/progress/getByUser").setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(mParamMap).build();
        AliHelper.sendIoTRequest(request, getFirmwareUpgradeInfoBack);
    }

    public IoTCallback getFirmwareUpgradeInfoBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest ioTRequest, Exception e) {
            mConfirmUpgradeCallback.updateFail();
        }
        @Override
        public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
            // A code other than 200 produces no callback at all.
            if (ioTResponse.getCode() == 200){
                LogUtils.d("confirm upgrade success.");
                Object object = ioTResponse.getData();
                try {
                    // The data must be a JSONObject holding all six keys; a failed cast or a
                    // missing key lands in the catch below, and no callback is made.
                    JSONObject data = (JSONObject) object;
                    int upgradeStatus = data.getInt("upgradeStatus");
                    String iotId = data.getString("iotId");
                    boolean success = data.getBoolean("success");
                    boolean needConfirm = data.getBoolean("needConfirm");
                    int upgradeStep = data.getInt("step");
                    String desc = data.getString("desc");
                    AliFirmwareInfo firmwareInfo = new AliFirmwareInfo(iotId, upgradeStep, desc, success, needConfirm, upgradeStatus);
                    LogUtils.d("upgradeStatus="+upgradeStatus);
                    // Status 0 waits, 1 is in progress, 2 and 3 fail and 4 succeeds; any other
                    // status produces no callback.
                    if (firmwareInfo.getUpgradeStatus() == 0){
                        // wait for update.
                        mConfirmUpgradeCallback.updateWait();
                    } else if (firmwareInfo.getUpgradeStatus() == 1){
                        // being updating.
                        LogUtils.d("upgradeStep="+upgradeStep);
                        // A negative step while in progress is reported as failure; a step of 0 or
                        // more is passed on with the whole info object.
                        if (upgradeStep < 0){
                            mConfirmUpgradeCallback.updateFail();
                        } else {
                            mConfirmUpgradeCallback.updateProgress(firmwareInfo);
                        }
                    } else if (firmwareInfo.getUpgradeStatus() == 2){
                        mConfirmUpgradeCallback.updateFail();
                    } else if (firmwareInfo.getUpgradeStatus() == 3){
                        // update fail.
                        mConfirmUpgradeCallback.updateFail();
                    } else if (firmwareInfo.getUpgradeStatus() == 4){
                        // update success.
                        LogUtils.d("upgrade success...");
                        mConfirmUpgradeCallback.updateSuccess();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Receives the outcome of confirmUpgrade: updateFail when the start is rejected, otherwise one
     * wait, progress, fail or success report per progress query.
     */
    public interface ConfirmUpgradeCallback {
        void updateWait();
        void updateProgress(AliFirmwareInfo info);
        void updateFail();
        void updateSuccess();
    }

}
