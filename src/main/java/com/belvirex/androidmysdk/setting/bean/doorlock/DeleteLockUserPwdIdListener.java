/*
 * Single-method callback whose one method receives the non-null DeleteLockUserPwdIdResp.
 */
package com.belvirex.androidmysdk.setting.bean.doorlock;

import org.jetbrains.annotations.NotNull;

public interface DeleteLockUserPwdIdListener {
    /**
     * 删除门锁用户密码id回调接口
     * @param respBean 删除门锁用户密码id返回实体信息
     */
    void getResultData(@NotNull DeleteLockUserPwdIdResp respBean);
}
