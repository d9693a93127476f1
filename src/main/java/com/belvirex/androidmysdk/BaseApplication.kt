package com.belvirex.androidmysdk

import android.content.Context
import com.belvirex.androidmysdk.cls.ConfigNetworkInfo

/**
 * SDK 的全局应用状态：应用上下文、前后台状态，以及由应用注入的 MQTT 备用域名回调。
 * 由 [MYApplication] 初始化并维护前后台状态。
 */
object BaseApplication {

    /** 应用上下文 */
    @get:JvmName("requireContext")
    lateinit var context: Context

    /** 应用当前是否在前台 */
    @Volatile
    @JvmStatic
    var appInForeground: Boolean = false

    /** 应用是否刚从后台切到前台（使用方读取后自行复位） */
    @Volatile
    @get:JvmName("isFromBackgroundToForeground")
    var fromBackgroundToForeground: Boolean = false

    /** 最近一次回到前台的时间（毫秒） */
    @Volatile
    @JvmStatic
    var foregroundRestoreTime: Long = 0

    /** 按 MQTT 集群 id 获取备用服务器地址列表 */
    @JvmStatic
    var getBackupMqttServer: ((String) -> List<String>?)? = null

    /** 按 MQTT 集群 id 启动（false）或停止（true）从云端更新备用地址的任务 */
    @JvmStatic
    var updateBackupFromCloud: ((String, Boolean) -> Unit)? = null

    /** 当前网络的 IP 归属信息 */
    @JvmStatic
    var configNetworkInfo: ConfigNetworkInfo? = null

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getFromBackgroundToForeground(): Boolean = fromBackgroundToForeground
}
