package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** Older answer: a head plus body_info (kept as raw JSON text). */
public class BaseResponseV2 implements Serializable {
    private String error_no;
    private String error_msg;
    private String body_info;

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

    public String getBody_info() {
        return body_info;
    }

    public void setBody_info(String body_info) {
        this.body_info = body_info;
    }

}
