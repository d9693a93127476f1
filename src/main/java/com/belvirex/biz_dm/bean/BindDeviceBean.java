package com.belvirex.biz_dm.bean;

import java.io.Serializable;

/**
 * Answer of the v1 bind call (/v1/device/bound). error_no "0" is success; "441" means the device
 * is already bound by someone else, whose account is given in body_info.
 */
public class BindDeviceBean implements Serializable {
    private String error_no;
    private String error_msg;
    private BodyInfoBean body_info;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public BodyInfoBean getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfoBean body_info) {
        this.body_info = body_info;
    }

    /** The current owner of a device that is already bound: user id and masked account. */
    public static class BodyInfoBean implements Serializable {
        private String owner_user_id;
        private String owner_account;

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getOwner_account() {
            return owner_account;
        }

        public void setOwner_account(String owner_account) {
            this.owner_account = owner_account;
        }
    }
}
