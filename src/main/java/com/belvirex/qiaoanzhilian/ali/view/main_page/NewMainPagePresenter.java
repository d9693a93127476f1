/*
 * Presenter behind the main device-list page: each request method builds a JSON body around a
 * header from HeaderHelper, sends it through RxRequestUtils to a cloud API interface or through
 * AliHelper to an IoT path, then turns the reply into view callbacks. The single view given to the
 * constructor serves as both the main-page view and the device-list view, and when it is a
 * LifecycleOwner most requests are bound to it. Two shared stores link the methods:
 * OldDeviceConfig.mHabitInfoBeanList holds user habits keyed by name or by name plus device id,
 * and MainPageHelper's device list is what deviceListSort reorders and queryCallInfo updates.
 * queryUserHabits (or a habit upload) must fill the habit map before deviceListSort can apply a
 * saved order. getGroupDeviceList sends one request per real group and gives the view every
 * collected response in one call.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.UserMqttInfoResponse;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 新Ali主页面功能
 */
public class NewMainPagePresenter extends BasePresenter<IMainPageViewV3> implements IMainPagePresenter, UploadUserHabitsView {

    /**
     * Log tag for the LogUtils and Log calls below; several LogUtils calls pass only a message and
     * do not use it.
     */
    private final static String TAG = "MainPagePresenter";

    /**
     * The view given to the constructor; most page results are reported here, and getMainPageOwner
     * takes the lifecycle owner from it.
     */
    private IMainPageViewV3 mMainPageView;
    /**
     * Same object as mMainPageView, held under the device-list interface; grouping, call-info and
     * manual-unbind results are reported through it.
     */
    private IDeviceListV3 mDeviceListView;

    /**
     * getGroupDeviceList swaps in a new list on each call and adds one converted response for each
     * group request that succeeds; the view gets that list once all requests are done.
     */
    public List<GetDeviceListResponse> getDeviceListResponseV5List = new ArrayList<>();

