/*
 * Decides where a user goes to buy or renew value-added cloud storage for a device, and builds the
 * Bundles and JSON that the H5 purchase pages receive. vasOpenDetail posts a provisioning query
 * for the device's vas type and converts the reply to VasProvisionRspToVasList. It then either
 * routes the reply at once through doSuccessResult, or hands it to an OnVasProvisionDelayListener
 * so the caller can route it later with handleBuyPage. From the reply's cs_buy_guide and
 * cs_display, doSuccessResult picks a native buy screen, an H5 page via getCloudH5Url, a dialog, a
 * toast or a firmware-upgrade callback. The static getBundle, getBundleBanner and
 * getCommonToH5Json helpers fill a PayPassBean with account, app, phone and device data. The
 * single shared instance keeps one callback field that every request writes.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.common.bean.v2.BaseResponseToVasListV2;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.bean.v2.pay.VasProvisionRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Used as one process-wide instance; the stored callback field is its only state, so the static
 * Bundle and JSON helpers do not need the instance at all.
 */
public class VasProvisionModelImpl implements IVasProvisionModel {

    /**
     * Private so that the only instance is the one InnerModel creates.
     */
    private VasProvisionModelImpl() {
    }

    /**
     * Holder class: the JVM initializes it, and so builds sInstance, only when it is first
     * touched, which gives lazy creation without explicit locking.
     */
    public static class InnerModel {
        public static VasProvisionModelImpl sInstance = new VasProvisionModelImpl();

        private InnerModel() {
        }
    }

    public static VasProvisionModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    /**
     * For apps whose package name passes CommonManager.isLenovoApp, a provisioning query is sent
     * and the purchase route follows its reply, with no red packet, no callback and an immediate
     * jump. Otherwise the H5 page opens directly from the device's cached buy-guide state.
     */
    public void goCloudStoragePurchasePage(Context context, NewDeviceInfo deviceInfo) {
        if (CommonManager.isLenovoApp(context.getPackageName())) {
            vasOpenDetail(context, deviceInfo, false, null, false);
        } else {
            String buy = context.getResources().getString(R.string.cloud_storage_set_renew);
            String pageType = "1";
            // Example: when firstOpened accepts the cached guide, the button reads the "open" text
            // and pageType becomes "0"; in every other case it stays the renew text with pageType
            // "1".
            if (CSOperation.firstOpened(deviceInfo.getCsBuyGuide())) {
                buy = context.getResources().getString(R.string.cloud_to_opened);
                pageType = "0";
            }
            Bundle bundle = getBundle(deviceInfo, buy, pageType, LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
            // The application context is passed here, not the caller's, and no CloudStorageBuyData
            // is attached.
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BasicApplication.getAppContext(), null);
        }
    }


