package com.belvirex.qiaoanzhilian.ali.view.setting.share.function;

/**
 * The share operations of a device, done through the platform the device is on (Ali or Belvirex);
 * results come back through ShareCallBack.
 */
public interface ShareAdapterInterface {

    void addShare(String account, boolean isAgain);

    void addShareAgain(String account);

    void deleteShare(Object deviceShare);

    void getShareList();

    void setPermission(String permission);
}
