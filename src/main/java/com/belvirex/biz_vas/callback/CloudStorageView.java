package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.VasListResponse;

import java.util.List;

/** The user's cloud-storage packages for the cloud-storage settings page, or why they could not be read. */
public interface CloudStorageView {
    void onInitDataSuccess(List<VasListResponse.VasPackageInfo> list, boolean isSignAutoPay);

    void onInitDataFailed();

    void onTokenError();

    void onErrrorOther();

    void onResultToastShow(String result);
}
