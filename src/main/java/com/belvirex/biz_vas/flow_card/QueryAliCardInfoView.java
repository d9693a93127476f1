package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

/** Result of the Ali-carrier data-card query of a device, or the error code. */
public interface QueryAliCardInfoView {
    void queryAliCardSuccess(QueryAliCardInfoResponse response);

    void queryAliCardFail(String errorCode);
}
