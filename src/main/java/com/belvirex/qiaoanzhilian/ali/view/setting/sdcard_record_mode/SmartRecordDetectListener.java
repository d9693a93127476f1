/*
 * Receives SmartRecordDetectHandle results: the updated device info and smart record type 4 to
 * save.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public interface SmartRecordDetectListener {
    public void saveSmartRecordType(int type);
    public void setDetectSuccess(NewDeviceInfo mDeviceInfo);
}
