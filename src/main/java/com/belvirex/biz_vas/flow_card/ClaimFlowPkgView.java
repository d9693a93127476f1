package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Result of claiming the free data package of a 4G device. claimFail gets "" when the server was
 * not reached, the code E_000_003 when the token is no longer valid, else the text to show.
 */
public interface ClaimFlowPkgView {
    void claimSuccess(NewDeviceInfo device);

    void claimFail(String errorMsg);
}
