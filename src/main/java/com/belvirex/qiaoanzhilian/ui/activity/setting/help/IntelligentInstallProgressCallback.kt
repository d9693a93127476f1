/*
 * Adapts a nullable IntelligentInstallProgressListener to Callback for install-progress responses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help

import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressListener
import com.belvirex.androidmysdk.setting.globalListener.bean.IntelligentInstallProgressResp

/**
 * 监听设备智能安装进度
 */
internal class IntelligentInstallProgressCallback(private val listener: IntelligentInstallProgressListener?) : Callback<IntelligentInstallProgressResp> {
    /**
     * Each progress response is forwarded as it is; a null listener drops it.
     */
    override fun invoke(resp: IntelligentInstallProgressResp) {
        listener?.getResultData(resp)
    }
}
