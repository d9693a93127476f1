/*
 * Holds the two head fields, which are public and also have getters and setters. HttpResultUtil
 * maps error_no to a known text and falls back to error_msg when none matches.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** Head of the older (v1) answers: error_no and error_msg. */
public class BaseHeader implements Serializable {
    public String error_no;
    public String error_msg;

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

}
