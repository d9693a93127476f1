package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.basic.data.prefs.SharedPrefsManager

/** Player-screen settings kept in the app preferences. */
class SettingSharedPreferences private constructor() {

    /** true: the SD playback screen opens in event-list mode; false: on the time axis. */
    fun setTimeAxisMode(eventListMode: Boolean) {
        SharedPrefsManager.putBoolean(KEY_TIME_AXIS_MODE, eventListMode)
    }

    fun isTimeAxisMode(default: Boolean): Boolean = SharedPrefsManager.getBoolean(KEY_TIME_AXIS_MODE, default)

    companion object {
        private const val KEY_TIME_AXIS_MODE = "sd_playback_event_list_mode"
        private val INSTANCE by lazy { SettingSharedPreferences() }

        @JvmStatic
        fun getInstances(): SettingSharedPreferences = INSTANCE
    }
}
