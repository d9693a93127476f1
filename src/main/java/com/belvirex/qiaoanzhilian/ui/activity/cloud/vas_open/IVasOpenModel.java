package com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open;

/**
 * Opens (activates) a value-added-service subscription the user holds on a device.
 */
public interface IVasOpenModel {

    void vasOpen(String deviceId, String subscribeId, OnVasOpenListener listener);

    interface OnVasOpenListener {
        /** No subscription id was given: nothing was sent. */
        void onSubscribeIdError();

        void onSuccess();

        /** The server refused; the text to show. */
        void onOpenFailureResult(String result);

        /** The request did not reach the server or its answer could not be read. */
        void onOpenFailure();
    }
}
