/*
 * Fetches one page of a device group's devices from the V5 cloud API and converts each returned
 * row into the older GetDeviceListResponse shape; it also reads one group's device count from the
 * V3 grouping list. getDeviceListV5 builds the JSON body and sends the request. On success it
 * hands the raw response to setDeviceListData, which builds the converted list and passes it to
 * the DeviceInfoCallBack. Paging runs on row keys: the key passed in becomes the page's start key,
 * and the response's nextStartRowKey is copied into the result so it can be sent back for the
 * following page. The class keeps no state between calls, so requests may be issued in any order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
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
public class DeviceInfoByGroupPresenterImpl {
    private static final String TAG = DeviceInfoByGroupPresenterImpl.class.getSimpleName();


    /**
     * Builds the page descriptor sent with each list request, starting at the given row key with a
     * page size of 10. The key is passed through unchanged, so a null or empty key reaches the
     * server as is.
     */
    private PageRequestInfo getPageRequestInfo(String rowkey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(rowkey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    /**
     * Copies every V5 row field by field into a new DeviceInfo, keeping row order, then delivers
     * one GetDeviceListResponse through getDeviceInfoSuccess. When callBack is null the converted
     * result is built and then dropped. responseV5.getData() and its rows list are read without
     * null checks, so both must be present in a successful response.
     */
    private void setDeviceListData(GetDeviceListResponseV5 responseV5, DeviceInfoCallBack callBack) {
        GetDeviceListResponse r = new GetDeviceListResponse();

        List<DeviceInfo> deviceList = new ArrayList<>();
        if (!responseV5.getData().getRows().isEmpty()) {
            deviceList = new ArrayList<>();

        }
        for (RowsBean bean : responseV5.getData().getRows()) {
            // One fresh DeviceInfo per row; the uid and solution go in before the optional
            // sub-objects.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setUId(bean.getUid());
            deviceInfo.setSolution(bean.getSolution());
            AliLVDeviceInfo aliLVDeviceInfo = new AliLVDeviceInfo();
            RowsBean.AliLVDeviceInfo responseAliLVDeviceInfo = bean.getAliLVDeviceInfo();
            // alilv_info is set only when the row carries Ali data. Otherwise the AliLVDeviceInfo
            // built just above is discarded and the field keeps DeviceInfo's own default.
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
            // Same rule as the Ali info: belvirex_info is set only when the row has it.
            if (belvirexDeviceInfoBean != null) {
                belvirexDeviceInfo.setRelation_type(belvirexDeviceInfoBean.getRelationType());
                belvirexDeviceInfo.setIs_online(belvirexDeviceInfoBean.getIsOnline());
                belvirexDeviceInfo.setDevice_model(belvirexDeviceInfoBean.getDeviceModel());
                belvirexDeviceInfo.setNick_name(belvirexDeviceInfoBean.getNickName());
                deviceInfo.setBelvirex_info(belvirexDeviceInfo);
            }
            //其他信息
            deviceInfo.setMqtt_offline_time(bean.getMqttOfflineTime());
            // From here on, fields are copied one to one without conversion. Some names differ
            // between the two beans, so the pairing must be kept when fields are added.
            deviceInfo.setClusterId(bean.getClusterId());
            deviceInfo.setMongoClusterId(bean.getMongoClusterId());
            // The row's cluster URL is stored as the device's MQTT URL.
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
            // Phone-reminder support from the row becomes the showTelephoneCall flag.
            deviceInfo.setShowTelephoneCall(bean.isIsSupportPhoneReminder());
            deviceInfo.setCallStatus(bean.getCallStatus());
            deviceInfo.setSupportPreConnect(bean.isPreConnect());
            deviceInfo.setDevicePwd(bean.getDevicePwd());
            deviceInfo.setAlgOpenStatus(bean.getAlgOpenStatus());
            deviceInfo.setSupportNewCloud(bean.getSupportNewCloud());

            deviceList.add(deviceInfo);
        }
        r.setDevice_info_list(deviceList);
        // The server's next row key is handed back so the caller can ask for the following page of
        // this group.
        r.setNextStartRowKey(responseV5.getData().getNextStartRowKey());


        if (callBack != null) {
            callBack.getDeviceInfoSuccess(r);
        }
    }


    /**
     * 获取设备列表V5
     *
     */
    public void getDeviceListV5(String rowKey, int groupId, DeviceInfoCallBack callBack) {
        // The body has exactly three keys: header, page (row key plus size 10) and groupingId,
        // which carries groupId as an int.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("header", HeaderHelper.getV3Header2());
        requestBody.put("page", getPageRequestInfo(rowKey));
        requestBody.put("groupingId", groupId);
        CloudApiV5 mCloudApi = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody body = RequestUtils.createRequestBody(requestBody);
        // The request is bound to the callback's lifecycle only when the callback also implements
        // LifecycleOwner; otherwise null is passed and no owner is attached.
        LifecycleOwner lifecycleOwner = null;
        if (callBack instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(lifecycleOwner, mCloudApi.getDeviceListV5(body), new DefaultRequestListener<GetDeviceListResponseV5>() {
            @Override
            public void onError(@NonNull String errorMsg, @Nullable String errorCode) {
                // Every failure is reduced to getDeviceInfoFail; errorMsg and errorCode are not
                // forwarded to the caller.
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
     * 获取分组列表
     */
    public void getQueryGroupingList(int groupId, GroupListListener groupListListener) {
        // Only the header is sent. The whole grouping list comes back and is filtered locally by
        // groupId.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        CloudApiV3 mCloudApi = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        // Same lifecycle rule as the list request: the listener is used as owner only when it is a
        // LifecycleOwner.
        if (groupListListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) groupListListener;
        }
        RxRequestUtils.request(lifecycleOwner, mCloudApi.getQueryGroupingList(body), new DefaultRequestListener<QueryGroupingListResponse>() {
            @Override
            public void onSuccess(QueryGroupingListResponse response) {
                List<QueryGroupingListResponse.GroupingList> list = response.getGroupingList();
                // Each grouping whose id equals groupId triggers getGroupInfoSuccess with that
                // grouping's device count. If no id matches, the listener is never called; if
                // several match, it is called once per match. getGroupingList() is iterated
                // without a null check.
                for (QueryGroupingListResponse.GroupingList data : list) {
                    if (groupId == data.getGroupingId()) {
                        groupListListener.getGroupInfoSuccess(data.getDeviceCount());
                    }
                }
            }
        });
    }


    /**
     * Receives the converted page from getDeviceListV5, or a failure notice. An implementer that
     * is also a LifecycleOwner has the request bound to its lifecycle.
     */
    public interface DeviceInfoCallBack {
        void getDeviceInfoSuccess(GetDeviceListResponse response);

        void getDeviceInfoFail();
    }

    /**
     * Receives the device count of the grouping matching the requested id.
     */
    public interface GroupListListener {
        void getGroupInfoSuccess(int deviceCount);
    }

}
