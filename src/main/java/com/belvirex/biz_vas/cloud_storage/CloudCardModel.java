/*
 * One call checks the typed card password, with a Context. Its outcome comes back through
 * OnVerificationCallback as a session error, a plain failure, the card's data or a message from
 * the server.
 */
package com.belvirex.biz_vas.cloud_storage;

import android.content.Context;

import com.belvirex.common.bean.cloud.CloudCardData;

/** Checks an old cloud-storage card password with the server. */
public interface CloudCardModel {
    void onVerificationCard(Context context, String input, OnVerificationCallback callback);

    interface OnVerificationCallback {
        void onTokenError();

        void onFailed();

        void onSuccess(CloudCardData cardData);

        void onResultString(String msg);
    }
}
