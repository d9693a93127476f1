/*
 * Passes the chosen MYVideoDefinitionEnum to the activity's setPreviewDefinition for the live
 * preview.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum

internal class OnQualitySelectedListener(private val activity: CameraLivePlayerActivity) : (MYVideoDefinitionEnum) -> Unit {
    override fun invoke(definition: MYVideoDefinitionEnum) {
        activity.setPreviewDefinition(definition)
    }
}
