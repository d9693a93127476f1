package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.bean.PtzPosition

/**
 * Told the PTZ position of a camera in the four-picture view, to move the dot on its wheel;
 * isSelected tells whether that camera is the selected tile.
 */
interface UpdateSteeringWheelListener {
    fun updateWheel(info: PtzPosition, isSelected: Boolean)
}
