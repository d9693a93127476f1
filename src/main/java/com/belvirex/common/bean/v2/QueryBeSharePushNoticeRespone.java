/*
 * Reply to the query for the shared-notice switch: data is the switch state, and error_code and
 * error_msg have no accessors here.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * 被分享消息通知开关查询结果
 */
public class QueryBeSharePushNoticeRespone implements Serializable {
    private boolean data;
    private String error_code;
    private String error_msg;

    public boolean isData() { return data; }
    public void setData(boolean data) { this.data = data; }
}
