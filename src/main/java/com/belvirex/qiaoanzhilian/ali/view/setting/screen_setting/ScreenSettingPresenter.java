/*
 * Presenter that makes the cloud requests for a device's screen image and reports each outcome to
 * ScreenSettingView. applyPhotoUploadUrl asks for an upload URL for a file name.
 * queryDeviceScreenImage fetches the device's current screen image data. uploadImage sends a local
 * file to a given URL. The presenter does not chain these calls; each result goes back to the
 * view, which decides what to do next. Requests are tied to the view as a LifecycleOwner when the
 * view implements that interface.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.UploadUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultUploadListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ScreenSettingPresenter {
    private static final String TAG = "ScreenSettingPresenter";
    /**
     * The view that receives every result. The request callbacks check it for null before use.
     */
    private ScreenSettingView mScreenSettingView;

    public ScreenSettingPresenter(ScreenSettingView view) {
        mScreenSettingView = view;
    }

    /**
     * Returns null when the view is not a LifecycleOwner, and the request utilities receive that
     * null unchanged.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (mScreenSettingView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) mScreenSettingView;
        }
        return owner;
    }

    public void applyPhotoUploadUrl(String deviceId, String fileName) {
        Map<String, Object> map = new HashMap<>();
        // Each request carries a header built for the given device id under the "header" key.
        Object header = HeaderHelper.getV3Header3(deviceId);
        map.put("header", header);
        map.put("file_name", fileName);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        // The body holds two keys: "header", and "file_name" for the requested upload.
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.applyPhotoUploadUrl(body), new BusinessRequestListener<GetPhotoUrlRsp>() {
            @Override
            public void onSuccess(GetPhotoUrlRsp getPhotoUrlRsp) {
                if (mScreenSettingView != null) {
                    mScreenSettingView.getPhotoUrlSuccess(getPhotoUrlRsp);
                }
            }

            @Override
            public void onBusinessError(@NonNull String code, @Nullable String errorMsg) {
                // A business error is passed as a fresh response that carries only the error code.
                // A transport failure instead calls the no-argument getPhotoUrlFail. This lets the
                // view tell the two cases apart.
                GetPhotoUrlRsp data = new GetPhotoUrlRsp();
                data.setError_code(code);
                if (mScreenSettingView != null) {
                    mScreenSettingView.getPhotoUrlFail(data);
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String errorMsg) {
                // super.onError runs before the view is told.
                super.onError(code, errorMsg);
                if (mScreenSettingView != null) {
                    mScreenSettingView.getPhotoUrlFail();
                }
            }
        });
    }

    public void queryDeviceScreenImage(String deviceId, boolean isAddpicture) {
        Map<String, Object> map = new HashMap<>();
        Object header = HeaderHelper.getV3Header3(deviceId);
        map.put("header", header);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), api.queryDeviceScreenImage(body), new BusinessRequestListener<QueryDeviceScreenImageResponse>() {
            @Override
            public void onSuccess(QueryDeviceScreenImageResponse queryDeviceScreenImageResponse) {
                if (mScreenSettingView != null) {
                    // isAddpicture is passed back unchanged, so the view can tell which flow
                    // started the query.
                    mScreenSettingView.shareSuccess(queryDeviceScreenImageResponse, isAddpicture);
                }
            }


            @Override
            public void onBusinessError(@NonNull String errorCode, @Nullable String errorMsg) {
                LogUtils.i(TAG, "queryDeviceScreenImage onError error_code=" + errorCode);
                if (mScreenSettingView != null) {
                    // A business error gives the view the message that HttpResultUtilV3 maps from
                    // the code, plus the raw code.
                    mScreenSettingView.shareError(HttpResultUtilV3.requestSuccessShow(errorCode, ""), errorCode);
                }
            }

            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                LogUtils.i(TAG, "queryDeviceScreenImage onError error_code=" + errorCode);
                if (mScreenSettingView != null) {
                    // A transport error gives the generic set_fail text and an empty code. The
                    // empty code is what separates it from a business error.
                    mScreenSettingView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                }
            }

        });

    }

    public void uploadImage(String url, String imagePath) {
        Log.e("leleTest", "url=" + url + "imagePath=" + imagePath);
        // Success and failure each signal the view with no payload. The failure message only goes
        // to the log.
        UploadUtils.uploadFile(getOwner(), url, imagePath, new DefaultUploadListener() {
            @Override
            public void onSuccess() {
                mScreenSettingView.upLoadImgSuccess();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                mScreenSettingView.upLoadImgFail();
                LogUtils.e("leleTest", "uploadImage fail" + throwable.getMessage());
            }
        });
    }

}
