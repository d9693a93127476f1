package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** Answer of the v2 business API: error_no / error_msg and the payload under "body_info". */
public class BaseResponseV2<T> implements Serializable {

    private String error_no;
    private String error_code;
    private String error_msg;
    private T body_info;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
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

    public T getBody_info() {
        return body_info;
    }

    /** The same payload, under the name the purchase and card-exchange models read. */
    public T getBodyInfo() {
        return body_info;
    }

    public void setBody_info(T body_info) {
        this.body_info = body_info;
    }
}
