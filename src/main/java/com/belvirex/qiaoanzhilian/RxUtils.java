/*
 * Wraps RxJava requests made through RxRequestUtils so that callers get results through small
 * listener interfaces, and builds request parameter maps holding a "header" entry. Both launch
 * methods tie the request to a LifecycleOwner and split errors the same way. The server code
 * E_000_003 is handled specially: the listener is not called, and the app clears the session and
 * restarts at a login screen. launchObservable passes the whole response bean on success, while
 * launchObservableType first unwraps the body of a BaseResponseV2.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RxUtils {
    /**
     * Returns a new mutable map on each call, so callers can add their own parameters before
     * sending; the "header" value comes from HeaderHelper.getV3Header2.
     */
    public static Map<String, Object> createV3Header1Params() {
        Map<String, Object> map = new HashMap();
        map.put("header", HeaderHelper.getV3Header2());
        return map;
    }

    /**
     * Builds the same single-entry map, with its header also taken from HeaderHelper.getV3Header2.
     */
    public static Map<String, Object> createV3Header2Params() {
        Map<String, Object> map = new HashMap();
        map.put("header", HeaderHelper.getV3Header2());
        return map;
    }

    public static <T extends NewBaseHeader> void launchObservable(LifecycleOwner owner, Observable<T> observable, RequestResultListener<T> listener) {
        RxRequestUtils.request(owner, observable, new DefaultRequestListener<T>() {

            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable e) {
                super.onError(code, message);
                // The login code is tested before the exception type, so this error never reaches
                // onFailure or onError, even when it arrives as an ApiException.
                if (TextUtils.equals(code, "E_000_003")) {
                    toLoginPage();
                } else if (e instanceof ApiException) {
                    listener.onFailure(code, message);
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess(T t) {
                listener.onSuccess(t);
            }
        });
    }


    public static <T> void launchObservableType(LifecycleOwner owner, Observable<BaseResponseV2<T>> observable, TypeRequestResultListener<T> listener) {
        RxRequestUtils.request(owner, observable, new DefaultRequestListener<BaseResponseV2<T>>() {
            @Override
            public void onError(@NonNull String code, @Nullable String message, @Nullable Throwable e) {
                super.onError(code, message, e);
                if (TextUtils.equals(code, "E_000_003")) {
                    toLoginPage();
                } else if (e instanceof ApiException) {
                    listener.onFailure(code, message);
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onSuccess(BaseResponseV2<T> map) {
                // Only the body_info part reaches the listener, and the BaseResponseV2 wrapper is
                // dropped here.
                listener.onSuccess(map.getBody_info());
            }
        });
    }

    /**
     * 跳转到登录界面
     */
    private static void toLoginPage() {
        // The top activity is used both to look up the toast text and as the base for the login
        // intent.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        ToastUtil.showToast(activity.getResources().getString(R.string.error_str_430));

        // The package name decides two things: whether the Ali account is signed out here, and
        // which login screen is opened below.
        if (!CommonManager.isLenovoApp(activity.getPackageName())) {
            AliAccountHelper.logout();
        }

        // The stored token and user id are set to empty strings before the login screen starts.
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        Intent intent = new Intent(activity, LoginActivity.class);
        if (CommonManager.isLenovoApp(activity.getPackageName())) {
            intent.setClass(activity, LenovoLoginActivity.class);
        }
        // finishAllActivity then closes the activities that ActivityManager tracks, after the
        // login screen has been started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }


    /**
     * 请求结果回调
     */
    public interface RequestResultListener<T extends NewBaseHeader> {

        /**
         * 成功
         */
        void onSuccess(T bean);

        /**
         * 失败 服务端错误
         */
        void onFailure(String errorCode, String errorMsg);

        /**
         * 错误
         */
        void onError(Throwable e);
    }

    /**
     * 请求结果回调
     */
    public interface TypeRequestResultListener<T> {

        /**
         * 成功
         */
        void onSuccess(T bean);

        /**
         * 失败 服务端错误
         */
        void onFailure(String errorCode, String errorMsg);

        /**
         * 错误
         */
        void onError(Throwable e);
    }
}
