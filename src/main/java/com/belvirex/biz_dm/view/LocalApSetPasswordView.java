package com.belvirex.biz_dm.view;

/** Result of setting the local-connection password of a device reached over its AP. */
public interface LocalApSetPasswordView {
    void onSetSuccess();

    void onSetFailed();
}
