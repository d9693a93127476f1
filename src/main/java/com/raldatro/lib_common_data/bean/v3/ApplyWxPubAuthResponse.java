/*
 * Response holding a QR ticket and the device id it was issued for, each exposed both as a public
 * field and through accessors.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ApplyWxPubAuthResponse extends NewBaseHeader{
    public String getQrticket() {
        return qrticket;
    }

    public void setQrticket(String qrticket) {
        this.qrticket = qrticket;
    }

    public String getWxpub_deviceid() {
        return wxpub_deviceid;
    }

    public void setWxpub_deviceid(String wxpub_deviceid) {
        this.wxpub_deviceid = wxpub_deviceid;
    }

    public String qrticket;//申请的二维码票据
    public String wxpub_deviceid;//生成二维码的公众号设备号
}
