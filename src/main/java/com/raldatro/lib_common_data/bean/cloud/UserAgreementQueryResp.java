package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class UserAgreementQueryResp extends NewBaseHeader {
    private int agreeStatus;
    private String agreementVersion;

    public int getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(int agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

}
