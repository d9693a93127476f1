package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * 微信授权码登录的响应数据（调用方只看是否成功，不读其中字段）
 */
public class WxAuthCodeLoginResponse implements Serializable {
}
