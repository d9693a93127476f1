package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.androidmysdk.live.bean.PtzPosition

/**
 * Told the PTZ position of a camera in the four-picture view, to move the dot on its wheel;
 * isSelected carries whether the picture is flipped (FourPictureView's needFlip).
 */
interface UpdateSteeringWheelListener {
    fun updateWheel(info: PtzPosition, isSelected: Boolean)
}