    //Ali帐号登录
    private void aliAuthCodeLogin(String code) {
        // A successful login needs nothing further here; a failure is only logged with its
        // message.
        AliAccountHelper.authCodeLogin(code, new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onLoginFailed(String msg) {
                LogUtils.e(TAG, "authCodeLogin error ->" + msg);
            }
        });
    }

    /**
     * 监听userHabits
     */
    private UserHabitsPresenter userHabitsPresenter;
    /**
     * 更改昵称
     */
    private NicknameChangedPresenterImpl nicknameChangedPresenter;

    /**
     * The one view is stored under both interfaces, and the habits presenter gets this object as
     * its UploadUserHabitsView, so upload results come back to uploadUserHabitsSuccess or
     * uploadUserHabitsFail.
     */
    public NewMainPagePresenter(IMainPageViewV3 mainPageView) {
        this.mMainPageView = mainPageView;
        this.mDeviceListView = mainPageView;
        userHabitsPresenter = new UserHabitsPresenterImpl(this);
    }

    /**
     * 获取与主页面生命周期绑定的Owner对象
     */
    private LifecycleOwner getMainPageOwner() {
        // Requests are bound to the view's lifecycle only when the view is an androidx
        // LifecycleOwner; otherwise null is handed to RxRequestUtils.
        if (mMainPageView instanceof LifecycleOwner) {
            return (LifecycleOwner) mMainPageView;
        }
        return null;
    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean) {
        // A null bean is ignored. Of all habits, only device_list_sort is cached after an upload,
        // under its bare name, which is the key deviceListSort reads.
        if (userHabitInfoBean != null) {

            //设备列表排序
            if (userHabitInfoBean.getHabit_name().equals("device_list_sort")) {

                LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 5");

                // Replaces any earlier entry, so the next deviceListSort call uses the order that
                // was just uploaded.
                OldDeviceConfig.mHabitInfoBeanList.put("device_list_sort", userHabitInfoBean);
            }
        }
    }

    @Override
    public void uploadUserHabitsFail() {

    }


    /**
     * 封装通用的 pageInfo
     *
     * @param nextStartRowKey nextStartRowKey
     * @return PageRequestInfo
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        // Page size is fixed at 10; nextStartRowKey carries the cursor from the previous response,
        // and getGroupDeviceList passes null for it.
        PageRequestInfo pageInfo = new PageRequestInfo();
        pageInfo.setNextStartRowKey(nextStartRowKey);
        pageInfo.setSize(10);
        return pageInfo;
    }

    /**
     * 新设备列表
     */
    @Override
    public void getDeviceListV5(final String nextStartRowKey, final int groupId, int offlineGroupFlag) {
        // Body is {header, page, groupingId?}; e.g. groupId 5 with offlineGroupFlag 0 sends
        // groupingId 5, while groupId 0 or flag 1 sends only header and page.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV5Header();
        map.put("header", header);
        map.put("page", getPageRequestInfo(nextStartRowKey));
        // groupingId is left out for group 0 and for the offline group, which is picked by
        // endpoint below rather than by id.
        if (groupId != 0 && offlineGroupFlag != 1) {
            map.put("groupingId", groupId);
        }
        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        Observable<GetDeviceListResponseV5> observable;
        //offlineGroupFlag == 1  获取离线设备列表
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        // Flag 1 sends the same body to the offline-device endpoint; any other flag value uses the
        // normal list endpoint.
        if (offlineGroupFlag == 1) {
            observable = cloudApiV5.getOffLineDeviceListV5(requestBody);
        } else {
            observable = cloudApiV5.getDeviceListV5(requestBody);
        }
        // The view gets one of three outcomes: converted data with the requested groupId, a
        // generic failure, or a business error code.
        RxRequestUtils.request(getMainPageOwner(), observable, new BusinessRequestListener<GetDeviceListResponseV5>() {
            @Override
            public void onSuccess(GetDeviceListResponseV5 provider) {
                setDeviceListData(provider, groupId);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                // The listener's default error handling runs before the view hears of the failure.
                super.onError(code, message);
                mMainPageView.ali_GetDeviceListFail();
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String message) {

                // Only the code reaches the view; the message is dropped and the default handling
                // is not called here.
                mMainPageView.ali_GetDeviceListError(code);
            }
        });
    }

    /**
     * 处理设备列表数据
     *
     * @param response response
     */
    private void setDeviceListData(GetDeviceListResponseV5 response, int groupId) {
        // Each successful page, later pages included, clears the force-refresh flag and stores the
        // fetch time in prefs before any conversion.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        SharedPrefsManager.putString("last_get_device_list_time", TimeUtil.longTimeToStringmdhm(System.currentTimeMillis()));
        // AccountManager is told whether this page had rows; a null or empty rows list records
        // false.
        AccountManager.setDeviceList(response.getData().getRows() != null && !response.getData().getRows().isEmpty());

        GetDeviceListResponse r = new GetDeviceListResponse();
        List<DeviceInfo> list = new ArrayList<>();
        if (response.getData().getRows() != null && !response.getData().getRows().isEmpty()) {
            list = new ArrayList<>();
        }
        // A null rows list counts as empty, so the view still gets an empty list together with the
        // paging fields. Each RowsBean is copied into a new DeviceInfo by
        // MainPageHelper.setDeviceInfoData, and the returned object is added.
        for (RowsBean bean : response.getData().getRows() != null ? response.getData().getRows() : new ArrayList<RowsBean>()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            list.add(MainPageHelper.setDeviceInfoData(deviceInfo, bean));
        }
        r.setDevice_info_list(list);
        // Cursor, count and showAlgo are copied as they are, so the view can pass the cursor back
        // to getDeviceListV5 for the next page.
        r.setNextStartRowKey(response.getData().getNextStartRowKey());
        r.setCount(response.getData().getCount());
        r.setShowAlgo(response.getData().getShowAlgo());

        // groupId travels beside the response here; getGroupDeviceList stores it inside each
        // response instead.
        mMainPageView.getV5DeviceListSuccess(r, groupId);
    }

    /**
     * 设备列表数据排序：按用户习惯中保存的uid顺序排列已添加的设备
     */
    @Override
    public void deviceListSort(DeviceListSortCallback callback) {
        // Reorders MainPageHelper's list in place. An empty list, a missing device_list_sort habit
        // or an empty habit value returns without calling the callback.
        if (MainPageHelper.getDeviceListData().size() > 0) {
            //排序
            UserHabitInfoBean bean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");

            if (bean == null || TextUtils.isEmpty(bean.getHabit_value())) {
                return;
            }

            //先拿到要调整排序的uid集合
            String[] s = bean.getHabit_value().split("\\|");
            //按uid顺序收集对应的设备
            List<NewDeviceInfo> deviceInfoList = new ArrayList<>();

            // Uids are read in habit order; empty pieces such as the middle one in "A||B" are
            // skipped, and each uid takes only the first device with that uid.
            for (int i = 0; i < s.length; i++) {
                if (TextUtils.isEmpty(s[i])) {
                    continue;
                }
                for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
                    if (s[i].equals(deviceInfo.getUId())) {
                        deviceInfoList.add(deviceInfo);
                        break;
                    }
                }
            }
            // Matched devices leave the shared list and the rest are appended after them in their
            // old order; e.g. habit "C|A" on [A,B,C] collects [C,A], leaves [B], and yields
            // [C,A,B].
            MainPageHelper.getDeviceListData().removeAll(deviceInfoList);
            deviceInfoList.addAll(MainPageHelper.getDeviceListData());
            // The list returned by getDeviceListData is cleared and refilled rather than replaced
            // by a new list.
            MainPageHelper.getDeviceListData().clear();
            MainPageHelper.getDeviceListData().addAll(deviceInfoList);

            // Reached only when the list was non-empty and a sort habit was present.
            callback.addComplete();
        }
    }

    @Override
    public void addToCameraList(NewDeviceInfo deviceInfo, int position) {
        // P2pDataHelp converts the device to the P2P layer's device type, and the P2PManager
        // singleton is asked to create a camera for it.
        P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(deviceInfo));
    }

    /**
     * ali获取设备属性
     */
    @Override
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo, boolean isAddDevice) {
        // The device's uid is sent as iotId to the IoT /thing/properties/get path (API 1.0.2,
        // iotAuth) through AliHelper.
        Map<String, Object> params = new HashMap<>();
        String iotId = deviceInfo.getUId();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d(TAG, "getAliDeviceProperties, onFailure");
                // A transport failure gives the view the plain properties failure.
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d(TAG, "getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                // Success needs code 200 and non-null data; the data is cast to JSONObject and
                // mapped to AliProperties with Gson.
                if ("200".equals(ioTResponse.getCode() + "") && ioTResponse.getData() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                        LogUtils.d(TAG, "getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                        AliProperties aliProperties = new Gson().fromJson(jsonObject.toString(),
                                AliProperties.class);

                        // Properties are stored on the device's ali info before the view is told;
                        // if ali info is null or parsing throws, control falls to the generic
                        // failure at the end.
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mMainPageView.aliGetDevicePropertiesSuccess(deviceInfo, isAddDevice);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("401".equals(ioTResponse.getCode() + "") && isAddDevice) {
                    ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow(ioTResponse.getCode() + "", ""));
                    mMainPageView.aliGetDevicePropertiesFail(ioTResponse.getCode() + "");
                    return;
                }
                // Every path that did not return above ends here, including a 200 whose data is
                // null.
                mMainPageView.aliGetDevicePropertiesFail();
            }
        });
    }

    /**
     * 子设备列表
     */
    @Override
    public void getSubdeviceList(NewDeviceInfo deviceInfo) {
        // Only the first page of up to 10 subdevices is requested; the paging values go in the
        // params map as strings.
        Map<String, Object> params = new HashMap<>();
        String iotId = deviceInfo.getUId();
        params.put("iotId", iotId);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d("getSubdeviceList, onFailure");
                // A transport failure is reported through the properties failure callback, as
                // getAliDeviceProperties does.
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d("getSubdeviceList, onResponse, code = " + ioTResponse.getCode());
                if ("200".equals(ioTResponse.getCode() + "") && ioTResponse.getData() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                        LogUtils.d("getSubdeviceList, onResponse, Properties = " + jsonObject.toString());
                        AliSonDeviceList aliSonDeviceList = new Gson().fromJson(jsonObject.toString(),
                                AliSonDeviceList.class);

                        // The result is stored on the device without telling the view; non-200
                        // replies and parse errors leave the device's subdevice list as it was.
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliSonDeviceList(aliSonDeviceList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除ali设备
     */
    @Override
    public void ali_unbindDevice(final String device_id) {
        // A new DeviceBindOrUnbindPresenter is made on each call; both results check mMainPageView
        // for null before use.
        DeviceBindOrUnbindPresenter deviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        deviceBindOrUnbindPresenter.ali_unbindDevice(device_id, new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
            @Override
            public void aliUnbindDeviceSuccess(String hint) {
                if (mMainPageView != null) {
                    // The device_id this method was called with is passed back, not the hint
                    // returned by the unbind.
                    mMainPageView.aliUnbindDeviceSuccess(device_id);
                }
            }

            @Override
            public void aliUnbindDeviceFail() {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceFail();
                }
            }
        });
    }

    @Override
    public void addManualUnbindDevice(String deviceId) {
        // Results go to the device-list view, which gets the returned header on success or the
        // error text on failure.
        DeviceBindOrUnbindPresenter deviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        deviceBindOrUnbindPresenter.addManualUnbindDevice(deviceId, new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {

            @Override
            public void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader newBaseHeader) {
                mDeviceListView.addManualUnbindDeviceSuccess(deviceId, newBaseHeader);
            }

            @Override
            public void addManualUnbindDeviceError(String errorMsg) {
                mDeviceListView.addManualUnbindDeviceError(errorMsg);
            }
        });
    }

    /**
     * ali获取设备在线状态
     */
    @Override
    public void getAliDeviceStatus(NewDeviceInfo deviceInfo) {
        // Reads the device's online status from /thing/info/get, using the uid as iotId.
        Map<String, Object> params = new HashMap<>();
        String iotId = deviceInfo.getUId();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/info/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A transport failure is only logged; the view is not told.
                LogUtils.d("aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d("aliDeviceGetStatus, onResponse, code = " + ioTResponse.getCode());
                if ("200".equals(ioTResponse.getCode() + "") && ioTResponse.getData() != null) {
                    try {
                        LogUtils.d("aliDeviceGetStatus, onResponse, data = " + ioTResponse.getData());
                        JSONObject data = (JSONObject) ioTResponse.getData();
                        // getString throws when status is absent; the catch below handles it and
                        // nothing changes.
                        String status = data.getString("status");
                        LogUtils.d("aliDeviceGetStatus, onResponse, status" + status);

                        // The view is told only when the status differs from the stored one; e.g.
                        // stored X and received X does nothing, while stored X and received Y
                        // updates the device and notifies.
                        if (deviceInfo.getAliInfo() != null && !status.equals(deviceInfo.getAliInfo().getStatus())) {
                            deviceInfo.getAliInfo().setStatus(status);
                            mMainPageView.getAliDeviceStatusSuccess(deviceInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设备列表更换昵称
     */
    @Override
    public void modifyAliDeviceNickName(String deviceName, String deviceNickName) {
        // The nickname presenter is made on first use and reused; this method ignores both success
        // and failure.
        if (nicknameChangedPresenter == null) {
            nicknameChangedPresenter = new NicknameChangedPresenterImpl();
        }
        nicknameChangedPresenter.notifyNicknameChanged(deviceName, deviceNickName, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


    /**
     * 获取组列表
     */
    @Override
    public void queryGroupingList() {
        // Body holds only the V3 header.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header2();
        map.put("header", header);

        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        // Bound to the device-list view's lifecycle when it is a LifecycleOwner.
        if (mDeviceListView instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) mDeviceListView;
        }
        RxRequestUtils.request(lifecycleOwner, cloudApiV3.getQueryGroupingList(requestBody), new DefaultRequestListener<QueryGroupingListResponse>() {
            @Override
            public void onSuccess(QueryGroupingListResponse response) {
                // A made-up entry with groupingId 0 heads the list; id 0 is the one
                // getDeviceListV5 sends without a group filter and getGroupDeviceList skips.
                List<GroupingBean> gBeanList = new ArrayList<>();
                GroupingBean groupingBean;
                groupingBean = new GroupingBean();
                groupingBean.setGroupingId(0);
                groupingBean.setGroupingName(BasicApplication.getAppContext().getResources().getString(R.string.all_devices));
                BasicApplication context = BasicApplication.getAppContext();
                String appId = context.getPackageName();
                // The RaldaTro app labels this entry with the "total" string instead.
                if (CommonManager.isRaldaTroApp(appId)) {//JooLink显示“全部”
                    groupingBean.setGroupingName(context.getResources().getString(R.string.total));
                } else {
                    groupingBean.setGroupingName(context.getResources().getString(R.string.all_devices));
                }
                // The all-devices entry is always first, before any server group.
                gBeanList.add(groupingBean);
                //设备分组列表
                for (QueryGroupingListResponse.GroupingList groupingList : response.getGroupingList()) {
                    // Server groups follow in response order, each copying id, name, device count
                    // and offline flag; the offline flag later chooses the offline endpoint.
                    groupingBean = new GroupingBean();
                    groupingBean.setGroupingId(groupingList.getGroupingId());
                    groupingBean.setGroupingName(groupingList.getGroupingName());
                    groupingBean.setDeviceCount(groupingList.getDeviceCount());
                    groupingBean.setOfflineGroupFlag(groupingList.getOfflineGroupFlag());
                    gBeanList.add(groupingBean);
                }
                mDeviceListView.queryGroupingListSuccess(gBeanList);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                // Failures get only the listener's default handling; the view is not told.
                super.onError(code, message);
            }
        });
    }

    @Override
    public void queryCallInfo(String deviceId) {
        // The device id goes into the header built by getV3Header3; the body holds nothing else.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header3(deviceId);
        map.put("header", header);

        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        if (mDeviceListView instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) mDeviceListView;
        }

        RxRequestUtils.request(lifecycleOwner, cloudApiV5.queryCallInfo(requestBody),
                new DefaultRequestListener<CallInfoResponse>() {
                    @Override
                    public void onLoading(boolean isLoading) {
                        super.onLoading(isLoading);
                    }

                    @Override
                    public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable throwable) {
                        super.onError(code, message, throwable);
                        // Every error code goes to judgeToken first; then only throwables that are
                        // not ApiException, i.e. network or server failures, are shown as an error
                        // message.
                        mDeviceListView.judgeToken(code);
                        if (!(throwable instanceof ApiException)) {
                            // 展示网络异常或服务器异常
                            mDeviceListView.showErrMessage(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(CallInfoResponse data) {
                        // The reply is attached to the device found in MainPageHelper's list; if
                        // that device is gone or the data is null, nothing is stored and the view
                        // is not called.
                        NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
                        if (newDeviceInfo == null) return;
                        CallInfoResponse.DataBean response = data.getData();
                        if (response == null) return;
                        newDeviceInfo.setTelephoneInfo(MainPageHelper.tranTelephoneCallInfo(response));
                        mDeviceListView.queryCallInfoSuccess();
                    }
                });

    }

    @Override
    public void setUserHabits(UserHabitInfoBean bean) {
        // Uploads through the habits presenter; its result comes back to uploadUserHabitsSuccess
        // or uploadUserHabitsFail.
        userHabitsPresenter.uploadUserHabits(bean);
    }

    @Override
    public void updateUserHabitsList(List<UserHabitInfoBean> userHabitInfo) {

        //重新获取到用户习惯之前，先清空数据
        Map<String, UserHabitInfoBean> mHabitInfoBeanList = OldDeviceConfig.mHabitInfoBeanList;
        // The shared map is emptied in place when it exists, or created as an ArrayMap, so no
        // habit from an earlier fetch survives.
        if (mHabitInfoBeanList != null) {
            mHabitInfoBeanList.clear();
        } else {
            OldDeviceConfig.mHabitInfoBeanList = new ArrayMap<>();
        }

        // A null list leaves the map empty.
        if (userHabitInfo != null) {
            for (UserHabitInfoBean userHabitInfoBean : userHabitInfo) {

                // Level "1" habits are per device and keyed by name plus device id, e.g. name "n"
                // with device "d1" gives key "nd1"; level "0" habits use the bare name; any other
                // level is dropped.
                if ("1".equals(userHabitInfoBean.getHabit_level())) {

                    LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 1");



                    OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name() + userHabitInfoBean.getDevice_id(), userHabitInfoBean);

                } else if ("0".equals(userHabitInfoBean.getHabit_level())) {
                    LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 2");
                    // Bare-name keys are how deviceListSort finds the device_list_sort habit.
                    OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name(), userHabitInfoBean);
                }
            }
        }
    }

    /**
     * 更新单条用户习惯
     *
     * @param userHabitInfoBean 用户习惯
     */
    public static void updateUserHabitsList(UserHabitInfoBean userHabitInfoBean) {
        // Needs an already created OldDeviceConfig.mHabitInfoBeanList; a missing habit level is
        // ignored. Uses the same keying as the list version, but adds or replaces one entry
        // without clearing the others.
        if (userHabitInfoBean != null) {
            if ("1".equals(userHabitInfoBean.getHabit_level())) {
                // The log line writes the whole bean out as JSON with Gson.
                LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 3 " + userHabitInfoBean.getHabit_name() + userHabitInfoBean.getDevice_id() + " " + new Gson().toJson(userHabitInfoBean));
                OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name() + userHabitInfoBean.getDevice_id(), userHabitInfoBean);
            } else if ("0".equals(userHabitInfoBean.getHabit_level())) {
                LogUtils.e("uploadUserHabitsSuccess 更新用户习惯 4");
                OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name(), userHabitInfoBean);
            }
        }
    }


    /**
     * 查询用户习惯
     */
    @Override
    public void queryUserHabits(List<String> uParams) {
        // uParams goes into the header through getV2Header; unlike most requests here, no
        // lifecycle owner is passed.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV2Header(uParams);
        map.put("header", header);
        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(cloudApiV5.queryUserHabits(requestBody),
                new DefaultRequestListener<UserHabitsResponse>() {

                    @Override
                    public void onSuccess(UserHabitsResponse response) {
                        List<UserHabitInfoBean> habitInfoBeanList = response.getData();
                        // The list overload rebuilds the whole shared habit map from this reply;
                        // errors get only the default listener handling.
                        updateUserHabitsList(habitInfoBeanList);
                    }
                });
    }


    /**
     * 查询公告
     */
    @Override
    public void queryNotice() {
        // Body is the V3 header plus notice_type set to the string "0".
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header2();
        map.put("header", header);
        String noticeType = "0";
        map.put("notice_type", noticeType);

        CloudApiV2 cloudApiV2 = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);

        LifecycleOwner lifecycleOwner = null;
        if(mMainPageView instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) mMainPageView;
        }

        RxRequestUtils.request(lifecycleOwner,cloudApiV2.queryNotice(requestBody), new DefaultRequestListener<BaseResponseV2<Notice>>() {
            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                LogUtils.d(TAG, "onError -> " + code);
            }

            @Override
            public void onSuccess(BaseResponseV2<Notice> data) {
                // Only body_info is handed to the view; errors are only logged.
                mMainPageView.queryNoticeSuccess(data.getBody_info());
            }
        });
    }

    @Override
    public void unBindDevice(String deviceId) {
        // A new DeviceBindOrUnbindPresenter is made on each call, as with the other unbind
        // methods.
        DeviceBindOrUnbindPresenter deviceBindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        deviceBindOrUnbindPresenter.belvirexUnBindDevice(deviceId, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String tip) {
                // The deviceId this method was called with is reported back, not the tip.
                mMainPageView.unbindDeviceSuccess(deviceId);
            }

            @Override
            public void belvirexUnbindDeviceFail() {
                mMainPageView.unbindDeviceFail();
            }
        });
    }

    @Override
    public void deleteShareDevice(String deviceId, boolean pldHost) {
        // The ShareDevicePresenter reports to the main page view. pldHost true calls
        // cancelShareDeviceV4 with this account's phone; false calls shareDevice with the same
        // phone and fixed remaining arguments.
        ShareDevicePresenter shareDevicePresenter = new ShareDevicePresenter(mMainPageView);
        if (pldHost) {
            //取消分享
            shareDevicePresenter.cancelShareDeviceV4(deviceId, AccountManager.getPhone());
        } else {
            //删除分享的设备
            shareDevicePresenter.shareDevice(deviceId, AccountManager.getPhone(), "3", "", "BELVIREX", false);
        }
    }

    @Override
    public void forceRefresh(ForceRefreshCallback callback) {
        // Body is the V3 header plus the Ali app key from AMManager under openIdAppKey.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("openIdAppKey", AMManager.sAliAppKey);
        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        // The callback also serves as lifecycle owner when it is one.
        if (callback instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) callback;
        }
        RxRequestUtils.request(lifecycleOwner,cloudApiV5.forceRefresh(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader response) {
                // callback may be null; the request is still sent and its result dropped.
                if (callback != null) {
                    callback.getForceRefreshSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.getForceRefreshFail(code);
                }
            }
        });
    }

    /**
     * Result hook for forceRefresh; on failure it receives the error code, not a message text.
     */
    public interface ForceRefreshCallback {
        void getForceRefreshSuccess();

        void getForceRefreshFail(String msg);
    }

    /**
     * Handed through unchanged by queryDeviceDetail to the native tools helper, which reports the
     * device or an error.
     */
    public interface DeviceDetailCallback {
        void getDeviceDetailSuccess(NewDeviceInfo deviceInfo);

        void onGetDeviceDetailError(String msg);
    }

    /**
     * 获取二级页面设备基本信息
     *
     * @param deviceId             设备唯一标识
     * @param deviceDetailCallback 回调
     */
    @Override
    public void queryDeviceDetail(String deviceId, final DeviceDetailCallback deviceDetailCallback) {
        // All work is delegated; this presenter adds nothing to the request or the result.
        BelvirexGoToNativeTools.queryDeviceDetail(deviceId, deviceDetailCallback);
    }

    /**
     * 查询AI助手配置
     *
     * @param listener 请求回调
     */
    @Override
    public void queryAIConfig(DefaultRequestListener<AiAssistantConfigResponse> listener) {
        // Sends the V5 header to the V4 API; the caller's listener gets every outcome directly,
        // bound to the main page's lifecycle when there is one.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV5Header();
        map.put("header", header);
        CloudApiV4 cloudApiV4 = RequestUtils.createMainApi(CloudApiV4.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getMainPageOwner(), cloudApiV4.queryAIConfig(requestBody), listener);
    }

    @Override
    public void getBannerDetails(GetBannerViewListener getBannerViewListener) {
        // Body is the V3 header plus the app id from CommonManager under pkg_name.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header2();
        map.put("header", header);
        map.put("pkg_name", CommonManager.sAppId);
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        if (getBannerViewListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getBannerViewListener;
        }
        RxRequestUtils.request(lifecycleOwner ,cloudApiV3.getOldBannerDetails(requestBody), new DefaultRequestListener<GetBannerDetailResponse>() {

            @Override
            public void onSuccess(GetBannerDetailResponse data) {
                // Replies without data are dropped without notice, as are errors.
                if (data.getData() != null) {
                    getBannerViewListener.getBannerDetailSuccess(data);
                }
            }

        });
    }

    @Override
    public void getBannerSwitch(GetBannerViewListener getBannerViewListener) {
        // Same body as getBannerDetails, sent to the banner switch endpoint.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header2();
        map.put("header", header);
        map.put("pkg_name", CommonManager.sAppId);
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        LifecycleOwner lifecycleOwner = null;
        if (getBannerViewListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) getBannerViewListener;
        }
        RxRequestUtils.request(lifecycleOwner, cloudApiV3.getBannerSwitch(requestBody), new DefaultRequestListener<GetBannerSwitchResponse>() {


            @Override
            public void onSuccess(GetBannerSwitchResponse data) {
                if (data.getData() != null) {
                    // The switch counts as on only when status equals "1"; any other value reports
                    // false.
                    getBannerViewListener.getBannerSwitchSuccess(data.getData().getStatus().equals("1"));
                }
            }
        });
    }

    /**
     * 获取固件信息
     */
    @Override
    public void getFirmware(NewDeviceInfo deviceInfo) {
        // Uses the uid as iotId; unlike the other IoT calls here, no scheme is set on the builder.
        Map<String, Object> params = new HashMap<>();
        String iotId = deviceInfo.getUId();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // The code is compared as a number here, not as text; a 200 has its data parsed
                // into AliFirmwareBean.
                if (ioTResponse.getCode() == 200) {

                    String data = ioTResponse.getData().toString();
                    Log.e(TAG, "IoTResponse--阿里：" + data);
                    AliFirmwareBean aliFirmwareBean = new Gson().fromJson(data, AliFirmwareBean.class);
                    String v = aliFirmwareBean.getVersion();
                    String cv = aliFirmwareBean.getCurrentVersion();

                    // hasNew is only ever set to true, when both versions are present and differ
                    // ignoring case, e.g. "V1.2" vs "v1.3"; equal or missing versions leave the
                    // flag as it was.
                    if (!TextUtils.isEmpty(v) && !TextUtils.isEmpty(cv)) {
                        if (!v.equalsIgnoreCase(cv)) {
                            deviceInfo.setHasNew(true);
                        }
                    }
                    // The view is told on every 200, whether or not the flag changed.
                    mMainPageView.getFirmwareSuccess(deviceInfo);
                } else if (ioTResponse.getCode() == 9132) {
                    LogUtils.d("not-existent job record.");
                }
            }

        });
    }

    /**
     * 获取手机端MQTT参数
     */
    @Override
    public void getPhoneMqttParams() {
        // Body holds only the V5 header; an empty query map goes along with it.
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV5Header();
        map.put("header", header);
        CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(map);
        HashMap<String, String> queries = new HashMap<>();
        RxRequestUtils.request(getMainPageOwner(),
               cloudApiV5.getPhoneMqttParams(requestBody, queries),
                new BusinessRequestListener<UserMqttInfoResponse>() {


                    @Override
                    public void onSuccess(UserMqttInfoResponse response) {
                        // The whole response is passed to the view as it is.
                        mMainPageView.getPhoneMqttParamsSuccess(response);
                    }

                    @Override
                    public void onBusinessError(@NonNull String code, @Nullable String message) {

                    }

                    @Override
                    public void onError(@NonNull String code, @Nullable String message) {
                        super.onError(code, message);
                        // A transport error is reported through the device-list failure callback;
                        // business errors are ignored.
                        mMainPageView.ali_GetDeviceListFail();
                    }
                }
        );
    }

    /**
     * 分组设备请求
     */
    @Override
    public void getGroupDeviceList(List<GroupingBean> list) {
        // Replaces the shared field with a new list so results from an earlier call do not mix in.
        // Responses are appended to this call's list, not taken from the stream values.
        getDeviceListResponseV5List = new ArrayList<>();
        // Held in a final local so the callbacks add to this call's list even if a later call
        // replaces the field.
        final List<GetDeviceListResponse> responseList = getDeviceListResponseV5List;
        // Each group becomes one inner observable merged by flatMap, so requests may finish in any
        // order and responseList follows finishing order, not group order.
        Observable.fromIterable(list)
                .flatMap(groupingBean -> {
                    // 判断是否需要发送请求
                    if (groupingBean.getGroupingId() != 0) {
                        // Only groups with a non-zero id get a request; the id-0 all-devices entry
                        // maps to an empty observable.
                        return Observable.create(emitter -> {
                            // 在这里发送请求
                            Map<String, Object> map = new HashMap<>();
                            HashMap<String, Object> header = HeaderHelper.getV5Header();
                            map.put("header", header);
                            // Only the first page of 10 is fetched for each group.
                            map.put("page", getPageRequestInfo(null));
                            // Same rule as getDeviceListV5: the offline group sends no groupingId
                            // and uses the offline endpoint below.
                            if (groupingBean.getOfflineGroupFlag() != 1) {
                                map.put("groupingId", groupingBean.getGroupingId());
                            }

                            CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
                            Observable<GetDeviceListResponseV5> observable;
                            //offlineGroupFlag == 1  获取离线设备列表
                            RequestBody requestBody = RequestUtils.createRequestBody(map);
                            if (groupingBean.getOfflineGroupFlag() == 1) {
                                observable = cloudApiV5.getOffLineDeviceListV5(requestBody);
                            } else {
                                observable = cloudApiV5.getDeviceListV5(requestBody);
                            }

                            // RxRequestUtils makes the actual call; Observable.create only carries
                            // its callback into the stream.
                            RxRequestUtils.request(getMainPageOwner(),
                                    observable, new DefaultRequestListener<GetDeviceListResponseV5>() {

                                        @Override
                                        public void onSuccess(GetDeviceListResponseV5 provider) {
                                            GetDeviceListResponse r = new GetDeviceListResponse();
                                            List<DeviceInfo> list = new ArrayList<>();
                                            if (provider.getData().getRows() != null && !provider.getData().getRows().isEmpty()) {
                                                list = new ArrayList<>();
                                            }
                                            // Rows are converted as in setDeviceListData, but
                                            // prefs, AccountManager and showAlgo are not touched,
                                            // and the group id is stored in the response.
                                            for (RowsBean bean : provider.getData().getRows() != null ? provider.getData().getRows() : new ArrayList<RowsBean>()) {
                                                DeviceInfo deviceInfo = new DeviceInfo();
                                                list.add(MainPageHelper.setDeviceInfoData(deviceInfo, bean));
                                            }
                                            r.setDevice_info_list(list);
                                            r.setNextStartRowKey(provider.getData().getNextStartRowKey());
                                            r.setCount(provider.getData().getCount());
                                            r.setGroupId(groupingBean.getGroupingId());

                                            // Responses are added in the order the requests
                                            // finish.
                                            responseList.add(r);
                                            // The emitted id only lets toList count completions.
                                            // The view reads this call's response list instead.
                                            emitter.onNext(groupingBean.getGroupingId());
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(@NonNull String code, @Nullable String message) {
                                            super.onError(code, message);
                                            // A failed group reports the generic failure yet still
                                            // completes, so toList still finishes; e.g. 3 groups
                                            // with 1 failure give the view 2 responses.
                                            mMainPageView.ali_GetDeviceListFail();
                                            emitter.onComplete();
                                        }
                                    }
                            );
                        }).subscribeOn(Schedulers.io());
                    } else {
                        // 跳过这个GroupingBean，不发送请求
                        return Observable.empty();
                    }

                })
                .toList() // 将所有响应合并成一个列表
                .subscribe(results -> {
                    // 在这里处理所有响应结果
                    Log.i(TAG, "results = " + results.toString());
                    // Runs once after every inner observable completes; with no non-zero groups it
                    // runs at once with an empty list.
                    mMainPageView.getV5DeviceListByGroupSuccess(responseList);
                }, throwable -> {
                    // 错误处理
                    Log.e(TAG, "请求失败", throwable);
                });
    }

}
