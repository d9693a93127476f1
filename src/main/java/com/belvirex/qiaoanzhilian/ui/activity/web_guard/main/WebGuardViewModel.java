/*
 * Bindable state for WebGuardFragment. It holds the tips text the layout shows and forwards the
 * two button clicks to the navigator through a weak reference, so it does not keep the fragment
 * alive. setNavigator must be called before any click handler runs, since the handlers dereference
 * mWebGuardNavigator directly.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.main;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.IViewModel;

import java.lang.ref.WeakReference;

public class WebGuardViewModel extends BaseObservable implements IViewModel<WebGuardNavigator>{
    private WeakReference<WebGuardNavigator> mWebGuardNavigator;

    public final ObservableField<String> tips = new ObservableField<>();

    /**
     * 跳转下一页
     */
    public final void nextStopBtnClick(){
        // Does nothing if the navigator has already been garbage collected.
        if (mWebGuardNavigator.get() != null)
            mWebGuardNavigator.get().nextStepActivity();
    }

    /**
     * 网页无法打开
     */
    public final void onWebPageCantOpenClick(){
        if (mWebGuardNavigator.get() != null)
            mWebGuardNavigator.get().webPageCantOpenClick();
    }

    @Override
    public void setNavigator(WebGuardNavigator navigator) {
        mWebGuardNavigator = new WeakReference<WebGuardNavigator>(navigator);
    }

    public void updateAddress(String tipsMsg){
        // Setting the observable field notifies the bound layout, which redraws the text.
        tips.set(tipsMsg);
    }

    @Override
    public void initialize() {

    }
}
