/*
 * Login result holding the user id, two tokens, region, country code and a first-login flag.
 */
package com.belvirex.common.bean.user;

import java.io.Serializable;

/**
 * 登录结果：用户 id、token、账号所在区域与国家码
 */
public class LoginBean implements Serializable {
    private String user_id;
    private String user_token;
    private String region;
    private String code;
    private int first_login_on_the_device;
    private String country;
    /**
     * token and user_token are separate fields; this class never copies one into the other.
     */
    private String token;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUser_token() { return user_token; }
    public void setUser_token(String user_token) { this.user_token = user_token; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getFirst_login_on_the_device() { return first_login_on_the_device; }
    /**
     * first_login_on_the_device, country and token have getters only; the other fields also have
     * setters.
     */
    public String getCountry() { return country; }
    public String getToken() { return token; }
}
