package com.belvirex.qiaoanzhilian.ui.activity.setting.help

/** A device's answer to one setting command (or a report it sent), as the caller's answer type. */
fun interface SettingResult<T> {
    fun getResultData(value: T)
}
