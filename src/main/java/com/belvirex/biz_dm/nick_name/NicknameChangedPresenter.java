package com.belvirex.biz_dm.nick_name;

/** Renames a device on the server for the signed-in user. */
public interface NicknameChangedPresenter {
    void notifyNicknameChanged(String deviceId, String nickname, NicknameChangedPresenterImpl.NicknameChangedCallback callback);
}
