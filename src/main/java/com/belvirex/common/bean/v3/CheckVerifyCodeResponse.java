/*
 * Holds one verify_result string, exposed both as a public field and through a getter and setter.
 */
package com.belvirex.common.bean.v3;

public class CheckVerifyCodeResponse {

    public String verify_result;

    public String getVerify_result() {
        return verify_result;
    }

    public void setVerify_result(String verify_result) {
        this.verify_result = verify_result;
    }
}
