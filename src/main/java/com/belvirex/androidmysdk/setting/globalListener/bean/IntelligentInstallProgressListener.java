/*
 * Global callback interface that reports intelligent installation progress through a non-null
 * response object.
 */
package com.belvirex.androidmysdk.setting.globalListener.bean;

import org.jetbrains.annotations.NotNull;

public interface IntelligentInstallProgressListener {

    void getResultData(@NotNull IntelligentInstallProgressResp intelligentInstallProgressResp);
}
