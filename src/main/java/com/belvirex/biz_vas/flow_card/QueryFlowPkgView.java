package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

/**
 * Result of the 4G data-card query of a device: the card's totals and packages, or the error code
 * (E_000_003 = token no longer valid; "network_..." = no answer).
 */
public interface QueryFlowPkgView {
    void querySuccess(QueryFlowPkgResponese response);

    void queryFail(String errorCode);
}
