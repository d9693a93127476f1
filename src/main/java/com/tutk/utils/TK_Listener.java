package com.tutk.utils;

/**
 * TUTK IOTC 初始化结果回调
 */
public interface TK_Listener {
    /** 初始化失败，err 为 IOTC 错误码 */
    void failure(int err);

    /** 在初始化线程上执行的附加工作 */
    void doInBackground();

    void success();
}
