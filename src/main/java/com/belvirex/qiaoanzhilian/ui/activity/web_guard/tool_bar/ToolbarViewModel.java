/*
 * Keeps a toolbar title in an observable string that bound views read. Back clicks become a call
 * on a navigator that is held only through a weak reference, so the view model never keeps that
 * navigator alive.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.belvirex.basic.arch.mvvm.IViewModel;
import com.belvirex.basic.util.ResourceUtil;

import java.lang.ref.WeakReference;

public class ToolbarViewModel extends BaseObservable implements IViewModel<ToolbarNavigator> {

    private WeakReference<ToolbarNavigator> mToolbarNavigator;

    public final ObservableField<String> title = new ObservableField<>();

    public ToolbarViewModel() {
    }

    @Override
    public void initialize() {

    }

    @Override
    public void setNavigator(ToolbarNavigator navigator) {
        mToolbarNavigator = new WeakReference<>(navigator);
    }

    public final void onBackClick() {
        // Does nothing if no navigator was set or if it has already been garbage collected.
        if (mToolbarNavigator != null && mToolbarNavigator.get() != null) {
            mToolbarNavigator.get().onBackPress();
        }
    }

    public ToolbarViewModel(int id) {
        setTitle(id);
    }

    public void setTitle(int id) {
        setTitle(ResourceUtil.getString(id));
    }

    private void setTitle(String title) {
        this.title.set(title);
    }
}
