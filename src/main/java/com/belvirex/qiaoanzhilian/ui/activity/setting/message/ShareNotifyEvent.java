package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/** EventBus event: share messages may have changed, so the home page looks up the earliest unhandled share request again. */
public class ShareNotifyEvent {
}
