/*
 * Single-method callback that hands a non-null IntelligentInstallResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.intelligent;

import org.jetbrains.annotations.NotNull;

public interface IntelligentInstallListener {
    void getResultData(@NotNull IntelligentInstallResp  infraredParamResp);
}
