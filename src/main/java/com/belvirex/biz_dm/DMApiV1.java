/*
 * Declares one Retrofit POST call that sends a prebuilt request body to /v1/device/bound and emits
 * the parsed BindDeviceBean.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.BindDeviceBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DMApiV1 {
    @POST("/v1/device/bound")
    Observable<BindDeviceBean> deviceBind2Server(@Body RequestBody requestBody);
}
