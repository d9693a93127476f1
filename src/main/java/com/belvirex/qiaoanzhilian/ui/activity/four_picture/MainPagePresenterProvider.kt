/*
 * Creates a new presenter on each invocation, wired to a new default main page view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.qiaoanzhilian.ali.view.main_page.DefaultMainPageViewV3
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter

internal object MainPagePresenterProvider : () -> NewMainPagePresenter {
    override fun invoke() = NewMainPagePresenter(DefaultMainPageViewV3())
}
