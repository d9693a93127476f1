package com.belvirex.biz_dm.bean.qrcode_bind;

/** body_info of /v2/dm/apply_bind_token: the token a device being added sends back when it binds itself. */
public class ApplyBindTokenRespone {
    private String bind_token;
    private String expire_time;

    public String getBind_token() {
        return bind_token;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
