/*
 * Wraps a caller's video definition listener: it forwards each switch result to that listener when
 * present and reports the outcome to liveReporterHelper as "0" or "-1" with the requested
 * definition's code.
 */
package com.belvirex.androidmysdk.live.impl

import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener

class JaRtcPlayerServiceImplVideoDefinitionListener(private val videoDefinitionListener: MYSetVideoDefinitionListener?,private val outer : JaRtcPlayerServiceImpl,private val videoDefinition : MYVideoDefinitionEnum) : MYSetVideoDefinitionListener{
    override fun onResult(isSuccess: Boolean) {
        videoDefinitionListener?.onResult(isSuccess)
        outer.liveReporterHelper.claritySwitchResult(outer.deviceInfo.deviceId, if (isSuccess) "0" else "-1", clarity = videoDefinition.code)
    }

}
