package com.belvirex.biz_vas.flow_card;

/** Result of putting a card-secret (redeemed) package on a device: the server's code and message on failure. */
public interface FlowCardSecretPkgUseView {
    void flowCardSecretPkgUseSuccess();

    void flowCardSecretPkgUseFail(String code, String message);
}
