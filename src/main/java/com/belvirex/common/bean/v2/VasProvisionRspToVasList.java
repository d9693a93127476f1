/*
 * Response wrapper carrying an error code, an error message and a body whose only content is a
 * list of CsProvInfoBean entries. Each level is null until set, so reaching the list means
 * checking body_info and then cs_prov_info.
 */
package com.belvirex.common.bean.v2;

import java.util.List;

public class VasProvisionRspToVasList {

    private BodyInfoBean body_info;
    private String error_code;
    private String error_msg;

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfoBean body_info) {
        this.body_info = body_info;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public static class BodyInfoBean {
        private List<CsProvInfoBean> cs_prov_info;

        public List<CsProvInfoBean> getCs_prov_info() {
            return cs_prov_info;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up here.
         */
        public void setCs_prov_info(List<CsProvInfoBean> cs_prov_info) {
            this.cs_prov_info = cs_prov_info;
        }
    }
}
