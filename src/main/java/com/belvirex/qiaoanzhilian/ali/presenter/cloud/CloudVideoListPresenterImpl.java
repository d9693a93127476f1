/*
 * Loads cloud recording thumbnails for a camera page by page and forwards them to a
 * CloudVideoListView, alongside single queries (time album, incentive package, incentive events,
 * face images, and a video list for a CameraPlayerView) that each forward model callbacks to a
 * view. Fresh and load-more requests first ask AliDevice2RtcDeviceHelper how a device should be
 * loaded, then fetch the own list, the Ali list, or the own list followed by the Ali list when it
 * runs short. Paging state lives in marker and start_event_id, which success callbacks update and
 * clearItemsData resets; setVasList decides whether the 30-day package tip is shown.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CameraPlayerView;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.biz_vas.cloud_storage.CloudVideoListPresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.DefaultOnLoadMoreCallback;
import com.belvirex.qiaoanzhilian.ui.activity.setting.LoadCloudListListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.LoadDataListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CloudVideoListPresenterImpl implements CloudVideoListPresenter {

    /**
     * Target of the thumbnail, album, incentive and face callbacks; set only by the
     * CloudVideoListView constructor.
     */
    private CloudVideoListView mCloudVideoListView;

    private CloudThumbnailListModel mCloudVideoListModel;

    /**
     * Set only by the CameraPlayerView constructor; the public six-argument getCloudVideoList
     * reports through this view alone.
     */
    private CameraPlayerView mCameraPlayerView;

    //标识事件开始ID
    private String start_event_id = "";
    //分页标识
    private String marker = "";

    // 支持云存类型
    private String support_backup;

    //tag标签
    private int eventType = -1;

    //套餐弹框视图数据
    private VasProvisionRspToVasList vasList;

    /**
     * Each constructor sets one of the two views and leaves the other null; both create their own
     * CloudVideoListModelImpl.
     */
    public CloudVideoListPresenterImpl(CloudVideoListView cloudVideoListView) {
        this.mCloudVideoListView = cloudVideoListView;
        this.mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    public CloudVideoListPresenterImpl(CameraPlayerView cameraPlayerView) {
        this.mCameraPlayerView = cameraPlayerView;
        this.mCloudVideoListModel = new CloudVideoListModelImpl();
    }

    /**
     * 获取云存视频列表
     */
    public void getCloudVideoList(String language, String page_size, String deviceId, String event_type_filter,
                                  String start_time, String end_time) {
        // Unlike the thumbnail methods this one leaves marker and start_event_id untouched; every
        // outcome goes to mCameraPlayerView, with token errors reported as
        // onCameraPlayerViewTokenError.
        mCloudVideoListModel.getCloudVideoList(language, page_size, deviceId, event_type_filter, start_time, end_time, new CloudThumbnailListModel.OnListCallBack() {
            @Override
            public void onTokenError() {
                mCameraPlayerView.onCameraPlayerViewTokenError();
            }

            @Override
            public void onThumbnailListFailed() {
                mCameraPlayerView.onGetDataFailed();
            }

            @Override
            public void onThumbnailListFailedResult(String errorMessage) {
                mCameraPlayerView.onGetDataFailedResult(errorMessage);
            }

            @Override
            public void onThumbnailListSuccess(CloudThumbnailListRsp mCloudVideoListRsp) {
                mCameraPlayerView.onGetDataSuccess(mCloudVideoListRsp);
            }
        });
    }

    /**
     * 获取更多云存缩略图视频列表
     * @param date
     * @param size
     * @param deviceId
     */
    @Override
    public void onGetLoadMoreCloudVideoList(String date, String size, String deviceId) {
        // Delegates with loadMore true, so results arrive through the view's load-more callbacks.
        getCloudVideoList(date,size,deviceId,true);
    }

    /**
     * 刷新云存缩略图视频列表
     * @param date
     * @param size
     * @param deviceId
     */
    @Override
    public void onGetFreshCloudVideoList(String date, String size, String deviceId) {
        // Delegates with loadMore false, so results arrive through the view's fresh callbacks; the
        // cursors are not reset here, clearItemsData does that.
        getCloudVideoList(date,size,deviceId,false);
    }

    /**
     * 获取云存缩略图片列表
     */
    private void getCloudVideoList(String date, String size, String deviceId, boolean loadMore) {
        //判断是否需要加载阿里数据
        if (AliDevice2RtcDeviceHelper.needLoadAliData(deviceId)){
            // The helper picks one of three callbacks for this device and date; loadMore is
            // captured by each so the chosen path reports through the matching view callbacks.
            AliDevice2RtcDeviceHelper.checkNeedLoadData(deviceId, date, new LoadDataListener() {
                //加载阿里的数据
                @Override
                public void loadAliData() {
                    // Returns silently when MainPageHelper does not know the device, so the view
                    // gets neither a success nor a failure callback.
                    NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(deviceId);
                    if (newDeviceBeanById==null)
                        return;

                    loadAliCloudList(deviceId,date,loadMore);
                }

                //混合数据：先加载自己的数据，不足时再加载阿里的数据
                @Override
                public void loadMixData() {

                    if (loadMore){
                        // With no marker stored there is no own-list cursor to continue from, so
                        // the Ali list is loaded directly.
                        if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker)){
                            loadAliCloudList(deviceId,date,true);
                            return;
                        }
                        loadMoreThumbnailList(date, size, deviceId, new LoadCloudListListener() {
                            @Override
                            public void onSuccess(@Nullable List<? extends CloudThumbnailListRsp.EventImageInfo> eventImageList) {
                                // The own page has already been forwarded to the view inside
                                // loadMoreThumbnailList before this listener runs; only an empty
                                // page triggers an Ali load-more, and a failure gets no Ali
                                // fallback because onFailure does nothing.
                                if (eventImageList==null||eventImageList.isEmpty()){//没有数据再查询阿里的数据
                                    loadAliCloudList(deviceId,date,true);
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }else {
                        // A fresh mixed load starts from the own list and decides afterwards
                        // whether to add Ali data.
                        getFreshThumbnailList(date, size,deviceId,new LoadCloudListListener() {
                            @Override
                            public void onSuccess(@Nullable List<? extends CloudThumbnailListRsp.EventImageInfo> eventImageList) {
                                // An empty own list is followed by a fresh Ali list, reported
                                // through the fresh callbacks.
                                if (eventImageList==null||eventImageList.isEmpty()){//没有数据再查询阿里的数据
                                    loadAliCloudList(deviceId,date,false);
                                    return;
                                }

                                // size must parse as an integer or parseInt throws. Example: size
                                // "20" with 12 own items is a short page, so Ali items are
                                // requested with loadMore true and reported through the load-more
                                // callback; with 20 items nothing more is loaded.
                                if (eventImageList.size()<Integer.parseInt(size)){//不满一页时继续加载阿里数据
                                    loadAliCloudList(deviceId,date,true);
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }

                @Override
                public void loadSelfData() {
                    // Devices the helper marks for own data take the same path as devices that
                    // need no Ali check at all.
                    loadSelfThumbnailList(date, size, deviceId,loadMore);
                }
            });
        }else { //不用加载阿里的数据 只需要加载自己的数据
            loadSelfThumbnailList(date, size, deviceId,loadMore);
        }
    }

    private void loadAliCloudList(String deviceId,String start_time,boolean loadMore){
        // Returns without any view callback when the device is unknown.
        NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (newDeviceBeanById==null)
            return;
        AliDevice2RtcDeviceHelper.getAliCloudList(newDeviceBeanById, start_time, loadMore, new LoadCloudListListener() {
            @Override
            public void onSuccess(@Nullable List<? extends CloudThumbnailListRsp.EventImageInfo> eventImageList) {
                // Forwards the processed Ali page to the fresh or load-more view callback chosen
                // by loadMore, passing the presenter's current marker and marker1 from the
                // callback; marker and start_event_id fields are left unchanged by Ali results.
                DefaultOnLoadMoreCallback defaultOnLoadMoreCallback = new DefaultOnLoadMoreCallback() {
                    @Override
                    public void onLoadThumbnailListSuccess(List<Object> mCloudVideoListData, String start_event_id, String marker1,
                                                           String support_backup1, CloudThumbnailListRsp.EventImageInfo eventImage,
                                                           List<CloudThumbnailListRsp.EventImageInfo> eventImageList) {

                        if (loadMore)
                            mCloudVideoListView.onGetLoadMoreDataSuccess(mCloudVideoListData, CloudVideoListPresenterImpl.this.marker, marker1, eventImageList);
                        else
                            mCloudVideoListView.onGetFreshDataSuccess(mCloudVideoListData, CloudVideoListPresenterImpl.this.marker, marker1, eventImageList);
                    }
                };
                // Wraps the Ali items in a CloudThumbnailListRsp so the model can process them
                // like an own response; image_size is the item count, "0" when the list is null.
                CloudThumbnailListRsp cloudThumbnailListRsp = new CloudThumbnailListRsp();
                cloudThumbnailListRsp.setError_code("0");
                cloudThumbnailListRsp.setImage_info((List<CloudThumbnailListRsp.EventImageInfo>)eventImageList);
                cloudThumbnailListRsp.setImage_size(String.valueOf(eventImageList == null ? 0 : eventImageList.size()));
                cloudThumbnailListRsp.setSupport_backup("N");
                // The model receives !loadMore, true for a fresh load and false for load-more.
                mCloudVideoListModel.processAliMessage(cloudThumbnailListRsp, !loadMore, defaultOnLoadMoreCallback);
            }

            @Override
            public void onFailure() {
                // An Ali failure goes to the failure callback of the same kind as the request.
                if (loadMore)
                    mCloudVideoListView.onGetLoadMoreDataFailed();
                else
                    mCloudVideoListView.onGetFreshDataFailed();
            }
        });
    }

    /**
     * 加载自己的云存缩略图列表
     * @param date
     * @param size
     * @param deviceId
     */
    private void loadSelfThumbnailList(String date, String size, String deviceId,boolean loadMore){
        if (loadMore){
            // A null listener means no follow-up step; the listener is used only by the mixed
            // path.
            loadMoreThumbnailList(date, size, deviceId, null);
        }else {
            getFreshThumbnailList(date, size, deviceId, null);
        }

    }

    private void loadMoreThumbnailList(String date, String size,String deviceId,LoadCloudListListener listener){
        // Sends the stored marker as the paging cursor together with eventType, which is -1 until
        // setEventType changes it.
        mCloudVideoListModel.getLoadMoreThumbnailList("0", "", marker, date,
                size, deviceId, eventType, new CloudThumbnailListModel.OnLoadMoreCallback() {
                    @Override
                    public void onTokenError() {
                        mCloudVideoListView.onTokenError();
                        // Each failure path notifies the view first and then the optional
                        // listener, so a mixed load ends here without trying Ali.
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onLoadThumbnailListFailed() {
                        mCloudVideoListView.onGetLoadMoreDataFailed();
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onLoadThumbnailListFailedResult(String errorMessage) {
                        mCloudVideoListView.onFailedResult(errorMessage);
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onLoadThumbnailListSuccess(List<Object> cloudVideoListData, String marker, String start_event_id,
                                                           String support_backup, CloudThumbnailListRsp.EventImageInfo  time_alum, List<CloudThumbnailListRsp.EventImageInfo> eventImageList) {
                        // The state update depends on whether a marker was already held. With one,
                        // support_backup and marker take the response values. Without one, this is
                        // the first own page: a non-empty start_event_id from the response is also
                        // stored and the time album item is reported; otherwise only
                        // support_backup and marker change. In every branch the view gets
                        // onGetLoadMoreDataSuccess with the response's marker and start_event_id.
                        if (!TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker)) {
                            CloudVideoListPresenterImpl.this.support_backup = support_backup;
                            CloudVideoListPresenterImpl.this.marker = marker;
                            mCloudVideoListView.onGetLoadMoreDataSuccess(cloudVideoListData, marker, start_event_id, eventImageList);
                        } else {
                            if (!TextUtils.isEmpty(start_event_id)) {
                                CloudVideoListPresenterImpl.this.start_event_id = start_event_id;

                                CloudVideoListPresenterImpl.this.support_backup = support_backup;
                                CloudVideoListPresenterImpl.this.marker = marker;
                                mCloudVideoListView.onGetLoadMoreDataSuccess(cloudVideoListData, marker, start_event_id, eventImageList);
                                mCloudVideoListView.onGetTimeAlum(time_alum);
                            } else {
                                CloudVideoListPresenterImpl.this.support_backup = support_backup;
                                CloudVideoListPresenterImpl.this.marker = marker;
                                mCloudVideoListView.onGetLoadMoreDataSuccess(cloudVideoListData, marker, start_event_id, eventImageList);
                            }
                        }

                        // The listener runs after the fields and view are updated, so the mixed
                        // path sees the refreshed marker.
                        if (listener!=null)
                            listener.onSuccess(eventImageList);
                    }
                });
    }

    private void getFreshThumbnailList(String date, String size,String deviceId,LoadCloudListListener listener){
        // Sends the stored start_event_id, empty after clearItemsData, with eventType; the stored
        // marker is not sent on a fresh load.
        mCloudVideoListModel.getFreshThumbnailList("1",
                start_event_id, "", date, size, deviceId, eventType, new CloudThumbnailListModel.OnFreshCallback() {
                    @Override
                    public void onTokenError() {
                        mCloudVideoListView.onTokenError();
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onFreshThumbnailListFailed() {
                        mCloudVideoListView.onGetFreshDataFailed();
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onFreshThumbnailListFailedResult(String errorMessage) {
                        mCloudVideoListView.onFailedResult(errorMessage);
                        if (listener!=null)
                            listener.onFailure();
                    }

                    @Override
                    public void onFreshThumbnailListSuccess(List<Object> cloudVideoListData, String marker, String start_event_id, CloudThumbnailListRsp.EventImageInfo  time_alum, List<CloudThumbnailListRsp.EventImageInfo> mEventImageListData) {
                        // Checked before marker is updated below, so the time album item is
                        // reported only while no marker is held, such as the first fresh load
                        // after clearItemsData.
                        if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.marker))
                            mCloudVideoListView.onGetTimeAlum(time_alum);

                        // The marker is adopted only while start_event_id is still empty, so later
                        // refreshes keep the cursor set by the first load; start_event_id itself
                        // is replaced whenever the response carries a non-empty one.
                        if (TextUtils.isEmpty(CloudVideoListPresenterImpl.this.start_event_id))
                            if (!TextUtils.isEmpty(marker))
                                CloudVideoListPresenterImpl.this.marker = marker;

                        if (!TextUtils.isEmpty(start_event_id))
                            CloudVideoListPresenterImpl.this.start_event_id = start_event_id;

                        // The view gets the response's own marker and start_event_id, not the
                        // stored fields.
                        mCloudVideoListView.onGetFreshDataSuccess(cloudVideoListData, marker, start_event_id, mEventImageListData);
                        if (listener!=null)
                            listener.onSuccess(mEventImageListData);
                    }
                });
    }

    /**
     * 获取年月日生成的视频缩略图列表
     *
     * @param date
     */
    @Override
    public void generateTimeAlbum(String date, String deviceId) {
        // A single query with no paging state; each model callback maps to the view method of the
        // same name.
        mCloudVideoListModel.generateTimeAlbum(date, deviceId, new CloudThumbnailListModel.OnTimeAlbumCallBack() {
            @Override
            public void generateTimeAlbumFail() {
                mCloudVideoListView.generateTimeAlbumFail();
            }

            @Override
            public void generateTimeAlbumResult(String url, CloudThumbnailListRsp.EventImageInfo eventImage) {
                mCloudVideoListView.generateTimeAlbumResult(url, eventImage);
            }
        });
    }

    /**
     * 获取查询激励包文件列表
     * @param device_id
     */
    public void getQueryInspiritPackage(String device_id) {
        // Both outcomes are forwarded unchanged and no presenter state is touched.
        mCloudVideoListModel.getQueryInspiritPackage(device_id, new CloudThumbnailListModel.OnQueryInspiritPackageListener() {
            @Override
            public void onGetQueryInspiritPackageFail() {
                mCloudVideoListView.onGetQueryInspiritPackageFail();
            }

            @Override
            public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse mQueryInspiritPackageResponse) {
                mCloudVideoListView.onGetQueryInspiritPackageSuccess(mQueryInspiritPackageResponse);
            }
        });
    }

    /**
     * 获取激励事件
     * @param device_id
     * @param start_time
     * @param end_time
     * @param type
     */
    public void getIncentiveEvent(String device_id, String start_time, String end_time,String type) {
        mCloudVideoListModel.getIncentiveEvent(device_id, start_time, end_time, type, new CloudThumbnailListModel.OnIncentiveEventListener() {
            @Override
            public void onIncentiveEventFail() {
                mCloudVideoListView.onIncentiveEventFail();
            }

            @Override
            public void onIncentiveEventSuccess(IncentiveEventResponse message) {
                mCloudVideoListView.onIncentiveEventSuccess(message);
            }
        });
    }

    /**
     * 获取人脸图片
     * @param deviceId
     * @param startTime
     * @param endTime
     * @param userType
     * @param needFaceImg
     * @param pageToken
     */
    @Override
    public void onGetFaceImageList(String deviceId, String startTime, String endTime, String userType, String needFaceImg, String pageToken) {
        // Only the success callback is implemented, so a failed query produces no view call; the
        // view receives the response's image_info list.
        mCloudVideoListModel.getFaceImageList(deviceId, startTime, endTime, userType, needFaceImg, pageToken, new CloudThumbnailListModel.GetFaceImageListListener() {
            @Override
            public void onGetFaceImageListSuccess(CloudFaceImgRsp mFaceImageListRsp) {
                mCloudVideoListView.onGetFaceImageSuccess(mFaceImageListRsp.getImage_info());
            }
        });
    }

    @Override
    public void clearItemsData() {
        // Emptying both cursors makes the next fresh load behave as the first: the time album item
        // is reported again and the response's marker is adopted. support_backup, eventType and
        // vasList keep their values.
        start_event_id = "";
        marker = "";
        mCloudVideoListModel.clearItemData();
    }

    public String getSupport_backup() {
        return support_backup;
    }

    public void setSupport_backup(String support_backup) {
        this.support_backup = support_backup;
    }

    public String getStart_event_id() {
        return start_event_id;
    }

    public void setStart_event_id(String start_event_id) {
        this.start_event_id = start_event_id;
    }

    public String getMarker() {
        return marker;
    }

    /**
     * Setting marker directly changes which branch the next load-more success takes and whether a
     * mixed load-more goes straight to the Ali list.
     */
    public void setMarker(String marker) {
        this.marker = marker;
    }


    public int getEventType() {
        return eventType;
    }

    /**
     * Passed with every own-list request, fresh or load-more.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public VasProvisionRspToVasList getVasList() {
        return vasList;
    }

    public void setVasList(VasProvisionRspToVasList vasList) {
        // Only the first cs_prov_info entry decides the tip; a null response, null body or empty
        // list leaves csProvInfoBean null and the view is told false.
        this.vasList = vasList;
        CsProvInfoBean csProvInfoBean = null;
        if (vasList != null && vasList.getBody_info() != null
                && vasList.getBody_info().getCs_prov_info() != null
                && vasList.getBody_info().getCs_prov_info().size() > 0){
            csProvInfoBean = vasList.getBody_info().getCs_prov_info().get(0);
        }
        boolean isShowComboTip = false;
        if (csProvInfoBean != null && csProvInfoBean.getCs_buy_guide() != null){
            // cs_buy_guide is checked above, since a switch on a null String throws
            // NullPointerException.
            switch (csProvInfoBean.getCs_buy_guide()){
                // These four guide states can show the tip; any other value hides it.
                case "VERSION_LOW" :
                case "OPENING" :
                case "OPEN" :
                case "RENEW" :
                    // A null package id leaves the tip hidden.
                    if (csProvInfoBean.getVas_pkg_id() != null){
                        float vas_pkg_id = 0;
                        try {
                            // A non-numeric id keeps 0, which is not 1013, so the tip is shown.
                            // Example: guide RENEW with id "1013" parses to 1013.0 and hides the
                            // tip, "1013.0" hides it too, and "2001" shows it.
                            vas_pkg_id = Float.parseFloat(csProvInfoBean.getVas_pkg_id());
                        }catch (Exception e){
                        }
                        //套餐1013不显示提醒
                        if (vas_pkg_id != 1013.0F){
                            isShowComboTip = true;
                        }
                    }
                    break;
                default:
                    isShowComboTip = false;
                    break;
            }

            // Both branches call on30DaysComboGuide once, so every setVasList call reports a value
            // to the view.
            mCloudVideoListView.on30DaysComboGuide(isShowComboTip);
        }else {
            mCloudVideoListView.on30DaysComboGuide(isShowComboTip);
        }
    }

    public void setLists(Map<String, List<CloudVideoData.VideoContent>> lists) {
        // Hands the video content map to the model as given.
        if (mCloudVideoListModel!=null)
            mCloudVideoListModel.setLists(lists);
    }
}
