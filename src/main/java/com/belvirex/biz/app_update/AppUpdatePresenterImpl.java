/*
 * Passes an update check from the view to an AppUpdateModelImpl it creates itself, then relays
 * both outcomes to the AppUpdateView unchanged, including a null body on success and the
 * isBindDevice value on failure.
 */
package com.belvirex.biz.app_update;

import android.content.Context;

public class AppUpdatePresenterImpl implements AppUpdatePresenter {

    private AppUpdateModel appUpdateModel;
    private AppUpdateView appUpdateView;

    public AppUpdatePresenterImpl( AppUpdateView appUpdateView) {
        this.appUpdateView = appUpdateView;
        appUpdateModel = new AppUpdateModelImpl();
    }

    @Override
    public void checkAppUpdate(Context context, String statusType, String deviceModel, String deviceVersion, boolean isBindDevice) {
        // Each call gets a new anonymous callback, so separate checks each report back to the same
        // view.
        appUpdateModel.checkAppUpdate(context, statusType, deviceModel, deviceVersion, isBindDevice, new AppUpdateModel.AppUpdateCallback() {
            @Override
            public void onAppUpdateDataSuccess(AppUpdateResponse updateResponse) {
                appUpdateView.onAppUpdateSuccess(updateResponse);
            }

            @Override
            public void onAppUpdateDataFailed(String errorCode, boolean isBindDevice) {
                appUpdateView.onAppUpdateFailed(errorCode, isBindDevice);
            }
        });
    }
}
