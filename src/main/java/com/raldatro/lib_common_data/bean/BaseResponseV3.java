package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** Answer of the v3 business API: the common head plus the payload under "data". */
public class BaseResponseV3<T> implements Serializable {

    private String error_code;
    private String error_msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "0".equals(error_code);
    }
}
