/*
 * Reuses the simple dialog builder with its callback, changing only the name it reports to
 * MarketingOperation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder

class CloudMarketingDialogBuilder(callback: BuildDialogCallBack) : SimpleDialogBuilder(callback) {

    override fun getName(): String = "MarketingOperation"
}
