package com.belvirex.biz_vas.widget;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** v4 value-added-service endpoints: putting an AI package on a device. */
public interface VASApiV4 {

    /** Opens an AI (algorithm / big-model) package on the device named in the header. */
    @POST("/v4/vas/open_alg_pkg")
    Observable<QueryUserBannerResponse> openAlgPkg(@Body RequestBody body);

    /** Binds an AI audio-transcription package (vas_type 24) to the device named in the header. */
    @POST("/v4/vas/ai_audio_transcription_bind")
    Observable<NewBaseHeader> aiAudioTranscriptionBind(@Body RequestBody body);
}
