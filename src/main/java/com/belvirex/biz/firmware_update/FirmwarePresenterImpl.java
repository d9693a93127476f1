/*
 * Connects a firmware-update view to FirmwareModelImpl and relays each model callback to the
 * matching view method. getFirmwareV2Data also stores the latest response, and the two lookup
 * methods search that stored task list by device id for a forced update marked "Y". Those lookups
 * therefore see data only after a successful getFirmwareV2Data. onGetFirmwareData does not store
 * its response.
 */
package com.belvirex.biz.firmware_update;

import android.text.TextUtils;

import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.sdk.logger.LogUtils;

import java.util.List;

public class FirmwarePresenterImpl implements FirmwareUpdatePresenter {
    private String TAG = "FirmwarePresenterImpl";

    private FirmwareUpdateView firmwareView;
    private FirmwareUpdateModel firmwareModel;
    /**
     * Latest response from getFirmwareV2Data; it stays null until that request succeeds.
     */
    private FirmwareUpdateResponse firmwareUpdateResponse;

    public FirmwarePresenterImpl(FirmwareUpdateView firmwareView) {
        this.firmwareView = firmwareView;
        firmwareModel = new FirmwareModelImpl();
    }

    /**
     * Returns false when nothing is stored yet or the id is empty. Otherwise it is true only if a
     * task for this device has is_force exactly "Y", so "y" or null count as not forced.
     */
    public boolean firmwareForceUpdate(String devId) {
        if (firmwareUpdateResponse == null || devId == null || TextUtils.isEmpty(devId)) {
            return false;
        }
        for (FirmwareUpdateResponse.UpgradeTaskBean updateTaskBean : firmwareUpdateResponse.getUpgrade_task()) {
            if (TextUtils.isEmpty(devId) || !devId.equals(updateTaskBean.getDevice_id())) continue;
            if ("Y".equals(updateTaskBean.getMain_version().getIs_force())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取强制升级的数据
     * @param devId 设备Id
     * @return FirmwareUpdateResponse.UpgradeTaskBean
     */
    public FirmwareUpdateResponse.UpgradeTaskBean getFirmwareUpdateBean(String devId){
        // Reads the stored response without a null check, so it expects getFirmwareV2Data to have
        // succeeded first. It returns the first forced task for the device, or null.
        for (FirmwareUpdateResponse.UpgradeTaskBean updateTaskBean : firmwareUpdateResponse.getUpgrade_task()) {
            if (TextUtils.isEmpty(devId) || !devId.equals(updateTaskBean.getDevice_id())) continue;
            if ("Y".equals(updateTaskBean.getMain_version().getIs_force())) {
                return updateTaskBean;
            }
        }
        return null;
    }



    @Override
    public void onGetFirmwareData(List<String> devices, String softVersion) {
        if (firmwareModel == null) {
            return;
        }
        firmwareModel.getFirmwareData(devices, softVersion, new FirmwareUpdateModel.OnFirmwareCallback() {
            @Override
            public void onFirmFailed() {
                LogUtils.i(TAG,"onFirmFailed");
                firmwareView.onInternetFailed();
            }

            @Override
            public void onFirmSuccess(FirmwareUpdateResponse dataResponse) {
                LogUtils.i(TAG,"onFirmSuccess");
                // A null response is dropped without notifying the view.
                if (dataResponse != null) {
                    firmwareView.onFirmSuccess(dataResponse);
                }
            }

            @Override
            public void onFirmSuccessMore(FirmwareUpdateResponse dataResponse) {
                LogUtils.i(TAG,"onFirmSuccessMore");
                firmwareView.onFirmSuccessMore(dataResponse);
            }

            @Override
            public void onNoFirmware() {
                LogUtils.i(TAG,"onNoFirmware");
                firmwareView.onNoFirmware();
            }
        });
    }

    @Override
    public void getFirmwareV2Data(List<String> devices) {
        if (firmwareModel == null) {
            return;
        }
        firmwareModel.getFirmwareData(devices, new FirmwareUpdateModel.FirmwareDataCallback() {
            @Override
            public void onGetFirmwareFailed() {
                firmwareView.onGetFirmwareFailed();
            }

            @Override
            public void onGetFirmwareSuccess(FirmwareUpdateResponse response) {
                // The response is stored before the view is told, so a view handler that calls
                // firmwareForceUpdate already sees the new data.
                firmwareUpdateResponse = response;
                firmwareView.onGetFirmwareSuccess(response);
            }
        });
    }
}
