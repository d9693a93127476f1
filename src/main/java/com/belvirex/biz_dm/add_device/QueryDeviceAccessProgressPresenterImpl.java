/*
 * Queries the server for a device's access progress through the v3 queryDeviceAccessProgress
 * endpoint and reports the result to a QueryDeviceAccessProgressView. One overload takes the
 * device id and id2 directly; the other derives device_id and device_sk from a scanned code
 * string. Both handle the response the same way: success passes the parsed DeviceAccessProgress,
 * and an ApiException has its data parsed into a DeviceAccessProgress for the error callback. Any
 * other failure calls queryDeviceAccessProgressFailure. The only state is the view.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.QueryDeviceAccessProgressView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.DefaultRequestListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 查询设备接入进度
 */
public class QueryDeviceAccessProgressPresenterImpl implements QueryDeviceAccessProgressPresenter {
    private QueryDeviceAccessProgressView queryDeviceAccessProgressView;
    public static String TAG = "QueryDeviceAccessProgressPresenterImpl";

    public QueryDeviceAccessProgressPresenterImpl(QueryDeviceAccessProgressView queryDeviceAccessProgressView) {
        this.queryDeviceAccessProgressView = queryDeviceAccessProgressView;
    }

    /**
     * The view acts as the LifecycleOwner for RxRequestUtils when it implements it; otherwise null
     * is passed.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (queryDeviceAccessProgressView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) queryDeviceAccessProgressView;
        }
        return owner;
    }

    @Override
    public void queryDeviceAccessProgress(String deviceid, String id2) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", deviceid);
        // id2 is sent as device_sk; LanSearchPresenter passes an empty string here.
        params.put("device_sk", id2);
        // enable_verify is sent as the string "false".
        params.put("enable_verify", false + "");
        DMApiV3 mainApi = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), mainApi.queryDeviceAccessProgress(requestBody), new DefaultRequestListener<DeviceAccessProgress>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onError(error_code, msg, throwable);
                // A server-side error arrives as an ApiException whose data is parsed as
                // DeviceAccessProgress, so the view gets the progress fields together with the
                // queried deviceid.
                if (throwable instanceof ApiException) {
                    Gson gson = new Gson();
                    DeviceAccessProgress accessProgress = gson.fromJson(((ApiException) throwable).getData(), DeviceAccessProgress.class);
                    queryDeviceAccessProgressView.queryDeviceAccessProgressError(accessProgress,deviceid);
                } else {
                    queryDeviceAccessProgressView.queryDeviceAccessProgressFailure();
                }
            }

            @Override
            public void onSuccess(DeviceAccessProgress result) {
                queryDeviceAccessProgressView.queryDeviceAccessProgressSuccess(result);
            }

        });
    }

    /**
     * 根据二维码内容查询设备接入进度
     * @param strURL 二维码字符串
     */
    @Override
    public void queryDeviceAccessProgress(String strURL) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());

        // A null or empty code skips parsing, and the request still goes out with only the header.
        if(!TextUtils.isEmpty(strURL)){
            String[] ids = strURL.split("&");
            // An ALILV code needs at least three &-separated parts, as in "ALILV&sk&id", and any
            // other code needs at least two, as in "id&sk"; "ALILV&sk" is therefore rejected and
            // sent without device fields.
            if(ids.length>=2 && (ids.length>=3 || !ids[0].equals("ALILV"))){
                String device_id = "";
                String device_sk = "";
                // In an ALILV code the third part is the id and the second the key; the other
                // format puts the id first.
                if (ids[0].equals("ALILV")) {
                    //二维码新格式
                    device_id = ids[2];
                    // The id is made to end in six zeros: "ALILV&K1&ABC" gives device_id
                    // specialUnicode("ABC000000"), while an id already ending in 000000 is passed
                    // to specialUnicode unchanged.
                    if(device_id.endsWith("000000")){
                        device_id = CommonUtil.specialUnicode(ids[2]);
                    }else{
                        device_id = CommonUtil.specialUnicode(ids[2]+"000000");
                    }

                    device_sk = CommonUtil.specialUnicode(ids[1]);
                } else {
                    // Whitespace anywhere in each part is removed first: " AB C&k 1" yields
                    // device_id from "ABC" and device_sk from "k1".
                    device_id = CommonUtil.specialUnicode(ids[0].replaceAll("\\s", "").trim());
                    device_sk = CommonUtil.specialUnicode(ids[1].replaceAll("\\s", "").trim());
                }
                params.put("device_id", device_id);
                params.put("device_sk", device_sk);
                // bind_cert joins the processed values as device_id&device_sk, e.g. ABC000000&K1.
                params.put("bind_cert", device_id + "&" + device_sk);
            }
        }
        DMApiV3 mainApi = RequestUtils.createMainApi(DMApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), mainApi.queryDeviceAccessProgress(requestBody), new DefaultRequestListener<DeviceAccessProgress>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onError(error_code, msg, throwable);
                if (throwable instanceof ApiException) {
                    Gson gson = new Gson();
                    DeviceAccessProgress accessProgress = gson.fromJson(((ApiException) throwable).getData(), DeviceAccessProgress.class);
                    // No device id is at hand in this overload, so the error callback gets an
                    // empty string for it.
                    queryDeviceAccessProgressView.queryDeviceAccessProgressError(accessProgress,"");
                } else {
                    queryDeviceAccessProgressView.queryDeviceAccessProgressFailure();
                }
            }

            @Override
            public void onSuccess(DeviceAccessProgress result) {
                queryDeviceAccessProgressView.queryDeviceAccessProgressSuccess(result);
            }

        });

    }

}
