/*
 * Fetches device data from two backends and hands the results to caller-supplied callbacks. An IoT
 * platform request reads one device's online status, and cloud API calls either search devices or
 * load detail records. queryDeviceDetail merges each detail record into the shared device list
 * held by MainPageHelper, registers the device with P2PManager and stores habit records in
 * OldDeviceConfig.mHabitInfoBeanList. Results arrive later in async listeners, not on return. The
 * class holds no instance state, so its methods can be called in any order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchDevicePresenterImpl {

    private static final String TAG = SearchDevicePresenterImpl.class.getSimpleName();

    public interface AliDeviceStatusCallback{
        void getIsOnline(boolean isOnline);
    }

    /**
     * Queries /thing/info/get for iotId and reports online only when the returned status string is
     * "1". On request failure, a non-200 code, null data or a parse error the callback is never
     * called, so a caller must not block waiting for it.
     */
    public void getAliDeviceStatus(String iotId, AliDeviceStatusCallback aliDeviceStatusCallback) {
        // 组装请求
        Map queryString = new HashMap<String, Object>();
        queryString.put("iotId", iotId);
        // 构造初始请求
        IoTRequest request = new IoTRequestBuilder().setPath("/thing/info/get")
                // 接口协议，一般采用https
                .setScheme(Scheme.HTTPS)
                // 接口版本号
                .setApiVersion("1.0.2")
                // 接口认证类型。当前以阿里[IoT平台]定义的[iotAuth]常量为例
                .setAuthType("iotAuth")
                // query参数
                .setParams(queryString)
                .build();
        // 发送请求
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.e(TAG, "aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d("aliDeviceGetStatus, onResponse, code = "+ioTResponse.getCode());
                // The code is compared as text, so a numeric 200 becomes "200" before the check.
                if (!("200").equals(ioTResponse.getCode()+"")) {
                    return;
                }

                if(ioTResponse.getData()!=null){
                    try {
                        // If data is not a JSONObject, or the "status" key is missing, the
                        // exception is caught below and no callback is made.
                        JSONObject obj =  (JSONObject)ioTResponse.getData();
                        String isOnline = obj.getString("status");
                        LogUtils.d(TAG, "aliDeviceGetStatus, onResponse, status"+isOnline);
                        if(aliDeviceStatusCallback!=null){
                           // Any other status, for example "3", maps to offline.
                           aliDeviceStatusCallback.getIsOnline(isOnline.equals("1")?true:false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public interface DeviceDetailCallback {
        void getDeviceDetailSuccess(List<NewDeviceInfo> deviceList);

        void getDeviceDetailFail(String erroMessage);
    }

    /**
     * 查询设备详情
     *
     * @param callback 回调接口.
     */
    public void queryDeviceDetail(List<String> arrayList, DeviceDetailCallback callback) {
        Map<String, Object> hashMap = new HashMap<>();
        List<String> deviceList = new ArrayList<>();
        // Math.min caps the count: a list of two ids loops twice, and an empty list sends an empty
        // id list in the header.
        for (int i = 0; i < Math.min(4, arrayList.size()); i++) {
            deviceList.add(arrayList.get(i));
        }
        hashMap.put("header", HeaderHelper.getV2Header(deviceList) );
        CloudApiV5 cloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(hashMap);
        // The callback is passed as the lifecycle owner only when it implements LifecycleOwner;
        // otherwise null is passed.
        RxRequestUtils.request((callback instanceof LifecycleOwner) ? (LifecycleOwner) callback : null, cloudApi.queryDeviceDetail(body), new DefaultRequestListener<DeviceDetailResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (callback != null) {
                    // The error code, not the message, goes to the fail callback.
                    callback.getDeviceDetailFail(errorCode);
                }
            }

            @Override
            public void onSuccess(DeviceDetailResponse deviceDetailResponse) {
                List<NewDeviceInfo> newDeviceBeans = new ArrayList<>();
                for (DeviceDetailResponse.DataBean dataBean : deviceDetailResponse.getData()) {
                    // A null entry is skipped and the remaining entries are still processed.
                    if (dataBean == null) continue;
                    if (dataBean.getDeviceListInfo() == null) {
                        // A record without device list info ends the whole batch: records before
                        // it are already merged into the shared list, but the success callback is
                        // never reached.
                        callback.getDeviceDetailFail(ResUtils.getString(R.string.check_no_device));
                        return;
                    }
                    // Reusing the instance found by uid means the fields set below overwrite that
                    // shared list entry in place; an unknown uid gets a new instance wrapping an
                    // empty DeviceInfo.
                    NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(dataBean.getDeviceListInfo().getUid());
                    if (newDeviceInfo == null) {
                        newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                    }
                    MainPageHelper.setDeviceInfoData(newDeviceInfo.getDeviceInfo(), dataBean.getDeviceListInfo());

                    // AI检测数据
                    if (dataBean.getAiTransPkgList() != null && !dataBean.getAiTransPkgList().isEmpty()) {
                        // Only the first AI package is kept.
                        DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo = dataBean.getAiTransPkgList().get(0);
                        newDeviceInfo.getDeviceInfo().setAiTransPkgInfo(aiTransPkgInfo);
                    }

                    if (newDeviceInfo.getDeviceInfo() != null) {
                        //设备特征
                        Map<String,String> map = new HashMap<>();
                        // Features go into a map, so a repeated feature name keeps the later
                        // value.
                        for (DeviceDetailResponse.DataBean.FeatureListBean bean: dataBean.getFeatureList()) {
                            String key  = bean.getFeatureName();
                            String value = bean.getFeatureValue();
                            map.put(key,value);
                        }
                        newDeviceInfo.getDeviceInfo().setDeviceFeatures(map);
                    }

                    // Both the flow card and the CU card info come from the same package object.
                    if (newDeviceInfo.getDeviceInfo() != null && dataBean.getFcPkgInfo() != null){
                        //流量卡信息
                        FlowCardInfo flowCardInfo = dataBean.getFcPkgInfo().getFlowCardInfo();
                        newDeviceInfo.getDeviceInfo().setFlow_card_info(flowCardInfo);
                        CUCardInfo cuCardInfo = dataBean.getFcPkgInfo().getCuCardInfo();
                        newDeviceInfo.getDeviceInfo().setCucard_info(cuCardInfo);
                    }

                    if (dataBean.getDeviceSettingsInfo() != null) {
                        DeviceSettingResponse.DataBean.PropertiesBean properties = dataBean.getDeviceSettingsInfo().getProperties();
                        // A new properties object is filled from the response, so the previous
                        // properties are replaced rather than updated.
                        BelvirexDeviceProperties belvirexProperties = new BelvirexDeviceProperties();
                        // Null properties are skipped. The rest of this device is still processed.
                        if (properties != null) {
                            newDeviceInfo.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexProperties, properties));
                        }

                        newDeviceInfo.setMifiInfo(MainPageHelper.tranMiFiInfo(dataBean.getDeviceSettingsInfo().getMifiInfo()));
                    }

                    // These two values are set for every record, whether or not a CS package was
                    // returned.
                    newDeviceInfo.setCsInfo(MainPageHelper.tranCSProvisionInfo(dataBean.getCsPkgInfo()));
                    newDeviceInfo.setFilterOpen(dataBean.isFilterOpen());

                    if (dataBean.getUserHabitsList() != null && !dataBean.getUserHabitsList().isEmpty()) {
                        // Only the first habit entry of each record is stored.
                        updateUserHabitsList(dataBean.getUserHabitsList().get(0));
                    }
                    // The uid lookup runs after merging, so an instance taken from the list is not
                    // added twice and a new one is appended once.
                    if (MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getUId()) == null) {
                        MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    }
                    // Every record is registered as a camera, including ones already in the shared
                    // list.
                    addToCameraList(newDeviceInfo);
                    newDeviceBeans.add(newDeviceInfo);
                }
                if (callback != null) {
                    callback.getDeviceDetailSuccess(newDeviceBeans);
                }
            }
        });
    }

    public void addToCameraList(NewDeviceInfo info) {
        MYDeviceInfo deviceInfo = P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(info);
        P2PManager.getInstance().createCamera(deviceInfo);
    }

    /**
     * 设备回调接口.
     */
    public interface SearchDeviceCallBack {
        void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> arrayList);

        void getDeviceListFail(String erroMessage);
    }

    /**
     * 设备的搜索功能.
     *
     * @param searchType 搜索类型.
     * @param content    搜索的内容.
     * @param callback   回调接口.
     */
    public void searchDevice(int searchType, String content, SearchDeviceCallBack callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("header", HeaderHelper.getV5Header());
        hashMap.put("type", searchType);
        hashMap.put("queryValue", content);

        CloudApiV5 cloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(hashMap);
        RxRequestUtils.request((callback instanceof LifecycleOwner) ? (LifecycleOwner) callback : null, cloudApi.searchDevice(body), new DefaultRequestListener<SearchDeviceResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
                callback.getDeviceListFail(errorCode);
            }

            @Override
            public void onSuccess(SearchDeviceResponse SearchDeviceResponse) {
                callback.getDeviceListSuccess(SearchDeviceResponse.getData().getRows());
            }
        });

    }

    /**
     * A level "1" habit is keyed by habit name plus device id, so each device keeps its own copy
     * (habit "night" on device "A1" gets key "nightA1"). A level "0" habit is keyed by name alone
     * and so is shared across devices. A null bean or any other level is ignored, and a repeated
     * key overwrites the earlier entry.
     */
    public void updateUserHabitsList(UserHabitInfoBean userHabitInfoBean) {
        if (userHabitInfoBean != null &&
                "1".equals(userHabitInfoBean.getHabit_level())) {

            LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 6");
            OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name() + userHabitInfoBean.getDevice_id(), userHabitInfoBean);

        } else if (userHabitInfoBean != null &&
                "0".equals(userHabitInfoBean.getHabit_level())) {
            LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 7");
            OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name(), userHabitInfoBean);
        }
    }
}
