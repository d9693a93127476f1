/*
 * Acts as a queue step that hands building to an optional callback. With no callback, it moves
 * straight on to the next item through chain.showNext().
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinBuilder

open class SimpleDialogBuilder
(val callBack: BuildDialogCallBack?) : PopWinBuilder<Any> {
    override fun getName(): String = ""

    override fun buildPopWindow(data: Any?, chain: PopChain) {
        callBack?.buildDialog(data, chain) ?: chain.showNext()
    }
}
