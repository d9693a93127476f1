/*
 * Builds a QR bitmap for a user id and hands back either the bitmap or a failure through one
 * listener.
 */
package com.belvirex.biz_am.person_info;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds the account QR code image.
 */
public interface PersonInformationModel {
    interface onQrCodeListener {
        void onQrCodeFailed();

        void onQrCodeSuccess(Bitmap encodeBitmap);
    }

    void onQrCodeClick(String userId, Context context, onQrCodeListener listener);
}
