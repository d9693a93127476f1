package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/** Claims the free data package waiting for a 4G device's card. */
public interface ClaimFlowPkgPresenter {
    void claimFlowPkg(NewDeviceInfo device);
}
