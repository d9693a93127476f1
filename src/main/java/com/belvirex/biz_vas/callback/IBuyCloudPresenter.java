package com.belvirex.biz_vas.callback;

/** Opens the purchase page of a device's value-added service of this type. */
public interface IBuyCloudPresenter {
    void checkVasPage(String vasType, String uid);
}
