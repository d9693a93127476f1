/*
 * Holds a result string, an auth number, a user name and a key as public fields with plain getters
 * and setters.
 */
package com.belvirex.biz_dm.bean;

public class SetRtspKeyResult {

    public String result;
    /**
     * As a primitive int, it defaults to 0 when it is never set, so a missing value cannot be told
     * apart from 0.
     */
    public int auth;
    public String user;
    public String key;

    public int getAuth() {
        return auth;
    }

    public String getKey() {
        return key;
    }

    public String getResult() {
        return result;
    }

    public String getUser() {
        return user;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The output starts with the label ChangPwdResult, which is the text that appears in logs
        // for this type.
        return "ChangPwdResult{" +
                "result='" + result + '\'' +
                ", auth=" + auth +
                ", user='" + user + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
