/*
 * Connects the SDK to the host app. The constructor stores the application context in the
 * companion and in BaseApplication. It then counts activities started minus stopped to keep
 * BaseApplication's foreground flag current. A count going from 0 to 1 marks foreground, and a
 * count going from 1 to 0 marks background and remembers it. Each construction registers another
 * lifecycle callback.
 */
package com.belvirex.androidmysdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * SDK 初始化入口：保存应用上下文，并按页面的启动/停止维护 [BaseApplication] 的前后台状态。
 */
class MYApplication(application: Application) {

    private var startedActivities = 0
    /**
     * Stays false until the app first goes to background, so the first launch is not reported as a
     * return from background.
     */
    private var wasInBackground = false

    init {
        appContext = application.applicationContext
        BaseApplication.context = application.applicationContext
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Post-increment compares the old count, so only the first visible activity (0 to
                // 1) enters.
                if (startedActivities++ == 0) {
                    // 首个页面可见：若此前在后台，则记为从后台切回前台
                    if (wasInBackground) BaseApplication.fromBackgroundToForeground = true
                    BaseApplication.appInForeground = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // The > 0 guard keeps the count from going negative when a stop arrives with no
                // recorded start. An example is an activity started before this callback was
                // registered.
                if (startedActivities > 0 && --startedActivities == 0) {
                    BaseApplication.appInForeground = false
                    wasInBackground = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun getContext(): Context? = appContext

        @JvmStatic
        fun getAppContext(): Context? = appContext
    }
}
