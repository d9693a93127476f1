/*
 * Callback receiving the response to setting an alarm sound.
 */
package com.belvirex.androidmysdk.setting.bean.alarmSound;

import org.jetbrains.annotations.NotNull;

public interface SetAlarmSoundListener {
      void  getResultData(@NotNull SetAlarmSoundResp getAlarmSoundResp);
}
