// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.common;

/** An adapter's error as it reports it to the SDK. */
public class TPError {
    private String errorCode = "";
    private String errorMessage = "";

    public TPError() {
    }

    public TPError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public TPError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "TPError{code=" + errorCode + ", msg=" + errorMessage + "}";
    }
}
