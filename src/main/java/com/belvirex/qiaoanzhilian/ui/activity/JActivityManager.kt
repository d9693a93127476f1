/*
 * Tracks live activities in creation order: onActivityCreated appends each one and
 * onActivityDestroyed removes it. The list fills only once this object is registered as the
 * application's lifecycle callbacks.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

object JActivityManager : Application.ActivityLifecycleCallbacks {

    private val activityList: MutableList<Activity> by lazy {
        mutableListOf()
    }

    /**
     * "Top" means the most recently created live activity, not necessarily the resumed one. last()
     * throws when the list is empty.
     */
    fun getTopActivity(): Activity = activityList.last()

    fun isTopActivity(activity: Activity): Boolean = activityList.last() === activity

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityList.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

}
