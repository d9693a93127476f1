package com.belvirex.biz_am.login;

/**
 * Signs the account in to the IoT cloud with an auth code fetched from the server.
 */
public interface GetAuthCodeLoginPresenter {
    void getAuthCodeAliLogin(String packageName);
}
