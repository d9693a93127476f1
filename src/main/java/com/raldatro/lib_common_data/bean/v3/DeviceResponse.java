/*
 * Wraps a list of DeviceData entries, each pairing a label and a value with a selected flag. The
 * outer class only holds the list. Readers walk getData() and may change an entry's flag through
 * setSelected. The no-argument constructor leaves both strings null and selected false, while the
 * three-argument constructor lets code build an entry locally.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class DeviceResponse extends NewBaseHeader {
    /**
     * Stays null until setData is called or the field is filled, so an absent list arrives as
     * null, not as an empty list.
     */
    private List<DeviceData> data;

    public List<DeviceData> getData() {
        return data;
    }

    public void setData(List<DeviceData> data) {
        this.data = data;
    }

    public static class DeviceData implements Serializable {
        /** 设备类型的显示名与取值（问题反馈里选设备类型用） */
        private String deviceLabel;
        private String deviceValue;
        /** Whether the entry starts out chosen (the feedback screen's added "none" entry does not). */
        private boolean selected;

        public DeviceData() {
        }

        public DeviceData(String deviceLabel, String deviceValue, boolean selected) {
            this.deviceLabel = deviceLabel;
            this.deviceValue = deviceValue;
            this.selected = selected;
        }

        public String getDeviceLabel() {
            return deviceLabel;
        }

        public void setDeviceLabel(String deviceLabel) {
            this.deviceLabel = deviceLabel;
        }

        public String getDeviceValue() {
            return deviceValue;
        }

        public void setDeviceValue(String deviceValue) {
            this.deviceValue = deviceValue;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
