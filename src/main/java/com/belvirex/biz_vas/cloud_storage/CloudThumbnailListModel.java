/*
 * The methods only start requests, and each result returns through the listener passed in. The
 * list queries share the same paging strings: flush, eventId, marker, date and size. Fresh and
 * load-more queries also take an int eventType. clearItemData and setLists act on list state the
 * model keeps between calls. processAliMessage turns a response it is given into load-more
 * results.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;
import java.util.Map;

/**
 * The cloud video (thumbnail) list of a device: the first page, refresh and load-more of the event
 * thumbnails, the day's time album, face images, and the device's incentive package and events.
 */
public interface CloudThumbnailListModel {

    void clearItemData();

    void generateTimeAlbum(String date, String deviceId, OnTimeAlbumCallBack onTimeAlbumCallBack);

    /**
     * This returns the raw response, whereas the fresh and load-more variants deliver an already
     * split List<Object> with paging values and a time album.
     */
    void getCloudVideoList(String flush, String eventId, String marker, String date, String size, String deviceId, OnListCallBack onCallBack);

    /**
     * The listener has only a success method, so a failed face-image query reaches the caller
     * through no callback.
     */
    void getFaceImageList(String flush, String eventId, String marker, String date, String size, String deviceId, GetFaceImageListListener onCallBack);

    void getFreshThumbnailList(String flush, String eventId, String marker, String date, String size, String deviceId, int eventType, OnFreshCallback onCallBack);

    void getIncentiveEvent(String deviceId, String taskTranId, String trackTime, String eventTime, OnIncentiveEventListener onIncentiveEventListener);

    void getLoadMoreThumbnailList(String flush, String eventId, String marker, String date, String size, String deviceId, int eventType, OnLoadMoreCallback onCallBack);

    void getQueryInspiritPackage(String deviceId, OnQueryInspiritPackageListener onQueryInspiritPackageListener);

    /**
     * isRefresh chooses between refresh and load-more handling of the given response, yet both
     * report through OnLoadMoreCallback.
     */
    void processAliMessage(CloudThumbnailListRsp cloudVideoBean, boolean isRefresh, OnLoadMoreCallback onCallBack);

    void setLists(Map<String, List<CloudVideoData.VideoContent>> list);

    /**
     * Each list callback keeps a session error, a failure with no answer and a failure with a
     * server message apart from success.
     */
    interface OnListCallBack {
        void onTokenError();

        void onThumbnailListFailed();

        void onThumbnailListFailedResult(String errorMessage);

        void onThumbnailListSuccess(CloudThumbnailListRsp cloudVideoListRsp);
    }

    interface OnLoadMoreCallback {
        void onTokenError();

        void onLoadThumbnailListFailed();

        void onLoadThumbnailListFailedResult(String errorMessage);

        /**
         * Unlike onFreshThumbnailListSuccess, this also carries supportBackup as text.
         */
        void onLoadThumbnailListSuccess(List<Object> cloudVideoListData, String marker, String startEventId, String supportBackup,
                                        CloudThumbnailListRsp.EventImageInfo timeAlbum, List<CloudThumbnailListRsp.EventImageInfo> eventImageList);
    }

    interface OnFreshCallback {
        void onTokenError();

        void onFreshThumbnailListFailed();

        void onFreshThumbnailListFailedResult(String errorMessage);

        void onFreshThumbnailListSuccess(List<Object> cloudVideoListData, String marker, String startEventId,
                                         CloudThumbnailListRsp.EventImageInfo timeAlbum, List<CloudThumbnailListRsp.EventImageInfo> eventImageList);
    }

    interface OnTimeAlbumCallBack {
        void generateTimeAlbumFail();

        /**
         * The code and the image arrive together here. generateTimeAlbumFail is a separate
         * callback, unlike the other listeners, which report success and server errors through
         * different methods.
         */
        void generateTimeAlbumResult(String code, CloudThumbnailListRsp.EventImageInfo eventImage);
    }

    interface OnQueryInspiritPackageListener {
        void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response);

        void onGetQueryInspiritPackageFail();
    }

    interface OnIncentiveEventListener {
        void onIncentiveEventSuccess(IncentiveEventResponse response);

        void onIncentiveEventFail();
    }

    interface GetFaceImageListListener {
        void onGetFaceImageListSuccess(CloudFaceImgRsp faceImageListRsp);
    }
}
