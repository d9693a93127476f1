package com.belvirex.androidmysdk.util

import android.content.pm.PackageManager
import com.belvirex.androidmysdk.BaseApplication

/** Package name and version name of the running app, read from its context. */
object AppUtils {

    @JvmStatic
    val appPackageName: String
        get() = BaseApplication.context.packageName

    @JvmStatic
    val appVersion: String
        get() = try {
            val ctx = BaseApplication.context
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
}
