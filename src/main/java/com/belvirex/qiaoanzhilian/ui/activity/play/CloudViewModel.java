/*
 * Sends the cloud playback screen's package, banner, calendar, prompt and share requests to
 * several versions of the main API and hands the results to the UI. Requests made through
 * RxRequestUtils with a DefaultRequestListener write into one of eight shared LiveData fields,
 * which the UI reads through matching getters. Requests that subscribe directly instead return a
 * new MutableLiveData on each call, so each caller observes only its own result. Each request body
 * is a map whose "header" entry comes from HeaderHelper or is built by hand, then turned into a
 * body by RequestUtils.createRequestBody. Three methods return at once when ControlFunctionsHelp
 * reports its fill-cloud-status-guide flag.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelation;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceBindRelationResp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ShareMsgInfoResp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.DeviceVmsPkgListResp;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.VmsPkgDeviceInfo;
import com.raldatro.lib_common_data.bean.VmsPkgDeviceListResp;
import com.raldatro.lib_common_data.bean.VmsPkgInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.CsPromptMessageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CloudViewModel extends ViewModel {

    /**
     * Each of these shared fields is overwritten by every call of its request method, so
     * overlapping calls leave whichever response was delivered last.
     */
    private final MutableLiveData<CsPromptMessageResponse> csPromptMessageResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<GetBannerDetailResponse.DataBean>> bannerDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<CalendarListResponse.Date>> calendarListLiveData = new MutableLiveData<>();
    private final MutableLiveData<MarketingOperationPopUpInfoResp.MarketingOperationPopUpInfo> marketingOperationPopUpInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VmsPkgInfo>> vmsPkgInfoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> vmsPkgBindLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> vmsPkgUnbindLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VmsPkgDeviceInfo>> vmsPkgDevicesLiveData = new MutableLiveData<>();

    /**
     * v2 支付获取已开通套餐列表
     *
     * @param deviceId 设备序列号
     */
    public void getDeviceVmsPkgInfoList(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        // The device header ties the query to one device, and "using" is always sent as false.
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("using", false);

        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV2.class).queryDeviceVmsPkgList(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<DeviceVmsPkgListResp>() {
                    @Override
                    public void onSuccess(DeviceVmsPkgListResp response) {
                        // Data with no records object yields null, not an empty list, so observers
                        // see the same value for "no data" as for an error.
                        if (response.getData() != null)
                            vmsPkgInfoListLiveData.setValue(response.getData().getRecords());
                        else
                            vmsPkgInfoListLiveData.setValue(null);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        vmsPkgInfoListLiveData.setValue(null);
                    }
                }
        );
    }

    /**
     * Read-only view of the package list that getDeviceVmsPkgInfoList fills.
     */
    public LiveData<List<VmsPkgInfo>> getDeviceVmsPkgInfoListLiveData() {
        return vmsPkgInfoListLiveData;
    }


    public LiveData<Boolean> getVmsPkgBindLiveData() {
        return vmsPkgBindLiveData;
    }

    public LiveData<Boolean> getVmsPkgUnbindLiveData() {
        return vmsPkgUnbindLiveData;
    }

    /**
     * v2 获取套餐下绑定设备列表
     *
     * @param vasType 增值服务类型
     */
    public void queryVmsPkgDevices(String vasType) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the device-scoped queries, this uses a header built without a device id, and the
        // package type goes in "vas_type".
        params.put("header", HeaderHelper.getV3Header2());
        params.put("vas_type", vasType);

        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV2.class).queryVmsPkgDevice(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<VmsPkgDeviceListResp>() {

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        vmsPkgDevicesLiveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(VmsPkgDeviceListResp response) {
                        // The response data goes through unchanged, so a missing list reaches
                        // observers as null, the same as an error.
                        vmsPkgDevicesLiveData.setValue(response.getData());
                    }
                }
        );
    }

    public LiveData<List<VmsPkgDeviceInfo>> getVmsPkgDevicesLiveData() {
        return vmsPkgDevicesLiveData;
    }

    /**
     * v2/vmsPkg/bind 套餐绑定设备
     *
     * @param deviceId 设备序列号
     * @param vmsPkgId 套餐id列表
     */
    public void vmsPkgBind(String deviceId, List<String> vmsPkgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        // The whole list of package ids goes in one "pkgIds" entry. The outcome is reported only
        // as true or false through vmsPkgBindLiveData, so observers get no error code.
        params.put("pkgIds", vmsPkgId);

        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV2.class).vmsPkgBind(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<NewBaseHeader>() {
                    @Override
                    public void onSuccess(NewBaseHeader response) {
                        vmsPkgBindLiveData.setValue(true);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        vmsPkgBindLiveData.setValue(false);
                    }
                }
        );
    }

    /**
     * v2/vmsPkg/unbind 套餐解绑设备
     *
     * @param deviceId 设备序列号
     */
    public void vmsPkgUnbind(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        // Only the device header is sent, with no package ids, unlike vmsPkgBind. Success posts
        // true and any error posts false to vmsPkgUnbindLiveData.
        params.put("header", HeaderHelper.getV2Header(deviceId));

        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV2.class).vmsPkgUnbind(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<NewBaseHeader>() {

                    @Override
                    public void onSuccess(NewBaseHeader response) {
                        vmsPkgUnbindLiveData.setValue(true);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        vmsPkgUnbindLiveData.setValue(false);
                    }
                }
        );
    }


    public MutableLiveData<SystemMessageListResponse.DataBean.RowsBean> getEarliestUnprocessedShareMsg() {
        // A new LiveData is returned at once and filled later, so each caller must observe the
        // returned object, not a shared field.
        MutableLiveData<SystemMessageListResponse.DataBean.RowsBean> unprocessedShareLiveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV5Header());
        RequestUtils.createMainApi(CloudApiV4.class)
                .getEarliestUnprocessedShareMsg(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareMsgInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareMsgInfoResp response) {
                        // A null response posts nothing, so the observer never fires, while an
                        // error posts null.
                        if (response != null) {
                            unprocessedShareLiveData.postValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unprocessedShareLiveData.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return unprocessedShareLiveData;
    }


    /**
     * Fire-and-forget: every callback is empty, so the caller gets no signal of success or
     * failure.
     */
    public void markAsClose(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", id);
        params.put("header", HeaderHelper.getV5Header());
        RequestUtils.createMainApi(CloudApiV4.class)
                .markAsClose(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public MutableLiveData<DeviceBindRelation> getDeviceBindRelation(String deviceId) {
        MutableLiveData<DeviceBindRelation> bindRelation = new MutableLiveData<>();

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        RequestUtils.createMainApi(CloudApiV4.class)
                .getDeviceBindRelation(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<DeviceBindRelationResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceBindRelationResp response) {
                        // A null response posts nothing, so only errors and timeouts deliver null
                        // to the observer.
                        if (response != null) {
                            bindRelation.postValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        bindRelation.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return bindRelation;
    }

    //v2-获取支付url
    public MutableLiveData<VasPageRespone> getUrl(String vasType) {
        return getUrl("", vasType);
    }

    public MutableLiveData<VasPageRespone> getUrl(String htmlTYpe, String vasType) {
        MutableLiveData<VasPageRespone> vasPageRespLiveData = new MutableLiveData<>();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // "-1" is treated like an absent value, so neither an empty string nor "-1" is sent as
        // htmlType.
        if (Check.isNotEmpty(htmlTYpe) && !htmlTYpe.equals("-1")) {
            params.put("htmlType", htmlTYpe);
        }
        // App version, phone model and system version are sent with every page request.
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        params.put("vas_type", vasType);
        RequestUtils.createMainApi(CloudApiV2.class)
                .checkVasPage(RequestUtils.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> response) {
                        if (response != null) {
                            // Only the body_info part of the response is posted. A null response
                            // posts nothing, and an error posts null.
                            vasPageRespLiveData.postValue(response.getBody_info());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        vasPageRespLiveData.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return vasPageRespLiveData;
    }

    public void startAiTrans(String deviceId, String startTimeUtc, String endTimeUtc, DefaultRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // Uses a device-scoped header. The result goes only to the caller's listener and is not
        // stored in any LiveData.
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("startTime", startTimeUtc);//云存视频 t_start 的utc时间
        params.put("endTime", endTimeUtc);//云存视频 t_end 的utc时间
        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV4.class)
                .startAiAudioTranscription(RequestUtils.createRequestBody(params)), listener);
    }

    public void getCalendarData(String deviceID) {
        // Logs the device id at error level on every call.
        Log.e("getCalendarData", "getCalendarData deviceId : " + deviceID);
        Map<String, Object> params = new HashMap<>();
        // Builds the header by hand from sequence number, user id and token. device_list here is
        // the single id string, while banner requests send a one-element list.
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("seqno", CommonUtil.getSeqno());
        headerMap.put("user_id", AccountManager.getUserId());
        headerMap.put("token", AccountManager.getToken());
        headerMap.put("device_list", deviceID);
        params.put("header", headerMap);
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV4.class).getCalendarCloudBackList(
                        RequestUtils.createRequestBody(params),
                        new HashMap<>()
                ),
                new DefaultRequestListener<CalendarListResponse>() {
                    @Override
                    public void onSuccess(CalendarListResponse response) {
                        // Only a response with a non-null date list updates the LiveData. Errors
                        // and empty data leave the previous value in place, so observers get no
                        // callback.
                        if (response.getData() != null && response.getData().getDateList() != null) {
                            calendarListLiveData.setValue(response.getData().getDateList());
                        }
                    }
                }
        );
    }


    public void getBannerDetails(int position, String deviceModel, String deviceId) {
        // When the guide flag is set, no request is made and the banner LiveData is not updated.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide())
            return;
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        if (Check.isNotEmpty(deviceId)) {
            List<String> deviceList = new ArrayList<>();
            deviceList.add(deviceId);
            // device_list is sent as a one-element list and only when a device id is given.
            header.put("device_list", deviceList);
        }
        params.put("header", header);
        params.put("position", position);
        // deviceModel is optional and is left out when empty.
        if (!TextUtils.isEmpty(deviceModel)) {//非必传项
            params.put("deviceModel", deviceModel);
        }
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV3.class).getBannerDetails(
                        RequestUtils.createRequestBody(params)
                ),
                new DefaultRequestListener<GetBannerDetailResponse>() {
                    @Override
                    public void onSuccess(GetBannerDetailResponse response) {
                        // Copies the data into a new list, so observers always get a non-null
                        // list: three banners give a list of three, and null data gives an empty
                        // list.
                        List<GetBannerDetailResponse.DataBean> dataBeans = new ArrayList<>();
                        if (response.getData() != null) {
                            dataBeans.addAll(response.getData());
                        }
                        bannerDetailLiveData.setValue(dataBeans);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        // Errors post an empty list, so observers cannot tell a failure from a
                        // position with no banners.
                        List<GetBannerDetailResponse.DataBean> dataBeans = new ArrayList<>();
                        bannerDetailLiveData.setValue(dataBeans);
                    }
                }
        );
    }

    public void closeBanner(int bannerId, String deviceId) {
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide())
            return;
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> header = HeaderHelper.getV3Header2();
        if (Check.isNotEmpty(deviceId)) {
            List<String> deviceList = new ArrayList<>();
            deviceList.add(deviceId);
            header.put("device_list", deviceList);
        }
        params.put("header", header);
        // The banner id is sent under the "position" key, the same key getBannerDetails uses for
        // its position argument.
        params.put("position", bannerId);
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV3.class).closeBanner(
                        RequestUtils.createRequestBody(params)
                ),
                new DefaultRequestListener<GetBannerDetailResponse>() {
                    // The response is ignored, and bannerDetailLiveData is not refreshed after
                    // closing.
                    @Override
                    public void onSuccess(GetBannerDetailResponse response) {
                    }
                }
        );
    }

    public LiveData<List<GetBannerDetailResponse.DataBean>> getBannerDetailLiveData() {
        return bannerDetailLiveData;
    }

    public LiveData<List<CalendarListResponse.Date>> getCalendarListLiveData() {
        return calendarListLiveData;
    }


    public LiveData<MarketingOperationPopUpInfoResp.MarketingOperationPopUpInfo> getMarketingOperationPopUpInfoLiveData() {
        return marketingOperationPopUpInfoLiveData;
    }

    public void queryMarketingOperationPopUpInfo(@NotNull NewDeviceInfo mDeviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(mDeviceInfo.getDeviceid()));
        // An empty ICCID leaves the "iccId" key out. A literal "NULL" or "null" is sent as an
        // empty "iccId" value, and any other value is sent as given.
        if (!TextUtils.isEmpty(mDeviceInfo.getICCID())) {
            if (mDeviceInfo.getICCID().equals("NULL") || mDeviceInfo.getICCID().equals("null"))
                params.put("iccId", "");
            else
                params.put("iccId", mDeviceInfo.getICCID());
        }
        // The header and model come from the passed device info, which must not be null.
        params.put("deviceModel", mDeviceInfo.getDeviceModel());
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV3.class).queryMarketingOperationPopUpInfo(RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<MarketingOperationPopUpInfoResp>() {
                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        marketingOperationPopUpInfoLiveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(MarketingOperationPopUpInfoResp marketingOperationPopUpInfoResp) {
                        // The data object is posted as is, so a response without data reaches
                        // observers as null, the same as an error.
                        marketingOperationPopUpInfoLiveData.setValue(marketingOperationPopUpInfoResp.getData());
                    }
                }
        );
    }

    public void queryCsPromptMessage(String sn, int pageStatus, int pageType) {
        // With the guide flag set, no request is made and the prompt LiveData keeps its previous
        // value.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide())
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(sn));
        // The pageStatus argument goes out under "promptStatus".
        params.put("promptStatus", pageStatus);
        params.put("pageType", pageType);
        RxRequestUtils.request(
                RequestUtils.createMainApi(CloudApiV3.class).queryCsPromptMessage(
                        RequestUtils.createRequestBody(params)
                ),
                new DefaultRequestListener<CsPromptMessageResponse>() {
                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String msg) {
                        super.onError(errorCode, msg);
                        // On error an empty response carrying only the requested status is posted,
                        // so observers always receive a non-null object.
                        CsPromptMessageResponse csPromptMessageResponse = new CsPromptMessageResponse();
                        csPromptMessageResponse.setPromptStatus(pageStatus);
                        csPromptMessageResponseLiveData.setValue(csPromptMessageResponse);
                    }

                    @Override
                    public void onSuccess(CsPromptMessageResponse csPromptMessageResponse) {
                        CsPromptMessageResponse response = csPromptMessageResponse;
                        // A null response is replaced by an empty one. Either way the requested
                        // pageStatus overwrites whatever status the server returned, so observers
                        // can match the result to the status they asked for.
                        if (csPromptMessageResponse == null) {
                            response = new CsPromptMessageResponse();
                        }
                        response.setPromptStatus(pageStatus);
                        csPromptMessageResponseLiveData.setValue(response);
                    }
                }
        );
    }

    public LiveData<CsPromptMessageResponse> getCsPromptMessageResponseLiveData() {
        return csPromptMessageResponseLiveData;
    }
}
