/*
 * Generic response wrapper: a payload of type T sits in body_info beside error_code and error_msg.
 * T is chosen per call, and nothing here tells success from failure.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * 增值服务开通信息查询的响应：数据在 body_info 中（与 VasProvisionRspToVasList 同构）
 */
public class BaseResponseToVasListV2<T> implements Serializable {
    private T body_info;
    private String error_code;
    private String error_msg;

    public T getBody_info() { return body_info; }
    public void setBody_info(T body_info) { this.body_info = body_info; }
    public String getError_code() { return error_code; }
    public void setError_code(String error_code) { this.error_code = error_code; }
    public String getError_msg() { return error_msg; }
    public void setError_msg(String error_msg) { this.error_msg = error_msg; }
}
