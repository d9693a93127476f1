/*
 * Callback interface that delivers the non-null response after a warning voice is selected.
 */
package com.belvirex.androidmysdk.setting.bean.warningVoice;

import org.jetbrains.annotations.NotNull;

/**
 *  选择警告音回调
 */
public interface SelectWarningVoiceListener {

    void getResultData(@NotNull SelectWarningVoiceResp selectWarningVoiceResp);
}
