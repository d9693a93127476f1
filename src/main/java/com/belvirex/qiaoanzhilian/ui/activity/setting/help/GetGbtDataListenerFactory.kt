/*
 * A singleton function that takes a loading operation and a listener and returns a new
 * GetGbtResultListener. Unlike the wrappers, it passes results straight to the original listener
 * and does not call handleSuccessCallback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.bean.gbt.GbtDataResult
import com.belvirex.androidmysdk.setting.bean.gbt.GetGbtResultListener

/**
 * 获取GBT数据监听器工厂
 */
object GetGbtDataListenerFactory : (LoadingOperationManager.LoadingOperation, GetGbtResultListener) -> GetGbtResultListener {
    override fun invoke(
        operation: LoadingOperationManager.LoadingOperation,
        original: GetGbtResultListener
    ): GetGbtResultListener {
        // Builds a new anonymous listener on each call.
        return object : GetGbtResultListener {
            override fun getResultData(bean: GbtDataResult) {
                // 不经过loading处理，直接调用原始listener
                original.getResultData(bean)
            }
        }
    }
}
