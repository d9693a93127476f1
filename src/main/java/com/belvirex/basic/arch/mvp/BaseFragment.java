/*
 * Fragment base for the MVP layer that binds an optional presenter to the view lifetime and shows
 * or hides a loading dialog on the host activity. The presenter is attached in onViewCreated
 * before super and detached in onDestroyView before super, so mPresenter must be assigned before
 * onViewCreated runs for it to be bound.
 */
package com.belvirex.basic.arch.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvirex.basic.R;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;

public abstract class BaseFragment<T extends AbstractPresenter> extends AbstractSimpleFragment implements
        IBaseView, IBaseLoadingView {

    public T mPresenter;

    @Override
    public void showError() {
        // Both error callbacks only close the loading dialog; no message is displayed.
        dismissLoading();
    }

    @Override
    public void showErrorMsg(String message) {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.dialog_loading));
    }

    @Override
    public void showLoading(String message) {
        LoadingDialog.show(requireActivity(), message);
    }

    @Override
    public void dismissLoading() {
        // requireActivity throws IllegalStateException when the fragment has no host, so this is
        // only valid while attached.
        LoadingDialog.dismiss(requireActivity());
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
