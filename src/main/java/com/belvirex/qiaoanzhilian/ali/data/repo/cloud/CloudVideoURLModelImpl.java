/*
 * Resolves playback URLs for cloud-stored event videos. Each public overload takes the event id,
 * bucket name, end point and date from its source object and hands them to one shared request
 * helper, along with a query type: "1" for time-album videos and "0" for ordinary events. The
 * helper posts these with the device header to the v2 cloud API and routes the result to the URL
 * callback, keeping business error codes apart from other failures. The class also offers the same
 * package query as the list model, without its logging.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CloudVideoURLModelImpl implements CloudVideoURLModel {

    /**
     * Sends one URL request, and every public lookup funnels through here. The callback is used as
     * the request owner when it implements LifecycleOwner; otherwise null is passed.
     */
    private void doRequest(URLCallback urlCallback, String deviceId,
                           String eventId, String bucketName,
                           String endPoint, String date, String queryType) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("event_id", eventId);
        params.put("bucket_name", bucketName);
        params.put("end_point", endPoint);
        params.put("date", date);
        params.put("query_type", queryType);
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (urlCallback instanceof LifecycleOwner) {
            owner = (LifecycleOwner) urlCallback;
        }

        RxRequestUtils.request(owner, api.getEventVideo(requestBody), new BusinessRequestListener<EventVideoRsp>() {
            @Override
            public void onBusinessError(@NonNull String errCode, @Nullable String errMsg) {
                // A case-insensitive match on E_008_031 is reported as that exact uppercase code;
                // any other code is passed on unchanged.
                if ("E_008_031".equalsIgnoreCase(errCode)) {
                    urlCallback.onGetURLFailedResult("E_008_031");
                } else {
                    urlCallback.onGetURLFailedResult(errCode);
                }
            }

            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg) {
                super.onError(errCode, errMsg);
                // Non-business failures report a plain failure with no code.
                urlCallback.onGetURLFailed();
            }

            @Override
            public void onSuccess(EventVideoRsp response) {
                urlCallback.onGetURLSuccess(response);
            }
        });
    }

    /**
     * Failures reach the listener through onGetQueryInspiritPackageFail after the base listener's
     * handling, and successes pass the whole response on.
     */
    @Override
    public void getQueryInspiritPackage(String deviceId,
                                        OnQueryInspiritPackageListener onQueryInspiritPackageListener) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("header", HeaderHelper.getV2Header(deviceId));
        LifecycleOwner lifecycleOwner = null;
        if (onQueryInspiritPackageListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) onQueryInspiritPackageListener;
        }
        RxRequestUtils.request(lifecycleOwner, RequestUtils.createMainApi(CloudApiV3.class)
                        .queryInspiritPackage(RequestUtils.createRequestBody(requestParam)),
                new DefaultRequestListener<QueryInspiritPackageResponse>() {
                    @Override
                    public void onError(@NonNull String errCode, @Nullable String errMsg) {
                        super.onError(errCode, errMsg);
                        onQueryInspiritPackageListener.onGetQueryInspiritPackageFail();
                    }

                    @Override
                    public void onSuccess(QueryInspiritPackageResponse response) {
                        onQueryInspiritPackageListener.onGetQueryInspiritPackageSuccess(response);
                    }

                });
    }

    /**
     * A time-album entry sends the same fields as the ordinary lookup, but with query type "1".
     */
    @Override
    public void getTimeAlumVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo mEventImageInfo, String deviceId, URLCallback urlCallback) {
        doRequest(urlCallback, deviceId,
                mEventImageInfo.getEvent_id(),
                mEventImageInfo.getBucket_name(),
                mEventImageInfo.getEnd_point(),
                mEventImageInfo.getDate(), "1");
    }

    @Override
    public void getVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo mEventImageInfo, String deviceId, URLCallback urlCallback) {
        doRequest(urlCallback, deviceId,
                mEventImageInfo.getEvent_id(),
                mEventImageInfo.getBucket_name(),
                mEventImageInfo.getEnd_point(),
                mEventImageInfo.getDate(), "0");
    }

    /**
     * A message carries its date as event date, and that value is sent as the date parameter.
     */
    @Override
    public void getVideoURLByEventId(MessageData mMessage, String deviceId, URLCallback urlCallback) {
        doRequest(urlCallback, deviceId,
                mMessage.getEvent_id(),
                mMessage.getBucket_name(),
                mMessage.getEnd_point(),
                mMessage.getEvent_date(), "0");
    }

    @Override
    public void getVideoURLByEventId(CloudVideoData.VideoContent videoDataBean, String deviceId, URLCallback urlCallback) {
        doRequest(urlCallback, deviceId,
                videoDataBean.getEvent_id(),
                videoDataBean.getBucket_name(),
                videoDataBean.getEnd_point(),
                videoDataBean.getDate(), "0");
    }

    /**
     * Backup entries choose the query type from their image type: "001", the same type the list
     * model strips out as the time-album entry, is sent as "1", and every other type is sent as
     * "0".
     */
    @Override
    public void getVideoURLByEventId(GetBackupVideoListResponse.EventImageInfo imageInfo, String deviceId, URLCallback urlCallback) {
        if ("001".equals(imageInfo.getImageType())) {
            doRequest(urlCallback, deviceId,
                    imageInfo.getEvent_id(),
                    imageInfo.getBucket_name(),
                    imageInfo.getEnd_point(),
                    imageInfo.getDate(), "1");
        } else {
            doRequest(urlCallback, deviceId,
                    imageInfo.getEvent_id(),
                    imageInfo.getBucket_name(),
                    imageInfo.getEnd_point(),
                    imageInfo.getDate(), "0");
        }
    }

}
