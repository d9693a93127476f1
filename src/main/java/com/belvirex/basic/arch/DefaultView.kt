/*
 * Implements both view interfaces with empty bodies, so every loading, error and message call on
 * it does nothing.
 */
package com.belvirex.basic.arch

import com.belvirex.basic.arch.mvp.IBaseLoadingView
import com.belvirex.basic.arch.mvp.IBaseView

class DefaultView : IBaseView, IBaseLoadingView {
    override fun showLoading(msg: String?) {
    }

    override fun dismissLoading() {
    }

    override fun showErrorMsg(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun showError() {
    }
}
