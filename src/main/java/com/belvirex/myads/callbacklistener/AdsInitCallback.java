package com.belvirex.myads.callbacklistener;

/**
 * Start result of one ad network SDK (Baidu, Kuaishou, YouLiangHui ...); the argument names the network.
 */
public interface AdsInitCallback {
    void initBaiduAdsSdkSuccess(String sdkType);

    void initBaiduAdsSdkFailed(String sdkType);
}
