/*
 * Holds two separate URLs, one for the user agreement and one for the privacy policy, next to the
 * NewBaseHeader fields. Each is null until set and is returned without checks.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class PrivacyPolicyUrlResponse extends NewBaseHeader {
    private String agreement_url;
    private String policy_url;

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

}
