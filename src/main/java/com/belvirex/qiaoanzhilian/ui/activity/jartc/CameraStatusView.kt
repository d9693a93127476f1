/*
 * Shows one playback status at a time as an overlay on top of a camera player. The states are
 * loading with a simulated percentage, timeout or retry, offline, data used up, privacy cover,
 * camera switched off, sleep and wake, no SD card, no video and an unattended pause cover. Nearly
 * every show method first calls hideAllStatus, which hides every sub-view, cancels the timeout
 * runnable and restores the dark background, and then turns on this view and one group.
 * showLoading arms a 25-second timeout that switches to the retry state; the loading and wake
 * percentages are faked by runnables posted to this view that add random steps. Clicks go to the
 * host through nullable callback properties, and the is… queries read the current state back from
 * which views are visible.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.MyConnectState
import androidx.core.view.isVisible
import com.belvirex.basic.arch.ext.setInVisible
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.jp2p.RtcCamera
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.belvirex.qiaoanzhilian.ui.player.getNameStringRes
import com.raldatro.lib_common_data.PlatformAdapter
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 * Children come from inflating the layout in init, so the lazy findViewById properties below
 * resolve only after that inflation has run.
 */
@SuppressLint("SetTextI18n")
class CameraStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by the loading runnable to pick its ceiling: a null camera caps progress at 99,
     * and a camera that is not connected caps it at 70.
     */
    private var camera: RtcCamera? = null

    private var isConnected = false

    /**
     * Host-supplied click handlers, each invoked through ?., so a click whose handler is unset
     * does nothing.
     */
    var onRechargeClick: (() -> Unit)? = null
    var onOffLineHelp: (() -> Unit)? = null
    var onCardStatusClick: (() -> Unit)? = null
    var onBuyCloudClick: (() -> Unit)? = null
    var onCameraSwitchClick: (() -> Unit)? = null
    /**
     * Receives this view and is fired by both the play icon and the retry text.
     */
    var onTimeoutClick: ((CameraStatusView) -> Unit)? = null
    var onWakeUpClick: (() -> Unit)? = null
    var onContinuePlay: (() -> Unit)? = null
    var onDefinitionClick: (() -> Unit)? = null

    /**
     * Delay in milliseconds after showLoading(true) before timeoutRunnable switches to the retry
     * state.
     */
    private val timeout = 25 * 1000L
    /**
     * Percentage shown in tvLoading; showLoading resets it to 10 before starting the runnable.
     */
    private var loadingProgress = 1
    private val tvLoading: TextView by lazy { findViewById(R.id.tv_load) }
    /**
     * Ceiling for loadingProgress. When the camera is connected the runnable leaves it unchanged,
     * so the last value stays, which is 40 if it was never reassigned.
     */
    private var maxValue = 40
    /**
     * Each run adds 0 to 5 (nextInt(6)), clamps the value to maxValue, shows it and reposts itself
     * every 300 ms until it reaches the cap. Starting from 10 with no camera, the average step of
     * 2.5 reaches 99 in about 36 runs, roughly 11 seconds.
     */
    private val loadingProgressLoading: Runnable by lazy {
        object : Runnable {
            override fun run() {
                loadingProgress += random.nextInt(6)
                // 模拟加载进度：无相机时上限99，相机未连接时上限70
                if (camera == null){
                    maxValue = 99
                }else{
                    if (camera?.connected == true){

                    }else{
                        //如果未连接成功
                        maxValue = 70
                    }
                }
                if (loadingProgress > maxValue) {
                    loadingProgress = maxValue
                }
                tvLoading.text = "$loadingProgress %"
                // Removing itself before reposting keeps a second post from starting a parallel
                // chain that would double the speed.
                removeCallbacks(this)
                if (loadingProgress < maxValue) {
                    postDelayed(this, 300)
                }
            }
        }
    }

    /**
     * Calls the two-Boolean overload, which clears all states and shows both the retry text and
     * the play icon.
     */
    private val timeoutRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                showTimeOut(true, true)
            }
        }
    }

    private val groupStatusLoading: Group by lazy { findViewById(R.id.group_loading) }
    private val groupStatusOffline: Group by lazy { findViewById(R.id.group_offline) }
    private val groupStatusOutLoad: Group by lazy { findViewById(R.id.group_out_load) }
    private val groupStatusPrivacy: Group by lazy { findViewById(R.id.group_privacy) }

    private val ivPlay: View by lazy { findViewById(R.id.iv_play) }
    private val tvTimeout: TextView by lazy { findViewById(R.id.tv_play_btn) }
    private val tvWakeup: TextView by lazy { findViewById(R.id.tv_wakeup) }
    private val tvSleep: TextView by lazy { findViewById(R.id.tv_sleep) }
    private val ivSleep: View by lazy { findViewById(R.id.iv_sleep) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.pb_wake) }
    private val tvOfflineTime: TextView by lazy { findViewById(R.id.tv_offline_time) }
    private val tvOfflineHelp: TextView by lazy { findViewById(R.id.tv_offline_help) }
    private val tvFourShutdown: TextView by lazy { findViewById(R.id.tv_turned_off) }
    private val groupSwitch: Group by lazy { findViewById(R.id.group_switch) }
    private val ivLoad: ImageView by lazy { findViewById(R.id.iv_load) }

    /**
     * The fixed seed gives every instance the same sequence of increments for both the loading and
     * the wake progress.
     */
    private val random: Random by lazy { Random(1) }
    private val tvDebugState: TextView by lazy { findViewById(R.id.tv_debug_state) }
    private val noSdCardLayout: View by lazy { findViewById(R.id.lin_no_card) }
    private val sdCardCheckLayout: View by lazy { findViewById(R.id.layout_sd_check) }
    private val viewCloudGuideTips: View by lazy { findViewById(R.id.ll_cloud_guide_tips) }
    private val tvBuyCloud: TextView by lazy { findViewById(R.id.btn_cloud) }
    private val tvCloudTips: TextView by lazy { findViewById(R.id.tv_cloud_tips) }
    private val tvSdCardStatus: TextView by lazy { findViewById(R.id.tv_sd_status_name) }
    private val tvVideoEnd: TextView by lazy { findViewById(R.id.tv_no_video_time) }
    /**
     * Public so the host can read or style the definition label directly.
     */
    val tvQuality: TextView by lazy { findViewById(R.id.tv_quality) }
    private val tvCameraSwitch: TextView by lazy{findViewById(R.id.tv_camera_switch_title)}
    //无人值守自定义封面
    private val rlLivePause: RelativeLayout by lazy { findViewById(R.id.rl_live_pause) }
    private val ivLivePause: ImageView by lazy { findViewById(R.id.iv_live_pause) }

    init {

        // Must run before any lazy view property is touched, or findViewById would return null for
        // it.
        View.inflate(context, R.layout.layout_camera_status_view, this)

        // The same dark translucent background that hideAllStatus restores after showLoading has
        // made it transparent.
        setBackgroundColor(Color.parseColor("#CC000000"))

        // An empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the views underneath.
        setOnClickListener { }

        // Starts the wake display: progress goes back to 1, the button hides, the bar appears, the
        // host is notified and wakeRunnable begins stepping the bar.
        tvWakeup.setOnClickListener {
            progress = 1
            it.isVisible = false
            progressBar.progress = progress
            progressBar.isVisible = true
            tvSleep.setText(R.string.wake_device_ing)
            onWakeUpClick?.invoke()
            post(wakeRunnable)
        }

        ivPlay.setOnClickListener {
            onTimeoutClick?.invoke(this)
        }
        findViewById<View>(R.id.tv_offline_help).setOnClickListener {
            onOffLineHelp?.invoke()
        }
        findViewById<View>(R.id.tv_recharge).setOnClickListener {
            onRechargeClick?.invoke()
        }
        tvBuyCloud.setOnClickListener {
            onBuyCloudClick?.invoke()
        }
        findViewById<View>(R.id.tv_sd_status).setOnClickListener {
            onCardStatusClick?.invoke()
        }

        tvCameraSwitch.setOnClickListener {
            // When CommonUiHelper.interruptOverClick() returns false, the click is dropped before
            // the host callback runs.
            if (!CommonUiHelper.interruptOverClick()) return@setOnClickListener

            onCameraSwitchClick?.invoke()
        }

        tvTimeout.setOnClickListener {
            onTimeoutClick?.invoke(this)
        }

        ivLivePause.setOnClickListener { onContinuePlay?.invoke() }
    }

    override fun onDetachedFromWindow() {
        // Cancels only the pending loading timeout, so it cannot switch states on a detached view.
        removeCallbacks(timeoutRunnable)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Wake progress value used by wakeRunnable and the progress bar; it is reset to 1 on each wake
     * click.
     */
    var progress = 1

    /**
     * Toggles the three sleep views together and always hides the wake bar, whatever isShow is.
     */
    private fun innerShowSleep(isShow: Boolean) {
        tvWakeup.isVisible = isShow
        tvSleep.isVisible = isShow
        ivSleep.isVisible = isShow
        progressBar.isVisible = false
    }

    /**
     * 显示播放错误时的重试按钮
     */
    fun showTimeOut(isShow: Boolean, isContinue: Boolean = true) {
        // 播放2-超时
        removeCallbacks(timeoutRunnable)
        // After clearing, isContinue controls the retry text alone, while the play icon follows
        // isShow.
        hideAllStatus()
        isVisible = isShow
        tvTimeout.isVisible = isContinue
        ivPlay.isVisible = isShow
        tvDebugState.isVisible = false
    }


    /**
     * Overload for Spanned messages. hideAllStatus never touches tvOfflineTime directly, so while
     * that text is still visible this method stops after setting the overlay visibility and leaves
     * the retry text and the play icon hidden.
     */
    @JvmOverloads
    fun showTimeOut(isShow: Boolean, spanned: Spanned? = null, playVisible: Boolean = false, timeoutVisible: Boolean = true) {
        // 播放2-超时
        removeCallbacks(timeoutRunnable)
        hideAllStatus()
        isVisible = isShow
        if (tvOfflineTime.isVisible) {
            return
        }
        tvTimeout.isVisible = timeoutVisible

        // With a message, the text is replaced at 14sp and playVisible decides the icon. Without
        // one, the icon follows isShow, playVisible is ignored and the old text stays.
        if (spanned != null) {
            tvTimeout.text = spanned
            tvTimeout.textSize = 14f
            ivPlay.isVisible = playVisible
        } else {
            ivPlay.isVisible = isShow
            tvDebugState.isVisible = false
        }

    }

    /**
     * 检测状态
     */
    fun checkStatus(info: NewDeviceInfo?): Boolean {
        // Returns true when it has applied a blocking state, and also for null info, in which case
        // the view is left untouched. It returns false when neither condition holds.
        if (info == null) {
            return true
        }
        // Data use is checked first, so an online 4G device whose data has run out and whose
        // camera is off shows the data screen. Low-power and offline devices skip to the
        // camera-off check.
        if (DeviceConfig.is4GDataRunsOut(info) && info.isDeviceOnline && !info.isLowPowerDevice()) {
            showDataExhaustion(true)
            return true
        } else if ((DeviceConfig.supportVideoOnOff(info) && DeviceConfig.isCameraTurnedOff(info))) {
            // A camera that is switched off but whose device is offline shows the offline screen
            // with its offline time instead of the switch-off group.
            if (info.isDeviceOnline) {
                showShutdown(true)
            } else {
                val offlineTime = getOfficeLineTime(context, info)
                offline(true, offlineTime)
            }
            return true
        }
        return false
    }

    /**
     * 显示休眠
     */
    fun showSleep(show: Boolean) {
        hideAllStatus()
        isVisible = show
        innerShowSleep(show)
        // innerShowSleep has already hidden the bar, so this line only repeats that step.
        progressBar.isVisible = false

    }

    /**
     * 显示状态
     */
    fun showStatus(visible: Boolean, text: Spanned, playVisible: Boolean, timeoutVisible: Boolean) {
        // Like the Spanned timeout overload, but the text is always set and centred, and there is
        // no early return for the offline text.
        removeCallbacks(timeoutRunnable)
        hideAllStatus()
        isVisible = visible
        tvTimeout.isVisible = timeoutVisible
        tvTimeout.text = text
        tvTimeout.gravity = Gravity.CENTER
        tvTimeout.textSize = 14f
        ivPlay.isVisible = playVisible

    }

    /**
     * 当前时间没有云视频
     */
    fun showCurrentNoVideo(visible: Boolean) {
        // The same text view also carries the "today's video finished" message, so the string is
        // set on every call.
        hideAllStatus()
        isVisible = visible
        tvVideoEnd.isVisible = visible
        tvVideoEnd.setText(R.string.there_is_no_video_of_the_current_time)
    }

    /**
     * Only clears every state and sets overlay visibility. The play icon stays hidden as
     * hideAllStatus left it.
     */
    fun showPlayBtn(show: Boolean) {
        hideAllStatus()
        isVisible = show
    }


    /**
     * 调用show方法时：影藏掉一切状态
     */
    fun hideAllStatus() {
        // 播放2-超时
        removeCallbacks(timeoutRunnable)
        tvTimeout.isVisible = false
        ivPlay.isVisible = false
        // 播放1-加载中
        if (groupStatusLoading.isVisible) {
            removeCallbacks(loadingProgressLoading)
        }
        viewCloudGuideTips.isVisible = false
        noSdCardLayout.isVisible = false
        groupStatusLoading.isVisible = false
        // 3-底部状态栏
        showState(false)
        // 6-离线
        groupStatusOffline.isVisible = false
        // 7-四代流量耗尽
        groupStatusOutLoad.isVisible = false
        groupStatusPrivacy.isVisible = false
        // 8-四代关闭摄像头
        groupSwitch.isVisible = false
        tvFourShutdown.isVisible = false
        progressBar.isVisible = false
        tvQuality.isVisible = false
        tvDebugState.isVisible = false
        tvVideoEnd.isVisible = false
        rlLivePause.isVisible = false
        innerShowSleep(false)
        // Undoes the transparent background that showLoading sets for the GIF.
        setBackgroundColor(Color.parseColor("#CC000000"))
    }

    /**
     * 显示无可用SD卡
     * 或者摄像机状态的布局文字
     */
    fun showNoSdCard(isCheckSd: Boolean?, isShown: Boolean, @StringRes cardStatusName: Int = 0) {
        // A hide request is ignored while the privacy cover or the data-used-up screen is showing,
        // so it cannot hide the overlay that those states need.
        if (isPrivacyHide() && !isShown) {
            return
        }
        if (!isShown) {
            if (groupStatusOutLoad.isVisible) {
                return
            }
        }

        if (isShown) {
            hideAllStatus()
        }

        isVisible = isShown
        if (cardStatusName != 0) {
            tvSdCardStatus.setText(cardStatusName)
        }
        // The check layout appears only when isCheckSd is exactly true; null counts as false.
        sdCardCheckLayout.isVisible = isCheckSd == true
        noSdCardLayout.isVisible = isShown
    }

    /**
     * 显示流量已用尽
     */
    fun showDataExhaustion(show: Boolean) {
        hideAllStatus()
        isVisible = show
        groupStatusOutLoad.isVisible = show
    }

    /**
     * 显示隐私遮盖
     */
    fun showPrivacy(show: Boolean) {

        // Yields to the data-used-up, camera-off and no-SD states. While any of these is visible,
        // both show and hide requests do nothing.
        if (groupStatusOutLoad.isVisible) {
            return
        }

        if (groupSwitch.isVisible) {
            return
        }

        if (noSdCardLayout.isVisible) {
            return
        }

        if (show) {
            hideAllStatus()
            isVisible = true
        }
        // Hiding the cover keeps the overlay up if loading is in progress, so the loading state is
        // not cut off.
        if (!show) {
            if (!groupStatusLoading.isVisible) {
                isVisible = false
            }
        }
        groupStatusPrivacy.isVisible = show
    }

    /**
     * 四代关闭视频
     */
    fun showShutdown(show: Boolean) {
        // Only the show path clears other states. Hiding just turns off the overlay and the
        // switch-off group.
        if (show) {
            hideAllStatus()
        }
        isVisible = show
        groupSwitch.isVisible = show
    }

    /**
     * 四代显示休眠
     */
    fun showFourShutdown(show: Boolean) {
        hideAllStatus()
        isVisible = show
        tvFourShutdown.isVisible = show
    }

    /**
     * 摄像机离线
     */
    fun offline(isVisible: Boolean, offLineTime: String, isHideHelp: Boolean = false) {
        hideAllStatus()
        this@CameraStatusView.isVisible = isVisible
        // An empty time hides the line, yet the label and colon are still written into the hidden
        // view.
        tvOfflineTime.isVisible = offLineTime.isNotEmpty()
        tvOfflineTime.setText(context.getString(R.string.offline_time) + ":" + offLineTime)
        groupStatusOffline.isVisible = isVisible
        tvOfflineHelp.setInVisible(isHideHelp)
    }


    fun showLoading(visible: Boolean) {
        // Clearing first cancels any earlier timeout, so repeated calls restart the 25-second
        // countdown instead of stacking it.
        hideAllStatus()
        if (visible) {
            postDelayed(timeoutRunnable, timeout)
        }
        isVisible = visible
        groupStatusLoading.isVisible = visible
        showState(visible)
        // For the ESCAN package a static loading text is shown, with no GIF, no progress runnable
        // and no change to the dark background.
        if (PlatformAdapter.PKG_NAME_ESCAN == context.packageName) {
            tvLoading.text = context.getString(R.string.video_loading)
        } else {
            if (visible) {
                Glide.with(context)
                        .asGif()
                        .load(R.drawable.loadding)
                        .into(ivLoad)
                loadingProgress = 10
                post(loadingProgressLoading)
                setBackgroundColor(Color.parseColor("#00000000"))
            } else {
                removeCallbacks(loadingProgressLoading)
                setBackgroundColor(Color.parseColor("#CC000000"))
            }
        }
        if (!visible) {
            tvQuality.isVisible = false
        }
    }

    /**
     * 判断当前是否正在连接
     */
    fun isLiveConnecting(): Boolean {
        // Also true while the wake bar is running, not only during loading.
        return groupStatusLoading.isVisible || progressBar.isVisible
    }

    private fun showState(visible: Boolean) {
    }

    /**
     * Changes only the quality label and does not clear other states or change overlay visibility.
     */
    fun setDefinition(definitionEnum: MYVideoDefinitionEnum, isShow: Boolean = true) {
        tvQuality.setText(definitionEnum.getNameStringRes())
        tvQuality.isVisible = isShow
    }

    fun setConnectState(state: MyConnectState) {
    }


    /**
     * Adds 0 to 5 every 500 ms and pins the bar at 99 once progress reaches it, so the bar never
     * reaches 100 on its own. From 1 it takes about 39 runs, roughly 20 seconds, on average.
     */
    var wakeRunnable: Runnable = object : Runnable {
        override fun run() {
            progress += random.nextInt(6)
            if (progress < 99) {
                progressBar.progress = progress
                removeCallbacks(this)
                postDelayed(this, 500)
            } else {
                progressBar.progress = 99
            }
        }
    }

    /**
     * Does not call hideAllStatus or change overlay visibility; a null tips value shows empty
     * text.
     */
    fun setCloudGuideState(isShow: Boolean, tips: String?, buyRes: Int) {
        viewCloudGuideTips.isVisible = isShow

        tvCloudTips.text = tips ?: ""
        tvBuyCloud.setText(buyRes)
    }

    //当前视频结束显示今日视频已完成
    fun showTodayPlayEnd() {
        // Always makes the overlay visible, unlike showCurrentNoVideo, which takes a flag.
        hideAllStatus()
        isVisible = true
        tvVideoEnd.isVisible = true
        tvVideoEnd.setText(R.string.str_today_video_finish)
    }

    //无人值守背景
    fun showUnAttendedCover(visible: Boolean) {
        // Shows the custom pause cover, whose image click is forwarded to onContinuePlay.
        hideAllStatus()
        isVisible = visible
        rlLivePause.isVisible = visible
    }

    fun isOffLine(): Boolean {
        return groupStatusOffline.isVisible
    }

    fun isCurrentNoVideo(): Boolean {
        return tvVideoEnd.isVisible
    }


    fun isShutdown(): Boolean {
        return groupSwitch.isVisible
    }

    /**
     * Reads the same view as isNoSdCardLayoutVisible, so the two always agree.
     */
    fun isSdCardError() = noSdCardLayout.isVisible

    fun isNoSdCardLayoutVisible() = noSdCardLayout.isVisible

    fun isOutLoadShow(): Boolean {
        return groupStatusOutLoad.isVisible
    }

    fun isPrivacyHide(): Boolean {
        return groupStatusPrivacy.isVisible
    }

    fun isUnattendedPause(): Boolean {
        return rlLivePause.isVisible
    }

}
