package com.belvirex.qiaoanzhilian.ali.data.api.v4;

import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * v4 calls of the business server (body: "header" and the call's fields).
 */
public interface CloudApiV4 {

    /** Takes the AI big-model (algorithm) package off the header's device. */
    @POST("/v4/vas/ai_big_model_unbind")
    Observable<QueryUserBannerResponse> aiBigModelUnbind(@Body RequestBody body);

    /** Opens an AI algorithm package (subscribeId) on the header's device. */
    @POST("/v4/vas/open_alg_pkg")
    Observable<QueryUserBannerResponse> openAlgPkg(@Body RequestBody body);
}
