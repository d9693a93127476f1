package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * 云存储服务码兑换的响应（调用方把它整体交给页面，不读其中字段）
 */
public class CloudCardData implements Serializable {
}
