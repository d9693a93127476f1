/*
 * Single-method callback that hands a non-null DeleteFaceIdsResp to the implementer.
 */
package com.belvirex.androidmysdk.setting.bean.face;

import org.jetbrains.annotations.NotNull;

public interface DeleteFaceIdsListener {
    void getResultData(@NotNull DeleteFaceIdsResp deleteFaceIdsResp);
}
