package com.belvirex.biz_vas.flow_card;

/**
 * Queries the 4G data card (ICCID) of a device. The players poll it every ten minutes and pass how
 * many polls they have sent; a direct query passes none.
 */
public interface QueryFlowPkgPresenter {
    void queryFlowPkg(String uid, String iccid);

    void queryFlowPkg(String uid, String iccid, int times);
}
