package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;
import java.util.List;

/** One page of a device's alarm messages: {error_code, error_msg, body_info {warn_msg_list}}. */
public class MsgResponseData implements Serializable {
    private String error_code;
    private String error_msg;
    private BodyInfo body_info;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo implements Serializable {
        private List<DeviceWarnMsg> warn_msg_list;

        public List<DeviceWarnMsg> getWarn_msg_list() {
            return warn_msg_list;
        }
    }
}
