package com.belvirex.biz_vas.cloud_storage.v2;

/**
 * What the H5 store page reports back through the app's JS bridge: the purchase went through,
 * failed, or the user left; and the product parameters the page asks the app for.
 */
public interface OnPayResponseResultListener {
    void onPaySuccess();

    void onPayFailed();

    void onGoBack();

    String getProductParams();
}
