/*
 * Reports whether ad startup succeeded, and gives a non-null error message when it fails.
 */
package com.belvirex.ads.listener;

import org.jetbrains.annotations.NotNull;

public interface MyAdStartListener {
    /**
     * 广告初始化成功
     */
    void adStartSuccess();

    /**
     * 广告初始化失败
     *
     * @param msg 错误信息
     */
    void adStartFail(@NotNull String msg);
}
