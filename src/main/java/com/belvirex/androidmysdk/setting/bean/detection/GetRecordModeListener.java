/*
 * Callback delivering the non-null recording mode data from a query.
 */
package com.belvirex.androidmysdk.setting.bean.detection;

import com.belvirex.androidmysdk.setting.bean.RecordModeData;

import org.jetbrains.annotations.NotNull;

public interface GetRecordModeListener {
      void  onResult(@NotNull RecordModeData alarmRecModeBean);
}
