package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.IViewModel;

import java.lang.ref.WeakReference;

/** The new web-live password as typed (two-way bound), handed to the page on confirm. */
public class ChangeWebLivePwdViewModel extends BaseObservable implements IViewModel<ChangeWebLivePwdNavigator> {

    /** Weak so the view model does not keep the page alive; a click after it is gone does nothing. */
    private WeakReference<ChangeWebLivePwdNavigator> mNavigator;
    public final ObservableField<String> password = new ObservableField<>();

    @Override
    public void setNavigator(ChangeWebLivePwdNavigator navigator) {
        mNavigator = new WeakReference<>(navigator);
    }

    @Override
    public void initialize() {
    }

    public final void onConfirmClick() {
        if (mNavigator != null && mNavigator.get() != null) {
            mNavigator.get().confirmClick(password.get());
        }
    }
}
