/*
 * Pairs a PTZ state response with a flag for showing a toast.
 */
package com.belvirex.qiaoanzhilian.ui.player

import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp

data class PtzStateResult(val position: GetPtzStateResp, val showToast: Boolean = false)
