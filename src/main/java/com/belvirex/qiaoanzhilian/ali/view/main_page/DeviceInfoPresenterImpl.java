/*
 * Loads pages of the device list from the V5 cloud API, optionally narrowed by device id or name,
 * and converts the rows into a GetDeviceListResponse for a callback. Separately, it fetches one
 * device's detail and merges it into the NewDeviceInfo that MainPageHelper returns for that id.
 * The list path runs getDeviceListV5, then setDeviceListData, then DeviceInfoCallBack, with paging
 * driven by row keys. queryDeviceDetail has no callback. Its only effect is mutating that
 * NewDeviceInfo, so callers see the result by reading the object after the request completes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 后台获取设备列表数据
 */
public class DeviceInfoPresenterImpl {
    private static final String TAG = DeviceInfoPresenterImpl.class.getSimpleName();


    /**
     * Page descriptor for list requests: it starts at the given row key and uses a page size of
     * 10.
     */
    private PageRequestInfo getPageRequestInfo(String rowkey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(rowkey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    /**
     * Maps V5 rows into GetDeviceListResponse in their original order. Ali and Belvirex sub-objects
     * are attached only when present. An empty rows list still reports success with an empty list.
     */
    private void setDeviceListData(GetDeviceListResponseV5 responseV5, DeviceInfoCallBack callBack) {
        GetDeviceListResponse r = new GetDeviceListResponse();

        List<DeviceInfo> deviceList = new ArrayList<>();
        if (!responseV5.getData().getRows().isEmpty()) {
            deviceList = new ArrayList<>();

        }
        // Each row yields one DeviceInfo. Fields are copied straight across, apart from a few
        // renamed pairs such as clusterUrl to mqtt_url.
        for (RowsBean bean : responseV5.getData().getRows()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setUId(bean.getUid());
            deviceInfo.setSolution(bean.getSolution());
            AliLVDeviceInfo aliLVDeviceInfo = new AliLVDeviceInfo();
            RowsBean.AliLVDeviceInfo responseAliLVDeviceInfo = bean.getAliLVDeviceInfo();
            // The Ali sub-object is filled from the row's Ali data. The converted object built
            // above is thrown away when the row has none.
            if (responseAliLVDeviceInfo != null) {
                aliLVDeviceInfo.setProductKey(responseAliLVDeviceInfo.getProductKey());
                aliLVDeviceInfo.setDeviceName(responseAliLVDeviceInfo.getDeviceName());
                aliLVDeviceInfo.setProductModel(responseAliLVDeviceInfo.getProductModel());
                aliLVDeviceInfo.setNickName(responseAliLVDeviceInfo.getNickName());
                aliLVDeviceInfo.setOwned(responseAliLVDeviceInfo.getOwned());
                aliLVDeviceInfo.setIpc(responseAliLVDeviceInfo.getIpc());
                aliLVDeviceInfo.setDevice_type(responseAliLVDeviceInfo.getDeviceType());
                deviceInfo.setAlilv_info(aliLVDeviceInfo);
            }


            BelvirexDeviceInfo belvirexDeviceInfo = new BelvirexDeviceInfo();
            RowsBean.BelvirexDeviceInfoBean belvirexDeviceInfoBean = bean.getBelvirexDeviceInfo();
            // The Belvirex relation type, online flag, model and nickname are copied as-is.
            if (belvirexDeviceInfoBean != null) {
                belvirexDeviceInfo.setRelation_type(belvirexDeviceInfoBean.getRelationType());
                belvirexDeviceInfo.setIs_online(belvirexDeviceInfoBean.getIsOnline());
                belvirexDeviceInfo.setDevice_model(belvirexDeviceInfoBean.getDeviceModel());
                belvirexDeviceInfo.setNick_name(belvirexDeviceInfoBean.getNickName());
                deviceInfo.setBelvirex_info(belvirexDeviceInfo);
            }
            //其他信息
            deviceInfo.setMqtt_offline_time(bean.getMqttOfflineTime());
            // Cluster identifiers and the MQTT URL come from the row's cluster fields; the
            // remaining flags and values follow unchanged.
            deviceInfo.setClusterId(bean.getClusterId());
            deviceInfo.setMongoClusterId(bean.getMongoClusterId());
            deviceInfo.setMqtt_url(bean.getClusterUrl());
            deviceInfo.setStatus(bean.getStatus());
            deviceInfo.setLowPowerDevice(bean.isLowPowerConsumption());
            deviceInfo.setIsFlow(bean.isIsFlow());
            deviceInfo.setFcPakcageStatus(bean.getFcPackageStatus());
            deviceInfo.setCapacity(bean.getCapacity());
            deviceInfo.setDeviceVersion(bean.getDeviceVersion());
            deviceInfo.csClaimStatus = bean.getCsClaimStatus();
            deviceInfo.csVasType = bean.getCsVasType();
            deviceInfo.fcVasType = bean.getFcVasType();
            deviceInfo.csDisplay = bean.getCsDisplay();
            deviceInfo.setRadical(bean.isRadical());
            deviceInfo.setShowTelephoneCall(bean.isIsSupportPhoneReminder());
            deviceInfo.setCallStatus(bean.getCallStatus());
            deviceInfo.setSupportPreConnect(bean.isPreConnect());
            deviceInfo.setDevicePwd(bean.getDevicePwd());
            deviceInfo.setAlgOpenStatus(bean.getAlgOpenStatus());
            deviceInfo.setSupportNewCloud(bean.getSupportNewCloud());

            deviceList.add(deviceInfo);
        }
        r.setDevice_info_list(deviceList);
        // The server's next row key is returned so the next call can continue from where this page
        // ended.
        r.setNextStartRowKey(responseV5.getData().getNextStartRowKey());


        if (callBack != null) {
            callBack.getDeviceInfoSuccess(r);
        }
    }


    /**
     * 获取设备列表V5
     */
    public void getDeviceListV5(String rowKey, String deviceId, String deviceName, DeviceInfoCallBack callBack) {
        // The body always has header and page. deviceId and deviceName are added only when
        // non-empty, so null and "" both mean no filter. Example: deviceId "" with deviceName
        // "cam" sends header, page and deviceName only.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("header", HeaderHelper.getV3Header2());
        requestBody.put("page", getPageRequestInfo(rowKey));
        if (!TextUtils.isEmpty(deviceId)) {
            requestBody.put("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            requestBody.put("deviceName", deviceName);
        }

        CloudApiV5 mCloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(requestBody);
        LifecycleOwner lifecycleOwner = null;
        // The request is bound to the callback's lifecycle only when the callback is also a
        // LifecycleOwner.
        if (callBack instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(lifecycleOwner, mCloudApi.getDeviceListV5(body), new DefaultRequestListener<GetDeviceListResponseV5>() {
            @Override
            public void onError(@NonNull String errorMsg, @Nullable String errorCode) {
                // Failures reach the caller only as getDeviceInfoFail, without the message or
                // code.
                if (callBack != null) {
                    callBack.getDeviceInfoFail();
                }
            }

            @Override
            public void onSuccess(GetDeviceListResponseV5 responseV5) {
                setDeviceListData(responseV5, callBack);
            }
        });
    }


    /**
     * 获取设备详细信息
     */
    public void queryDeviceDetail(String devId) {
        // The device id travels inside the header built by getV3Header3 rather than as its own
        // key. This request is issued without a lifecycle owner.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(devId));
        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV5.class).queryDeviceDetail(RequestUtils.createRequestBody(params)), new DefaultRequestListener<DeviceDetailResponse>() {
            @Override
            public void onSuccess(DeviceDetailResponse response) {
                // Looks up the device object already held by MainPageHelper. If there is none, a
                // new NewDeviceInfo around an empty DeviceInfo becomes the target of the updates
                // below; this method does not register it anywhere.
                NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(devId);
                if (newDeviceBeanById == null) {
                    newDeviceBeanById = new NewDeviceInfo(new DeviceInfo());
                }

                // An empty data list, or a null first entry, ends the handler before anything is
                // written. getData() itself is read without a null check.
                if (response.getData().isEmpty()) {
                    return;
                }
                DeviceDetailResponse.DataBean deviceDetailInfo = response.getData().get(0);
                if (deviceDetailInfo == null) {
                    return;
                }
                // The base list fields are copied into the device's DeviceInfo first, ahead of the
                // optional parts below.
                MainPageHelper.setDeviceInfoData(newDeviceBeanById.getDeviceInfo(), deviceDetailInfo.getDeviceListInfo());
                // Only the first AI package is kept. A null or empty package list leaves the
                // previous value untouched.
                if (deviceDetailInfo.getAiTransPkgList() != null && !deviceDetailInfo.getAiTransPkgList().isEmpty()) {
                    newDeviceBeanById.getDeviceInfo().setAiTransPkgInfo(deviceDetailInfo.getAiTransPkgList().get(0));
                }
                // Features are rebuilt from scratch: the old map is replaced, not merged, and a
                // repeated feature name keeps its last value. getFeatureList() is iterated without
                // a null check.
                if (newDeviceBeanById.getDeviceInfo() != null) {
                    Map<String, String> deviceFeatures = new HashMap<>();
                    for (DeviceDetailResponse.DataBean.FeatureListBean featureListBean : deviceDetailInfo.getFeatureList()) {
                        deviceFeatures.put(featureListBean.getFeatureName(), featureListBean.getFeatureValue());
                    }
                    newDeviceBeanById.getDeviceInfo().setDeviceFeatures(deviceFeatures);
                }

                // Flow-card and CU-card info are replaced together whenever fcPkgInfo exists, even
                // if either inner value is null.
                if (newDeviceBeanById.getDeviceInfo() != null && deviceDetailInfo.getFcPkgInfo() != null) {
                    FlowCardInfo flowCardInfo = deviceDetailInfo.getFcPkgInfo().getFlowCardInfo();
                    newDeviceBeanById.getDeviceInfo().setFlow_card_info(flowCardInfo);
                    CUCardInfo cuCardInfo = deviceDetailInfo.getFcPkgInfo().getCuCardInfo();
                    newDeviceBeanById.getDeviceInfo().setCucard_info(cuCardInfo);
                }
                // Settings drive two updates: the Belvirex properties, converted into a fresh
                // BelvirexDeviceProperties, and the MiFi info, which is replaced every time
                // settings are present.
                if (deviceDetailInfo.getDeviceSettingsInfo() != null) {
                    DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = deviceDetailInfo.getDeviceSettingsInfo().getProperties();
                    BelvirexDeviceProperties properties = new BelvirexDeviceProperties();
                    // When settings exist but have no properties, the properties are left as
                    // they were.
                    if (propertiesBean != null) {
                        // getBelvirexInfo() is used without a null check, so the device object
                        // must already carry one.
                        properties = MainPageHelper.tranBelvirexDeviceProperties(properties, propertiesBean);
                        newDeviceBeanById.getBelvirexInfo().setProperties(properties);
                    }
                    newDeviceBeanById.setMifiInfo(MainPageHelper.tranMiFiInfo(deviceDetailInfo.getDeviceSettingsInfo().getMifiInfo()));
                }
                // Reached whether or not settings are present.
                newDeviceBeanById.setCsInfo(MainPageHelper.tranCSProvisionInfo(deviceDetailInfo.getCsPkgInfo()));
                newDeviceBeanById.setFilterOpen(deviceDetailInfo.isFilterOpen());

            }


        });
    }


    /**
     * Receives one converted page from getDeviceListV5, or a failure notice when the request
     * fails.
     */
    public interface DeviceInfoCallBack {
        void getDeviceInfoSuccess(GetDeviceListResponse response);

        void getDeviceInfoFail();
    }

}
