package com.belvirex.biz_am.person_info;

import android.graphics.Bitmap;

/**
 * The account screens (personal information, more settings): the account QR code and the result of
 * logging out.
 */
public interface PersonalInformationView {
    void onQrCodeShow(Bitmap bitmap);

    void onQrCodeShowFailed();

    void onLogoutSuccess();

    /** The server's error code; E_000_003 means the token is no longer valid. */
    void onLogoutFailed(String errorCode);
}
