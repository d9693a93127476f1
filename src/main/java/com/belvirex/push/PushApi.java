/*
 * Retrofit declaration: reportPushToken posts the given body to the push-token path and emits the
 * server's BaseResponse.
 */
package com.belvirex.push;

import com.belvirex.sdk.http.bean.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The business server's push-token endpoint. */
public interface PushApi {
    @POST("v2/push/report_push_token")
    Observable<BaseResponse> reportPushToken(@Body RequestBody body);
}
