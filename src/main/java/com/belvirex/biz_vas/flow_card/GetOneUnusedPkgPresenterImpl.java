/*
 * Sends value-added-service and flow-package requests and turns each response into a callback.
 * Each method puts a header and a few fields into a map, builds a request body, calls one endpoint
 * of VASApiV3, VasApiV2 or VASApiV4 through RxRequestUtils, and routes success or failure to the
 * caller. The deprecated methods report to one GetOneUnusedPkgCallBack, and pass it as a
 * LifecycleOwner when it implements that interface. The newer overloads take separate success and
 * failure callbacks, either of which may be null, and pass no lifecycle owner. getOneUnusedPkg is
 * the only method that inspects the response body. Each call creates its own service and body, and
 * no state is shared between calls apart from the static TAG.
 */
package com.belvirex.biz_vas.flow_card;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.widget.VASApiV4;
import com.belvirex.common.bean.v2.pay.VasOpenRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.FcUserPkgInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse.VasPkgInfo;
import com.raldatro.lib_common_data.callback.OnCommonCallback;
import com.raldatro.lib_common_data.callback.OnCommonCallback1;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class GetOneUnusedPkgPresenterImpl {
    /**
     * Log tag used by every LogUtils call in this class.
     */
    public static String TAG = "GetOneUnusedPkgPresenterImpl";

    /**
     * Asks for one unused package for uid and always sends matchAll "1". A transport or server
     * error calls getOneUnusedPkgFail. A present package calls getOneUnusedPkgSuccess with exactly
     * one of the two info arguments non-null. A missing package, or an unknown pkg_type, invokes
     * no callback at all.
     */
    public void getOneUnusedPkg(String uid, String iccId, GetOneUnusedPkgCallBack callBack) {

        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV2Header(uid));
        mtools.put("matchAll", "1");

        // A null or empty iccId leaves the field out of the body entirely. The literal text "NULL"
        // or "null" is sent as an empty string, and any other value is sent unchanged. For
        // example, iccId "null" produces iccId:"" in the request, while iccId "" produces no iccId
        // key.
        if (!TextUtils.isEmpty(iccId)) {
            if (!iccId.equals("NULL") && !iccId.equals("null")) {
                mtools.put("iccId", iccId);
            } else {
                mtools.put("iccId", "");
            }
        }

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        // The callback's lifecycle is handed to RxRequestUtils only when the callback is itself a
        // LifecycleOwner; otherwise null is passed.
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.getOneUnusedPkg(body), new DefaultRequestListener<GetOneUnusedPkgResponse>() {
            @Override
            public void onSuccess(GetOneUnusedPkgResponse getOneUnusedPkgResponse) {
                LogUtils.i(TAG, "getOneUnusedPkg onNext error_code=" + getOneUnusedPkgResponse.getError_code());
                FcUserPkgInfo fcUserPkgInfo = null;
                VasPkgInfo vasPkgInfo = null;
                String pkg_type = "";
                // pkg_info is serialized back to JSON text with fastjson so it can be parsed into
                // whichever bean pkg_type calls for. A null pkg_info serializes to the text
                // "null", which the check below treats as having no package.
                String pkginfo = JSON.toJSONString(getOneUnusedPkgResponse.getPkg_info());
                LogUtils.d(TAG, "json:" + pkginfo);
                if (pkginfo != null && !pkginfo.equals("null")) {
                    // pkg_type is compared by calling equals on it, so it must be non-null
                    // whenever pkg_info is present. "vas" maps to VasPkgInfo with pkg_type "1".
                    // Both "fc" and "comm_fc" report pkg_type "2". Any other value falls through
                    // with no callback.
                    if (getOneUnusedPkgResponse.getPkg_type().equals("vas")) {
                        vasPkgInfo = JSON.parseObject(pkginfo, VasPkgInfo.class);
                        pkg_type = "1";
                        if (callBack != null) {
                            callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, pkg_type);
                        }
                    } else if (getOneUnusedPkgResponse.getPkg_type().equals("fc")) {
                        // The test searches the raw JSON text for the substring vas_type rather
                        // than reading a parsed field, so the word appearing anywhere, as a key or
                        // inside a value, selects VasPkgInfo. For example, {"vas_type":3,...} is
                        // reported as a VasPkgInfo with pkg_type "2", and a body without that text
                        // becomes an FcUserPkgInfo.
                        if (pkginfo.contains("vas_type")) {
                            LogUtils.d(TAG, "object--vas_type");
                            vasPkgInfo = JSON.parseObject(pkginfo, VasPkgInfo.class);
                            pkg_type = "2";
                            LogUtils.d(TAG, "vas_pkg_id:" + vasPkgInfo.getVas_pkg_id());
                            if (callBack != null) {
                                callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, pkg_type);
                            }
                        } else {
                            // This is the only branch that passes a non-null FcUserPkgInfo and a
                            // null VasPkgInfo.
                            fcUserPkgInfo = JSON.parseObject(pkginfo, FcUserPkgInfo.class);
                            pkg_type = "2";
                            LogUtils.d(TAG, "fcUserPkgInfo1:" + fcUserPkgInfo.toString() + "  " + fcUserPkgInfo.getPkg_id());
                            if (callBack != null) {
                                callBack.getOneUnusedPkgSuccess(fcUserPkgInfo, null, pkg_type);
                            }
                        }
                    } else if (getOneUnusedPkgResponse.getPkg_type().equals("comm_fc")) {
                        vasPkgInfo = JSON.parseObject(pkginfo, VasPkgInfo.class);
                        pkg_type = "2";
                        LogUtils.d(TAG, "vas_pkg_id:" + vasPkgInfo.getVas_pkg_id());
                        if (callBack != null) {
                            callBack.getOneUnusedPkgSuccess(null, vasPkgInfo, pkg_type);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                // The listener's default error handling runs first. The caller is then told only
                // that the request failed, without the code or message.
                super.onError(code, msg);
                LogUtils.i(TAG, "getOneUnusedPkg onNext error_code=" + code);
                if (callBack != null) {
                    callBack.getOneUnusedPkgFail();
                }
            }
        });
    }

    /**
     * Consumes a flow-card package. The iccId argument is sent as subscribe_id with the v3 header
     * to VasApiV2's useFlowCardSecretPkg. This body matches the one built by the OnCommonCallback
     * overload of the same name.
     */
    @Deprecated
    public void useFlowCardPkg(String uid, String iccId, GetOneUnusedPkgCallBack callBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("subscribe_id", iccId);

        VasApiV2 service = RequestUtils.createMainApi(VasApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.useFlowCardSecretPkg(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (callBack != null) {
                    callBack.flowCardSecretPkgUseSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                LogUtils.i(TAG, "useFlowCardPkg onNext error_code=" + code);
                if (callBack != null) {
                    // Passes both the raw error code and the display text that HttpResultUtilV2
                    // derives from it.
                    callBack.flowCardSecretPkgUseFail(code, HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * The iccId argument is sent as pkg_id, so callers pass a package id here despite the
     * parameter name. The request is the same one the OnCommonCallback overload of useFlowPkg
     * builds.
     */
    @Deprecated
    public void useFlowPkg(String uid, String iccId, GetOneUnusedPkgCallBack callBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("pkg_id", iccId);

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.useFlowPkg(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (callBack != null) {
                    callBack.useFlowPkgSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                LogUtils.i(TAG, "useFlowPkg onNext error_code=" + code);
                if (callBack != null) {
                    // Error text comes from HttpResultUtilV3, not HttpResultUtilV2, and the raw
                    // code is not passed on.
                    callBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Sends subscribe_id with the v3 header to aliCloudStorageEnable. On success or failure it
     * reports through the aliCloudStoragePkgEnable pair of callbacks.
     */
    @Deprecated
    public void aliCloudStoragePkgEnable(String uid, String subscribe_id, GetOneUnusedPkgCallBack callBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("subscribe_id", subscribe_id);

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.aliCloudStorageEnable(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (callBack != null) {
                    callBack.aliCloudStoragePkgEnableSuccess();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                LogUtils.i(TAG, "aliCloudStoragePkgEnable onNext error_code=" + code);
                if (callBack != null) {
                    callBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Opens a service for subscribeId. An empty or null subscribeId returns before any request,
     * and no callback fires. The callbacks below are invoked without a null check, so callBack
     * must be non-null here. BusinessRequestListener keeps business error codes apart from
     * transport errors.
     */
    @Deprecated
    public void vasOpenV2(String uid, String subscribeId, boolean isLvcsMove, GetOneUnusedPkgCallBack callBack) {
        LogUtils.i(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + uid);

        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }

        Map<String, Object> mtools = new HashMap<>();
        // The header is built with "0" as its second argument. The boolean is sent as text: true
        // becomes "Y" and false becomes "N".
        mtools.put("header", HeaderHelper.getV2Header(uid, "0"));
        mtools.put("subscribe_id", subscribeId);
        if (isLvcsMove) {
            mtools.put("is_lvcs_move", "Y");
        } else {
            mtools.put("is_lvcs_move", "N");
        }
        // Logs the whole request map as JSON, header included, before it is sent.
        LogUtils.i(TAG, new Gson().toJson(mtools));
        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.vasOpen(body), new BusinessRequestListener<BaseResponseV2<VasOpenRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasOpenRespone> vasOpenResponeBaseResponseV2) {
                // The response body is ignored, and success is always reported with an empty
                // description.
                callBack.onBindSuccess("");
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                callBack.onBindFailed();
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String msg) {
                // Only code E_000_003 goes to onTokenError. Every other business code is turned
                // into display text by HttpResultUtilV2 and passed to onBindResultOther.
                if ("E_000_003".equals(code)) {
                    //登录信息过期
                    callBack.onTokenError();
                } else {
                    //其它错误信息提示
                    callBack.onBindResultOther(HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * vasId goes into the header rather than the body, and the body key is the camel-case
     * subscribeId. The response is typed as QueryUserBannerResponse but is not read; only arrival
     * matters. Unlike the deprecated methods, no lifecycle owner is passed, and onError does not
     * call super.
     */
    public void aiBigModelBind(String uid, final String subscribeId, final String vasId, OnCommonCallback successCallBack, OnCommonCallback1<String> failCallBack) {

        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV2Header(uid, vasId));
        mtools.put("subscribeId", subscribeId);

        VASApiV4 service = RequestUtils.createMainApi(VASApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.openAlgPkg(body), new DefaultRequestListener<QueryUserBannerResponse>() {
            @Override
            public void onSuccess(QueryUserBannerResponse queryUserBannerResponse) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Callback-pair form of the deprecated aliCloudStoragePkgEnable, posting an identical body to
     * the same endpoint.
     */
    public void aliCloudStoragePkgEnable(String uid, final String subscribeId, OnCommonCallback successCallBack, OnCommonCallback1<String> failCallBack) {

        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("subscribe_id", subscribeId);

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.aliCloudStorageEnable(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader header) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Sends subscribeId with a fixed vas_type "24" and the v2 header built from uid alone. Failure
     * text is mapped by HttpResultUtilV3.
     */
    public void aiAudioTranscriptionBind(String uid, final String subscribeId, OnCommonCallback successCallBack,
                                         OnCommonCallback1<String> failCallBack) {

        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV2Header(uid));
        mtools.put("subscribeId", subscribeId);
        mtools.put("vas_type", "24");

        VASApiV4 service = RequestUtils.createMainApi(VASApiV4.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.aiAudioTranscriptionBind(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Same request as the deprecated useFlowCardPkg. Failure reports only the HttpResultUtilV2
     * display text and drops the raw code.
     */
    public void useFlowCardPkg(String uid, final String subscribe_id, OnCommonCallback successCallBack, OnCommonCallback1<String> failCallBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("subscribe_id", subscribe_id);

        VasApiV2 service = RequestUtils.createMainApi(VasApiV2.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.useFlowCardSecretPkg(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Same request as the deprecated useFlowPkg, with pkg_id named for what it carries.
     */
    public void useFlowPkg(String uid, final String pkg_id, OnCommonCallback successCallBack, OnCommonCallback1<String> failCallBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("pkg_id", pkg_id);

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.useFlowPkg(body), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader newBaseHeader) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * The request matches the deprecated vasOpenV2, and an empty subscribeId again returns with
     * neither callback fired. DefaultRequestListener is used here, so E_000_003 is not singled
     * out: every error reaches failCallBack as HttpResultUtilV2 text.
     */
    public void vasOpenV2(String uid, String subscribeId, boolean isLvcsMove, OnCommonCallback successCallBack, OnCommonCallback1<String> failCallBack) {
        LogUtils.i(TAG, "vasOpen, subscribeId = " + subscribeId + ", deviceId = " + uid);

        if (TextUtils.isEmpty(subscribeId)) {
            return;
        }

        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV2Header(uid, "0"));
        mtools.put("subscribe_id", subscribeId);
        if (isLvcsMove) {
            mtools.put("is_lvcs_move", "Y");
        } else {
            mtools.put("is_lvcs_move", "N");
        }
        LogUtils.i(TAG, new Gson().toJson(mtools));

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        RxRequestUtils.request(service.vasOpen(body), new DefaultRequestListener<BaseResponseV2<VasOpenRespone>>() {
            @Override
            public void onSuccess(BaseResponseV2<VasOpenRespone> vasOpenResponeBaseResponseV2) {
                if (null != successCallBack) {
                    successCallBack.onCalled();
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                if (null != failCallBack) {
                    failCallBack.onCalled(HttpResultUtilV2.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Single listener shared by every deprecated method. Each request calls only its own success
     * and failure pair, so an implementer can ignore the pairs for requests it never makes.
     */
    public interface GetOneUnusedPkgCallBack {
        void getOneUnusedPkgSuccess(FcUserPkgInfo fcPkgInfo, VasPkgInfo vasPkgInfo, String pkg_type);

        void getOneUnusedPkgFail();

        void flowCardSecretPkgUseSuccess();

        void flowCardSecretPkgUseFail(String code, String error_msg);

        void useFlowPkgSuccess();

        void useFlowPkgFail(String error_msg);

        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String error_msg);

        // 开通vas成功
        void onBindSuccess(String desc);

        // 开通vas失败
        void onBindFailed();

        // 其他错误
        void onBindResultOther(String errormessage);

        // token过期
        void onTokenError();
    }

    /**
     * No-op implementation of every callback, so a caller can subclass it and override only the
     * pair its request uses.
     */
    public static class SimpleGetOneUnusedPkgCallBack implements GetOneUnusedPkgCallBack {

        @Override
        public void getOneUnusedPkgSuccess(FcUserPkgInfo fcPkgInfo, VasPkgInfo vasPkgInfo, String pkg_type) {

        }

        @Override
        public void getOneUnusedPkgFail() {

        }

        @Override
        public void flowCardSecretPkgUseSuccess() {

        }

        @Override
        public void flowCardSecretPkgUseFail(String code, String error_msg) {

        }

        @Override
        public void useFlowPkgSuccess() {

        }

        @Override
        public void useFlowPkgFail(String error_msg) {

        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {

        }

        @Override
        public void aliCloudStoragePkgEnableFail(String error_msg) {

        }

        @Override
        public void onBindSuccess(String desc) {

        }

        @Override
        public void onBindFailed() {

        }

        @Override
        public void onBindResultOther(String errormessage) {

        }

        @Override
        public void onTokenError() {

        }
    }

}
