/*
 * Builds the cloud-storage thumbnail list for one device. Request methods post the device header,
 * date and paging values to the cloud APIs and report back through callbacks. For a fresh page, a
 * load-more page, or a response passed to processAliMessage, the first time-album entry (image
 * type "001") is pulled out and every such entry is removed. The remaining entries are merged into
 * a per-time-slot map, ordered by hour descending, and flattened into a list where each header is
 * followed by its items. The map, the group list and the flat list are instance state kept across
 * pages, so only clearItemData or a refresh through processAliMessage starts the view over.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.TimeAlumRsp;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class CloudVideoListModelImpl implements CloudThumbnailListModel {

    /**
     * Flat list handed to the callbacks, where each CloudVideoData group header is followed by
     * that group's VideoContent items. The success paths replace it before calling setItemData, so
     * it holds one full rebuild of every group in lists, not only the newest page.
     */
    private List<Object> mItems;
    /**
     * Groups rebuilt from lists on each setItemData call; it is cleared at the start of that call.
     */
    private List<CloudVideoData> cloudVideoDataList = new ArrayList<>();
    /**
     * Accumulated items keyed by time slot and kept across pages. After the first setItemData call
     * it is a TreeMap ordered by MapKeyComparator, and its slot lists are shared by reference with
     * the cloudVideoDataList entries.
     */
    private Map<String, List<CloudVideoData.VideoContent>> lists = new HashMap<>();

    /**
     * Copies the fields the grid needs from a response entry. The entry's time slot becomes the
     * content's time stamp, and the same value is the key used to group the entry in setItemData.
     */
    private CloudVideoData.VideoContent eventImageInfoConversionVideoContent(CloudThumbnailListRsp.EventImageInfo eventImage) {
        CloudVideoData.VideoContent videoContent = new CloudVideoData.VideoContent();
        videoContent.setCloudType(eventImage.getCloudType());
        videoContent.setImage_url(eventImage.getImage_url());
        videoContent.setEvent_id(eventImage.getEvent_id());
        videoContent.setTime_stamp(eventImage.getTime_slot());
        videoContent.setDate(eventImage.getDate());
        videoContent.setTime(eventImage.getTime());
        videoContent.setBucket_name(eventImage.getBucket_name());
        videoContent.setEnd_point(eventImage.getEnd_point());
        videoContent.setFlag(eventImage.getFlag());
        return videoContent;
    }



    // 获取延时短视频事件，并过滤
    public static CloudThumbnailListRsp.EventImageInfo getAndFilterTimeAlumVideo(CloudThumbnailListRsp cloudVideoBean) {
        List<CloudThumbnailListRsp.EventImageInfo> event_image_info = cloudVideoBean.getImage_info();
        CloudThumbnailListRsp.EventImageInfo eventImageInfo = null;
        List<CloudThumbnailListRsp.EventImageInfo> removeList = new ArrayList<>();
        if (event_image_info != null && !event_image_info.isEmpty()) {
            for (int i = 0; i < event_image_info.size(); i++) {
                CloudThumbnailListRsp.EventImageInfo eventInfo = event_image_info.get(i);
                if ("001".equals(eventInfo.getImageType())) {
                    if (eventImageInfo == null) {
                        eventImageInfo = event_image_info.get(i);
                    }
                    removeList.add(event_image_info.get(i));
                }
            }
            event_image_info.removeAll(removeList);
        }
        return eventImageInfo;
    }

    private void initItems() {
        // Creates mItems only while it is still null; setItemData appends to it and needs it to
        // exist.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
    }

    /**
     * 展示的播放列表数据处理
     */
    private void setItemData(CloudThumbnailListRsp cloudVideoBean, boolean isRefresh) {
        // A response without a list merges nothing and leaves cloudVideoDataList and mItems as
        // they were.
        if (cloudVideoBean.getImage_info() == null) {
            return;
        }

        cloudVideoDataList.clear();

        // A refresh walks the page backwards and inserts each item at the front of its slot list,
        // so the page keeps its own order ahead of older items. For example, slot list [A] with
        // page [B, C] becomes [C, A], then [B, C, A].
        if (isRefresh) {
            for (int i = cloudVideoBean.getImage_info().size() - 1; i >= 0; i--) {
                List<CloudVideoData.VideoContent> list = lists.get(cloudVideoBean.getImage_info().get(i).getTime_slot());
                CloudVideoData.VideoContent videoContent = eventImageInfoConversionVideoContent(cloudVideoBean.getImage_info().get(i));
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(0, videoContent);
                lists.put(cloudVideoBean.getImage_info().get(i).getTime_slot(), list);
            }
        } else {
            // Load-more appends items in page order behind whatever the slot already holds.
            for (int i = 0; i < cloudVideoBean.getImage_info().size(); i++) {
                List<CloudVideoData.VideoContent> list = lists.get(cloudVideoBean.getImage_info().get(i).getTime_slot());
                CloudVideoData.VideoContent videoContent = eventImageInfoConversionVideoContent(cloudVideoBean.getImage_info().get(i));
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(videoContent);
                lists.put(cloudVideoBean.getImage_info().get(i).getTime_slot(), list);
            }
        }

        // Re-sorting into a new TreeMap on each call orders slots by descending hour. Keys that
        // MapKeyComparator rates as equal count as one TreeMap key, so only one of them keeps an
        // entry.
        Map<String, List<CloudVideoData.VideoContent>> sortedMap = new TreeMap<>(new MapKeyComparator());
        sortedMap.putAll(lists);
        // Replacing the field keeps the sorted order for the next page's lookups and for the group
        // building below.
        this.lists = sortedMap;

        //拼装按时间戳区分的数据。
        for (String key : sortedMap.keySet()) {
            List<CloudVideoData.VideoContent> videoContents = this.lists.get(key);
            for (int x = 0; x < videoContents.size(); x++) {
                // Every fourth item, starting with the first, is flagged as left. With six items,
                // indices 0 and 4 are left and the rest are not.
                if (x % 4 == 0) {
                    videoContents.get(x).setLeft(true);
                } else {
                    videoContents.get(x).setLeft(false);
                }
            }
            // The group holds the slot's own list, so later changes made through lists also show
            // up in it.
            CloudVideoData cloudVideoData = new CloudVideoData();
            cloudVideoData.setTimeTitle(key);
            cloudVideoData.setVideoContentList(videoContents);
            cloudVideoDataList.add(cloudVideoData);
        }

        // Each header is followed directly by its items, which gives the flat order the callbacks
        // receive. mItems is appended to, not cleared, so callers must supply a fresh list first.
        for (int i = 0; i < cloudVideoDataList.size(); i++) {
            mItems.add(cloudVideoDataList.get(i));
            mItems.addAll(cloudVideoDataList.get(i).getVideoContentList());
        }
    }

    /**
     * 清空数据
     */
    @Override
    public void clearItemData() {
        // Resets all three structures so the next setItemData call builds from an empty map.
        mItems = new ArrayList<>();
        cloudVideoDataList.clear();
        lists.clear();
    }

    /**
     * Posts the device header and date to the v3 time-album endpoint. The callback is passed as
     * the request owner when it implements LifecycleOwner; otherwise null is passed.
     */
    @Override
    public void generateTimeAlbum(String date, String deviceId, OnTimeAlbumCallBack onTimeAlbumCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("date", date);
        CloudApiV3 api = RequestUtils.createMainApi(CloudApiV3.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (onTimeAlbumCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) onTimeAlbumCallBack;
        }

        RxRequestUtils.request(owner, api.generateTimeAlbum(requestBody), new DefaultRequestListener<TimeAlumRsp>() {
            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg, @Nullable Throwable e) {
                super.onError(errCode, errMsg, e);
                // An API error may still carry a JSON body. When it does, the body is parsed as a
                // TimeAlumRsp and its event info is reported with the error code. When the body is
                // empty, the code is reported with null, and any non-API error goes to the fail
                // callback.
                if (e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    if (!TextUtils.isEmpty(apiException.getData())) {
                        Gson gson = new Gson();
                        TimeAlumRsp timeAlumRsp = gson.fromJson(apiException.getData(), TimeAlumRsp.class);
                        onTimeAlbumCallBack.generateTimeAlbumResult(errCode, timeAlumRsp.getEventImageInfo());
                    }else {
                        onTimeAlbumCallBack.generateTimeAlbumResult(errCode, null);
                    }
                }else {
                    onTimeAlbumCallBack.generateTimeAlbumFail();
                }
            }

            @Override
            public void onSuccess(TimeAlumRsp response) {
                // Success reports the response's own error code, leaving the callback to decide
                // how to treat it.
                onTimeAlbumCallBack.generateTimeAlbumResult(response.getError_code(), response.getEventImageInfo());
            }
        });
    }

    /**
     * Requests one page of event thumbnails with query_mode 0 and hands the raw response back
     * without merging it into the list state. initItems only makes sure mItems exists.
     */
    @Override
    public void getCloudVideoList(String flush, String eventId, String marker, String date, String size, String deviceId, OnListCallBack onCallBack) {
        initItems();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("date", date);
        params.put("flush", flush);
        params.put("size", size);
        params.put("start_event_id", eventId);
        params.put("marker", marker);
        params.put("query_mode", 0);
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (onCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) onCallBack;
        }

        RxRequestUtils.request(owner, api.getEventImage(requestBody), new BusinessRequestListener<CloudThumbnailListRsp>() {
            @Override
            public void onBusinessError(@NonNull String errCode, @Nullable String errMsg) {
                // E_000_003 is routed to the token callback. Any other business code is turned
                // into display text by HttpResultUtilV2 and sent as a failure.
                if (!"E_000_003".equals(errCode)) {
                    onCallBack.onThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(errCode, ""));
                } else {
                    onCallBack.onTokenError();
                }
            }

            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg) {
                super.onError(errCode, errMsg);
                // Non-business failures report a plain failure after the base listener's handling.
                onCallBack.onThumbnailListFailed();
            }

            @Override
            public void onSuccess(CloudThumbnailListRsp response) {
                onCallBack.onThumbnailListSuccess(response);
            }
        });
    }

    /**
     * Sends the same paging request as getCloudVideoList to the face-image endpoint. Only success
     * reaches the listener; errors are left to the default listener.
     */
    @Override
    public void getFaceImageList(String flush, String eventId, String marker, String date, String size, String deviceId, GetFaceImageListListener onCallBack) {
        initItems();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("date", date);
        params.put("flush", flush);
        params.put("size", size);
        params.put("start_event_id", eventId);
        params.put("marker", marker);
        params.put("query_mode", 0);
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (onCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) onCallBack;
        }

        RxRequestUtils.request(owner, api.getFaceImageList(requestBody), new DefaultRequestListener<CloudFaceImgRsp>() {
            @Override
            public void onSuccess(CloudFaceImgRsp response) {
                onCallBack.onGetFaceImageListSuccess(response);;
            }
        });
    }

    /**
     * Fetches the newest page filtered by event_type and merges it at the front of each slot list.
     * The map is not cleared here, so earlier pages stay below the new items.
     */
    @Override
    public void getFreshThumbnailList(String flush, String eventId, String marker, String date, String size, String deviceId, int eventType,OnFreshCallback onCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("date", date);
        params.put("flush", flush);
        params.put("size", size);
        params.put("start_event_id", eventId);
        params.put("marker", marker);
        params.put("query_mode", 0);
        params.put("event_type", eventType);
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (onCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) onCallBack;
        }

        RxRequestUtils.request(owner, api.getEventImage(requestBody), new BusinessRequestListener<CloudThumbnailListRsp>() {
            @Override
            public void onBusinessError(@NonNull String errCode, @Nullable String errMsg) {
                if (!"E_000_003".equals(errCode)) {
                    onCallBack.onFreshThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(errCode, ""));
                } else {
                    onCallBack.onTokenError();
                }
            }

            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg) {
                super.onError(errCode, errMsg);
                onCallBack.onFreshThumbnailListFailed();
            }

            @Override
            public void onSuccess(CloudThumbnailListRsp response) {
                // Order matters here: time-album entries are removed from the response before
                // setItemData, so they never enter the grid. eventId is then read from the first
                // remaining entry, or left empty when none remain.
                mItems = new ArrayList<>();
                CloudThumbnailListRsp.EventImageInfo eventImageInfo = getAndFilterTimeAlumVideo(response);
                setItemData(response, true);
                String eventId = "";
                if (response.getImage_info() != null && response.getImage_info().size() > 0) {
                    eventId = response.getImage_info().get(0).getEvent_id();
                }
                onCallBack.onFreshThumbnailListSuccess(mItems, response.getMarker(), eventId, eventImageInfo, response.getImage_info());
            }
        });
    }

    /**
     * Reports an ad incentive event for the device and the current user to the ad API, sending the
     * app id as packageName.
     */
    @Override
    public void getIncentiveEvent(String deviceId,
                                  String taskTranId,
                                  String trackTime,
                                  String eventTime,
                                  OnIncentiveEventListener onIncentiveEventListener) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("header", HeaderHelper.getV2Header(deviceId));
        requestParam.put("deviceId", deviceId);
        requestParam.put("takuTransId", taskTranId);
        requestParam.put("userId", AccountManager.getUserId());
        requestParam.put("packageName", CommonManager.sAppId);
        requestParam.put("trackTime", trackTime);
        requestParam.put("eventTime", eventTime);

        LifecycleOwner lifecycleOwner = null;
        if (onIncentiveEventListener instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) onIncentiveEventListener;
        }
        RxRequestUtils.request(lifecycleOwner, RequestUtils.createAdApi(AMApiV3.class)
                        .incentiveEvent(RequestUtils.createRequestBody(requestParam)),
                new DefaultRequestListener<IncentiveEventResponse>() {
                    @Override
                    public void onError(@NonNull String errCode, @Nullable String errMsg) {
                        super.onError(errCode, errMsg);
                        // Errors are only logged; the listener receives nothing on failure.
                        LogUtils.e("TAG", "onNext--:" + errCode);
                    }

                    @Override
                    public void onSuccess(IncentiveEventResponse response) {
                        onIncentiveEventListener.onIncentiveEventSuccess(response);
                    }

                });
    }

    /**
     * Fetches the next page after marker and appends it behind each slot's items. support_backup
     * from the response is passed through to the callback.
     */
    @Override
    public void getLoadMoreThumbnailList(String flush, String eventId, String marker, String date, String size, String deviceId, int eventType ,OnLoadMoreCallback onCallBack) {
        initItems();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("date", date);
        params.put("flush", flush);
        params.put("size", size);
        params.put("start_event_id", eventId);
        params.put("marker", marker);
        params.put("query_mode", 0);
        params.put("event_type", eventType);
        CloudApiV2 api = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(params);

        LifecycleOwner owner = null;
        if (onCallBack instanceof LifecycleOwner) {
            owner = (LifecycleOwner) onCallBack;
        }

        RxRequestUtils.request(owner, api.getEventImage(requestBody), new BusinessRequestListener<CloudThumbnailListRsp>() {
            @Override
            public void onBusinessError(@NonNull String errCode, @Nullable String errMsg) {
                if (!"E_000_003".equals(errCode)) {
                    onCallBack.onLoadThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(errCode, ""));
                } else {
                    onCallBack.onTokenError();
                }
            }

            @Override
            public void onError(@NonNull String errCode, @Nullable String errMsg) {
                super.onError(errCode, errMsg);
                onCallBack.onLoadThumbnailListFailed();
            }

            @Override
            public void onSuccess(CloudThumbnailListRsp response) {
                CloudThumbnailListRsp.EventImageInfo eventImageInfo = getAndFilterTimeAlumVideo(response);
                String eventId = "";
                if (response.getImage_info() != null && response.getImage_info().size() > 0) {
                    eventId = response.getImage_info().get(0).getEvent_id();
                }
                // The flat list is replaced after filtering and then rebuilt from all accumulated
                // slots, so the callback gets the whole merged view.
                mItems = new ArrayList<>();
                setItemData(response, false);
                onCallBack.onLoadThumbnailListSuccess(mItems, response.getMarker(), eventId, response.getSupport_backup(), eventImageInfo, response.getImage_info());
            }
        });
    }




    /**
     * Queries the package state using only the device header. Both outcomes are logged with the
     * error code before the listener is told.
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
                        LogUtils.e("TAG", "onNext--QueryInspiritPackageResponse:" + errCode);
                        super.onError(errCode, errMsg);
                        onQueryInspiritPackageListener.onGetQueryInspiritPackageFail();
                    }

                    @Override
                    public void onSuccess(QueryInspiritPackageResponse response) {
                        LogUtils.e("TAG", "onNext--QueryInspiritPackageResponse:" + response.getError_code());
                        onQueryInspiritPackageListener.onGetQueryInspiritPackageSuccess(response);
                    }

                });
    }

    /**
     * Runs the same filter-and-merge path as the page requests on a response obtained elsewhere,
     * and reports through the load-more callback.
     */
    @Override
    public void processAliMessage(CloudThumbnailListRsp cloudVideoBean, boolean isRefresh, OnLoadMoreCallback onCallBack) {
        CloudThumbnailListRsp.EventImageInfo eventImageInfo = getAndFilterTimeAlumVideo(cloudVideoBean);
        String eventId = "";
        if (cloudVideoBean.getImage_info() != null && cloudVideoBean.getImage_info().size() > 0) {
            eventId = cloudVideoBean.getImage_info().get(0).getEvent_id();
        }
        mItems = new ArrayList<>();

        // A refresh here wipes lists first, so the page replaces earlier data instead of being
        // prepended as in getFreshThumbnailList. eventId has already been taken from the filtered
        // list above.
        if (isRefresh) {
            clearItemData();
        }
        setItemData(cloudVideoBean, isRefresh);
        onCallBack.onLoadThumbnailListSuccess(mItems, cloudVideoBean.getMarker(), eventId, cloudVideoBean.getSupport_backup(), eventImageInfo, cloudVideoBean.getImage_info());
    }

    /**
     * Swaps in an outside map as the merge base for the next setItemData call, which re-sorts it
     * into a TreeMap.
     */
    @Override
    public void setLists(Map<String, List<CloudVideoData.VideoContent>> list) {
        lists = list;
    }

    /**
     * Orders time-slot keys by the number in their first two characters, highest first.
     */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String key1, String key2) {
            int hour1;
            int hour2;
            try {
                // A key that is null, shorter than two characters, or not numeric there throws,
                // and the pair then compares as equal.
                hour1 = Integer.parseInt(key1.substring(0, 2));
                hour2 = Integer.parseInt(key2.substring(0, 2));
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

            // For example, key1 "09" and key2 "14" return 1, which places "14" before "09".
            if (hour2 > hour1) {//降序
                return 1;
            } else if (hour2 < hour1) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
