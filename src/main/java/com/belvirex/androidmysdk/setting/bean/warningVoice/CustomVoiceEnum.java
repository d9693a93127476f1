package com.belvirex.androidmysdk.setting.bean.warningVoice;

/**
 * Whether a custom warning voice is added or deleted.
 */
public enum CustomVoiceEnum {
    ADD,
    DELETE
}
