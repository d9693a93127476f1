package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.raldatro.lib_common_data.bean.v3.QueryDeviceShellImgResponse;

/** Receives the answer of QueryDeviceShellImgPresenterImpl (device shell pictures by shell id). */
public interface QueryDeviceShellImgPresenter {
    void queryDeviceShellImgError(String errorCode);

    void queryDeviceShellImgFailed();

    void queryDeviceShellImgSuccess(QueryDeviceShellImgResponse response);
}
