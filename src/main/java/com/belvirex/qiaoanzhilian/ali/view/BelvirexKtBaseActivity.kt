package com.belvirex.qiaoanzhilian.ali.view

import com.belvirex.basic.arch.mvp.AbstractPresenter
import com.belvirex.lib_common_ui.toast.ToastUtil

/**
 * Base of the app's Kotlin screens: the app base (token handling, status bar, permissions) without
 * a presenter; the subclass binds its own layout (data binding), so the base inflates none.
 */
open class BelvirexKtBaseActivity : BelvirexBaseActivity<AbstractPresenter<*>>() {

    override fun enableButter(): Boolean = false

    override fun getLayoutId(): Int = 0

    /**
     * A failed request: its message, when it has one, is shown as a toast.
     */
    override fun showErrMessage(e: Throwable?) {
        val msg = e?.message
        if (!msg.isNullOrEmpty()) ToastUtil.showShort(msg)
    }

    @JvmName("showThrowableErrMessage")
    protected fun Throwable?.showErrMessage() = showErrMessage(this)
}
