/*
 * Implements MyFlowPkgPresenter with two VASApiV3 requests: one fetches the user's flow packages,
 * the other consumes one package by id. Each builds a body from a header map, passes the callback
 * as lifecycle owner when it implements LifecycleOwner, and reports through its own small callback
 * interface. A null callback is allowed and simply receives nothing.
 */
package com.belvirex.biz_vas.flow_card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MyFlowPkgPresenterImpl implements MyFlowPkgPresenter {

    public static String TAG = "MyFlowPkgPresenterImpl";

    @Override
    public void getFcFlowPkg(GetFlowPkgCallBack callBack) {

        Map<String, Object> mtools = new HashMap<>();
        // getV3Header2 takes no uid, unlike useFlowPkg's header, and the body carries nothing but
        // the header.
        mtools.put("header", HeaderHelper.getV3Header2());

        VASApiV3 service = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(mtools);
        LifecycleOwner owner = null;
        if (callBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) callBack;
        }
        RxRequestUtils.request(owner, service.getFcFlowPkgs(body), new DefaultRequestListener<GetFcFlowPkgResponse>() {
            @Override
            public void onSuccess(GetFcFlowPkgResponse getFcFlowPkgResponse) {
                if (callBack != null) {
                    // The whole response is handed over unparsed; reading the package list is left
                    // to the callback.
                    callBack.getFlowPkgSuccess(getFcFlowPkgResponse);
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                LogUtils.i(TAG, "getFcFlowPkg onError error_code=" + code);
                if (callBack != null) {
                    // The caller learns only that the request failed; the code goes to the log
                    // alone.
                    callBack.getFlowPkgFail();
                }
            }
        });
    }

    @Override
    public void useFlowPkg(String uid, String pkg_id, UseFlowPkgCallBack callBack) {
        Map<String, Object> mtools = new HashMap<>();
        mtools.put("header", HeaderHelper.getV3Header3(uid));
        mtools.put("pkg_id", pkg_id);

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
                LogUtils.i(TAG, "useFlowPkg onError error_code=" + code);
                if (callBack != null) {
                    callBack.useFlowPkgFail(HttpResultUtilV3.requestSuccessShow(code, ""));
                }
            }
        });
    }

    /**
     * Each interface serves one request, so a screen can implement only the one it needs.
     */
    public interface GetFlowPkgCallBack {
        void getFlowPkgSuccess(GetFcFlowPkgResponse fcFlowPkgs);

        void getFlowPkgFail();
    }

    public interface UseFlowPkgCallBack {
        void useFlowPkgSuccess();

        void useFlowPkgFail(String error_msg);
    }

}
