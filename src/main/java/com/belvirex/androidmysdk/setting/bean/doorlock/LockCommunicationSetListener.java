/*
 * Single-method callback handed the non-null response for a lock communication setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface LockCommunicationSetListener {

   void getResultData(@NotNull LockCommunicationSetResp resp);
}
