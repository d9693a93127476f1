/*
 * Fetches a device's alarm events from the cloud vision API in time-windowed pages, filters and
 * sorts them, deletes events, and looks up an event's cloud recording. Each call builds an HTTPS,
 * iotAuth request with IoTRequestBuilder, sends it through AliHelper.sendIoTRequest, and forwards
 * the outcome to a listener. firstGetDeviceAlarmMessage must run first: it clears msgList and
 * stores the window that refresh and load-more reuse, and it sets currentLastFoundTime, which
 * load-more uses as its end time. All three queries add to the same msgList, and each hands that
 * list object to the callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.constant.EventConstant;
import com.belvirex.sdk.logger.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliAlarmPushMessgePresenterImpl implements AliAlarmPushMessgePresenter {

    public static final String TAG = "AliAlarmPushMessgePresenterImpl";
    /**
     * Receives results of the three event queries; only the one-argument constructor sets it.
     */
    private AliAlarmPushMsgCallBack alarmPushMsgCallBack;
    /**
     * Accumulated alarm events shared by the first, refresh and load-more queries; it is cleared
     * only by firstGetDeviceAlarmMessage or replaced in place by updateMsgList.
     */
    public List<AliAlarmMessageInfo> msgList = new ArrayList<>();
    /**
     * Set by the first and load-more queries from the raw page length, before alarm-type
     * filtering; refresh leaves it unchanged.
     */
    public boolean hasMoreMessage = true;
    /**
     * Query window saved by firstGetDeviceAlarmMessage; refresh reuses both ends and load-more
     * reuses beginTime.
     */
    public long beginTime;
    public long endTime;
    /**
     * Event time of the last entry of msgList after sorting, used as endTime by the next load-more
     * request.
     */
    public long currentLastFoundTime;
    /**
     * Page length requested from the server; a response shorter than this means no further page,
     * e.g. 37 events gives false and 100 gives true.
     */
    public static final int PAGE_SIZE = 100;

    public boolean isHasMoreMessage() {
        return hasMoreMessage;
    }

    /**
     * firstGetAliAlarmPushMsgFail is reported only by the first query, getAliAlarmPushMsgFail by
     * refresh and load-more, and success by all three with msgList.
     */
    public interface AliAlarmPushMsgCallBack {

        void getAliAlarmPushMsgSuccess(List<AliAlarmMessageInfo> msgList);

        void getAliAlarmPushMsgFail();

        void firstGetAliAlarmPushMsgFail();
    }

    public interface GetCloudVideoUrlCallBack {

        void getCloudVideoUrlSuccess(String videoUrl, String fileName, String fileBeginTime, String fileEndTime);

        void getCloudVideoUrlFail();
    }

    /**
     * The two deleteSuccess overloads match the single-event and list forms of deleteAlarmMessage,
     * echoing back what was deleted.
     */
    public interface DeleteMessageCallBack {

        void deleteSuccess(String iotId,String eventId);

        void deleteSuccess(String iotId,List<String> eventIds);

        void deleteFail(String iotId);
    }

    public AliAlarmPushMessgePresenterImpl(){}

    public AliAlarmPushMessgePresenterImpl(AliAlarmPushMsgCallBack alarmPushMsgCallBack) {
        this.alarmPushMsgCallBack = alarmPushMsgCallBack;
    }

    @Override
    public void deleteAlarmMessage(String iotId, String eventId ,DeleteMessageCallBack callBack) {
        // The delete endpoint takes a list of ids, so the single id is wrapped in a one-element
        // list and sent to the same path as the batch overload.
        Map<String, Object> params = new HashMap<>();
        List<String> eventIds = new ArrayList<>();
        eventIds.add(eventId);
        params.put("iotId", iotId);
        params.put("eventIds", eventIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/event/delete/byeventids")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d(TAG, "getCloudVideoUrlByEventId, onFailure");
                e.printStackTrace();
                callBack.deleteFail(iotId);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d(TAG, "getCloudVideoUrlByEventId, onResponse, code = " + ioTResponse.getCode());
                // Any status other than 200 counts as a failed delete; the response body is not
                // read.
                if (ioTResponse.getCode() == 200) {
                    callBack.deleteSuccess(iotId, eventId);
                } else {
                    callBack.deleteFail(iotId);
                }

            }
        });
    }

    @Override
    public void deleteAlarmMessage(String iotId,List<String> eventIds, DeleteMessageCallBack callBack) {
        // Sends the caller's id list as given; the same list object is passed back in
        // deleteSuccess on a 200 response.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("eventIds", eventIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/event/delete/byeventids")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d(TAG, "getCloudVideoUrlByEventId, onFailure");
                e.printStackTrace();
                callBack.deleteFail(iotId);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d(TAG, "getCloudVideoUrlByEventId, onResponse, code = " + ioTResponse.getCode());
                if (ioTResponse.getCode() == 200) {
                    callBack.deleteSuccess(iotId, eventIds);
                } else {
                    callBack.deleteFail(iotId);
                }

            }
        });
    }

    @Override
    public void refreshGetDeviceAlarmMessage(String iotId) {

        // Re-reads the first page of the original window, so it picks up events newer than those
        // already loaded without resetting msgList.
        LogUtils.e(TAG, "refreshGetDeviceAlarmMessage beginTime="+beginTime + "endTime="+endTime);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("eventType", 0);
        params.put("pictureType", 1);
        params.put("pageStart", 0);
        params.put("pageSize", PAGE_SIZE);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/event/query")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                alarmPushMsgCallBack.getAliAlarmPushMsgFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.e(TAG, "refreshGetDeviceAlarmMessage ioTResponse code=" + ioTResponse.getCode() + "data=" + ioTResponse.getData());
                Object data = ioTResponse.getData();
                // The data is cast to JSONObject; a wrong type or a missing eventList throws and
                // is caught below.
                if (ioTResponse.getCode() == 200 && data != null) {
                    try {
                        JSONArray jsonArray = ((JSONObject) data).getJSONArray("eventList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AliAlarmMessageInfo msgInfo = getAliAlarmMessageInfo(jsonObject);
                                if (isAlarmEvent(msgInfo)){
                                    // The contains check relies on AliAlarmMessageInfo's equals,
                                    // so events already loaded by earlier queries are not added
                                    // twice.
                                    if (!msgList.contains(msgInfo)){
                                        msgList.add(msgInfo);
                                    }
                                }
                            }

                            // Sorting only when the page had entries; currentLastFoundTime is not
                            // updated here, so the load-more position is kept.
                            if (jsonArray.length() > 0) {
                                Collections.sort(msgList);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only logged, and success is still reported with
                        // whatever msgList held before or partly gained.
                        e.printStackTrace();

                    }
                    // Reached for every 200 response with data, even if parsing failed.
                    alarmPushMsgCallBack.getAliAlarmPushMsgSuccess(msgList);
                } else {
                    alarmPushMsgCallBack.getAliAlarmPushMsgFail();
                }
            }
        });
    }

    @Override
    public void loadMoreDeviceAlarmMessage(String iotId) {

        // Pages by moving the window's end to currentLastFoundTime instead of advancing pageStart;
        // e.g. after a first query over [1000, 5000] whose last sorted event is at 3200, this
        // queries [1000, 3200].
        LogUtils.e(TAG, "loadMoreDeviceAlarmMessage beginTime="+beginTime  + "currentLastFoundTime=" + currentLastFoundTime);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("beginTime", beginTime);
        params.put("endTime", currentLastFoundTime);
        params.put("eventType", 0);
        params.put("pictureType", 1);
        params.put("pageStart", 0);
        params.put("pageSize", PAGE_SIZE);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/event/query")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                alarmPushMsgCallBack.getAliAlarmPushMsgFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.e(TAG, "loadMoreDeviceAlarmMessage ioTResponse code=" + ioTResponse.getCode() + "data=" + ioTResponse.getData());
                Object data = ioTResponse.getData();
                if (ioTResponse.getCode() == 200 && data != null) {
                    try {
                        JSONArray jsonArray = ((JSONObject) data).getJSONArray("eventList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AliAlarmMessageInfo msgInfo = getAliAlarmMessageInfo(jsonObject);
                                if (isAlarmEvent(msgInfo)){
                                    // An event on the boundary time may come back in the next
                                    // page; this check drops it if equals matches.
                                    if (!msgList.contains(msgInfo)){
                                        msgList.add(msgInfo);
                                    }
                                }
                            }
                            if (jsonArray.length() < PAGE_SIZE) {
                                hasMoreMessage = false;

                            } else {
                                hasMoreMessage = true;
                            }
                        }

                        // After merging, the sorted list's last entry sets where the next
                        // load-more request ends.
                        if (msgList.size() > 0) {
                            Collections.sort(msgList);
                            currentLastFoundTime = TimeUtil.timeToUTCLong(msgList.get((msgList.size() - 1)).getEventTimeUTC());
                        }

                        alarmPushMsgCallBack.getAliAlarmPushMsgSuccess(msgList);
                        // Returning here keeps a successful parse from also reaching the failure
                        // call below.
                        return;
                    } catch (Exception e) {
                        // Unlike refresh, a parse error here falls through and is reported as a
                        // failure.
                        e.printStackTrace();
                    }
                }
                // Reached on a non-200 code, null data, or any exception while parsing.
                alarmPushMsgCallBack.getAliAlarmPushMsgFail();
            }
        });
    }

    @Override
    public void firstGetDeviceAlarmMessage(String queryIotId, long beginTime, long endTime,String bigAlarmIconId) {
        // Clearing first makes this the start of a new sequence, so events from an earlier device
        // or window do not mix in.
        msgList.clear();
        this.beginTime = beginTime;
        this.endTime = endTime;
        LogUtils.e(TAG, "firstGetDeviceAlarmMessage beginTime="+beginTime  + "endTime=" + endTime);
        Map<String, Object> params = new HashMap<>();
        // A non-empty bigAlarmIconId is queried instead of queryIotId; TextUtils.isEmpty treats
        // null and "" alike, both falling back to queryIotId.
        if (!TextUtils.isEmpty(bigAlarmIconId)){
            params.put("iotId",bigAlarmIconId);
        }else {
            params.put("iotId",queryIotId);
        }
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("eventType", 0);
        params.put("pictureType", 1);
        params.put("pageStart", 0);
        params.put("pageSize", PAGE_SIZE);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/event/query")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

                alarmPushMsgCallBack.firstGetAliAlarmPushMsgFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.e(TAG, "firstGetDeviceAlarmMessage ioTResponse code=" + ioTResponse.getCode() + "data=" + ioTResponse.getData());
                Object data = ioTResponse.getData();
                if (ioTResponse.getCode() == 200 && data != null) {
                    try {
                        JSONArray jsonArray = ((JSONObject) data).getJSONArray("eventList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AliAlarmMessageInfo msgInfo = getAliAlarmMessageInfo(jsonObject);
                                if (isAlarmEvent(msgInfo)){
                                    // No duplicate check here, because the list was just cleared;
                                    // the later queries do check.
                                    msgList.add(msgInfo);
                                }
                            }
                            if (jsonArray.length() < PAGE_SIZE) {
                                hasMoreMessage = false;

                            } else {
                                hasMoreMessage = true;
                            }

                        }
                        // Sets currentLastFoundTime from the last sorted entry so
                        // loadMoreDeviceAlarmMessage can continue from it; an empty list leaves
                        // the old value.
                        if (msgList.size() > 0) {
                            Collections.sort(msgList);
                            currentLastFoundTime = TimeUtil.timeToUTCLong(msgList.get((msgList.size() - 1)).getEventTimeUTC());
                        }
                    } catch (Exception e) {
                        // As in refresh, a parse error is only logged and success is still
                        // reported below.
                        e.printStackTrace();

                    }
                    alarmPushMsgCallBack.getAliAlarmPushMsgSuccess(msgList);
                } else {
                    // A non-200 code or null data uses the first-query failure callback rather
                    // than getAliAlarmPushMsgFail.
                    alarmPushMsgCallBack.firstGetAliAlarmPushMsgFail();
                }
            }
        });
    }

    /**
     * 获取事件对应的云端录像链接
     */
    @Override
    public void getCloudVideoUrlByEventId(String iotId,String eventId,GetCloudVideoUrlCallBack callBack){
        // Only the first entry of vodList is used; its URL is URL-decoded as UTF-8 before being
        // passed on with the file name and the begin and end times as strings.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId",iotId);
        params.put("eventId",eventId);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/vision/customer/vod/getbyeventid")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        AliHelper.sendIoTRequest(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.d(TAG,"getCloudVideoUrlByEventId, onFailure");
                e.printStackTrace();
                callBack.getCloudVideoUrlFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtils.d(TAG,"getCloudVideoUrlByEventId, onResponse, code = " + ioTResponse.getCode() + "data:" + ioTResponse.getData() );
                if ((ioTResponse.getCode()) == 200){
                    Object data = ioTResponse.getData();
                    // A 200 response without data is treated as a failure rather than an empty
                    // success.
                    if (data == null) {
                        callBack.getCloudVideoUrlFail();
                        return;
                    }
                    try {
                        JSONArray jsonArray = ((JSONObject) data).getJSONArray("vodList");
                        if (jsonArray != null && jsonArray.length()>=0) {
                            // With an empty vodList, get(0) throws JSONException, which the catch
                            // below reports as a failure.
                            JSONObject jo = (JSONObject) jsonArray.get(0);
                            String fileName = jo.getString("fileName");
                            String url = jo.getString("vodUrl");
                            String decUrl = URLDecoder.decode(url,"UTF-8");
                            String fileBeginTime = jo.getString("beginTime");
                            LogUtils.e(TAG, "getCloudVideoUrl url=" + url);
                            LogUtils.e(TAG, "getCloudVideoUrl decUrl="+decUrl);
                            String fileEndTime = jo.getString("endTime");
                            callBack.getCloudVideoUrlSuccess(decUrl, fileName, fileBeginTime, fileEndTime);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                        callBack.getCloudVideoUrlFail();
                    }
                }else {
                    callBack.getCloudVideoUrlFail();
                }
            }
        });

    }

    /**
     * Converts the JSONObject back to text so Gson can map its fields by name onto
     * AliAlarmMessageInfo; a new Gson instance is made for each event.
     */
    private AliAlarmMessageInfo getAliAlarmMessageInfo(JSONObject response) {
        AliAlarmMessageInfo msgInfo;
        Gson gson = new Gson();
        msgInfo = gson.fromJson(response.toString(), AliAlarmMessageInfo.class);
        return msgInfo;
    }

    // Event types "1", "3" and sound detection count as alarm events
    public static boolean isAlarmEvent(AliAlarmMessageInfo messageInfo) {
        // String.valueOf turns the event type into text so it can be compared with the string
        // constants whatever type the getter returns.
        String type = String.valueOf(messageInfo.getEventType());
        return "1".equals(type) ||
                "3".equals(type) ||
                EventConstant.SOUND_DETECTION.equals(type);
    }

    /**
     * Replaces the contents in place, so any holder of the msgList reference sees the new entries;
     * a null newList leaves the list unchanged.
     */
    public void updateMsgList(List<AliAlarmMessageInfo> newList) {
        if (msgList != null && newList != null){
            msgList.clear();
            msgList.addAll(newList);
        }
    }
}
