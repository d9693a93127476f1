package com.belvirex.basic.arch.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;

import com.belvirex.sdk.base_ui.loading.LoadingDialog;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Page of a {@link BaseActivity} stack: it makes its view model and toolbar view model in onCreate
 * and becomes the navigator of both; startFragment pushes a page, finishFragment (also the back key,
 * through {@link #onBackPress}) pops this one or, at the root, closes the activity.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseFragment<VM extends BaseObservable & IViewModel, TM> extends SupportFragment {

    protected VM mViewModel;
    protected TM mToolbarViewModel;

    public abstract VM createViewModel();

    public abstract TM createToolbarViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = createViewModel();
        mViewModel.setNavigator(this);
        mToolbarViewModel = createToolbarViewModel();
        if (mToolbarViewModel instanceof IViewModel) {
            ((IViewModel) mToolbarViewModel).setNavigator(this);
        }
    }

    public AppCompatActivity getProxyActivity() {
        return (AppCompatActivity) requireActivity();
    }

    public void startFragment(ISupportFragment fragment) {
        ((ISupportActivity) requireActivity()).extraTransaction().start(fragment);
    }

    public void finishFragment() {
        ((ISupportActivity) requireActivity()).getSupportDelegate().onBackPressedSupport();
    }

    /** Closes the activity that hosts this page, with every page in it. */
    public void finishActivity() {
        requireActivity().finish();
    }

    /** The back key; by default the page closes. */
    public void onBackPress() {
        finishFragment();
    }

    @Override
    public boolean onBackPressedSupport() {
        onBackPress();
        return true;
    }

    public void dismissLoading() {
        LoadingDialog.dismiss(requireActivity());
    }
}
