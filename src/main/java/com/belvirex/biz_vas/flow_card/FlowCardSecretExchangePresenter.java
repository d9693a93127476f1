package com.belvirex.biz_vas.flow_card;

/** Puts a redeemed package (its subscribe id) on the device with this uid. */
public interface FlowCardSecretExchangePresenter {
    void useFlowCardPkg(String uid, String subscribe_id);
}
