/*
 * Callback for snapshot completion that reports the saved path to CameraListener2. A failed
 * snapshot makes no call.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.p2p.presenter.CameraListener2

class SnapshotCompleteCallback constructor(private val cameraListener2: CameraListener2,
                                            private val path: String) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess){
            cameraListener2.onSnapshotComplete(path, false, null, true, false, false)
        }
    }

}
