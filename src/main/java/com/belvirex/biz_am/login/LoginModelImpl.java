/*
 * Builds and sends the V3 login and one-click registration requests and turns each server answer
 * into OnLoginFinishedListener calls. A successful server login carries a code. For
 * overseas-capable packages the Ali country is set first; otherwise a first login on a device may
 * stop at onCodeSuccess so that a later attempt can carry a verification code. After that,
 * aliAuthCodeLogin exchanges the code for an Ali session under a six-second timeout, and saveData
 * stores the account before onSuccess. CommonManager.isPeelALiLogin decides whether an Ali failure
 * or timeout still counts as success, and a single instance is shared through a holder class.
 */
package com.belvirex.biz_am.login;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.util.CountryUtils;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.utils.aes.AesCfbUtils;
import com.belvirex.utils.aes.AppSecretUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginModelImpl implements ILoginModel {
    private static final String TAG = LoginModelImpl.class.getSimpleName();

    /**
     * 阿里授权登录超时时长（毫秒）
     */
    private static final int ALI_AUTH_CODE_LOGIN_TIMEOUT_MS = 6_000;

    // 单例模式
    public static LoginModelImpl getInstance() {
        // The JVM initializes InnerLoginModel once, on its first use, so every caller receives the
        // same instance.
        return InnerLoginModel.sInstance;
    }

    public static class InnerLoginModel {
        public static LoginModelImpl sInstance = new LoginModelImpl();

        private InnerLoginModel() {
        }
    }

    private LoginModelImpl() {

    }

    @Override
    public void login(String userName, String pwd, String pkg_name, final OnLoginFinishedListener onLoginFinishedListener, String verify_code, Boolean isSetPasswordActivity) {
        LogUtils.d(TAG, "login, userName = " + userName);
        // Validation stops at the first empty field: an empty user name reports onUsernameError,
        // and nothing is sent even if the password is also empty.
        if (TextUtils.isEmpty(userName)) {
            // 用户名无效
            onLoginFinishedListener.onUsernameError();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            // 密码无效
            onLoginFinishedListener.onPasswordError();
            return;
        }

        Map<String, Object> map = new HashMap<>();

        // A non-empty verify_code selects the second header variant and a plain password login
        // uses the first; the same test later adds verify_code and double_check=1.
        if (!TextUtils.isEmpty(verify_code)) {
            map.put("header", HeaderHelper.getV3Header2());
        } else {
            map.put("header", HeaderHelper.getV3Header1());
        }

        if (ZhengZeUtil.isMobile(userName)) {
            map.put("login_mode", "0"); // 登录方式 0 手机号，1 邮箱
            map.put("phone_no", userName);
        } else {
            map.put("login_mode", "1");
            map.put("email", userName);
        }
        // The password is sent AES-CFB encrypted, using a key that AESUtil derives from the
        // package name and the user name.
        map.put("password", AesCfbUtils.encrypt(AESUtil.getKey(pkg_name, userName), pwd));

        map.put("app_version", AppUtil.getAppVersionName());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("client_id", AppSecretUtils.decrypt(PlatformConstant.ALI_LV_CLIENT_ID));
        map.put("package_name", pkg_name);
        map.put("phone_brand", AppUtil.getBrand());

        if (!TextUtils.isEmpty(verify_code)) {
            map.put("verify_code", verify_code);
            map.put("double_check", "1");
        }

        // Device identifiers are attached only when the verify-code feature is on, and each one is
        // skipped when empty rather than sent blank.
        if (ControlFunctionsHelp.INSTANCE.loginCheckVerifyCode()) {
            if (!TextUtils.isEmpty(AppUtil.getImei())) {
                map.put("phone_identifier_1", AppUtil.getImei());
            }

            String oaid = getPhoneIdentifier2();
            if (!TextUtils.isEmpty(oaid)) {
                map.put("phone_identifier_2", oaid);
            }
        }

        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class)
                        .userLogin(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<BaseResponseV3<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<LoginBean> data) {
                        // A reply without a body counts as a failure; the user-facing message is
                        // derived from the response's own error fields.
                        if (data.getBody() == null) {
                            onLoginFinishedListener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(data, ""), data.getError_code());
                            Buglys.LogInString("info", "登录(l001) ", "LoginBean为null");
                        } else {
                            //只有是登录到阿里云的账号才能登录成功
                            if (!CommonManager.isPeelALiLogin && TextUtils.isEmpty(data.getBody().getCode())) {
                                onLoginFinishedListener.onLoginFailure();
                            } else {
                                // Overseas-capable packages go through setCountry, which reaches
                                // aliAuthCodeLogin from its callback and skips both the
                                // first-device check and queryIp.
                                if (CommonManager.isSupportOverseasDevice(pkg_name)) {
                                    setCountry(data.getBody().getCountry(), onLoginFinishedListener, data, userName, pwd);
                                } else {
                                    if (ControlFunctionsHelp.INSTANCE.loginCheckVerifyCode()) {
                                        // First login on this device, outside the set-password
                                        // screen: the user id is stored under login_userid and the
                                        // flow pauses at onCodeSuccess, so a later login can carry
                                        // verify_code.
                                        if (data.getBody().getFirst_login_on_the_device() == 1 && !isSetPasswordActivity) {
                                            SharedPrefsManager.putString("login_userid", data.getBody().getUser_id());

                                            onLoginFinishedListener.onCodeSuccess(data.getBody().getFirst_login_on_the_device());
                                        } else {
                                            aliAuthCodeLogin(onLoginFinishedListener, data, userName, pwd);
                                            // queryIp starts at the same time as the Ali login,
                                            // not after it, and its result is ignored.
                                            queryIp(data.getBody().getUser_id(), data.getBody().getToken());
                                        }
                                    } else {
                                        aliAuthCodeLogin(onLoginFinishedListener, data, userName, pwd);
                                        queryIp(data.getBody().getUser_id(), data.getBody().getToken());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                        // An ApiException carries the server's error code: E_006_012 maps to the
                        // account-or-password message, and other codes map to a message looked up
                        // from the code. Any other throwable gives the generic onLoginFailure.
                        if (throwable instanceof ApiException) {
                            if ("E_006_012".equalsIgnoreCase(errorCode)) {
                                onLoginFinishedListener.onLoginFailureResult(HttpResultUtilV3.accountOrPasswordError(), errorCode);
                                Buglys.LogInString("info", "登录(l001) ", errorCode);
                            } else {
                                onLoginFinishedListener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                                Buglys.LogInString("info", "登录(l001) ", errorCode);
                            }
                        } else {
                            onLoginFinishedListener.onLoginFailure();
                            Buglys.LogInThrowable("Error", "登录(l001) ", throwable);
                        }
                    }
                });
    }

    /**
     * Maps the server's country string to an IoTSmart country and sets it before the Ali login.
     * The login continues from the callback whatever its success flag says, and a lookup or set
     * that throws ends in onLoginFailure.
     */
    private void setCountry(String country, OnLoginFinishedListener onLoginFinishedListener, BaseResponseV3<LoginBean> data, String userName, String pwd) {
        LogUtils.e(TAG, "setCountry =" + country);
        try {
            IoTSmart.Country countryData = CountryUtils.getCountry(country);
            AliAccountHelper.setCountry(countryData, new IoTSmart.ICountrySetCallBack() {
                @Override
                public void onCountrySet(boolean success) {
                    LogUtils.e(TAG, "onCountrySet" + new Gson().toJson(countryData));
                    aliAuthCodeLogin(onLoginFinishedListener, data, userName, pwd);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFinishedListener.onLoginFailure();
        }
    }

    /**
     * Three outcomes can race here: Ali success, Ali failure, and the six-second timeout posted on
     * the main looper. Only the first to win finished.compareAndSet reports to the listener; any
     * later one returns without a second call.
     */
    private void aliAuthCodeLogin(OnLoginFinishedListener onLoginFinishedListener, BaseResponseV3<LoginBean> data, String userName, String pwd) {
        // 增加6秒超时回调
        LogUtils.i(TAG, "阿里授权登录");
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean finished = new AtomicBoolean(false);
        Runnable timeoutRunnable;
        handler.postDelayed(timeoutRunnable = () -> {
            if (!finished.compareAndSet(false, true)) {
                return;
            }

            // On timeout, when isPeelALiLogin is set, the server login alone is enough, so the
            // account is saved and onSuccess is called; otherwise the timeout is reported as a
            // failure with an empty error code.
            if (CommonManager.isPeelALiLogin) {
                saveData(data.getBody(), userName, pwd);
                onLoginFinishedListener.onSuccess();
            } else {
                onLoginFinishedListener.onLoginFailureResult("阿里授权登录超时", "");
            }

            LogUtils.e(TAG, "阿里授权登录超时");

            Buglys.LogInString("info", "阿里授权登录", "阿里授权登录超时");
        }, ALI_AUTH_CODE_LOGIN_TIMEOUT_MS);

        AliAccountHelper.authCodeLogin(data.getBody().getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Removing the pending timeout keeps it from firing later, and compareAndSet still
                // covers the case where it has already run.
                handler.removeCallbacks(timeoutRunnable);
                if (!finished.compareAndSet(false, true)) {
                    return;
                }

                saveData(data.getBody(), userName, pwd);
                onLoginFinishedListener.onSuccess();
            }

            @Override
            public void onLoginFailed(String error) {
                handler.removeCallbacks(timeoutRunnable);
                if (!finished.compareAndSet(false, true)) {
                    return;
                }

                // Same rule as the timeout: with isPeelALiLogin set, an Ali failure still
                // completes the login; otherwise the Ali error text is passed on with an empty
                // error code.
                if (CommonManager.isPeelALiLogin) {
                    saveData(data.getBody(), userName, pwd);
                    onLoginFinishedListener.onSuccess();
                } else {
                    onLoginFinishedListener.onLoginFailureResult(error, "");
                }

                LogUtils.e(TAG, "authCodeLogin error ->" + error);

                Buglys.LogInString("info", "阿里授权登录", error);
            }
        });
    }

    /**
     * Persists the account through AccountManager with user_token (a different getter from the
     * token used by queryIp), the user id, the region and the code, together with the password
     * exactly as the user typed it.
     */
    private void saveData(LoginBean loginBean, String userName, String pwd) {
        String token = "";
        String userId = "";
        String region = "";
        if (loginBean != null) {
            token = loginBean.getUser_token();
            userId = loginBean.getUser_id();
            region = loginBean.getRegion();
        }
        // 存储账号信息
        AccountManager.saveAccountInfo(userName, pwd, token, userId, false,
                region, loginBean.getCode());
    }

    @Override
    public void registerOneclick(String token, String code, OnRegisterOneclickListener onLoginFinishedListener) {
        // Posts the phone token with register_mode 2 and an empty password. A successful reply
        // goes to the listener unchanged, and an error goes with a message derived from its error
        // code.
        LogUtils.d(TAG, "registerOneclick, token = " + token);

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("phone_token", token);
        map.put("register_mode", "2");
        map.put("password", "");
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("system_version", AppUtil.getSystemVersion());

        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class)
                        .onClickregister(RequestUtils.createRequestBody(map)),
                new DefaultRequestListener<OneClickRegisterResponse>() {
                    @Override
                    public void onSuccess(OneClickRegisterResponse data) {
                        onLoginFinishedListener.onRegisterOneclickSuccess(data);
                    }

                    @Override
                    public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        onLoginFinishedListener.onRegisterOneclickFailureResult(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                    }
                });
    }

    /**
     * Prefers the identifier cached in AccountManager; otherwise it reads the OAID and caches it
     * when non-empty, so later logins reuse it. Returns "" rather than null when neither source
     * has a value.
     */
    private String getPhoneIdentifier2() {
        String oaid = AccountManager.getPhoneIdentifier2();
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        oaid = AppUtil.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            AccountManager.setPhoneIdentifier2(oaid);
            return oaid;
        }

        return "";
    }


    /**
     * 获取服务器地址
     */
    private String getServiceUrl() {
        // The cached serviceUrl is returned only while expireTime is positive and not yet past; an
        // empty URL, a missing or zero expiry, or an expired one gives null.
        String serviceUrl = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(serviceUrl)) {
            long currentTime = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime", 0L);
            if (!(expireTime <= 0 || expireTime < currentTime)) {
                return serviceUrl;
            }
        }
        return null;
    }

    /**
     * "查询IP所在地"接口
     */
    private void queryIp(String userId, String token) {
        // The request carries only a header, built from the login reply's user id and token plus
        // app and device data. The success handler ignores the reply, and errors fall to the
        // default listener.
        Map<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put("user_id", userId);
        header.put("token", token);
        header.put("package_name", CommonManager.sAppId);
        header.put("client_version", AppUtil.getAppVersionName());
        header.put("phone_model", android.os.Build.MODEL);
        header.put("language", CommonUtil.getLanguge());
        Map<String, Object> body = new HashMap<>();
        body.put("header", header);

        RxRequestUtils.request(RequestUtils.createMainApi(AMApiV3.class).queryIp(RequestUtils.createRequestBody(body)),
                new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSuccess(BaseResponseV3<BaseResponese> data) {

                    }
                });
    }


}
