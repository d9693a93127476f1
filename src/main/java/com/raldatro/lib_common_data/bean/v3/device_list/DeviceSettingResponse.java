package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class DeviceSettingResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private PropertiesBean properties;
        private MifiInfoBean mifiInfo;
        private WarnMsgPushSettingDTO warnMsgPushSetting;

        public PropertiesBean getProperties() {
            return properties;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public MifiInfoBean getMifiInfo() {
            return mifiInfo;
        }

        public void setMifiInfo(MifiInfoBean mifiInfo) {
            this.mifiInfo = mifiInfo;
        }

        public WarnMsgPushSettingDTO getWarnMsgPushSetting() {
            return warnMsgPushSetting;
        }

        public void setWarnMsgPushSetting(WarnMsgPushSettingDTO warnMsgPushSetting) {
            this.warnMsgPushSetting = warnMsgPushSetting;
        }

        public static class PropertiesBean implements Serializable {

        }

        public static class MifiInfoBean implements Serializable {

        }

        public static class WarnMsgPushSettingDTO implements Serializable {

        }

    }

}
