/*
 * Shows a clarity picker popup for portrait or landscape and remembers the chosen quality level.
 * selectQuality builds each popup on first use, keeps it for later calls, and opens it with
 * curQuality preselected. A pick dismisses the popup and goes through setCameraQuality, which
 * notifies the listener only when the value changes. closeQualityPopup dismisses whichever popups
 * exist.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper

import android.app.Activity
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class ClarityHelper {
    private val TAG = ClarityHelper::class.java.simpleName
    /**
     * Starts at 3 and changes only through a popup pick; each popup preselects this value when
     * shown.
     */
    var curQuality = 3

    //选择清晰度的PopupWindow 竖屏
    private var mSelectQualityPopup: SelectQualityPopup? = null
    //选择清晰度的PopupWindow 横屏
    private var mSelectQualityPopupLand: SelectQualityPopup1? = null

    private var mClarityListener: ClarityListener? = null

    interface ClarityListener {
        fun selectClarity(value : Int)
    }

    private fun setCameraQuality(quality: Int) {
        LogUtils.i(TAG, "mCurQuality = $curQuality ,quality = $quality")
        // Picking the level already in use, e.g. 3 when curQuality is 3, returns here without
        // calling the listener.
        if (quality == curQuality) {
            return
        }
        curQuality = quality
        mClarityListener?.selectClarity(quality)
    }

    fun closeQualityPopup() {
        mSelectQualityPopup?.dismiss()
        mSelectQualityPopupLand?.dismiss()
    }

    fun selectQuality(
        landscape: Boolean,
        deviceInfo: NewDeviceInfo,
        activity: Activity,
        clarityListener: ClarityListener?
    ) {
        // The listener is replaced on every call, so a pick reports to the listener passed most
        // recently, even through a popup built earlier.
        this.mClarityListener = clarityListener
        if (landscape) {
            if (mSelectQualityPopupLand == null) {
                mSelectQualityPopupLand = SelectQualityPopup1(activity)
                mSelectQualityPopupLand!!.setOnItemClickListener { view, position, quality ->
                    mSelectQualityPopupLand?.dismiss()
                    setCameraQuality(quality)
                }
            }
            // Set on every show, so the auto option follows the deviceInfo of this call.
            mSelectQualityPopupLand?.isAuto(DeviceConfig.supportClarityAuto(deviceInfo))
            mSelectQualityPopupLand?.showAndSelect(curQuality, activity.window.decorView)
        } else {
            if (mSelectQualityPopup == null) {
                mSelectQualityPopup = SelectQualityPopup(activity)
                mSelectQualityPopup!!.setOnItemClickListener { view, position, quality ->
                    mSelectQualityPopup?.dismiss()
                    setCameraQuality(quality)
                }
                mSelectQualityPopup?.isAuto(DeviceConfig.supportClarityAuto(deviceInfo))
            }
            mSelectQualityPopup!!.showAndSelect(curQuality)
        }
    }
}
