package com.belvirex.biz_vas.callback;

/** Asks the server which purchase page a device's value-added service of this type should open. */
public interface IBuyCloudModel {
    void checkVasPage(String devUid, String vasType, OnCheckVasPageListener listener);

    interface OnCheckVasPageListener {
        void onSuccess();

        void onCheckFailure();

        void onCheckFailureResult(String message);

        void onVasTypeError();
    }
}
