/*
 * Callback delivering the non-null response after detection events are set.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import org.jetbrains.annotations.NotNull;

public interface SetDetectionEventListener {
      void  getResultData(@NotNull SetDetectionEventResp setDetectionEventResp);
}
