package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * The message list's side of deleting alarm messages: the messages the server deleted, or why not.
 */
public interface DeleteMessageView {
    void deleteMessageSuccess(List<MessageData> messageDatas);

    void deleteMessageFail(String errorCode);
}
