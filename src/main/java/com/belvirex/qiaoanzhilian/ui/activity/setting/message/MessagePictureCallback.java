package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * The picture screen's side of the message paging: the platform wrapper hands it the next or previous
 * alarm message (MessageData or AliAlarmMessageInfo), or says there is none.
 */
public interface MessagePictureCallback {
    void nextMessage(Object message);

    void previousMessage(Object message);

    void noNext();

    void noPrevious();
}