    /**
     * Opens the native buy screen with the device and the red-packet flag as extras.
     */
    public void toBuyCloudActivity(Context mContext, NewDeviceInfo deviceInfo, boolean redpkg) {
        Intent buyIntent = new Intent(mContext, NewBuyCloud_l2Activity.class);
        buyIntent.putExtra("DEVICE_INFO", deviceInfo);
        buyIntent.putExtra("red_pkg", redpkg);
        buyIntent.putExtra("DEVICE_INFO", deviceInfo);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the application context; without it the launch throws.
        if (!(mContext instanceof Activity)) {
            buyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(buyIntent);
    }


    /**
     * 1、设备是否在线
     * 2、是否支持vas
     * 3、vas开通状态
     */
    public void vasOpenDetail(final Context context, final NewDeviceInfo deviceInfo, final boolean redpkg, final CheckVasOpenDetailCallBack checkVasOpenDetailCallBack, final boolean isBackupCloudVideoListStatus) {
        // Delegates with needJumpImmediately true and no delay listener, so a non-null reply is
        // always routed at once.
        vasOpenDetail(context, deviceInfo, redpkg, checkVasOpenDetailCallBack, isBackupCloudVideoListStatus, true, null);
    }

    /**
     * PAGE_TAB_DEFAULT leaves page_tab unset in the nine-argument getBundle; any other value is
     * written as its decimal string, so PAGE_TAB_ANOTHER gives "1".
     */
    public static final int PAGE_TAB_DEFAULT = 0;
    public static final int PAGE_TAB_ANOTHER = 1;

    /**
     * Holds the callback of the request whose reply is being handled. doSuccessResult reads this
     * field, not a parameter. It is cleared after a reply that jumps at once, and kept after a
     * delayed reply so that handleBuyPage can use it.
     */
    private CheckVasOpenDetailCallBack checkVasOpenDetailCallBack;

    /**
     * @param needJumpImmediately 是否立即跳转
     */
    public void vasOpenDetail(final Context context, final NewDeviceInfo deviceInfo, final boolean redpkg, final CheckVasOpenDetailCallBack checkVasOpenDetailCallBack, final boolean isBackupCloudVideoListStatus, final boolean needJumpImmediately, OnVasProvisionDelayListener onVasProvisionListener) {
        // With a null context or device, or an empty vas type, nothing is sent and neither the
        // callback nor the listener is ever called.
        if (null == deviceInfo || TextUtils.isEmpty(deviceInfo.getVasType()) || null == context)
            return;

        // The callback is stored only when this request's reply arrives, and stored even when
        // null, which clears any callback kept from an earlier call.

        VasApiV2 api = RequestUtils.createMainApi(VasApiV2.class);
        // The request body holds a V2 header built for the device uid plus vas_type.
        Map<String, Object> param = getVasOpenParam(deviceInfo.getVasType(), deviceInfo);
        RequestBody body = RequestUtils.createRequestBody(param);
        LifecycleOwner owner = null;
        // When the callback is a LifecycleOwner, it is passed to RxRequestUtils.request as the
        // owner; otherwise null is passed.
        if (checkVasOpenDetailCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) checkVasOpenDetailCallBack;
        }
        RxRequestUtils.request(owner, api.vasProvision(body), new DefaultRequestListener<BaseResponseToVasListV2<VasProvisionRespone>>() {

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onLoading(boolean isLoading) {
                super.onLoading(isLoading);
            }

            @Override
            public void onSuccess(BaseResponseToVasListV2<VasProvisionRespone> response) {
                // Round-trips the generic response through JSON so that its fields can be read as
                // the concrete VasProvisionRspToVasList type.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                VasProvisionRspToVasList vasList = gson.fromJson(json, VasProvisionRspToVasList.class);
                if (vasList != null) {
                    // Writes the field from this request's callback even when that callback is
                    // null. The last reply to arrive therefore decides which callback
                    // doSuccessResult or a later handleBuyPage sees.
                    VasProvisionModelImpl.this.checkVasOpenDetailCallBack = checkVasOpenDetailCallBack;
                    if (needJumpImmediately) {
                        doSuccessResult(vasList, context, deviceInfo, redpkg, isBackupCloudVideoListStatus, PAGE_TAB_DEFAULT);
                        // Clearing right after the call is enough, because inside doSuccessResult
                        // only the VERSION_LOW branch reads the field, and it does so
                        // synchronously; the dialog paths never read it.
                        VasProvisionModelImpl.this.checkVasOpenDetailCallBack = null;
                    } else {
                        // Delayed mode: the reply is only handed over, with no navigation, and the
                        // field stays set for a later handleBuyPage. Without a listener, the reply
                        // is dropped.
                        if (onVasProvisionListener != null) {
                            onVasProvisionListener.onVasInfo(vasList);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void vasProvision(String vasType, String uid, OnVasProvisionListener vasProvisionListener) {


    }

    @NonNull
    private Map<String, Object> getVasOpenParam(String vasType, NewDeviceInfo deviceInfo) {

        // The header comes from HeaderHelper.getV2Header for the device uid, and vas_type is sent
        // as given.
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(deviceInfo.getUId()));
        param.put("vas_type", vasType);
        return param;
    }

    /**
     * Routes a provisioning reply for one device. All UI work happens here, so it must run where
     * dialogs and toasts may be shown. A null reply, or an empty cs_prov_info list, returns
     * without any effect.
     */
    private void doSuccessResult(VasProvisionRspToVasList response, Context context, NewDeviceInfo deviceInfo, boolean redpkg, boolean isBackupCloudVideoListStatus, int pageTab) {
        if (null != response && null != response.getBody_info() && null != response.getBody_info().getCs_prov_info() && !response.getBody_info().getCs_prov_info().isEmpty()) {
            List<CsProvInfoBean> bodyInfoBean = response.getBody_info().getCs_prov_info();
            // Only the first provisioning entry is used; any later entries are ignored.
            CsProvInfoBean infoBean = bodyInfoBean.get(0);
            String onLine = infoBean.getOnline_state();
            String cs_buy_guide = infoBean.getCs_buy_guide();
            String cs_display = infoBean.getCs_display();


            // If any of online state, buy guide or display state is missing or empty, the method
            // returns without any message to the user.
            if (TextUtils.isEmpty(onLine)) {
                return;
            }
            if (TextUtils.isEmpty(cs_buy_guide)) {
                return;
            }
            if (TextUtils.isEmpty(cs_display)) {
                return;
            }
            // An offline device, online state "0", is only logged; routing still goes on.
            if (onLine.equals("0")) {
                LogUtils.d("设备不在线");
            }
            // Matches exact uppercase values. A guide such as "open" in lowercase, or any value
            // not listed, falls through with no action. cs_display, by contrast, is compared
            // ignoring case.
            switch (cs_buy_guide) {
                case "OPEN":
                    // When opened from the backup video list with an EXPIRED display state, a
                    // confirm dialog is shown first. The same routing as below runs only after OK
                    // is tapped.
                    if (isBackupCloudVideoListStatus) {//如果是离线视频
                        if ("EXPIRED".equalsIgnoreCase(cs_display)) {//改成过期了
                            CommonOptionDialog optionDialog = new CommonOptionDialog(context);
                            optionDialog.setContent(context.getResources().getString(R.string.E_008_031_MSG));
                            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                                @Override
                                public void okClick() {
                                    optionDialog.dismissDialog();
                                    // For the OPEN guide, the H5 page with page type "0" is chosen
                                    // only when the device is isPlatformAli and no red packet is
                                    // involved. Every other case goes to the native buy screen.
                                    if (deviceInfo.isPlatformAli() && !redpkg) {
                                        Log.e("VASPRO", "1111");
                                        getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                                    } else {
                                        Log.e("VASPRO", "222");
                                        // Writes the reply's guide onto the caller's device object
                                        // before routing, so that the native buy screen receives
                                        // the fresh state.
                                        deviceInfo.setCsBuyGuide(cs_buy_guide);
                                        Router.toBuyCloudActivity(context, deviceInfo, redpkg);
                                    }
                                }
                            });
                            optionDialog.showDialog();

                        } else {
                            if (deviceInfo.isPlatformAli() && !redpkg) {
                                Log.e("VASPRO", "1111");
                                getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                            } else {
                                Log.e("VASPRO", "222");
                                deviceInfo.setCsBuyGuide(cs_buy_guide);
                                Router.toBuyCloudActivity(context, deviceInfo, redpkg);
                            }
                        }
                    } else {
                        if (deviceInfo.isPlatformAli() && !redpkg) {
                            Log.e("VASPRO", "1111");
                            getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                        } else {
                            Log.e("VASPRO", "222");
                            deviceInfo.setCsBuyGuide(cs_buy_guide);
                            Router.toBuyCloudActivity(context, deviceInfo, redpkg);
                        }
                    }

                    break;
                case "VERSION_LOW":
                    //需要升级软件
                    if (null != checkVasOpenDetailCallBack) {
                        checkVasOpenDetailCallBack.guideFirmwareUpgrade(deviceInfo);
                    } else {
                        ToastUtil.showToast(context.getResources().getString(R.string.vas_state_fu1));
                    }
                    break;
                case "OPENING":
                    //后台正在开通中
                    ToastUtil.showToast(context.getResources().getString(R.string.vas_opening));
                    break;
                case "NOT_SUPPORT":
                    //不支持增值服务
                    ToastUtil.showToast(context.getResources().getString(R.string.not_support_paid_cloud_storage));
                    break;
                // RENEW always opens the H5 page and ignores the red-packet flag. Page type is "0"
                // for isPlatformAli devices and "1" for all others, with the same expired-dialog
                // gate as OPEN.
                case "RENEW":
                    //已开通，并未过期 "续费"
                    if (isBackupCloudVideoListStatus) {//如果是离线视频
                        if ("EXPIRED".equalsIgnoreCase(cs_display)) {//改成过期了
                            CommonOptionDialog optionDialog = new CommonOptionDialog(context);
                            optionDialog.setContent(context.getResources().getString(R.string.E_008_031_MSG));
                            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                                @Override
                                public void okClick() {
                                    optionDialog.dismissDialog();

                                    if (deviceInfo.isPlatformAli()) {
                                        Log.e("VASPRO", "333");
                                        getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                                    } else {
                                        Log.e("VASPRO", "444");
                                        getCloudH5Url(context, "1", deviceInfo, infoBean, pageTab);
                                    }

                                }
                            });
                            optionDialog.showDialog();
                        } else {
                            if (deviceInfo.isPlatformAli()) {
                                Log.e("VASPRO", "333");
                                getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                            } else {
                                Log.e("VASPRO", "444");
                                getCloudH5Url(context, "1", deviceInfo, infoBean, pageTab);
                            }
                        }


                    } else {
                        if (deviceInfo.isPlatformAli()) {
                            Log.e("VASPRO", "333");
                            getCloudH5Url(context, "0", deviceInfo, infoBean, pageTab);
                        } else {
                            Log.e("VASPRO", "444");
                            getCloudH5Url(context, "1", deviceInfo, infoBean, pageTab);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Builds the nine-argument bundle with the device nickname as both device and nick name, and
     * the renew text as the button. It then attaches purchase details from the provisioning entry
     * before opening the value-added page.
     */
    private void getCloudH5Url(Context context, String pageType, NewDeviceInfo deviceInfo, CsProvInfoBean infoBean, int pageTab) {
        String buy = context.getResources().getString(R.string.cloud_storage_set_renew);
        Bundle bundle = getBundle(deviceInfo, deviceInfo.getNickName(), deviceInfo.getNickName(), buy, deviceInfo.getUId(), pageType, deviceInfo.getDeviceModel(), deviceInfo.getVasType(), pageTab);
        CloudStorageBuyData cloudStorageBuyData;
        // cs_display cannot be empty here, since doSuccessResult returns earlier on an empty
        // value. UN_OPEN, in any case, sends empty package, name and expiry with state "0"; any
        // other display sends the entry's package id, name and expire time with state "1".
        if (infoBean.getCs_display().equalsIgnoreCase("UN_OPEN")) {
            cloudStorageBuyData = new CloudStorageBuyData(deviceInfo.getUId(), deviceInfo.getDeviceModel(), deviceInfo.getNickName(), "", "", "", "0", deviceInfo.getVasType());
        } else {
            cloudStorageBuyData = new CloudStorageBuyData(deviceInfo.getUId(), deviceInfo.getDeviceModel(), deviceInfo.getNickName(), infoBean.getVas_pkg_id(), infoBean.getVas_pkg_name(), infoBean.getExpire_time(), "1", deviceInfo.getVasType());
        }

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, cloudStorageBuyData);

    }

    /**
     * Short bundle without dev_uid, device_model or nick_name. DEVICE_INFO is added only for a
     * non-null device, so callers may pass null.
     */
    private static Bundle setupBundle(NewDeviceInfo info, PayPassBean payPassBean, String toJsResult, String confirmButtonText, String mPageType, String vasType) {
        Bundle bundle = new Bundle();
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", toJsResult);
        bundle.putString("confirm_button_text", confirmButtonText);
        bundle.putString("mPageType", mPageType);
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        if (info != null) {
            bundle.putSerializable("DEVICE_INFO", info);
        }
        return bundle;
    }

    /**
     * Full bundle used by the nine-argument getBundle. DEVICE_INFO is always put, even when it is
     * null.
     */
    private static Bundle setupBundle(NewDeviceInfo info, PayPassBean payPassBean, String toJsResult, String devUid, String deviceModel, String nickName, String confirmButtonText, String mPageType, String vasType) {
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", devUid);
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", toJsResult);
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        bundle.putString("confirm_button_text", confirmButtonText);
        bundle.putString("device_model", deviceModel);
        bundle.putString("mPageType", mPageType);
        bundle.putString("nick_name", nickName);
        bundle.putSerializable("DEVICE_INFO", info);
        return bundle;
    }

    /**
     * The same PayPassBean JSON goes under both payPassBean and toJsParam. The button text and
     * page type are empty, and the page URL is added.
     */
    private static Bundle setupBundleBanner(PayPassBean payPassBean, NewDeviceInfo info,  String url, String vasType) {
        Bundle bundle = new Bundle();
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));
        bundle.putString("toJsParam", new Gson().toJson(payPassBean));
        bundle.putString("confirm_button_text", "");
        bundle.putString("page_url", url);
        bundle.putString("mPageType", "");
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        if (info != null) {
            bundle.putSerializable("DEVICE_INFO", info);
        }
        return bundle;
    }

    /**
     * Builds the H5 bundle from explicit device fields. info must not be null, since isPlatformAli
     * is called on it without a check, even though getHeaderBean tolerates null. The flag is
     * always "1".
     */
    public static Bundle getBundle(NewDeviceInfo info, String deviceName, String nickName, String confirmButtonText, String devUid, String mPageType, String deviceModel, String vasType, int tabPage) {
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = getHeaderBean(info);
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name(LocalUIConstant.HOME_NAME);
        payPassBean.setPage_type(mPageType);
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setDevice_model(deviceModel);
        payPassBean.setDevice_name(deviceName);
        payPassBean.setCard_ticket(new PayPassBean.CardTicketBean());
        payPassBean.setVas_type(vasType);

        // Example: tabPage 1 sets page_tab "1"; tabPage 0 leaves it out of the JSON.
        if (tabPage != PAGE_TAB_DEFAULT) {
            payPassBean.setPage_tab(String.valueOf(tabPage));
        }
        payPassBean.setFlag("1");
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());
        payPassBean.setPlatformAli(info.isPlatformAli());

        // A second header, built the same way but typed as PassToJsPayResultBean, is serialized
        // into toJsParam. Its device_list is the devUid argument.
        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean jsBean = new PassToJsPayResultBean.HeaderBean();
        jsBean.setDevice_list(devUid);
        jsBean.setSeqno(CommonUtil.getSeqno());
        jsBean.setToken(AccountManager.getToken());
        jsBean.setUser_id(AccountManager.getUserId());
        jsBean.setPackage_name(CommonManager.sAppId);
        jsBean.setClient_version(AppUtil.getAppVersionName());
        jsBean.setPhone_model(Build.MODEL);
        jsBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(jsBean);


        Bundle bundle = setupBundle(info, payPassBean, new Gson().toJson(passToJsPayResultBean), devUid, deviceModel, nickName, confirmButtonText, mPageType, vasType);
        return bundle;
    }



    /**
     * Delegates with an empty coupon id.
     */
    public static Bundle getBundle(NewDeviceInfo info, String confirmButtonText, String mPageType, String homeName, String vasType) {
        return getBundle(info, confirmButtonText, mPageType, homeName, vasType, "");
    }

    /**
     * Null-tolerant bundle builder: all device-derived fields, including iccid, display state and
     * expiry, are set only for a non-null device, and the flag is always "1".
     */
    public static Bundle getBundle(NewDeviceInfo info, String confirmButtonText, String mPageType, String homeName, String vasType, String couponId) {
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = getHeaderBean(info);
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name(homeName);
        payPassBean.setPage_type(mPageType);

        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setCard_ticket(new PayPassBean.CardTicketBean());
        payPassBean.setVas_type(vasType);
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());
        payPassBean.setCouponId(couponId);
        payPassBean.setFlag("1");

        if (null != info) {
            payPassBean.setDevice_model(info.getDeviceModel());
            payPassBean.setDevice_name(info.getNickName());
            payPassBean.setIccid(info.getICCID());
            // The claim status is true only when the device is the user's own, is_claim_vas equals
            // "true" ignoring case (so "TRUE" counts), and CSDisplay.vasNotOpened accepts the
            // display state.
            payPassBean.setCsClaimStatus(info.selfDevice() && "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay()));
            payPassBean.setPlatformAli(info.isPlatformAli());
            payPassBean.setCsDisplay(info.getCSDisplay());
            payPassBean.setExpireTime(info.getCsExpireTime());
        }

        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean jsBean = new PassToJsPayResultBean.HeaderBean();
        if (null != info) {
            jsBean.setDevice_list(info.getUId());
        }
        jsBean.setSeqno(CommonUtil.getSeqno());
        jsBean.setToken(AccountManager.getToken());
        jsBean.setUser_id(AccountManager.getUserId());
        jsBean.setPackage_name(CommonManager.sAppId);
        jsBean.setClient_version(AppUtil.getAppVersionName());
        jsBean.setPhone_model(Build.MODEL);
        jsBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(jsBean);


        Bundle bundle = setupBundle(info, payPassBean, new Gson().toJson(passToJsPayResultBean), confirmButtonText, mPageType, vasType);
        return bundle;
    }


    /**
     * Second half of the delayed flow: routes a reply that a listener received earlier, using the
     * callback still stored in the field, and lets the caller pick the tab.
     */
    public void handleBuyPage(VasProvisionRspToVasList vasProvisionRspToVasList, Context context, NewDeviceInfo deviceInfo, boolean redpkg, boolean isBackupCloudVideoListStatus, int pageTab) {

        doSuccessResult(vasProvisionRspToVasList, context, deviceInfo, redpkg, isBackupCloudVideoListStatus, pageTab);

    }


    /**
     * Banner variant: the caller's mPageType goes into flag, while page_type is always "0". No
     * card ticket or coupon is set, and the URL travels in page_url.
     */
    public static Bundle getBundleBanner(String homeName, String mPageType, NewDeviceInfo info, String url, String vasType){
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = getHeaderBean(info);
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name(homeName);
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setFlag(mPageType);
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());
        if (null != info) {
            payPassBean.setDevice_model(info.getDeviceModel());
            payPassBean.setDevice_name(info.getNickName());
            payPassBean.setCsClaimStatus(info.selfDevice() && "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay()));
            payPassBean.setCsDisplay(info.getCSDisplay());
            payPassBean.setExpireTime(info.getCsExpireTime());
            payPassBean.setPlatformAli(info.isPlatformAli());
        }

        payPassBean.setVas_type(vasType);
        if (null != info) {
            payPassBean.setDevice_model(info.getDeviceModel());
        }
        payPassBean.setPage_type("0");
        Bundle bundle = setupBundleBanner(payPassBean, info, url, vasType);
        return bundle;
    }

    /**
     * 获取公共数据给h5
     */
    public static String getCommonToH5Json(NewDeviceInfo info) {
        // Returns PayPassBean JSON with no home name, flag or button text. The card ticket, iccid,
        // vas type and claim status appear only when a device is given, and page_type is always
        // "0".
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = getHeaderBean(info);
        payPassBean.setHeader(headerBean);

        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());

        if (null != info) {
            payPassBean.setDevice_name(info.getNickName());
            payPassBean.setDevice_model(info.getDeviceModel());
            payPassBean.setCard_ticket(new PayPassBean.CardTicketBean());
            payPassBean.setIccid(info.getICCID());
            payPassBean.setVas_type(info.getVasType());
            boolean cs_claim_status = info.selfDevice() && "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
            payPassBean.setPlatformAli(info.isPlatformAli());
            payPassBean.setCsClaimStatus(cs_claim_status);
        }
        payPassBean.setPage_type("0");
        Gson gson = new Gson();
        return gson.toJson(payPassBean);
    }

    /**
     * 获取公共数据给h5加入云存储字段
     */
    public static String getCommonToH5JsonForCloud(NewDeviceInfo info) {
        // Same JSON as getCommonToH5Json, except that a fixed home_name is set.
        PayPassBean payPassBean = new PayPassBean();
        PayPassBean.HeaderBean headerBean = getHeaderBean(info);
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name("云存储");
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());

        if (null != info) {
            payPassBean.setDevice_name(info.getNickName());
            payPassBean.setDevice_model(info.getDeviceModel());
            payPassBean.setCard_ticket(new PayPassBean.CardTicketBean());
            payPassBean.setIccid(info.getICCID());
            payPassBean.setVas_type(info.getVasType());
            boolean cs_claim_status = info.selfDevice() && "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
            payPassBean.setPlatformAli(info.isPlatformAli());
            payPassBean.setCsClaimStatus(cs_claim_status);
        }
        payPassBean.setPage_type("0");
        Gson gson = new Gson();
        return gson.toJson(payPassBean);
    }


    /**
     * Header shared by every PayPassBean. device_list is taken from the device's nested device
     * info, and is left unset for a null device.
     */
    private static PayPassBean.HeaderBean getHeaderBean(NewDeviceInfo info) {
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();

        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        if (null != info) {
            headerBean.setDevice_list(info.getDeviceInfo().getUId());
        }
        return headerBean;
    }

    /**
     * Same header fields as getHeaderBean but never carries a device_list, for requests not tied
     * to a device.
     */
    public static PayPassBean.HeaderBean getRequestHeader() {
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();

        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);

        headerBean.setLanguage(CommonUtil.getLanguge());
        return headerBean;
    }

    /**
     * 提醒到手机h5页面
     */


    public void phoneReminderH5(Context context, NewDeviceInfo deviceInfo) {
        // Opens the phone-reminder H5 page with page type "0" and vas type "6". The caller's
        // context is used only for the button text; the page itself opens with the application
        // context.
        Bundle bundle = getBundle(deviceInfo, context.getString(R.string.phone_reminder), "0", LocalUIConstant.HOME_NAME, "6");

        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BasicApplication.getAppContext(), null);
    }


    /**
     * Same as above, but the caller chooses the page type and vas type.
     */
    public void phoneReminderH5(Context context, NewDeviceInfo deviceInfo, String pageType, String vasType) {
        Bundle bundle = getBundle(deviceInfo, context.getString(R.string.phone_reminder), pageType, LocalUIConstant.HOME_NAME, vasType);
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, BasicApplication.getAppContext(), null);
    }


}
