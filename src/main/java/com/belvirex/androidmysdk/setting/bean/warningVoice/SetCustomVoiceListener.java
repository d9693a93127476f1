/*
 * Callback interface that delivers the non-null response after a custom warning voice is set.
 */
package com.belvirex.androidmysdk.setting.bean.warningVoice;

import org.jetbrains.annotations.NotNull;

/**
 *  设置自定义警告音回调
 */
public interface SetCustomVoiceListener {

    void getResultData(@NotNull SetCustomVoiceResp setCustomVoiceResp);
}
