/*
 * Builds the request bodies for the registration calls. Each method starts from HeaderHelper's V3
 * header and files the account under a phone key or under email, as ZhengZeUtil.isMobile decides.
 * It then adds call-specific fields and wraps the map with RequestUtils.createRequestBody for the
 * matching AMApiV3 method. The single instance, reached through getInstance, has no instance
 * fields, so callers share it freely.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.EventReportUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegisterModelImpl {

    private static final String TAG = "RegisterModelImpl";

    /**
     * Holder idiom: the JVM creates sInstance when this class is first initialized, on the first
     * getInstance call, and class initialization is thread-safe.
     */
    public static class InnerLoginModel {
        public static RegisterModelImpl sInstance = new RegisterModelImpl();

        private InnerLoginModel() {
        }
    }

    private RegisterModelImpl() {
    }

    public static RegisterModelImpl getInstance() {
        return InnerLoginModel.sInstance;
    }

    /** 获得手机发送验证码 */
    public Observable<BaseResponseV3<BaseResponese>> getAuthCode(String userName, String password, String isEmail) {
        LogUtils.d(TAG, "getAuthCode, username = " + userName);
        Map<String,Object> param=new HashMap<>();
        param.put("header", HeaderHelper.getV3Header1());
        // Any value that isMobile rejects, including an empty one, is sent under email.
        if (ZhengZeUtil.isMobile(userName)) {
            //手机注册
            param.put("phone_no", userName);
        }else{
            //邮箱注册
            param.put("email", userName);
        }
        param.put("remoteIp", EventReportUtils.getIPAddress());
        // Only "1" (the slider check was passed) adds sliderFlag=1.
        if (isEmail.equals("1")) {
            param.put("sliderFlag", 1);
        }
        // Both code-sending methods post to the same getVerifyCode endpoint; the captcha variant
        // differs only in its extra keys.
        return RequestUtils.createMainApi(AMApiV3.class).getVerifyCode(RequestUtils.createRequestBody(param));
    }

    /** 获得手机发送验证码-极验验证 */
    public Observable<BaseResponseV3<BaseResponese>> getAuthCodeByJiYan(String userName, String password,
                                                                           int isEmail,String lotNumber,String captchaOutput,String passToken
                                                                            ,String genTime) {
        LogUtils.d(TAG, "getAuthCode, username = " + userName);
        Map<String,Object> param=new HashMap<>();
        param.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(userName)) {
            //手机注册
            param.put("phone_no", userName);
        }else{
            //邮箱注册
            param.put("email", userName);
        }
        param.put("remoteIp", EventReportUtils.getIPAddress());
        // Sent as given under "operate". IdentifyPresenterImpl passes on its caller's value (0 from both screens).
        param.put("operate",isEmail);
        // The captcha fields are put as given, null included, without any checks here.
        param.put("lotNumber",lotNumber);
        param.put("captchaOutput",captchaOutput);
        param.put("passToken",passToken);
        param.put("genTime",genTime);
        return RequestUtils.createMainApi(AMApiV3.class).getVerifyCode(RequestUtils.createRequestBody(param));
    }

        /** 注册 */
    public Observable<BaseResponseV3<BaseResponese>> register(String userName, String authCode, String password, String platformRegion) {
        LogUtils.d(TAG, "register, username = " + userName + ", authCode =" + authCode);

        Map<String,Object> param=new HashMap<>();
        param.put("header", HeaderHelper.getV3Header1());
        // register_mode and the account key must change together: "0" goes with phone_no and "1"
        // with email.
        if (ZhengZeUtil.isMobile(userName)) {
            // 注册方式
            param.put("register_mode", "0");
            //手机注册
            param.put("phone_no", userName);
        }else{
            param.put("register_mode", "1");
            //邮箱注册
            param.put("email", userName);
        }
            // 验证码
        param.put("verify_code", authCode);
            // 密码
        param.put("password", password);
            // App版本号
        param.put("app_version", AppUtil.getAppVersionName());
        // 手机型号
        param.put("phone_model", AppUtil.getPhoneModel());
        // 系统版本号
        param.put("system_version", AppUtil.getSystemVersion());

        // The stored country is added only when the platform region supports overseas devices and
        // a non-empty country_region value is saved.
        if(CommonManager.isSupportOverseasDevice(platformRegion)) {
            String country = SharedPrefsManager.getString("country_region", "");
            if(!TextUtils.isEmpty(country))param.put("country", country);
        }
        return RequestUtils.createMainApi(AMApiV3.class).register(RequestUtils.createRequestBody(param));

    }

    /**
     * Unlike register, this body uses camelCase keys (registerMode, phoneNo) with the same "0"/"1"
     * mode values, so the two maps cannot be merged.
     */
    public Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(String registerAccount) {

        Map<String,Object> param=new HashMap<>();
        param.put("header", HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(registerAccount)) {
            // 注册方式
            param.put("registerMode", "0");
            //手机注册
            param.put("phoneNo", registerAccount);
        }else{
            param.put("registerMode", "1");
            //邮箱注册
            param.put("email", registerAccount);
        }
        return RequestUtils.createMainApi(AMApiV3.class).checkAccountRegisterStatus(RequestUtils.createRequestBody(param));
    }

}
