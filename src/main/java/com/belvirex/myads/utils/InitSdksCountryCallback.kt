package com.belvirex.myads.utils

import com.belvirex.basic.data.prefs.SharedPrefsManager
import java.util.Locale

/**
 * A null code falls back to CN. Otherwise it is upper-cased, then saved under countryCode.
 */
val InitSdksCountryCallback: (String?) -> Unit = {
    MYAdsInitManager.countryCode = it?.uppercase(Locale.getDefault()) ?: "CN"
    SharedPrefsManager.putString("countryCode", MYAdsInitManager.countryCode)
}
