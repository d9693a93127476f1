package com.belvirex.biz_dm.view;

/**
 * Interface representing a View that will use to load data.
 */
public interface LoadDataView {

    /**
     * Show an error message
     *
     * @param e The error message
     */
    void showErrMessage(Throwable e);

    /**
     * Hands the view a response code so it can check the token state.
     */
    void judgeToken(String rc);

}
