/*
 * Sends a device's alarm-message and calendar requests to the cloud API and reports each outcome
 * to the single view given to the constructor. Every request method follows the same path. It
 * fills a parameter map with a "header" entry, turns the map into a RequestBody and calls a
 * CloudApiV2 or CloudApiV4 endpoint through RxRequestUtils. In the listener, a null response or an
 * empty error_code counts as failure, "0" counts as success, and any other code is a failure that
 * carries that code. Only deleteMessageList passes a LifecycleOwner with its request.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.data.bean.DateEventTag;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.EventDelInfo;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EventMessagesPresenterImpl implements EventMessagesPresenter {

    private static final String TAG = "EventMessagesPresenterImpl";
    /**
     * Receives every success and fail callback. It is set once in the constructor and may be null,
     * so each callback checks it before use.
     */
    private final MainPageMessagesView messagesView;

    public EventMessagesPresenterImpl(MainPageMessagesView messagesView) {
        this.messagesView = messagesView;
    }

    /**
     * Copies eid, event id, event date, end point and bucket name from each message into an
     * EventDelInfo, keeping list order. An empty list gives an empty result, and a null list
     * throws on size().
     */
    private List<EventDelInfo> getEventInfoListByMessageList(List<MessageData> messageList) {
        List<EventDelInfo> eventList = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            EventDelInfo item = new EventDelInfo(
                    messageList.get(i).getEid(),
                    messageList.get(i).getEvent_id(),
                    messageList.get(i).getEvent_date(),
                    messageList.get(i).getEnd_point(),
                    messageList.get(i).getBucket_name());
            eventList.add(item);
        }
        return eventList;
    }

    /**
     * Returns the view cast to LifecycleOwner when it implements that interface, and null
     * otherwise. A view that is not a LifecycleOwner therefore sends a null owner to
     * RxRequestUtils.
     */
    private LifecycleOwner getOwner() {
        LifecycleOwner owner = null;
        if (messagesView instanceof LifecycleOwner) {
            owner = (LifecycleOwner) messagesView;
        }
        return owner;
    }

    @Override
    public void deleteMessageList(String device_id, List<MessageData> messageList) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV2Header(device_id));
        // fastjson's toJSON turns the EventDelInfo list into a JSON array before it goes into the
        // map as "event_list".
        paramsMap.put("event_list", JSON.toJSON(getEventInfoListByMessageList(messageList)));

        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(paramsMap);

        // The owner from getOwner() goes only on this request; the other three methods call the
        // overload without an owner.
        RxRequestUtils.request(getOwner(), cloudApi.deleteWarnMsg(requestBody), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (messagesView == null) return;
                messagesView.deleteMessageFail("");
            }

            @Override
            public void onSuccess(NewBaseHeader response) {
                // A missing or empty error_code reports failure with an empty code, the same value
                // onError reports. The view cannot tell these two cases apart.
                if (response == null || TextUtils.isEmpty(response.getError_code())) {
                    if (messagesView == null) return;
                    messagesView.deleteMessageFail("");
                    return;
                }
                if ("0".equals(response.getError_code())) {
                    if (messagesView == null) return;
                    // The view gets back the messageList argument captured by this listener, not
                    // data from the response.
                    messagesView.deleteMessageSuccess(messageList);
                } else {
                    if (messagesView == null) return;
                    messagesView.deleteMessageFail(response.getError_code());
                }
            }
        });
    }

    public void getCalendarData(String device_id) {
        Log.e("getCalendarData", "getCalendarData deviceId : " + device_id);

        // Builds its own header from seqno, user id and token instead of HeaderHelper.getV2Header.
        // The device id therefore goes only into device_list.
        Map<String, Object> header = new HashMap<>();
        header.put("seqno", CommonUtil.getSeqno());
        header.put("user_id", AccountManager.getUserId());
        header.put("token", AccountManager.getToken());

        // Wraps the one id in a list, so device "A" is sent as device_list ["A"].
        List<String> device_ids = new ArrayList<>();
        device_ids.add(device_id);


        Map<String, Object> mparams = new HashMap<>();
        mparams.put("header", header);
        mparams.put("device_list",device_ids);



        CloudApiV4 cloudApi = RequestUtils.createMainApi(CloudApiV4.class);
        //请求参数
        RequestBody requestBody = RequestUtils.createRequestBody(mparams);
        //请求头
        HashMap<String, String> headers = new HashMap<>();

        RxRequestUtils.request(cloudApi.getCalendarEventList(requestBody,headers), new DefaultRequestListener<CalendarListResponse>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (messagesView == null) return;
                // Transport errors and missing error codes both report "-1" and "error", and
                // errorMsg is dropped here.
                messagesView.getWarnCalendarExistenceFail("-1", "error");
            }

            @Override
            public void onSuccess(CalendarListResponse response) {
                if (response == null || TextUtils.isEmpty(response.getError_code())) {
                    if (messagesView == null) return;
                    messagesView.getWarnCalendarExistenceFail("-1", "error");
                    return;
                }
                if ("0".equals(response.getError_code())) {
                    if (messagesView == null) return;
                    messagesView.getWarnCalendarExistenceSuccess(response);
                } else {
                    if (messagesView == null) return;
                    messagesView.getWarnCalendarExistenceFail(response.getError_code(), response.getError_msg());
                }
            }
        });
    }

    @Override
    public void getMessageList(String device_id, String date_yyyyMMdd, int from, boolean isMore, int size) {

        // Sends mode and index fixed at 1. The caller's from and size go through unchanged, so
        // from 20 with size 10 sends exactly those numbers.
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("mode", 1);
        pageMap.put("from", from);
        pageMap.put("size", size);
        pageMap.put("index", 1);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV2Header(device_id));
        paramsMap.put("warn_date", date_yyyyMMdd);
        // warn_type is sent as an empty string.
        paramsMap.put("warn_type", "");
        paramsMap.put("page", pageMap);

        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(paramsMap);

        RxRequestUtils.request(cloudApi.getListWarnMsg(requestBody), new DefaultRequestListener<MsgResponseData>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (messagesView == null) return;
                messagesView.getMessagesFail("");
            }

            @Override
            public void onSuccess(MsgResponseData response) {
                if (response == null || TextUtils.isEmpty(response.getError_code())) {
                    if (messagesView == null) return;
                    // A missing code here reports "-1", while onError reports an empty string. The
                    // view sees two different codes for the two kinds of failure.
                    messagesView.getMessagesFail("-1");
                    return;
                }
                if ("0".equals(response.getError_code())) {
                    if (messagesView == null) return;
                    // isMore is never sent to the server; it is only handed back to the view
                    // together with the response.
                    messagesView.getMessagesSuccess(response, isMore);
                } else {
                    if (messagesView == null) return;
                    messagesView.getMessagesFail(response.getError_code());
                }
            }
        });
    }

    /**
     * Asks for event date tags between two dates, sent as the given strings under warn_start_date
     * and warn_end_date. Their format and order are not checked.
     */
    public void queryEventDateTag(String device_id, String start_date_yyyyMMdd, String end_date_yyyyMMdd) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV2Header(device_id));
        paramsMap.put("warn_start_date", start_date_yyyyMMdd);
        paramsMap.put("warn_end_date", end_date_yyyyMMdd);

        CloudApiV2 cloudApi = RequestUtils.createMainApi(CloudApiV2.class);
        RequestBody requestBody = RequestUtils.createRequestBody(paramsMap);

        RxRequestUtils.request(cloudApi.getMessageDateTag(requestBody), new DefaultRequestListener<DateEventTag>() {
            @Override
            public void onError(@NonNull String errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (messagesView == null) return;
                // Unlike the other error handlers, this one forwards the listener's errorMsg,
                // which may be null, together with the fixed code "-1".
                messagesView.getEventTagFail("-1", errorMsg);
            }

            @Override
            public void onSuccess(DateEventTag response) {
                if (response == null || TextUtils.isEmpty(response.getError_code())) {
                    if (messagesView == null) return;
                    // A null response or empty code gives "-1" and "error", matching the calendar
                    // request's failure values rather than this method's onError.
                    messagesView.getEventTagFail("-1", "error");
                    return;
                }
                if ("0".equals(response.getError_code())) {
                    if (messagesView == null) return;
                    messagesView.getEventTagSuccess(response);
                } else {
                    if (messagesView == null) return;
                    // A non-zero server code is passed on with the server's own error message.
                    messagesView.getEventTagFail(response.getError_code(), response.getError_msg());
                }
            }
        });
    }
}
