package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.MessageData;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The unread state of the devices' alarm messages, kept for the app's run: which devices have unread
 * messages (from the server's message device list) and which events the user has opened. Every
 * change of a device's state is posted as a MessageArriveEvent (isRemove true when it became read).
 */
public class MessageManager {

    private static final String TAG = "MessageManager";
    /** Message device list page size asked for by getMessageList. */
    private static final int PAGE_SIZE = 50;

    /** Device uid -> true while it has unread alarm messages. */
    private static final Map<String, Boolean> sUnreadDevices = new ConcurrentHashMap<>();
    /** Device uid -> ids of the events opened on it. */
    private static final Map<String, Set<String>> sReadEvents = new ConcurrentHashMap<>();

    private MessageManager() {
    }

    /** Asks the server which devices have alarm messages and whether they are unread (status 0). */
    public static void getMessageList() {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("header", HeaderHelper.getV3Header2());
        PageRequestInfo page = new PageRequestInfo();
        page.setNextStartRowKey("");
        page.setSize(PAGE_SIZE);
        bodyParams.put("page", page);
        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RxRequestUtils.request(api.queryMessageDeviceList(RequestUtils.createRequestBody(bodyParams)),
                new BusinessRequestListener<MessageListResponse>() {
                    @Override
                    public void onSuccess(MessageListResponse response) {
                        if (response == null || response.getData() == null || response.getData().getRows() == null) {
                            return;
                        }
                        for (MessageListResponse.DataBean.RowsBean row : response.getData().getRows()) {
                            setUnread(row.getDeviceId(), row.getStatus() == 0);
                        }
                    }

                    @Override
                    public void onBusinessError(@NonNull String businessCode, @Nullable String message) {
                        LogUtils.e(TAG, "getMessageList failed: " + businessCode);
                    }
                });
    }

    /** 0 when the device has unread alarm messages, otherwise 1 (read). */
    public static int getUnreadStatus(String deviceUid) {
        return deviceUid != null && Boolean.TRUE.equals(sUnreadDevices.get(deviceUid)) ? 0 : 1;
    }

    /** Whether any device has unread alarm messages. */
    public static boolean hasUnread() {
        return sUnreadDevices.containsValue(Boolean.TRUE);
    }

    /** Forgets the device's messages (opened, or the device was removed): it counts as read. */
    public static void clearDeviceMessage(String deviceUid) {
        if (deviceUid == null) {
            return;
        }
        sReadEvents.remove(deviceUid);
        boolean wasUnread = sUnreadDevices.remove(deviceUid) == Boolean.TRUE;
        if (wasUnread) {
            EventBus.getDefault().post(new MessageArriveEvent(deviceUid, true));
        }
    }

    /** Records that the user opened this message. */
    public static void updateReadStatus(String deviceUid, MessageData messageData) {
        if (deviceUid == null || messageData == null || messageData.getEvent_id() == null) {
            return;
        }
        Set<String> read = sReadEvents.get(deviceUid);
        if (read == null) {
            read = new HashSet<>();
            sReadEvents.put(deviceUid, read);
        }
        read.add(messageData.getEvent_id());
    }

    /** Marks the messages of the list the user has opened before as read (status 1). */
    public static void updateReadStatus(String deviceUid, List<MessageData> messages) {
        Set<String> read = deviceUid == null ? null : sReadEvents.get(deviceUid);
        if (read == null || messages == null) {
            return;
        }
        for (MessageData message : messages) {
            if (message != null && read.contains(message.getEvent_id())) {
                message.setStatus(1);
            }
        }
    }

    /** When every message of the device's list is read, the device no longer counts as unread. */
    public static void checkIfAllHadRead(String deviceUid, List<MessageData> messages) {
        if (deviceUid == null || messages == null) {
            return;
        }
        for (MessageData message : messages) {
            if (message != null && message.getStatus() != 1) {
                return;
            }
        }
        setUnread(deviceUid, false);
    }

    private static void setUnread(String deviceUid, boolean unread) {
        if (deviceUid == null) {
            return;
        }
        Boolean before = sUnreadDevices.put(deviceUid, unread);
        if (before == null || before != unread) {
            EventBus.getDefault().post(new MessageArriveEvent(deviceUid, !unread));
        }
    }
}
