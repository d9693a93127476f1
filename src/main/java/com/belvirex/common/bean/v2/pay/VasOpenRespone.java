package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/** body_info of /v2/pay/vas_open: the package opened on the device. */
public class VasOpenRespone implements Serializable {
    private String subscribe_id;
    private String vas_type;
    private String expire_time;

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public String getVas_type() {
        return vas_type;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
