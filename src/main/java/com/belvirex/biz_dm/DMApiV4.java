/*
 * Retrofit binds each method to a POST on its relative v4 path, sending a RequestBody built by the
 * caller and emitting the parsed answer as an RxJava Observable. No request is made until the
 * Observable is subscribed. The rename, delete and correction calls return only NewBaseHeader, so
 * the caller learns their outcome from that header alone. The other calls return their own answer
 * types.
 */
package com.belvirex.biz_dm;

import com.belvirex.lib_common_ui.bean.MsgDetailData;
import com.raldatro.lib_common_data.bean.AddFaceProgressResult;
import com.raldatro.lib_common_data.bean.AddFaceResult;
import com.raldatro.lib_common_data.bean.FaceListInfo2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.SimilarFace;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Face-library endpoints of the v4 API (faces recognised by the device, their names and corrections). */
public interface DMApiV4 {

    @POST("v4/dm/get_face_list")
    Observable<FaceListInfo2> getFaceList(@Body RequestBody body);

    @POST("v4/dm/get_similar_face_list")
    Observable<SimilarFace> getSimilarFaceList(@Body RequestBody body);

    @POST("v4/dm/update_face_name")
    Observable<NewBaseHeader> updateFaceName(@Body RequestBody body);

    /**
     * The add answer and its progress check come back as separate types, AddFaceResult and
     * AddFaceProgressResult.
     */
    @POST("v4/dm/add_face")
    Observable<AddFaceResult> addFace(@Body RequestBody body);

    @POST("v4/dm/check_add_face_progress")
    Observable<AddFaceProgressResult> checkAddFaceProgress(@Body RequestBody body);

    @POST("v4/dm/delete_face")
    Observable<NewBaseHeader> deleteFace(@Body RequestBody body);

    @POST("v4/dm/correction_similar_face")
    Observable<NewBaseHeader> correctionSimilarFace(@Body RequestBody body);

    @POST("v4/dm/get_face_correction_status")
    Observable<MsgDetailData> getFaceCorrectionStatus(@Body RequestBody body);
}
