package com.belvirex.ads.listener;

/**
 * netChange passes the new availability. netLost and netAvailable take no arguments.
 */
public interface NetworkChangeListener {
    /**
     * 监听网络丢失
     * 网络断开了
     */
    void netLost();

    /**
     * 监听网络连接
     * 已连接上网络
     */
    void netAvailable();

    /**
     * 监听网络切换
     * 网络连接切换了
     */
    void netChange(boolean isAvailable);
}
