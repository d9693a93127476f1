package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * Pages through the alarm messages of one device from the one shown (Belvirex or Ali list).
 */
public interface MessagePictureAdapterInterface {
    int getPosition();

    void nextMessage();

    void previousMessage();
}
