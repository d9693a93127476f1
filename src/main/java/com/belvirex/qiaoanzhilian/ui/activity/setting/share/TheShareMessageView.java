package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/** Whether a shared user gets the device's alarm pushes: setting it and reading it back. */
public interface TheShareMessageView {
    void beSharePushNoticeSuccess();

    void beSharePushNoticeFail();

    /** open: the shared user receives the pushes. */
    void queryBeSharePushNoticeSucess(boolean open);

    void queryBeSharePushNoticeFail();
}
