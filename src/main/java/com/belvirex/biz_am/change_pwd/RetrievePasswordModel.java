/*
 * Declares the retrieve-password steps (requesting a code, checking it, moving on, checking
 * whether the phone is registered) with one callback interface per step, each reporting outcomes
 * through separate methods.
 */
package com.belvirex.biz_am.change_pwd;

public interface RetrievePasswordModel {

    interface OnIdentifyListener {
        void onPhoneIsEmpty();
        void onSuccess(String key);
        void onFailed();
    }

    interface OnNextStepListener {
        void onPhoneIsEmpty();
        void onLessThanIDCode();
        void onMoreThanIDCode();
        void onSuccess();
    }

    interface OnCheckIdentifyListener {
        void onFailedResult(String errorResult);
        void onFailed();
        void onCheckSuccess();
    }
    interface OncheckAccountRegister{
        void checkAccountRegisterStatusFailure(String errorResult);
        void checkAccountRegisterStatusSuccess();
    }
    void onGetIdentifyingCode(String areaCode, String phone, OnIdentifyListener listener);

    /**
     * Variant of onGetIdentifyingCode that also takes ci, sessionId, sig and an isByWeChat int; it
     * reports through the same OnIdentifyListener.
     */
    void onGetIdentifyingCodeByJiYan(String areaCode, int isByWeChat, String phone, String ci, String sessionId, String sig, OnIdentifyListener listener);

    void onNextStep(String phone, String code, OnNextStepListener listener);

    void onCheckIdentify(String phone, String code, OnCheckIdentifyListener listener);
    void checkAccountRegisterStatus(String phone, OncheckAccountRegister listener);
}
