/*
 * Looks up a single device by id through the V4 cloud API and hands the first returned DeviceInfo
 * to a view. The presenter keeps only the view passed to its constructor; the Context argument is
 * not stored. When that view is a LifecycleOwner, each request is bound to it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz.main_page.IDeviceInfoPresenter;
import com.belvirex.biz_am.AMManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DeviceInfoPresenter implements IDeviceInfoPresenter {
    private static final String TAG = DeviceInfoPresenter.class.getSimpleName();


    private DeviceInfoView mDeviceInfoView;

    public DeviceInfoPresenter(Context context, DeviceInfoView deviceInfoView) {
        mDeviceInfoView = deviceInfoView;
    }

    /**
     * Returns the view cast to LifecycleOwner for binding requests, or null when the view does not
     * implement it.
     */
    private LifecycleOwner getOwner() {
        return mDeviceInfoView instanceof LifecycleOwner ? (LifecycleOwner) mDeviceInfoView : null;
    }

    @Override
    public void getDeviceInfoById(String deviceId) {
        // The body carries the V3 header, the Ali app key, force_query_bind fixed to "N", the app
        // version, the phone model, the package name and the requested device id.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("open_id_app_key", AMManager.sAliAppKey);
        map.put("force_query_bind", "N");
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", android.os.Build.MODEL);
        map.put("package_name", BasicApplication.getAppContext().getPackageName());
        map.put("device_id",deviceId);;
        CloudApiV4 mCloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), mCloudApi.getDeviceInfoById(body), new DefaultRequestListener<GetDeviceListResponse>() {
            @Override
            public void onSuccess(GetDeviceListResponse response) {
                // Only the first entry of the list is delivered. An empty list means the view is
                // not called at all, and getDevice_info_list() is read without a null check.
                if(!response.getDevice_info_list().isEmpty()){
                    mDeviceInfoView.getDeviceInfo(response.getDevice_info_list().get(0));
                }
            }
        });
    }

    /**
     * Receives the device found by getDeviceInfoById.
     */
    public interface DeviceInfoView {
        void getDeviceInfo(DeviceInfo deviceInfo);
    }
}
