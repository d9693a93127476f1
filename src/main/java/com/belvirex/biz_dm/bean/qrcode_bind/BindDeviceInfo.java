package com.belvirex.biz_dm.bean.qrcode_bind;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Answer of /v2/dm/query_bind_device: which device, if any, has bound itself with the bind token
 * the phone showed it (QR code or sound).
 */
public class BindDeviceInfo extends NewBaseHeader {
    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public void setBody_info(BodyInfo body_info) {
        this.body_info = body_info;
    }

    public static class BodyInfo {
        private String device_id;
        private String bind_status;

        public String getDevice_id() {
            return device_id;
        }

        public String getBind_status() {
            return bind_status;
        }
    }
}
