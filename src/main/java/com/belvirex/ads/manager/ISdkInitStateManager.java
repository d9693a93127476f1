package com.belvirex.ads.manager;

import org.jetbrains.annotations.NotNull;

/**
 * 统一SDK初始化状态管理接口
 */
public interface ISdkInitStateManager {
    
    /**
     * 设置SDK初始化成功状态
     * @param sdkName SDK名称（如"ApplovinMax", "Ironsour", "Topon"等）
     */
    void setSdkInitSuccess(@NotNull String sdkName, boolean isSuccess);
    
    /**
     * 检查SDK是否已经初始化成功
     * @param sdkName SDK名称
     * @return true表示已初始化成功，false表示未初始化或初始化失败
     */
    boolean isSdkInitSuccess(@NotNull String sdkName);
    
    /**
     * 重置所有SDK状态
     */
    void resetAllInitStates();
}
