/*
 * Holds a message-detail reply: an int status and one DeviceMsg with plain getters and setters and
 * no checks, on top of whatever NewBaseHeader carries.
 */
package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;

/**
 * 消息详情的应答：status 为结果码，warnMsgInfo 是这条告警消息（含人脸识别结果）。
 */
public class MsgDetailData extends com.raldatro.lib_common_data.bean.NewBaseHeader implements Serializable {
    private int status;
    /**
     * Null until set.
     */
    private DeviceMsg warnMsgInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DeviceMsg getWarnMsgInfo() {
        return warnMsgInfo;
    }

    public void setWarnMsgInfo(DeviceMsg warnMsgInfo) {
        this.warnMsgInfo = warnMsgInfo;
    }
}
