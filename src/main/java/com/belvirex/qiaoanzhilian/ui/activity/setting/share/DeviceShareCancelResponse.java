package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;

import java.io.Serializable;

/** Answer of withdrawing a share request: error_code and the system message it concerned. */
public class DeviceShareCancelResponse implements Serializable {
    private String error_code;
    private String error_msg;
    private SystemMessageListResponse.DataBean.RowsBean data;

    public String getError_code() {
        return error_code;
    }

    public SystemMessageListResponse.DataBean.RowsBean getData() {
        return data;
    }
}
