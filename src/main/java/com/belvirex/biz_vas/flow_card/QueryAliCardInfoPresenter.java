package com.belvirex.biz_vas.flow_card;

/** Queries the Ali-carrier data card of the device with this uid. */
public interface QueryAliCardInfoPresenter {
    void queryAliCardInfo(String tmpToken);
}
