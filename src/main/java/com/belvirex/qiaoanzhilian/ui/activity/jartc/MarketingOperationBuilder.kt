/*
 * Wraps an SdCardNotDetectedCallBack in a SimpleDialogBuilder whose getName returns
 * "MarketingOperation".
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder

class MarketingOperationBuilder(callBack: SdCardNotDetectedCallBack) :
    SimpleDialogBuilder(callBack) {

    override fun getName(): String {
        return "MarketingOperation"
    }

}
