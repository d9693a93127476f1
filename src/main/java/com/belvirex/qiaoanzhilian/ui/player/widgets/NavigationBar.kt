/*
 * Provides the player screen's top bar. It inflates a data-bound layout and routes taps on the
 * back, title/arrow, settings, share and notification views to caller-set callbacks. It also lets
 * the user switch to another device through a popup list. Landscape mode and device type decide
 * floatMode, which setTransparentMode uses to swap the background, icons and text colours.
 * initWithDevice loads a device into the bar; it clears the cached device list and fills the title
 * and battery display.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.utils.DataUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.databinding.LayoutNavigationBarBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.DeviceSelectPopWindow
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.belvirex.sdk.base_ui.loading.LoadingConfig
import com.belvirex.sdk.base_ui.loading.LoadingDialog
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class NavigationBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "NavigationBar"

    private val binding: LayoutNavigationBarBinding

    /**
     * Built on first access, and the landscape setter's isShowing check is enough to trigger that.
     * Choosing an item casts context to FragmentActivity, so the bar must be hosted in one.
     */
    private val switchDeviceDialog: DeviceSelectPopWindow by lazy {
        DeviceSelectPopWindow(context).apply {
            onNewItemSelected = { newItem ->
                LoadingDialog.show(context as FragmentActivity, LoadingConfig(null, false))
                DeviceFunctionHelper.getDeviceDetailInfo(newItem.deviceId) {
                    // The loading dialog is closed before the null check, so a failed lookup
                    // leaves the bar showing the previous device.
                    LoadingDialog.dismiss(context)
                    if (it == null) {
                        return@getDeviceDetailInfo
                    }
                    // initWithDevice runs first so the bar, its cached list and deviceUid already
                    // describe the new device when the listener is told.
                    initWithDevice(it)
                    val myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(it)
                    onSwitchDevice?.invoke(it, myDeviceInfo)
                }
            }
            // While the popup is open, the bar is forced to the opaque style; when it closes, the
            // bar falls back to floatMode.
            stateListener = { showing: Boolean ->
                rotateArrow(showing)
                setTransparentMode(if (showing) false else floatMode)
            }
        }
    }

    /**
     * Passed to the popup as the currently selected device; only initWithDevice sets it.
     */
    private var deviceUid: String? = null
    private var onBackClick: (() -> Unit)? = null
    fun setOnBackClick(listener: () -> Unit) {
        onBackClick = listener
    }
    private var onSettingClick: (() -> Unit)? = null
    fun setOnSettingClick(listener: () -> Unit) {
        onSettingClick = listener
    }
    private var onNotificationClick: (() -> Unit)? = null
    fun setOnNotificationClick(listener: () -> Unit) {
        onNotificationClick = listener
    }
    private var onShareClick: (() -> Unit)? = null
    fun setOnShareClick(listener: () -> Unit) {
        onShareClick = listener
    }
    /**
     * Receives the fetched device and its MYDeviceInfo conversion, in that order.
     */
    private var onSwitchDevice: ((NewDeviceInfo, MYDeviceInfo) -> Unit)? = null
    fun setOnSwitchDevice(listener: (NewDeviceInfo, MYDeviceInfo) -> Unit) {
        onSwitchDevice = listener
    }


    /**
     * 当前设备类型
     */
    var deviceTypeEnum: MYDeviceTypeEnum = MYDeviceTypeEnum.CAMERA_SINGLE
        set(value) {
            field = value
            // The style is refreshed because floatMode depends on the type; visibility from show
            // is not recomputed here.
            setTransparentMode(floatMode)
        }

    var landscape: Boolean = false
        set(value) {
            field = value
            binding.landscape = value
            setTransparentMode(floatMode)
            // Turning landscape on closes an open popup, and title taps are ignored in landscape
            // anyway.
            if (value && switchDeviceDialog.isShowing) {
                switchDeviceDialog.dismiss()
            }
        }

    var showNotification: Boolean = false
        set(value) {
            field = value
            binding.showNotification = value
        }

    var show: Boolean = false
        set(value) {
            field = value
            val deviceType = deviceTypeEnum
            // In portrait, a device that is not three- or four-camera always keeps the bar visible
            // whatever is assigned. Otherwise the value decides: for example, show = false in
            // landscape gives GONE. Changing landscape or the type later does not re-run this, so
            // show must be assigned again.
            val visible = if (!landscape && !isTreeCamera(deviceType) && !isFourCamera(deviceType)) {
                true
            } else {
                value
            }
            visibility = if (visible) VISIBLE else GONE
        }


    var selfDevice = true
        set(value) {
            field = value
            binding.selfDevice = value
        }

    /**
     * When true, device switching is blocked and the arrow drawable is cleared in
     * setTransparentMode.
     */
    var isL3: Boolean = false

    /**
     * Chooses the settings icon variant, but only takes effect on the next setTransparentMode
     * call.
     */
    var hasNew: Boolean = false

    /**
     * Null means the list has not been fetched since the last initWithDevice.
     */
    private var selectDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>? = null


    init {
        val view = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(view, R.layout.layout_navigation_bar, this, true)

        // event should not transfer to other components
        setOnClickListener { }

        // If the popup is open, back only closes it.
        binding.ivBack.setOnClickListener {
            if (switchDeviceDialog.isShowing) {
                switchDeviceDialog.dismiss()
            } else {
                onBackClick?.invoke()
            }
        }

        binding.tvTitle.setOnClickListener {
            if (isL3) return@setOnClickListener
            // Switching is offered only in portrait, outside local mode and playback, and when the
            // showSwitch flag is false.
            if (!landscape && !binding.localMode && !binding.playback && !binding.showSwitch) {
                if (switchDeviceDialog.isShowing) {
                    switchDeviceDialog.dismiss()
                    return@setOnClickListener
                }
                // A cached list opens at once; otherwise the list is fetched and the popup opens
                // in the fetch callback.
                selectDeviceList?.let {
                    switchDeviceDialog.show(this, selectDeviceList, deviceUid)
                } ?: getDeviceList(true)
            }
        }

        binding.ivArrow.setOnClickListener {
            if (isL3) return@setOnClickListener
            // Delegates to the title handler so the same conditions apply to both.
            binding.tvTitle.callOnClick()
        }

        binding.ivSetting.setOnClickListener {
            // Each action icon closes the popup before notifying its listener.
            dismissSwitchDeviceDialog()
            onSettingClick?.invoke()
        }

        binding.ivShare.setOnClickListener {
            dismissSwitchDeviceDialog()
            onShareClick?.invoke()
        }

        binding.ivNotification.setOnClickListener {
            dismissSwitchDeviceDialog()
            onNotificationClick?.invoke()
        }
    }

    private fun dismissSwitchDeviceDialog() {
        if (switchDeviceDialog.isShowing) {
            switchDeviceDialog.dismiss()
        }
    }

    private fun getDeviceList(show: Boolean) {
        // The search is limited to the RTC camera type derived from the current device type.
        val rtcType = DataUtils.getRtcCameraType(deviceTypeEnum)
        DeviceFunctionHelper.searchRtcDeviceByType(rtcType) {
            selectDeviceList = it
            if (show) {
                switchDeviceDialog.show(this, selectDeviceList, deviceUid)
            }
        }
    }

    private val floatMode: Boolean
        get() {
            val deviceType = deviceTypeEnum
            // True in landscape or for the third, real-third and fourth camera types. For example,
            // a portrait CAMERA_SINGLE gives false, which means a toolbar_bg background with dark
            // icons.
            return if (landscape
                    || deviceType == MYDeviceTypeEnum.CAMERA_THIRD
                    || deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD
                    || deviceType == MYDeviceTypeEnum.CAMERA_FOURTH) true else false
        }

    private fun rotateArrow(showing: Boolean) {
        // Rotates from fixed start values, so toggling mid-animation makes the arrow jump to the
        // start angle.
        val valueAnimator = if (showing) {
            ValueAnimator.ofFloat(0f, 180f)
        } else {
            ValueAnimator.ofFloat(180f, 0f)
        }
        valueAnimator.addUpdateListener {
            binding.ivArrow.rotation = it.animatedValue as Float
        }
        valueAnimator.start()
    }

    private fun setTransparentMode(transparent: Boolean) {
        LogUtils.d(TAG, "trans mode$transparent")

        // Transparent mode uses light icons and text on the full-screen title drawable; opaque
        // mode uses dark variants on toolbar_bg.
        setBackgroundResource(
                if (transparent) R.drawable.bg_player_full_screen_title else R.color.toolbar_bg
        )
        binding.ivBack.setImageResource(
                if (transparent) {
                    R.drawable.ic_return_back_write
                } else {
                    R.drawable.ic_return_back_black
                }
        )
        binding.tvTitle.setTextColor(
                resources.getColor(
                        if (transparent) R.color.white else R.color.toolbar_title_bg
                )
        )
        binding.tvCapacity.setTextColor(
                resources.getColor(
                        if (transparent) R.color.white else R.color.toolbar_title_bg
                )
        )
        binding.ivSetting.setImageResource(
                if (transparent) {
                    // The hasNew flag picks the settings icon variant in both modes.
                    if (hasNew) R.drawable.show_device_setting_up_write else R.drawable.show_device_setting_white
                } else {
                    if (hasNew) R.drawable.show_device_setting_up_black else R.drawable.show_device_setting
                }
        )
        binding.ivShare.setImageResource(
                if (transparent) {
                    R.drawable.show_device_share_write
                } else {
                    R.drawable.show_device_share_black
                }
        )
        binding.ivNotification.setImageResource(
                if (transparent) {
                    R.mipmap.img_message_notice_white
                } else {
                    R.drawable.img_message_notice
                }
        )
        binding.ivArrow.setImageResource(
                if (transparent) {
                    R.drawable.camera_up_write
                } else {
                    R.drawable.camera_down
                }
        )
        // Runs after the arrow image is set so L3 devices end with no arrow.
        if (isL3) {
            binding.ivArrow.setImageDrawable(null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // For wrap_content or unspecified height, the bar is forced to exactly dp_44; an exact
        // height from the parent is kept.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(context.resources.getDimensionPixelSize(R.dimen.dp_44), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Exposes the settings and share views directly to callers.
     */
    fun getIvSetting(): AppCompatImageView {
        return binding.ivSetting
    }

    fun getIvShare(): AppCompatImageView {
        return binding.ivShare
    }

    /**
     * @param playback 是否设备回灌
     */
    fun initWithDevice(deviceInfo: NewDeviceInfo, playback: Boolean = false) {
        // The order matters: hasNew and isL3 are set before deviceTypeEnum, whose setter restyles
        // the bar using them.
        binding.playback = playback
        // Clears the cache so the next title tap fetches a list for the new device type.
        selectDeviceList = null
        hasNew = deviceInfo.hasNew
        isL3 = DeviceConfig.isLingDouble(deviceInfo) || DeviceConfig.isLingNew(deviceInfo)
        deviceTypeEnum = P2pDataHelp.getDeviceType(deviceInfo)
        setTitle(deviceInfo.nickName)

        binding.localMode = deviceInfo.isLocalMode
        binding.showSwitch = DeviceConfig.isLingDouble(deviceInfo)
        selfDevice = deviceInfo.selfDevice()
        // Writes the binding directly without updating the showNotification field. It is shown
        // only when push is enabled, the device is not the user's own, and this is not playback.
        binding.showNotification = deviceInfo.msgPushEnable && !selfDevice && !playback

        deviceUid = deviceInfo.uId
        val lowPowerDevice = DeviceConfig.isLowPowerDevice(deviceInfo)
        if (lowPowerDevice) {
            // Local mode reads local properties; otherwise the cloud value is cast to Double and
            // truncated. A missing value counts as 0, meaning not charging.
            val chargingStatus = if (binding.localMode) {
                deviceInfo.deviceInfo?.localProperties?.chargingStatus ?: 0
            } else {
                (deviceInfo.belvirexInfo?.properties?.chargingStatus as Double?)?.toInt() ?: 0
            }
            val power = if (binding.localMode) {
                deviceInfo.deviceInfo?.localProperties?.capacity
            } else {
                deviceInfo.belvirexInfo?.properties?.capacity
            }

            // For example, "57" gives 57, "abc" gives 100, 57.9 gives 57, and a missing value
            // gives 100.
            val capacity = when (power) {
                is String -> power.toIntOrNull() ?: 100
                is Number -> power.toInt()
                else -> 100
            }
            setPower(chargingStatus, capacity)
        } else {
            binding.groupCapacity.visibility = GONE
        }
    }

    /**
     * @param chargingStatus 充电状态
     * @param capacity 当前电量
     */
    fun setPower(chargingStatus: Int, capacity: Int) {
        // Calling this directly reveals the battery group even for devices initWithDevice would
        // hide it for.
        binding.groupCapacity.visibility = VISIBLE
        val powerTopIcon = MainPageHelper.getPowerTopIcon(capacity)
        binding.ivCapacity.setBackgroundResource(powerTopIcon)
        // While charging, the foreground shows the charging icon and the background keeps the
        // level icon.
        if (chargingStatus == 1) { //1:正在充电, 其它状态都不显示充电标志
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging)
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon)
        }
        // For example, 57 is shown as "57%", with no clamping of the value.
        binding.tvCapacity.text = "$capacity%"
    }

    fun setTitle(title: String?) {
        // A null title is shown as an empty string.
        binding.tvTitle.text = title ?: ""
    }

}
