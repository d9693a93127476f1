/*
 * Generic envelope holding a status code, its message and a payload of type T. Callers test
 * isSuccess before using getBody; body is simply whatever was set and may be null.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** Answer of the v3 business API: the common head plus the payload under "body". */
public class BaseResponseV3<T> implements Serializable {

    private String error_code;
    private String error_msg;
    private T body;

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

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    /**
     * The constant "0" is on the left, so a null error_code gives false instead of throwing. Codes
     * such as "00" or " 0" also count as failure.
     */
    public boolean isSuccess() {
        return "0".equals(error_code);
    }
}
