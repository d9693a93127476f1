/*
 * Holds the three error fields that Gson fills from the JSON keys error_code, error_msg and
 * error_no, each left null when its key is absent. ServiceApi uses it directly as the result of
 * calls whose response carries only these fields.
 */
package com.belvirex.sdk.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class BaseResponse implements Serializable {

    @Nullable
    @SerializedName("error_code")
    private String errorCode;

    @Nullable
    @SerializedName("error_msg")
    private String errorMsg;

    @Nullable
    @SerializedName("error_no")
    private String errorNo;

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorMsg() {
        return errorMsg;
    }

    @Nullable
    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(@Nullable String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorNo(@Nullable String errorNo) {
        this.errorNo = errorNo;
    }

}
