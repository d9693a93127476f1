/*
 * Callback interface that reports a firmware update outcome as a bare integer error code.
 */
package com.belvirex.androidmysdk.setting.bean.updateFirmware;

public interface UpdateFirmwareListener {

    void getResultData(int errorCode);
}
