package com.belvirex.qiaoanzhilian.ui.activity.setting;

import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;

/**
 * A load-more callback for pages that only take the thumbnails: token errors and failures are
 * ignored (the Ali list is an addition to the own list, whose errors are reported already).
 */
public abstract class DefaultOnLoadMoreCallback implements CloudThumbnailListModel.OnLoadMoreCallback {
    @Override
    public void onTokenError() {
    }

    @Override
    public void onLoadThumbnailListFailed() {
    }

    @Override
    public void onLoadThumbnailListFailedResult(String errorMessage) {
    }
}
