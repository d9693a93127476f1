/*
 * Asks the device-update endpoint whether firmware updates exist for a list of device ids and
 * reports the outcome through callbacks. Both overloads build a body whose "header" entry comes
 * from the device ids, post it through checkDeviceUpdate and tie the request to the callback's
 * lifecycle when the callback is a LifecycleOwner. The first overload also sends app and phone
 * details and sorts the response into one of four outcomes: failure, no update, one device to
 * update or several devices. The second overload hands the raw response straight to its callback.
 */
package com.belvirex.biz.firmware_update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz.MainApiV2;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FirmwareModelImpl implements FirmwareUpdateModel {
    private static final String TAG = "FirmwareModelImpl";

    @Override
    public void getFirmwareData(List<String> deviceIds, String softVersion, final OnFirmwareCallback onFirmwareCallback) {
        LogUtils.i(TAG, "device_list: " + deviceIds);
        Map<String, Object> data = new HashMap<>();
        // The device ids go only into this header; the endpoint gets them no other way.
        data.put("header", HeaderHelper.getV2Header(deviceIds));
        data.put("app_version", AppUtil.getAppVersionCode());
        data.put("phone_model", AppUtil.getPhoneModel());
        data.put("system_version", AppUtil.getSystemVersion());
        MainApiV2 mainApi = RequestUtils.createMainApi(MainApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(data);
        LifecycleOwner owner = null;
        // Only a callback that is itself a LifecycleOwner binds the request to a lifecycle;
        // otherwise null is passed to RxRequestUtils.
        if (onFirmwareCallback instanceof LifecycleOwner) {
            owner = (LifecycleOwner)onFirmwareCallback;
        }
        RxRequestUtils.request(owner, mainApi.checkDeviceUpdate(body), new DefaultRequestListener<FirmwareUpdateResponse>(){

            @Override
            public void onError(@NonNull String code, @Nullable String errorMessage) {
                super.onError(code, errorMessage);
                // Network or server errors are first handled by the default listener and then
                // reported as failure, never as "no firmware".
                onFirmwareCallback.onFirmFailed();
            }

            @Override
            public void onSuccess(FirmwareUpdateResponse dataResponse) {

                try {
                    // Both a null body and a missing task list mean the server offered nothing.
                    if (dataResponse == null) {
                        onFirmwareCallback.onNoFirmware();
                        return;
                    }
                    if (dataResponse.getUpgrade_task() == null) {
                        onFirmwareCallback.onNoFirmware();
                        return;
                    }
                    //表示需要升级的是一个设备
                    if (dataResponse.getUpgrade_task().size() == 1) {
                        FirmwareUpdateResponse.UpgradeTaskBean upgradTask = dataResponse.getUpgrade_task().get(0);
                        // A task without a main version throws here, and the catch below turns
                        // that into onFirmFailed.
                        String molerVersion = upgradTask.getMain_version().getTargetVersion();//返回的设备版本
                        LogUtils.i(TAG,"服务器版本信息" + molerVersion);
                        LogUtils.i(TAG,"当前版本" + softVersion);
                        NewDeviceInfo info = null;
                        // The device info is looked up by the first id only; with a null or empty
                        // id list info stays null and is still passed to supportMultiFirmware.
                        if (deviceIds != null && !deviceIds.isEmpty()) {
                            info = MainPageHelper.getDeviceInfoById(deviceIds.get(0));
                        }
                        // Because && binds tighter than ||, an update is offered when any of three
                        // checks passes: an MCU package is present, VersionCompareUtil.compare
                        // reports true for the current and target versions, or the device supports
                        // multiple firmware parts and a sub-version needs updating. For example, a
                        // task whose MCU package is present is offered even when the main versions
                        // match.
                        if (upgradTask.getMcuUpgrade() != null && upgradTask.getMcuUpgrade().isHasPackage()
                                || VersionCompareUtil.compare(softVersion, molerVersion)
                                || (DeviceConfig.supportMultiFirmware(info)
                                        && VersionCompareUtil.subVersionsNeedUpdate(upgradTask.getMain_version().getSub_versions())
                        )) {
                            onFirmwareCallback.onFirmSuccess(dataResponse);
                        } else {
                            onFirmwareCallback.onNoFirmware();
                        }
                    } else if (dataResponse.getUpgrade_task().size() > 1) {
                        //表示升级的是多个设备
                        onFirmwareCallback.onFirmSuccessMore(dataResponse);
                    } else {
                        onFirmwareCallback.onNoFirmware();
                    }
                } catch (Exception e) {
                    onFirmwareCallback.onFirmFailed();
                }
            }

        });
    }

    @Override
    public void getFirmwareData(List<String> devices, FirmwareDataCallback firmwareDataCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put("header", HeaderHelper.getV2Header(devices));
        MainApiV2 mainApi = RequestUtils.createMainApi(MainApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(data);
        LifecycleOwner lifecycleOwner = null;
        if (firmwareDataCallback instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner)firmwareDataCallback;
        }
        RxRequestUtils.request(lifecycleOwner, mainApi.checkDeviceUpdate(body), new DefaultRequestListener<FirmwareUpdateResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String errorMessage) {
                super.onError(code, errorMessage);
                firmwareDataCallback.onGetFirmwareFailed();
            }

            @Override
            public void onSuccess(FirmwareUpdateResponse dataResponse) {
                // The response is passed on unchecked, so it may be null or have no tasks.
                firmwareDataCallback.onGetFirmwareSuccess(dataResponse);
            }
        });
    }
}
