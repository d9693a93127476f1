package com.belvirex.biz.app_update;

/**
 * 隐私政策链接地址: the user agreement and privacy policy pages the server names.
 */
public class PrivacyPolicyUrlResponse {
    private String error_code;
    private String agreement_url;
    private String policy_url;

    public String getError_code() {
        return error_code;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }
}
