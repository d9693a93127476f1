/*
 * Common request header values: the sequence number, user id and token of the session, plus
 * language, client version, package name and phone model, all strings.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * 请求公共头
 */
public class HeaderBean implements Serializable {
    /**
     * Nothing in this class fills or checks a field, so whoever builds a request must set each
     * one; any field left unset stays null.
     */
    private String seqno;
    private String user_id;
    private String token;
    private String language;
    private String client_version;
    private String package_name;
    private String phone_model;

    public String getSeqno() { return seqno; }
    public void setSeqno(String seqno) { this.seqno = seqno; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getClient_version() { return client_version; }
    public void setClient_version(String client_version) { this.client_version = client_version; }
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public String getPhone_model() { return phone_model; }
    public void setPhone_model(String phone_model) { this.phone_model = phone_model; }
}
