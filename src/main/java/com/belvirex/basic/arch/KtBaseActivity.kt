package com.belvirex.basic.arch

import com.belvirex.basic.arch.mvp.AbstractPresenter


/**
 * Base of the Kotlin screens: a BaseActivity (permission prompts, toasts) without a presenter whose layout the subclass sets
 * itself (data binding), so the base class inflates none.
 */
abstract class KtBaseActivity : BaseActivity<AbstractPresenter<*>>() {

    override fun enableButter(): Boolean = false

    override fun getLayoutId(): Int = 0
}
