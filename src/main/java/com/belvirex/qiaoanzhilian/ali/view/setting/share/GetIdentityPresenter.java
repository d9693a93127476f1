package com.belvirex.qiaoanzhilian.ali.view.setting.share;

/** Looks up the identity of the account a device is to be shared with. */
public interface GetIdentityPresenter {
    void getIdentity(String account);
}
