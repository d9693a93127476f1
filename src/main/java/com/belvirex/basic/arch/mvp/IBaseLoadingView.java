/*
 * Contract for a loading indicator whose show call takes message text.
 */
package com.belvirex.basic.arch.mvp;

public interface IBaseLoadingView {
    void showLoading(String msg);

    void dismissLoading();
}
