package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/** Loads and deletes a device's event messages for the main-page message list. */
public interface EventMessagesPresenter {
    void getMessageList(String device_id, String date_yyyyMMdd, int from, boolean isMore, int size);

    void deleteMessageList(String device_id, List<MessageData> messageList);
}
