/*
 * Declares one app-upgrade check; AppUpdateView.onAppUpdateFailed hands back the isBindDevice flag
 * given here.
 */
package com.belvirex.biz.app_update;

import android.content.Context;

/**
 * 检测app是否有升级
 */
public interface AppUpdatePresenter {
    void checkAppUpdate(Context context, String statusType, String deviceModel, String deviceVersion, boolean isBindDevice);
}
