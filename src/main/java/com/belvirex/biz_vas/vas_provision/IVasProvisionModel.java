package com.belvirex.biz_vas.vas_provision;

import com.belvirex.common.bean.v2.VasProvisionRspToVasList;

/** Reads the value-added-service state (cs_prov_info) of a device. */
public interface IVasProvisionModel {
    void vasProvision(String vasType, String uid, OnVasProvisionListener listener);

    interface OnVasProvisionListener {
        void onProvisionFailure();

        void onProvisionFailureResult(String message);
    }

    /** Hands the state to a page that decides later what to show. */
    interface OnVasProvisionDelayListener {
        void onVasInfo(VasProvisionRspToVasList vasList);
    }
}
