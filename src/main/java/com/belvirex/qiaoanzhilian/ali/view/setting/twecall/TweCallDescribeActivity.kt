/*
 * Shows a static description page for the intercom service, opened from the purchase page.
 * onCreate makes the status bar translucent and puts it in light mode. The back handler closes the
 * activity, and the presenter is only created the first time it is read.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.os.Bundle
import android.view.View

import com.belvirex.basic.arch.mvp.IBaseView
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity

/**
 * Description :  智能对讲介绍说明页面。
 */
class TweCallDescribeActivity:BelvirexBaseActivity<TweCustomPresenter>(),IBaseView {

    override fun getLayoutId(): Int {
        return R.layout.activity_twecall_describe;
    }

    private val mPresenter by lazy { TweCustomPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    fun onClickBack(view:View){
        finish()
    }

}
