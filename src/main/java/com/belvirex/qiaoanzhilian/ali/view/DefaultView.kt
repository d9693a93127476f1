/*
 * Every IBaseView and IBaseLoadingView callback does nothing, so presenters can report errors and
 * loading without any visible effect.
 */
package com.belvirex.qiaoanzhilian.ali.view

import com.belvirex.basic.arch.mvp.IBaseLoadingView
import com.belvirex.basic.arch.mvp.IBaseView

/**
 * 类描述：IBaseView、IBaseLoadingView接口的空实现View
 */
class DefaultView : IBaseView, IBaseLoadingView {
    override fun showErrorMsg(msg: String?) {

    }

    override fun showLoading() {

    }

    override fun showLoading(msg: String?) {

    }

    override fun dismissLoading() {

    }

    override fun showError() {

    }
}
