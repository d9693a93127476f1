package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;

/** Cloud thumbnails for a player page: the list, the server's message, no answer, or an expired session. */
public interface CameraPlayerView {
    void onGetDataSuccess(CloudThumbnailListRsp cloudThumbnailListRsp);

    void onGetDataFailedResult(String errorMessage);

    void onGetDataFailed();

    void onCameraPlayerViewTokenError();
}
