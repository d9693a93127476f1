/*
 * Contract for the app-update check. An implementation takes device details and the isBindDevice
 * flag, then answers through the callback: the response on success, or an error code with an
 * isBindDevice flag on failure.
 */
package com.belvirex.biz.app_update;

import android.content.Context;

/**
 * Asks the server for the newest app version (MainApiV2.checkAppUpdate).
 */
public interface AppUpdateModel {
    interface AppUpdateCallback {
        void onAppUpdateDataSuccess(AppUpdateResponse updateResponse);

        void onAppUpdateDataFailed(String errorCode, boolean isBindDevice);
    }

    void checkAppUpdate(Context context, String statusType, String deviceModel, String deviceVersion, boolean isBindDevice,
                        AppUpdateCallback appUpdateCallback);
}
