package com.belvirex.biz_vas.cloud_storage;

/**
 * Pages through a device's cloud video (thumbnail) list for one day: refresh, load more, the day's
 * time album and face images.
 */
public interface CloudVideoListPresenter {

    void onGetLoadMoreCloudVideoList(String date, String size, String deviceId);

    void onGetFreshCloudVideoList(String date, String size, String deviceId);

    void generateTimeAlbum(String date, String deviceId);

    void onGetFaceImageList(String deviceId, String startTime, String endTime, String userType, String needFaceImg, String pageToken);

    void clearItemsData();
}
