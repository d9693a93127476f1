package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain

/**
 * Shows the dialog of a [SimpleDialogBuilder]; the dialog calls chain.showNext() when it is done.
 */
fun interface BuildDialogCallBack {
    fun buildDialog(data: Any?, chain: PopChain)
}
