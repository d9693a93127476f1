package com.belvirex.basic.arch.mvvm;

/** A view model that reports to its screen through a navigator N. */
public interface IViewModel<N> {
    void setNavigator(N navigator);

    void initialize();
}
