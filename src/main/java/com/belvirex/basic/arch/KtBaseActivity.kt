package com.belvirex.basic.arch

import com.belvirex.basic.arch.mvp.AbstractPresenter
import com.belvirex.basic.arch.mvp.MVPBaseActivity

/**
 * Base of the Kotlin screens: an MVP screen without a presenter whose layout the subclass sets
 * itself (data binding), so the base class inflates none.
 */
abstract class KtBaseActivity : MVPBaseActivity<AbstractPresenter<*>>() {

    override fun enableButter(): Boolean = false

    override fun getLayoutId(): Int = 0
}
