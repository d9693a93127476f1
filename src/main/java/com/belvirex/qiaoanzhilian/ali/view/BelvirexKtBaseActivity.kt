package com.belvirex.qiaoanzhilian.ali.view

import com.belvirex.basic.arch.KtBaseActivity

/**
 * Base of the app's Kotlin screens that bind their own layout (data binding) and have no presenter.
 */
open class BelvirexKtBaseActivity : KtBaseActivity()
