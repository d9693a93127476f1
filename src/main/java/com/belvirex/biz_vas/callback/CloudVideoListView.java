/*
 * Callback interface a list view implements to receive the outcome of each request. It covers
 * first-page and next-page thumbnail loads, each with a marker and image size, plus incentive
 * events, inspirit package queries, time album fetch and generation, face images, and generic or
 * token failures. Most requests have separate success and failure methods, so an implementer
 * handles both branches.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;

public interface CloudVideoListView {
    void  onFailedResult(String error_msg);
    void  onTokenError();
    /**
     * The grouped list is typed List<Object>, so its items may be of mixed types and the
     * implementer must check each one before use.
     */
    void  onGetFreshDataSuccess(List<Object> videoGroup,String marker,String imageSize,List<CloudThumbnailListRsp.EventImageInfo> eventImageList);
    void  onGetFreshDataFailed();
    void  onGetLoadMoreDataSuccess(List<Object> dataGroup,
                                   String mMarker,
                                   String imageSize,
                                   List<CloudThumbnailListRsp.EventImageInfo> eventImageList);
    void  onGetLoadMoreDataFailed();
    void  on30DaysComboGuide(boolean show);
    void  onIncentiveEventSuccess(IncentiveEventResponse incentiveEventResponse);
    void  onIncentiveEventFail();
    void  onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse inspiritPackageResponse);
    void  onGetQueryInspiritPackageFail();
    void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo info);
    void  onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfo);
    void  generateTimeAlbumResult(String newMaker, CloudThumbnailListRsp.EventImageInfo latestTimeAlumInfo);
    void generateTimeAlbumFail();
}
