package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

/**
 * Finds the cloud video of an event, whichever list the event comes from (messages, cloud
 * thumbnails, the time album, cloud video lists, kept videos), and the device's "in-spirit"
 * (incentive) package.
 */
public interface CloudVideoURLModel {
    void getVideoURLByEventId(MessageData message, String deviceId, URLCallback urlCallback);

    void getVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo eventImageInfo, String deviceId, URLCallback urlCallback);

    void getVideoURLByEventId(CloudVideoData.VideoContent videoContent, String deviceId, URLCallback urlCallback);

    void getVideoURLByEventId(GetBackupVideoListResponse.EventImageInfo imageInfo, String deviceId, URLCallback urlCallback);

    void getTimeAlumVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo eventImageInfo, String deviceId, URLCallback urlCallback);

    void getQueryInspiritPackage(String deviceId, OnQueryInspiritPackageListener listener);

    /** The event's video, the server's code (E_008_031: cloud storage not opened / expired), or no answer. */
    interface URLCallback {
        void onGetURLSuccess(EventVideoRsp eventVideoRsp);

        void onGetURLFailedResult(String errorCode);

        void onGetURLFailed();
    }

    interface OnQueryInspiritPackageListener {
        void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response);

        void onGetQueryInspiritPackageFail();
    }
}
