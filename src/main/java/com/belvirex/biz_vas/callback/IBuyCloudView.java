package com.belvirex.biz_vas.callback;

/** The purchase entry: a progress indicator while the page is looked up, then its outcome. */
public interface IBuyCloudView {
    void showProgress();

    void hideProgress();

    void onCheckVasPageSuccess();

    void onCheckVasPageFailure();

    void onCheckVasPageFailureResult(String message);

    void onVasTypeError();
}
