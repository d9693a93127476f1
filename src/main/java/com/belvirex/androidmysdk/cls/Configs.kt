package com.belvirex.androidmysdk.cls

/**
 * The two client configs of one log tag. id numbers the burned records sent under the tag.
 */
class Configs(
    val monitorConfig: ClsEventLogManager.ClientLogConfig?,
    val burnedConfig: ClsEventLogManager.ClientLogConfig?
) {
    @Volatile
    var id: Long = 0
}
