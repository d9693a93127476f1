/*
 * Callback interface whose one method receives a non-null SetMessagePushTypeResp result.
 */
package com.belvirex.androidmysdk.setting.bean.messagePush;

import org.jetbrains.annotations.NotNull;

public interface SetMessagePushTypeListener {
    void getResultData(@NotNull SetMessagePushTypeResp result);
}
