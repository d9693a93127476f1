/*
 * Asks the server which value-added service page to open for a value-added service type, then
 * opens that page. checkValueAddPage reads the type and an optional device from the caller's
 * Bundle and posts them with app, phone and system details to the checkVasPage API. On a usable
 * reply, it writes the page URL, name and title into the same Bundle and opens CloudToH5Activity,
 * or it opens LenovoH5PayActivity with the caller's CloudStorageBuyData. Which one opens depends
 * on the app package, the type and whether buy data was given. A token error reply sends the user
 * to login.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.biz_vas.callback.IBuyCloudModel;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoH5PayActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BuyCloudModelImpl implements IBuyCloudModel {

    private static final String TAG = BuyCloudModelImpl.class.getSimpleName();

    /**
     * Every caller gets the one shared instance held by InnerModel, which the JVM creates the
     * first time InnerModel is initialised.
     */
    public static BuyCloudModelImpl getInstance() {
        return BuyCloudModelImpl.InnerModel.sInstance;
    }

    public static class InnerModel {
        public static BuyCloudModelImpl sInstance = new BuyCloudModelImpl();

        private InnerModel() {
        }
    }

    /**
     * The constructor is private, so only the holder class creates instances.
     */
    private BuyCloudModelImpl() {
    }


    @Override
    public void checkVasPage(String devUid, String vasType, OnCheckVasPageListener listener) {

    }

    /**
     * 跳转增值H5页面
     */
    private void toH5ValueAddPage(Bundle bundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        // Every extra in the caller's Bundle is forwarded, including the page_url, page_name and
        // page_title just written into it.
        intent.putExtras(bundle);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK and
        // cannot receive a result, so only an Activity gets startActivityForResult with request
        // code 4, the same code that toLenovoH5 uses.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    /**
     * 跳转支付页面
     */
    private void toLenovoH5(Context context, CloudStorageBuyData cloudStorageBuyData) {
        Intent intent = new Intent(context, LenovoH5PayActivity.class);
        intent.putExtra("CloudStorageBuyData", cloudStorageBuyData);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    /**
     * The bundle must not be null and should hold "VAS_TYPE_CLOUD". The bundle is changed in place
     * and then handed to the opened page. cloudStorageBuyData may be null and is only used for
     * Lenovo packages.
     */
    public void checkValueAddPage(final Bundle bundle, final Context context, final CloudStorageBuyData cloudStorageBuyData) {
        final String vasType = bundle.getString("VAS_TYPE_CLOUD");
        final Serializable serializable = bundle.getSerializable("DEVICE_INFO");
        final NewDeviceInfo newDeviceInfo;
        // A DEVICE_INFO that is absent or of another type becomes null, so the request falls back
        // to the V3 header and leaves out device_model.
        if (serializable instanceof NewDeviceInfo) {
            newDeviceInfo = (NewDeviceInfo) serializable;
        } else {
            newDeviceInfo = null;
        }

        Log.i(TAG, "checkVasPage, vasType = " + vasType);
        // A null or empty type ends here with no request, no navigation and no callback.
        if (TextUtils.isEmpty(vasType)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (newDeviceInfo != null) {
            params.put("header", HeaderHelper.getV2Header(newDeviceInfo.getUId()));
        } else {
            params.put("header", HeaderHelper.getV3Header2());
        }
        params.put("vas_type", vasType);
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        if (newDeviceInfo != null) {
            params.put("device_model", newDeviceInfo.getDeviceModel());
        }
        params.put("system_version", AppUtil.getSystemVersion());
        // htmlType "1" is sent only when the running package is the Lenovo app.
        if (CommonManager.isLenovoApp(context.getPackageName())) {
            params.put("htmlType", "1");
        }

        RxRequestUtils.request(RequestUtils.createMainApi(CloudApiV2.class).checkVasPage(
                RequestUtils.createRequestBody(params)), new DefaultRequestListener<BaseResponseV2<VasPageRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasPageRespone> response) {

                // If the reply has no body info, nothing happens.
                if (response.getBodyInfo() != null) {
                    String page_url = response.getBodyInfo().getPage_url();
                    String page_name = response.getBodyInfo().getPage_name();
                    String page_title = response.getBody_info().getTitle();
                    // An empty URL or name stops navigation, while an empty title is allowed
                    // through.
                    if (TextUtils.isEmpty(page_url) || TextUtils.isEmpty(page_name)) {
                        return;
                    }
                    if (CommonManager.isLenovoApp(context.getPackageName())) {
                        // In the Lenovo app, type "15" always opens the generic H5 page. vasType
                        // cannot be null here because it was checked before the request.
                        if (vasType.equals("15")) {
                            bundle.putString("page_url", page_url);
                            bundle.putString("page_name", page_name);
                            bundle.putString("page_title", page_title);

                            toH5ValueAddPage(bundle, context);
                        } else {
                            if (cloudStorageBuyData != null) {
                                // The buy data gets the response URL, and its page name is set
                                // from the response title rather than from page_name.
                                cloudStorageBuyData.setPage_url(page_url);
                                cloudStorageBuyData.setPage_name(page_title);
                                toLenovoH5(context, cloudStorageBuyData);
                            } else {
                                bundle.putString("page_url", page_url);
                                bundle.putString("page_name", page_name);
                                bundle.putString("page_title", page_title);
                                toH5ValueAddPage(bundle, context);
                            }
                        }
                    } else {
                        bundle.putString("page_url", page_url);
                        bundle.putString("page_name", page_name);

                        if (!TextUtils.isEmpty(vasType)) {
                            // For types "17" and "18", the lock_call_package string replaces the
                            // server title. Any other type keeps the response title.
                            if (Objects.equals(vasType, "17") || Objects.equals(vasType, "18")) {
                                bundle.putString("page_title", context.getResources().getString(R.string.lock_call_package));
                            } else {
                                bundle.putString("page_title", page_title);
                            }


                        } else {
                            bundle.putString("page_title", page_title);
                        }
                        toH5ValueAddPage(bundle, context);

                        // This event is reported on every non-Lenovo success, after the page is
                        // started.
                        MainEventClsLogger.reportEvent("0", "4G_traffic_vist", "4G_traffic_pay");
                    }
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String message) {
                super.onError(code, message);
                // The error code is compared without regard to case, and only E_000_003 routes to
                // login. All other errors get only the listener's default handling.
                if ("E_000_003".equalsIgnoreCase(code)) {
                    Router.tokenErrorToLogin(context);
                }
            }
        });
    }
}
