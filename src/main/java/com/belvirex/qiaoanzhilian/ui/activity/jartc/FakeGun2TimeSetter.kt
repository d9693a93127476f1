/*
 * Passes a time string unchanged to the multi-monitor view's setFakeGun2Time.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

internal class FakeGun2TimeSetter(private val activity: CameraLivePlayerActivity) :
    (String) -> Unit {

    override fun invoke(time: String) {
        activity.binding.multiMonitor.setFakeGun2Time(time)
    }
}
