package com.belvirex.biz_am.logout;

import android.graphics.Bitmap;

import com.belvirex.biz_am.person_info.PersonalInformationView;
import com.belvirex.sdk.logger.LogUtils;

/**
 * A view for a logout that no screen shows (e.g. the session ended by another sign-in service):
 * results are only logged.
 */
public class PersonalInformationViewImpl implements PersonalInformationView {
    private static final String TAG = PersonalInformationViewImpl.class.getSimpleName();

    @Override
    public void onQrCodeShow(Bitmap bitmap) {
    }

    @Override
    public void onQrCodeShowFailed() {
    }

    @Override
    public void onLogoutSuccess() {
        LogUtils.i(TAG, "logout success");
    }

    @Override
    public void onLogoutFailed(String errorCode) {
        LogUtils.i(TAG, "logout failed: " + errorCode);
    }
}
