/*
 * Single-method callback handed the non-null response for a dismantle alarm switch setting.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import org.jetbrains.annotations.NotNull;

public interface SetDismantleAlarmSwitchListener {

    void getResultData(@NotNull SetDismantleAlarmSwitchResp bean);
}
