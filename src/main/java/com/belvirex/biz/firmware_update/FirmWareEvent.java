/*
 * Plain holder for one firmware-update result, carrying an int success flag, the update info, the
 * device info, the camera and a position, all filled and read through accessors with no checks or
 * defaults beyond Java's zero and null.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class FirmWareEvent {

    private int success;
    private FirmwareUpdateInfoBean fwUpdateInfo;
    private NewDeviceInfo deviceInfo;
    private MYCamera mCamera;
    private int position;

    public NewDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public FirmwareUpdateInfoBean getFwUpdateInfo() {
        return fwUpdateInfo;
    }

    public void setFwUpdateInfo(FirmwareUpdateInfoBean fwUpdateInfo) {
        this.fwUpdateInfo = fwUpdateInfo;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public MYCamera getmCamera() {
        return mCamera;
    }

    public void setmCamera(MYCamera mCamera) {
        this.mCamera = mCamera;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the value just stored, so callers can assign and use the position in one expression,
     * e.g. setPosition(3) yields 3.
     */
    public int setPosition(int position) {
        return this.position = position;
    }
}
