package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * 开通增值服务的响应数据（调用方只看是否成功，不读其中字段）
 */
public class VasOpenRespone implements Serializable {
}
