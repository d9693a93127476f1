/*
 * Hosts Flutter pages in a FlutterBoost container, passes orientation changes to Flutter as
 * events, and forwards lifecycle and activity results to MixStacksManager. In onCreate, a
 * ScreenChangeUtil listener is registered. It only rotates while enableScreenChange is true. When
 * it does, onScreenChange sets requestedOrientation and notifies Flutter. onConfigurationChanged
 * then switches fullscreen on or off and reports the new orientation and time back to the util.
 * Pressing back in landscape turns the screen to portrait instead of leaving. The activity also
 * provides its own ViewModelStore.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.utils.screen.ScreenChangeUtil

/**
 * @description:flutter页面
 */
const val SCREEN_LANDSCAPE = "landscape"

/**
 * SCREEN_PORTRAIT and SCREEN_LANDSCAPE are the "action" values in the notification map sent to
 * Flutter.
 */
const val SCREEN_PORTRAIT = "portrait"

class BelvirexFlutterBoostActivity: FlutterBoostActivity(),
    ViewModelStoreOwner {

    companion object {
        const val TAG = "BelvirexFlutter"
    }

    /**
     * This is false by default, so rotation detected by the util is ignored until a caller sets it
     * to true.
     */
    var enableScreenChange = false
    private val screenChangeUtil by lazy {
        ScreenChangeUtil(this)
    }

    override fun finish() {
        // MixStacksManager.setResult runs before super.finish.
        MixStacksManager.setResult()
        super.finish()
    }

    override fun onBackPressed() {
        /** 判断翻转方向 */
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The first back press in landscape only tells Flutter "portrait" (reverse false) and
            // forces portrait; a second press in portrait leaves through super.onBackPressed.
            sendLandScapeOrPortrait(true)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        super.onBackPressed()
    }

    private fun sendLandScapeOrPortrait(isPortrait: Boolean,isReverse:Boolean = false){
        val event = if(isPortrait) SCREEN_PORTRAIT else SCREEN_LANDSCAPE
        // Example: isPortrait true gives {type: "notification", action: "portrait", reverse:
        // false}.
        MixStacksManager.sendEvent2Flutter(mutableMapOf("type" to "notification","action" to event,"reverse" to isReverse))
    }


    /**
     * 0 横屏
     * 1 竖屏
     */
    fun onScreenChange(isPortrait: Boolean,rotation: Int) {
        // Portrait maps to PORTRAIT whatever the rotation. Landscape at rotation 90 maps to
        // REVERSE_LANDSCAPE, and any other rotation, for example 270, maps to LANDSCAPE. The
        // reverse flag is rotation == 90 even when isPortrait is true.
        requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else if (rotation == 90) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        sendLandScapeOrPortrait(isPortrait,rotation == 90)
    }

    /** 旋转屏幕变化 */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This reads the activity's current resources rather than newConfig.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏隐藏状态栏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // false marks landscape. The timestamp records when this orientation took effect.
            screenChangeUtil.setCurrentOrientation(false)
            screenChangeUtil.updateLastTime(System.currentTimeMillis())
        } else {
            // Portrait brings the status bar back and tells the util it is now upright.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            screenChangeUtil.setCurrentOrientation(true)
            screenChangeUtil.updateLastTime(System.currentTimeMillis())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy.
        ActivityManager.getInstance().addActivity(this)
        MixStacksManager.onCreate()
        // Rotation is only applied while the listener's check returns enableScreenChange.
        screenChangeUtil.initScreenChange(object : ScreenChangeUtil.ScreenChangeListener {
            override fun isCanScreenChange() = enableScreenChange

            override fun onScreenChangeListener(isPortrait: Boolean,rotation: Int) = onScreenChange(isPortrait,rotation)

        })
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.getInstance().removeActivity(this)
        MixStacksManager.onDestroy()
        // Releases the util's rotation listener along with the activity.
        screenChangeUtil.destroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to MixStacksManager after the FlutterBoost base class has handled
        // them.
        MixStacksManager.onActivityResult(requestCode, resultCode, data)
    }
    private val mViewModelStore = ViewModelStore()
    /**
     * The ViewModelStore is created once with the activity and returned on every access.
     */
    override val viewModelStore: ViewModelStore get() = mViewModelStore

    override fun onUpdateSystemUiOverlays() {
        // The status bar is set transparent with light mode after the base overlay update, so
        // these settings are what remains.
        super.updateSystemUiOverlays()
        StatusBarUtil.setTransparent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

}
