package com.belvirex.biz_am.person_info;

import android.content.Context;

/**
 * Shows the account QR code.
 */
public interface PersonInformationPresenter {
    void onQrCodeClick(String userId, Context context);
}
