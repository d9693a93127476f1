/*
 * Response that adds an agreement status, an agreement version and a nested list of signed
 * auto-renew contracts to what NewBaseHeader carries.
 */
package com.raldatro.lib_common_data.bean.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class UserAgreementQueryResp extends NewBaseHeader {
    /**
     * agreeStatus is an int, so an unset value reads as 0 rather than null.
     */
    private int agreeStatus;
    private String agreementVersion;
    /** The auto-renew contracts the user has signed (AutoPayViewModel reads data.signList). */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<SignBean> signList;

        /**
         * Both data and its signList can be null, so reaching the contracts needs a check at each
         * level.
         */
        public List<SignBean> getSignList() {
            return signList;
        }
    }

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
