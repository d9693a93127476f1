/*
 * Requests a device's platform info while a device is being added, and reports the outcome to the
 * add-device view. The request is built from the Wi-Fi SSID, MAC and password, the current short
 * region id and the device type. The view is kept in this class's own field instead of being taken
 * from BasePresenter, and each callback checks it for null before reporting.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.DeviceWifi;
import com.belvirex.androidmysdk.cgi.listener.PlatformResultListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.sdk.logger.LogUtils;

public class AddDevicePresenter extends BasePresenter<IAddDeviceView> implements IAddDevicePresenter {
    /**
     * Set only by the constructor. It may be null; the callbacks then skip the report.
     */
    private IAddDeviceView addDeviceView;

    public AddDevicePresenter(IAddDeviceView addDeviceView) {
        this.addDeviceView = addDeviceView;
    }



    @Override
    public void getDeviceUid(LifecycleOwner owner, final boolean exitLoading, WifiBean wifiInfo, String nonce, int deviceType) {
        LogUtils.i("doGetUid", "doGetUid getDeviceUid token=" + nonce);
        DeviceWifi deviceWifi = new DeviceWifi(wifiInfo.getSsid(), wifiInfo.getMac(), wifiInfo.getPwd());
        String regionId = IoTSmart.getShortRegionId();
        // A null or empty region id is replaced with "0", so the request always carries a region
        // value.
        if (TextUtils.isEmpty(regionId)) {
            regionId = "0";
        }
        LiveServiceFactory.getCgiSettingService().getDevicePlatformInfo(owner, deviceWifi, regionId, String.valueOf(deviceType), new PlatformResultListener() {
            @Override
            public void onSuccess(@NonNull DevicePlatformInfo devicePlatformInfo) {
                if (addDeviceView!=null)
                addDeviceView.getDeviceUidSuccess(devicePlatformInfo);
            }

            @Override
            public void onFailure() {
                if (addDeviceView!=null)
                addDeviceView.getDeviceUidFailure(exitLoading);

            }
        });

    }
}
