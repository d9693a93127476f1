/*
 * Redeems a card ticket password for a device and opens the page that matches the kind of ticket.
 * checkCardPassword posts the password, a request type and a device header to the
 * cardTicketExchange API. On success, it switches on the ticket's mode string: modes "0" to "3"
 * open CloudToH5Activity with two Gson JSON payloads, built from the caller's Bundle and the
 * ticket fields, and mode "4" opens ProbationActivity with the trial details. After either success
 * or error, the CloudCardView receives an empty string, so the caller sees the same completion
 * call on every reply. A nested holder class provides the single shared instance.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz_vas.card_ticket_exchange.ICardTicketExchangeModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.js.PayPassBean;
import com.belvirex.common.bean.v2.pay.CardTicketExchangeRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.ProbationActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import java.util.HashMap;
import java.util.Map;

public class CardTicketExchangeModelImpl implements ICardTicketExchangeModel {

    /**
     * The log tag is the fully qualified class name, not the simple name.
     */
    private static final String TAG = CardTicketExchangeModelImpl.class.getName();

    private static CloudCardView mcloudCardView;

    /**
     * Returns the shared instance, which the JVM creates when InnerModel is first initialised.
     */
    public static CardTicketExchangeModelImpl getInstance() {
        return CardTicketExchangeModelImpl.InnerModel.sInstance;
    }

    public static class InnerModel {
        public static CardTicketExchangeModelImpl sInstance = new CardTicketExchangeModelImpl();

        private InnerModel() {
        }
    }

    private CardTicketExchangeModelImpl() {
    }

    @Override
    public void exchange(String devUid, String card_ticket_pwd, OnExchangeListener listener) {

    }

    /**
     * The Bundle named intent must hold DEVICE_INFO as a NewDeviceInfo, because a value of another
     * type makes the cast throw ClassCastException. If there is no device or the password is
     * empty, the method returns without a request and without calling cloudCardView.
     */
    public void checkCardPassword(final Context context, CloudCardView cloudCardView, String card_ticket_pwd, Bundle intent, final int type) {
        NewDeviceInfo deviceInfo = (NewDeviceInfo) intent.get("DEVICE_INFO");
        if (deviceInfo == null || TextUtils.isEmpty(card_ticket_pwd)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceInfo.getUId()));
        params.put("card_ticket_pwd", card_ticket_pwd);

        // Only type 1 is sent as 1, and every other value is sent as 2. For example, type 0 or
        // type 3 both send 2.
        if (type == 1) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }
        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV2.class).cardTicketExchange(
                RequestUtils.createRequestBody(params)),
                new DefaultRequestListener<BaseResponseV2<CardTicketExchangeRespone>>() {

                    @Override
                    public void onLoading(boolean requestResult) {
                        super.onLoading(requestResult);
                    }

                    @Override
                    public void onSuccess(BaseResponseV2<CardTicketExchangeRespone> response) {
                        CardTicketExchangeRespone respone = response.getBodyInfo();
                        String mode = respone.getCard_ticket_info().getMode(); // 模式，4为开启试用
                        // Modes "0" to "3" lead to the H5 exchange page and "4" leads to the trial
                        // page. Any other mode opens nothing, but the view is still notified
                        // below.
                        switch (mode) {
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                                if (respone.getCard_ticket_info() != null) {
                                    toCloudH5Activity(context, deviceInfo.getUId(), respone.getCard_ticket_info(), intent);
                                }
                                break;
                            case "4":
                                // 试用
                                toProbationActivity(context, deviceInfo, respone, type);
                                break;
                            default:
                                break;
                        }
                        // The empty result string goes to the view after any navigation has
                        // started, for every mode.
                        cloudCardView.onResultString("");
                    }


                    @Override
                    public void onError(@NonNull String code, @Nullable String message) {
                        super.onError(code, message);
                        LogUtils.i(TAG, "卡密兑换接口onError -> " + message);
                        // The toast text comes from the error code via requestSuccessShow with an
                        // empty fallback. The view then gets the same empty string as on success.
                        ToastUtil.showToast(HttpResultUtilV2.requestSuccessShow(code, ""));
                        cloudCardView.onResultString("");
                    }
                });
    }

    /**
     * 跳转试用页面
     */
    private void toProbationActivity(Context context, NewDeviceInfo deviceInfo, CardTicketExchangeRespone respone, int type) {
        // If the response or its ticket info is null, nothing opens. The view is still notified by
        // the caller afterwards.
        if (respone == null) return;
        if (respone.getCard_ticket_info() == null) return;
        Intent intent = new Intent(context, ProbationActivity.class);
        // ProbationActivity receives the device uid, the ticket password as service_code, the
        // product name, the expiry, the subscribe id, the device object and the original request
        // type.
        intent.putExtra("dev_uid", deviceInfo.getUId());
        intent.putExtra("service_code", respone.getCard_ticket_info().getCard_ticket_pwd());
        intent.putExtra("service_name", respone.getCard_ticket_info().getProduct_name());
        intent.putExtra("service_expire_time", respone.getCard_ticket_info().getExpire_at());
        intent.putExtra("subscribe_id", respone.getSubscribe_id());
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("card_type", type);
        // The unit code chooses the label added to the duration: "0" day, "1" month, "2" year. For
        // example, duration 3 with unit "1" gives 3 followed by the localized month string.
        String dur_unit = respone.getCard_ticket_info().getProduct_duration_unit();
        if (dur_unit.equals("0")) {
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.day));
        } else if (dur_unit.equals("1")) {
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.month));
        } else if (dur_unit.equals("2")) {
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + BasicApplication.getAppContext().getString(R.string.year));
        } else {
            // For any other unit, the raw code follows a space. For example, duration 3 with unit
            // "5" gives "3 5".
            intent.putExtra("service_expire_day", respone.getCard_ticket_info().getProduct_duration() + " " + dur_unit);
        }
        // The plain startActivity call adds no FLAG_ACTIVITY_NEW_TASK, unlike the navigation
        // helpers in BuyCloudModelImpl.
        context.startActivity(intent);
    }

    /**
     * 跳转H5页面
     */
    private void toCloudH5Activity(Context context, String dev_uid, CardTicketExchangeRespone.CardTicketInfoBean cardTicketInfo, Bundle intent) {
        Intent intentH5 = new Intent(context, CloudToH5Activity.class);
        Bundle bundle = new Bundle();
        // page_url, page_name, device_model, nick_name and DEVICE_INFO are copied from the
        // caller's Bundle, so the caller must have put them there for the H5 page to receive them.
        bundle.putString("dev_uid", dev_uid);
        bundle.putString("page_url", intent.getString("page_url"));
        bundle.putString("page_name", intent.getString("page_name"));
        // The H5 bundle's page_type is always "2". The payPassBean page_type below is instead
        // copied from the caller's "page_type" entry, which may be absent and then null.
        bundle.putString("page_type", "2");
        bundle.putString("device_model", intent.getString("device_model"));
        bundle.putString("nick_name", intent.getString("nick_name"));
        bundle.putSerializable("DEVICE_INFO",intent.getSerializable("DEVICE_INFO"));
        PayPassBean payPassBean = new PayPassBean();
        // This header carries the login identity: user id and token from AccountManager, with the
        // device uid as the only entry in device_list.
        PayPassBean.HeaderBean headerBean = new PayPassBean.HeaderBean();
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setDevice_list(dev_uid);
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        payPassBean.setHeader(headerBean);
        payPassBean.setHome_name(LocalUIConstant.HOME_NAME);
        payPassBean.setPage_type(intent.getString(("page_type")));
        payPassBean.setPhone_os_type("Android");
        payPassBean.setApp_version(AppUtil.getAppVersionCode());
        payPassBean.setPhone_model(AppUtil.getPhoneModel());
        payPassBean.setSystem_version(AppUtil.getSystemVersion());
        payPassBean.setDevice_model(intent.getString("device_model"));
        LogUtils.i("DEVICE_MODEL:" + intent.getString("device_model"));
        payPassBean.setDevice_name(intent.getString("nick_name"));
        LogUtils.i("DEVICE_NAME:" + intent.getString("nick_name"));
        // The page receives the main server URL from the network service, so it calls the same
        // backend as the app.
        payPassBean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());
        PayPassBean.CardTicketBean cardTicketBean = new PayPassBean.CardTicketBean();
        // Each ticket field from the exchange response is copied one by one into the card ticket
        // bean embedded in the JSON.
        cardTicketBean.setCard_ticket_no(cardTicketInfo.getCard_ticket_no());
        cardTicketBean.setCard_ticket_pwd(cardTicketInfo.getCard_ticket_pwd());
        cardTicketBean.setOwner_id(cardTicketInfo.getOwner_id());
        cardTicketBean.setCard_ticket_name(cardTicketInfo.getCard_ticket_name());
        cardTicketBean.setCard_ticket_desc(cardTicketInfo.getCard_ticket_desc());
        cardTicketBean.setProduct_name(cardTicketInfo.getProduct_name());
        cardTicketBean.setProduct_desc(cardTicketInfo.getProduct_desc());
        cardTicketBean.setProduct_duration_unit(cardTicketInfo.getProduct_duration_unit());
        cardTicketBean.setProduct_duration(cardTicketInfo.getProduct_duration());
        cardTicketBean.setCard_ticket_discount(cardTicketInfo.getCard_ticket_discount());
        cardTicketBean.setCard_ticket_deduct_amount(cardTicketInfo.getCard_ticket_deduct_amount());
        cardTicketBean.setExpire_at(cardTicketInfo.getExpire_at());
        cardTicketBean.setCard_ticket_type(cardTicketInfo.getCard_ticket_type());
        cardTicketBean.setMode(cardTicketInfo.getMode());
        payPassBean.setCard_ticket(cardTicketBean);
        payPassBean.setFlag("1");
        // The whole pass bean is serialized to a JSON string and stored under "payPassBean" for
        // the H5 page to read.
        bundle.putString("payPassBean", new Gson().toJson(payPassBean));

        // A second JSON payload, "toJsParam", holds only the identity header. It is built the same
        // way but with its own getSeqno call.
        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean jsHeaderBean = new PassToJsPayResultBean.HeaderBean();
        jsHeaderBean.setDevice_list(dev_uid);
        jsHeaderBean.setSeqno(CommonUtil.getSeqno());
        jsHeaderBean.setToken(AccountManager.getToken());
        jsHeaderBean.setUser_id(AccountManager.getUserId());
        jsHeaderBean.setPackage_name(CommonManager.sAppId);
        jsHeaderBean.setClient_version(AppUtil.getAppVersionName());
        jsHeaderBean.setPhone_model(Build.MODEL);
        jsHeaderBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(jsHeaderBean);
        bundle.putString("toJsParam", new Gson().toJson(passToJsPayResultBean));
        intentH5.putExtras(bundle);
        context.startActivity(intentH5);
    }
}
