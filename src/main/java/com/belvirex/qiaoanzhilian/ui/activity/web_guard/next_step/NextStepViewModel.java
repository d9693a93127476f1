/*
 * Bindable state for NextStepFragment. It holds the password text the layout shows and forwards
 * three button clicks to the navigator through a weak reference. setNavigator must be called
 * before any click handler, because each handler dereferences the reference without a null check.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.IViewModel;

import java.lang.ref.WeakReference;

public class NextStepViewModel extends BaseObservable implements IViewModel<NextStepNavigator>{
    /**
     * A weak reference, so the view model does not keep the fragment alive.
     */
    private WeakReference<NextStepNavigator> mWebGuardNavigator;
    public final ObservableField<String> password = new ObservableField<>();

    /**
     * 回到主界面
     */
    public final void onBackToMainActivityClick(){
        // Skips the call if the navigator has already been garbage collected.
        if (mWebGuardNavigator.get() != null)
            mWebGuardNavigator.get().backToMainActivity();
    }

    /**
     * 修改密码
     */
    public final void onModifyPasswordClick(){
        if (mWebGuardNavigator.get() != null)
            mWebGuardNavigator.get().modifyPasswordClick();
    }

    /**
     * 密码错误
     */
    public final void onPasswordErrorClick(){
        if (mWebGuardNavigator.get() != null)
            mWebGuardNavigator.get().passwordErrorClick();
    }

    /**
     * Called by the fragment with the fetched password; setting the field updates the bound
     * layout.
     */
    public void updatePassword(String pwd){
        password.set(pwd);
    }

    @Override
    public void setNavigator(NextStepNavigator navigator) {
        mWebGuardNavigator = new WeakReference<NextStepNavigator>(navigator);
    }

    @Override
    public void initialize() {

    }
}
