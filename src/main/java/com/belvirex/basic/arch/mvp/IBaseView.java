/*
 * Screen contract: show or hide loading, and show an error with or without a message.
 */
package com.belvirex.basic.arch.mvp;

public interface IBaseView {
    void showLoading();

    void dismissLoading();

    void showError();

    void showErrorMsg(String msg);
}
