/*
 * Height from mWidth×9/16×0.83, truncated; mWidth 1080 gives 504.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import com.belvirex.qiaoanzhilian.ComponentManager

private object FakeGunHeight : () -> Int {
    override fun invoke() = (ComponentManager.mWidth * 9.0f / 16.0f * 0.83).toInt()
}
