/*
 * Loads, pages, refreshes and deletes a device's event recordings stored in the cloud, keeping the
 * merged results in videoInfoList. getAliCloudVideoFirst must run first: it stores the device and
 * the time window and resets paging, and loadMoreALiCloudVideoList and refreshLatestCloudVideo
 * reuse those stored values. Each reply's recordFileList entries become AliCloudVideoInfo objects,
 * with an hour slot computed in the device's time zone. Results go to one of several small
 * callback interfaces, and a single CloudVideoListCallBack can stand in for all of them.
 * getCloudVideoUrl is independent and returns a playback URL to the callback passed in.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ALiCloudVideoPresenterImpl implements AliCloudVideoPresenter {

    public static final String TAG = "ALiCloudVideoPresenterImpl";
    /**
     * This is the index of the next page to request. It is 0 before the first load and rises by
     * one per parsed page, so after the first page it is 1.
     */
    public int pageStart;  //请求页码(从0开始)
    /**
     * Sent as recordType in every query.
     */
    public static int RECORD_TYPE = 1;    //录像类型（事件录像）
    /**
     * A page shorter than this is taken as the last page.
     */
    public static int PAGE_SIZE = 50;   //每页录像数
    /**
     * Cleared when a page returns fewer than PAGE_SIZE records; only the first load sets it back
     * to true.
     */
    public boolean hasMoreEventVideo;
    /**
     * The query window saved by getAliCloudVideoFirst and reused by later page and refresh
     * queries.
     */
    private int beginTime;
    private int endTime;
    //当前设备的信息
    private NewDeviceInfo mDevice;

    /**
     * This is the shared result list: the first load clears it, later loads and refreshes add to
     * it, and deletes remove from it. Callbacks receive this same instance.
     */
    public List<AliCloudVideoInfo> videoInfoList;

    /**
     * Each operation reports through its own field. The CloudVideoListCallBack constructor points
     * all of them at one object, while the first-only constructor sets just firstCallBack.
     */
    private CloudVideoListCallBack callBack;
    private GetCloudVideoFirstCallBack firstCallBack;
    private LoadMoreCloudViewCallBack loadMoreCallBack;
    private RefreshLatestCloudVideoCallBack refreshCallBack;
    private DeleteCloudVideoCallBack deleteCallBack;


    public ALiCloudVideoPresenterImpl() {
        pageStart = 0;
        hasMoreEventVideo = true;
    }

    /**
     * Wires one listener to every operation and starts with an empty list.
     */
    public ALiCloudVideoPresenterImpl(CloudVideoListCallBack callBack) {
        pageStart = 0;
        this.callBack = callBack;
        this.firstCallBack = callBack;
        this.loadMoreCallBack = callBack;
        this.refreshCallBack = callBack;
        this.deleteCallBack = callBack;
        hasMoreEventVideo = true;
        videoInfoList = new ArrayList<>();

    }

    /**
     * For callers that only need the first page. The other callback fields stay null, and the null
     * checks in the first, load-more and refresh handlers skip them.
     */
    public ALiCloudVideoPresenterImpl(GetCloudVideoFirstCallBack firstCallBack) {
        pageStart = 0;
        hasMoreEventVideo = true;
        this.firstCallBack = firstCallBack;
        videoInfoList = new ArrayList<>();
    }




    /**
     * Maps each selected recording to its file name, keeping the order; an empty input gives an
     * empty list.
     */
    private List<String> getDeleteFileNameList(List<AliCloudVideoInfo> deleteList) {
        List<String> fileNameList = new ArrayList<>();
        for (int i = 0; i < deleteList.size(); i++) {
            fileNameList.add(deleteList.get(i).getFileName());
        }

        return fileNameList;
    }

    @Override
    public void deleteCloudVideo(String iotId, final List<AliCloudVideoInfo> deleteList) {
        Map<String, Object> map = new HashMap<>();

        // Only file names are sent in the delete request, not the whole records.
        final List<String> fileNameList = getDeleteFileNameList(deleteList);

        map.put("iotId", iotId);
        map.put("fileNameList", fileNameList);
        LogUtils.e(TAG, "deleteCloudVideo fileNameList=" + fileNameList);
        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/record/batchdelete").setScheme(Scheme.HTTPS).setApiVersion("2.0.0")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.d(TAG, "deleteCloudVideo, onFailure");
                        e.printStackTrace();
                        deleteCallBack.deleteCloudVideoFail();
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        LogUtils.d(TAG, "deleteCloudVideo, onResponse, code = " + response.getCode() + response.getData());
                        int code = response.getCode();
                        Object object = response.getData();
                        if (code == 200) {
                            if (object != null) {
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    int deleteCount = jsonObject.getInt("deletedCount");

                                    // Any positive count removes every selected item from the
                                    // local list. For example, 3 selected with deletedCount 1
                                    // still drops all 3 locally; a count of 0 falls through to the
                                    // fail callback.
                                    if (deleteCount > 0) {
                                        //从list中删除
                                        videoInfoList.removeAll(deleteList);
                                        // Success hands back the same list instance, now without
                                        // the deleted items.
                                        deleteCallBack.deleteCloudVideoSuccess(videoInfoList);
                                        return;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Reached for a non-200 code, null data, nothing deleted or a JSON error.
                        deleteCallBack.deleteCloudVideoFail();
                    }
                });
    }

    @Override
    public void getAliCloudVideoFirst(NewDeviceInfo mDevice, int beginTime, int endTime) {
        // mDevice must be non-null, since getUId is called before anything else.
        LogUtils.d(TAG, "getAliCloudVideoFirst, iotId=" + mDevice.getUId() + "beginTime=" + beginTime + "endTime=" + endTime);
        this.mDevice = mDevice;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // Resetting paging and clearing the list before the request makes this a fresh start for
        // the new window.
        pageStart = 0;
        videoInfoList.clear();

        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mDevice.getUId());
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("recordType", RECORD_TYPE);
        map.put("pageStart", pageStart);
        map.put("pageSize", PAGE_SIZE);
        // needSnapshot is set so that each record can carry the snapshotUrl read in
        // getAliCloudVideoInfo.
        map.put("needSnapshot", true);

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/record/query").setScheme(Scheme.HTTPS).setApiVersion("2.1.3")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.d(TAG, "getAliCloudVideoFirst, onFailure");
                        e.printStackTrace();
                        if (firstCallBack != null) {
                            firstCallBack.getCloudVideoFirstFail();
                        }
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        LogUtils.d(TAG, "getAliCloudVideoFirst, onResponse, code = " + response.getCode());
                        int code = response.getCode();
                        Object object = response.getData();
                        if (code == 200) {
                            if (object != null) {
                                LogUtils.d(TAG, "getAliCloudVideoFirst, onResponse, data = " + object);
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    JSONArray jsonArray = jsonObject.getJSONArray("recordFileList");
                                    if (jsonArray != null) {
                                        // pageStart advances only once a page has parsed, so the
                                        // next load-more asks for page 1.
                                        pageStart++;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject videoJson = jsonArray.getJSONObject(i);
                                            AliCloudVideoInfo info = getAliCloudVideoInfo(videoJson);
                                            videoInfoList.add(info);
                                        }

                                        // For example, 50 records keeps hasMoreEventVideo true and
                                        // 37 sets it false. Exactly 50 on the last page leaves it
                                        // true, so the next load-more gets a shorter page,
                                        // possibly empty, and clears it then.
                                        if (jsonArray.length() < PAGE_SIZE) {
                                            hasMoreEventVideo = false;
                                        } else {
                                            hasMoreEventVideo = true;
                                        }

                                        if (firstCallBack != null) {
                                            firstCallBack.getCloudVideoFirstSuccess(videoInfoList);
                                        }
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Reached for a non-200 code, null data or any exception while parsing.
                        if (firstCallBack != null) {
                            firstCallBack.getCloudVideoFirstFail();
                        }
                    }
                });
    }

    @Override
    public void getCloudVideoUrl(String iotId, final String fileName, final GetCloudVideoUrlCallBack callBack, final int position) {
        // position is passed through untouched so the callback can match the URL to the item that
        // asked for it.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("fileName", fileName);

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/vod/getbyfilename").setScheme(Scheme.HTTPS).setApiVersion("2.0.0")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.d(TAG, "getCloudVideoUrl, onFailure");
                        e.printStackTrace();
                        callBack.getCloudVideoUrlFail();
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        LogUtils.d(TAG, "getCloudVideoUrl, onResponse, code = " + response.getCode() + response.getData());
                        int code = response.getCode();
                        if (code == 200) {
                            Object object = response.getData();
                            if (object == null) {
                                callBack.getCloudVideoUrlFail();
                            } else {
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    // vodUrl is the only field read; if it is missing, getString
                                    // throws and the fail callback runs.
                                    String url= jsonObject.getString("vodUrl");
                                    LogUtils.e(TAG, "getCloudVideoUrl url=" + url);
                                    callBack.getCloudVideoUrlSuccess(url, fileName, position);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callBack.getCloudVideoUrlFail();
                                }
                            }
                        } else {
                            callBack.getCloudVideoUrlFail();
                        }
                    }
                });
    }

    /**
     * Returns the live list that later loads keep changing.
     */
    public List<AliCloudVideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public boolean isHasMoreEventVideo() {
        return hasMoreEventVideo;
    }

    /**
     * Fields are filled one by one. A JSONException stops at the first missing field, and the
     * partly filled object is still returned and added to the list.
     */
    private AliCloudVideoInfo getAliCloudVideoInfo(JSONObject jsonObject) {
        AliCloudVideoInfo info = new AliCloudVideoInfo();
        try {
            info.setBeginTime(jsonObject.getString("beginTime"));
            info.setEndTime(jsonObject.getString("endTime"));
            info.setBeginTimeUTC(jsonObject.getString("beginTimeUTC"));
            info.setEndTimeUTC(jsonObject.getString("endTimeUTC"));
            info.setFileName(jsonObject.getString("fileName"));
            info.setRecordType(jsonObject.getInt("recordType"));
            info.setStreamType(jsonObject.getInt("streamType"));
            info.setFileSize(jsonObject.getInt("fileSize"));
            info.setSnapshotUrl(jsonObject.getString("snapshotUrl"));
            // The long forms come from TimeUtil.timeToLong, applied to the strings just set.
            info.setLongBeginTime(TimeUtil.timeToLong(info.getBeginTime()));
            info.setLongBeginTimeUTC(TimeUtil.timeToLong(info.getBeginTimeUTC()));
            // The time slot is the hour of beginTimeUTC converted to the device's time zone. This
            // needs mDevice, so getAliCloudVideoFirst must have run.
            info.setTime_slot(TimeUtil.getHour(TimeUtil.utcToLocal(info.getBeginTimeUTC(), mDevice.getTimeZone())));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public void loadMoreALiCloudVideoList(String iotId) {
        // Uses the window stored by the first load and the current pageStart, so this must follow
        // getAliCloudVideoFirst. iotId comes from the argument rather than mDevice.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("recordType", RECORD_TYPE);
        map.put("pageStart", pageStart);
        map.put("pageSize", PAGE_SIZE);
        map.put("needSnapshot", true);

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/record/query").setScheme(Scheme.HTTPS).setApiVersion("2.1.3")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.d(TAG, "loadMoreALiCloudVideoList, onFailure");
                        e.printStackTrace();
                        if (loadMoreCallBack != null) {
                            loadMoreCallBack.LoadMoreCloudViewFail();
                        }
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        LogUtils.d(TAG, "loadMoreALiCloudVideoList, onResponse, code = " + response.getCode());
                        int code = response.getCode();
                        Object object = response.getData();
                        if (code == 200) {
                            if (object != null) {
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    JSONArray jsonArray = jsonObject.getJSONArray("recordFileList");
                                    if (jsonArray != null) {
                                        // Incremented only after a page arrives, so a failed
                                        // load-more asks for the same page next time. For example,
                                        // pageStart goes from 1 to 2 after the second page.
                                        pageStart++;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject videoJson = jsonArray.getJSONObject(i);
                                            AliCloudVideoInfo info = getAliCloudVideoInfo(videoJson);
                                            videoInfoList.add(info);
                                        }

                                        // Unlike the first load, this only clears the flag and
                                        // never sets it back to true.
                                        if (jsonArray.length() < PAGE_SIZE) {
                                            hasMoreEventVideo = false;
                                        }
                                    }

                                    // Success reports the whole accumulated list, not just the new
                                    // page.
                                    if (loadMoreCallBack != null) {
                                        loadMoreCallBack.LoadMoreCloudViewSuccess(videoInfoList);
                                    }
                                    return;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (loadMoreCallBack != null) {
                            loadMoreCallBack.LoadMoreCloudViewFail();
                        }
                    }
                });
    }

    @Override
    public void refreshLatestCloudVideo(String iotId) {
        // Re-reads page 0 of the stored window to pick up recordings added since the first load.
        // pageStart and hasMoreEventVideo stay unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("recordType", RECORD_TYPE);
        map.put("pageStart", 0);
        map.put("pageSize", PAGE_SIZE);
        map.put("needSnapshot", true);

        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/record/query").setScheme(Scheme.HTTPS).setApiVersion("2.1.3")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    // Request failure fires the fail callback, like the parse-failure path below.
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.d(TAG, "refreshLatestCloudVideo, onFailure");
                        e.printStackTrace();
                        if (refreshCallBack != null) {
                            refreshCallBack.refreshLatestCloudFail();
                        }
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        LogUtils.d(TAG, "refreshLatestCloudVideo, onResponse, code = " + response.getCode() + response.getData());
                        int code = response.getCode();
                        Object object = response.getData();
                        if (code == 200) {
                            if (object != null) {
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    JSONArray jsonArray = jsonObject.getJSONArray("recordFileList");

                                    if (jsonArray != null) {

                                        LogUtils.e("refreshLatestCloudVideo before" + videoInfoList.size());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject videoJson = jsonArray.getJSONObject(i);
                                            AliCloudVideoInfo info = getAliCloudVideoInfo(videoJson);
                                            // contains depends on AliCloudVideoInfo equality;
                                            // records already held are skipped, so a refresh adds
                                            // only new ones.
                                            if (!videoInfoList.contains(info)) {
                                                videoInfoList.add(info);
                                            }
                                        }
                                        // Sorting uses AliCloudVideoInfo's natural order, so new
                                        // records fall into place among the older ones rather than
                                        // at the end.
                                        Collections.sort(videoInfoList);
                                        if (refreshCallBack != null) {
                                            refreshCallBack.refreshLatestCloudSuccess(videoInfoList);
                                        }
                                        LogUtils.e("refreshLatestCloudVideo after" + videoInfoList.size());
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (refreshCallBack != null) {
                            refreshCallBack.refreshLatestCloudFail();
                        }
                    }
                });
    }


    /**
     * fileName and position repeat the request's arguments.
     */
    public interface GetCloudVideoUrlCallBack {
        void getCloudVideoUrlSuccess(String url, String fileName, int position);
        void getCloudVideoUrlFail();
    }

    public interface GetCloudVideoFirstCallBack {
        void getCloudVideoFirstSuccess(List<AliCloudVideoInfo> videoInfoList);
        void getCloudVideoFirstFail();
    }

    public interface LoadMoreCloudViewCallBack {
        void LoadMoreCloudViewSuccess(List<AliCloudVideoInfo> videoInfoList);
        void LoadMoreCloudViewFail();
    }

    public interface RefreshLatestCloudVideoCallBack {
        void refreshLatestCloudSuccess(List<AliCloudVideoInfo> videoInfoList);
        void refreshLatestCloudFail();
    }

    public interface DeleteCloudVideoCallBack {
        void deleteCloudVideoSuccess(List<AliCloudVideoInfo> videoInfoList);
        void deleteCloudVideoFail();
    }

    /**
     * Combines all four list callbacks, so one listener can be given to the constructor that wires
     * every operation.
     */
    public interface CloudVideoListCallBack extends  GetCloudVideoFirstCallBack,LoadMoreCloudViewCallBack, RefreshLatestCloudVideoCallBack,DeleteCloudVideoCallBack {

    }

}
