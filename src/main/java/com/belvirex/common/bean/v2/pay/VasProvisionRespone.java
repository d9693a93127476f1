/*
 * Value-added service provisioning for a device: a list of cloud storage entries, null until set,
 * with plain accessors.
 */
package com.belvirex.common.bean.v2.pay;

import com.belvirex.common.bean.v2.CsProvInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备的增值服务开通信息
 */
public class VasProvisionRespone implements Serializable {
    private List<CsProvInfoBean> cs_prov_info;

    public List<CsProvInfoBean> getCs_prov_info() { return cs_prov_info; }
    public void setCs_prov_info(List<CsProvInfoBean> cs_prov_info) { this.cs_prov_info = cs_prov_info; }
}
