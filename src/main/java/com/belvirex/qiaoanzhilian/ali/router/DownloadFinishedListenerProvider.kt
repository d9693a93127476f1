/*
 * Builds a download-finish listener that turns a task id into a map event for Flutter. The first
 * hyphen of the id becomes an underscore, so "a-b-c" is sent as "a_b-c". Failure and success both
 * decrement the shared MixStacksManager.downVideoNum. They send only when isDownVideoList is false
 * or the count reaches zero, so a list download reports just its last result.
 */
package com.belvirex.qiaoanzhilian.ali.router

import com.belvirex.common.CommonManager
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor

/**
 * Lazy delegate that returns the shared [DownloadVideoMonitor.FinishedListener] instance.
 */
internal object DownloadFinishedListenerProvider : Function0<DownloadVideoMonitor.FinishedListener> {
    /**
     * Each call creates a new listener object. The instances share state only through
     * MixStacksManager.
     */
    override fun invoke(): DownloadVideoMonitor.FinishedListener = object : DownloadVideoMonitor.FinishedListener{
        override fun onFailure(id: String) {
            val map = mutableMapOf<String, Any>()
            map["type"] = "download"
            map["action"] = "error"
            map["taskId"] = id.replaceFirst("-", "_")
            MixStacksManager.downVideoNum--
            if (!MixStacksManager.isDownVideoList || MixStacksManager.downVideoNum == 0) {
                MixStacksManager.sendEvent2Flutter(map)
            }
        }

        override fun onRemove(id: String?) {
            if (id == null){
                return
            }
            val map = mutableMapOf<String, Any>()
            map["type"] = "download"
            map["action"] = "remove"
            map["taskId"] = id.replaceFirst("-", "_")
            if (CommonManager.isCowelf()){
            }
        }

        override fun onSuccess(id: String) {
            val map = mutableMapOf<String, Any>()
            map["type"] = "download"
            map["action"] = "complete"
            map["taskId"] = id.replaceFirst("-", "_")
            MixStacksManager.downVideoNum--
            if (!MixStacksManager.isDownVideoList || MixStacksManager.downVideoNum == 0) {
                MixStacksManager.sendEvent2Flutter(map)
            }
        }
    }
}
