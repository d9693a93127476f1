package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import com.belvirex.basic.arch.mvp.BasePresenter
import com.belvirex.basic.arch.mvp.IBaseView

/** Presenter of the video-call pages that make no requests of their own (the description page): it only holds its page. */
class TweCustomPresenter(view: IBaseView) : BasePresenter<IBaseView>() {
    init {
        attachView(view)
    }
}
