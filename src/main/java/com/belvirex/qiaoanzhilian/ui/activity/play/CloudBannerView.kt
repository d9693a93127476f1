/*
 * Shows up to three purchase banners for one device (cloud storage, AI and AI audio transcription)
 * and hides itself when none applies. A caller passes device info to getBannerContent, which
 * filters by device type and asks the lazily built presenter for banner data. On success the
 * callback fills each banner, sets the binding's showCloud, showAi and showAiAudio flags, sizes
 * the banners by how many are set and then sets visibility. A countdown timer owned by this view
 * keeps an expiry clock running and re-fetches when it ends. setBannerVisible lets the host hide
 * the view without losing the result of the last fetch.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.util.ControlFunctionsHelp
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.databinding.LayoutCloudBannerViewBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.player.isLocal
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse
import java.util.Locale

class CloudBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Device whose banners are shown; set by getBannerContent only for device types it accepts,
     * and read by the click handlers, the timer's re-fetch and the DeviceConfig checks.
     */
    internal var newDeviceInfo: NewDeviceInfo? = null
    /**
     * Last payload from a successful fetch; the click handlers read it, so a tap before any
     * success does nothing.
     */
    private var bannerData: QueryUserBannerResponse.Data? = null
    /**
     * Inflated and attached to this view at construction; holds the showCloud, showAi and
     * showAiAudio flags that a fetch sets and initBannerWidth counts.
     */
    internal val binding: LayoutCloudBannerViewBinding =
        LayoutCloudBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Expiry countdown for banner status 4; at most one runs, because a new one cancels the old,
     * and onDetachedFromWindow cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Copied from the device on each getBannerContent call; when true the cloud banner is hidden.
     */
    private var isLocal = false
    /**
     * Outcome of the last fetch, kept so setBannerVisible shows the view only when there is
     * something to show.
     */
    private var showBanner = false
    /**
     * Sent to the presenter as the banner type and recorded as the banner id in the cloud click
     * event.
     */
    private val bannerType = 1
    /**
     * Receives the resulting visibility after setShowBanner or setBannerVisible changes it.
     */
    var onShowBanner: ((isShow: Boolean) -> Unit)? = null

    /** Registers the callback told whether the banner is shown each time its visibility is set. */
    @JvmName("setOnShowBannerListener")
    fun setOnShowBanner(listener: (isShow: Boolean) -> Unit) {
        onShowBanner = listener
    }
    /**
     * Built on first use, which is the first getBannerContent call that passes the device-type
     * check.
     */
    private val presenter by lazy {
        IBannerPresenterImpl(object : IBannerView {
            override fun onGetBannerContentSuccess(
                data: QueryUserBannerResponse.Data?,
                type: Int
            ) {
                LogUtils.d("CloudBannerView", "onGetBannerContentSuccess isAttached Window:" + isAttachedToWindow)
                // Results that arrive after the view has left the window are dropped, so a
                // detached view is neither filled nor shown.
                if (!isAttachedToWindow) {
                    return
                }
                bannerData = data
                // Cloud runs first because showAiBanner reads binding.showCloud, and
                // initBannerWidth counts all three flags, so this order must hold.
                cloudState(data?.cloudUserBanner)
                showAiBanner(data)
                showAiAudioTranscrptionBanner(data)
                initBannerWidth()
                setShowBanner(binding.showCloud || binding.showAi || binding.showAiAudio)
            }

            override fun onGetBannerContentFail() {
                // A failed fetch hides the view and clears showBanner, but leaves earlier
                // bannerData and the binding flags as they were.
                if (!isAttachedToWindow) {
                    return
                }
                setShowBanner(false)
            }
        })
    }

    init {
        // A cloud tap logs the click with the button text, then opens the purchase flow; nothing
        // happens until a payload with a cloud banner has arrived.
        binding.linCloudBg.setOnClickListener {
            bannerData?.let {
                it.cloudUserBanner?.let {
                    EventTracer.typeUmeng().eventId("card_replay_new_banner_click")
                        .addAttribute("sdcard_banner_id", bannerType)
                        .addAttribute("button_status", it.button ?: "").trace()
                    toBuyCloudActivity()
                }
            }
        }
        // An AI tap passes the banner's title and url to BannerHelp; it needs device info, and
        // context must be an Activity for the cast to succeed.
        binding.linAiBg.setOnClickListener {
            bannerData?.let {
                it.algUserBanner?.let {
                    newDeviceInfo?.let { deviceInfo ->
                        BannerHelp.clickBannerEvent(
                            context as Activity,
                            it.title,
                            it.url,
                            "sdcard_banner",
                            "sdcard_banner_id",
                            2,
                            deviceInfo.uId?: ""
                        )
                    }
                }
            }
        }
        // Same as the AI handler but for the transcription banner, with one extra trailing
        // argument.
        binding.linAiAudioTranscription.setOnClickListener {
            bannerData?.let {
                it.transUserBanner?.let {
                    newDeviceInfo?.let { deviceInfo ->
                        BannerHelp.clickBannerEvent(
                            context as Activity,
                            it.title,
                            it.url,
                            "sdcard_banner",
                            "sdcard_banner_id",
                            2,
                            deviceInfo.uId?: "",
                            "24"
                        )
                    }
                }
            }
        }
        // Starts hidden until a fetch succeeds with at least one banner.
        visibility = View.GONE
    }

    /**
     * 云存储 banner 状态
     */
    private fun cloudState(cloudUserBanner: QueryUserBannerResponse.Data.CloudUserBanner?) {
        // Checks run in order: no banner, then device type, then local mode and cloud support; a
        // final global switch can still clear the flag after the views are filled.
        if (cloudUserBanner == null) {
            binding.showCloud = false
            return
        }
        if (DeviceConfig.isLingL3(newDeviceInfo)) {
            binding.showCloud = false
            return
        }
        val adTitle = cloudUserBanner.title
        val adContent = cloudUserBanner.content
        val adButton = cloudUserBanner.button
        val expireTime = cloudUserBanner.expireTime
        if (!isLocal) {
            if (DeviceConfig.notSupportCloudFunctionV2(newDeviceInfo)) {
                binding.showCloud = false
            } else {
                binding.showCloud = true
                // An empty title maps to the default here and a null title falls back below, so
                // either case shows the cloud_storage string.
                val adTitle2 = adTitle?.ifEmpty {
                    context.resources.getString(R.string.cloud_storage)
                }
                binding.tvCloudeTitle.text = if (adTitle2 == null || adTitle2.isEmpty()) {
                    context.resources.getString(R.string.cloud_storage)
                } else {
                    adTitle2
                }
                val adContentText = adContent ?: ""
                // Highlights the text after the first 仅剩 up to and including the next 天; for
                // content "仅剩3天" start is 0 and moves to 2, end is 3, so the span 2..4 colors
                // "3天".
                var start_remain: Int = adContentText.indexOf("仅剩")
                val end_remain: Int = adContentText.indexOf("天", start_remain)
                val mCloudContentStyle = SpannableStringBuilder(adContentText)
                if (start_remain != -1 && end_remain != -1) {
                    val remainingDaysSpan =
                        ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633))
                    start_remain += 2
                    mCloudContentStyle.setSpan(
                        remainingDaysSpan, start_remain, end_remain + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Empty content falls back to a default message.
                binding.tvCloudContent.text = if (mCloudContentStyle.isEmpty()) {
                    context.resources
                        .getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback)
                } else {
                    mCloudContentStyle
                }
                binding.tvRenewNow.text = adButton
                // Statuses 3, 4 and 5 show the expiry tag, with 5 marked expired and 3 or 4 marked
                // as about to expire; other statuses hide it.
                if (cloudUserBanner.bannerStatus == 3 || cloudUserBanner.bannerStatus == 4 || cloudUserBanner.bannerStatus == 5) {
                    binding.tvExpire.visibility = View.VISIBLE
                    if (cloudUserBanner.bannerStatus == 5) {
                        binding.tvExpire.text = ResUtils.getString(R.string.expired)
                    } else {
                        binding.tvExpire.text = ResUtils.getString(R.string.will_expire)
                    }
                } else {
                    binding.tvExpire.visibility = View.GONE
                }
                // Status -1 hides the tag again, puts an icon right of the title and plays an
                // animated GIF on the button; any other status clears that icon and uses a static
                // shape.
                if (cloudUserBanner.bannerStatus == -1) {
                    binding.tvExpire.visibility = View.GONE
                    ResUtils.setCompoundDrawableRight(
                        context, binding.tvCloudeTitle,
                        R.mipmap.ic_cloud_hui, context.resources.getDimensionPixelSize(R.dimen.dp_15),
                        context.resources.getDimensionPixelSize(R.dimen.dp_15)
                    )
                    Glide.with(context).asGif().load(R.mipmap.bg_cloud_banner_active)
                        .into(binding.ivRenewNow)
                } else {
                    Glide.with(context).load(R.drawable.shape_cloud_buy)
                        .into(binding.ivRenewNow)
                    ResUtils.setCompoundDrawableRight(
                        context, binding.tvCloudeTitle, null,
                        0, 0
                    )
                }
                if (cloudUserBanner.bannerStatus == 4) {
                    // 即将到期，显示倒计时
                    binding.tvCloudContent.visibility = View.GONE
                    binding.llExpiredTimer.visibility = View.VISIBLE
                    // expireTime is compared with the current epoch milliseconds; if it has
                    // already passed, no new countdown starts.
                    val timerDuration = expireTime - System.currentTimeMillis()
                    if (timerDuration > 0L) {
                        updateTimerDisplay(timerDuration, binding.llExpiredTimer)
                        // Cancels any running countdown first so two timers never write the same
                        // views.
                        timer?.cancel()
                        timer = null
                        timer = object : CountDownTimer(timerDuration, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                updateTimerDisplay(millisUntilFinished, binding.llExpiredTimer)
                            }

                            // Re-fetching lets the server report the new status once the expiry
                            // has passed.
                            override fun onFinish() {
                                // 倒计时结束后重新获取banner
                                getBannerContent(newDeviceInfo)
                            }
                        }.start()
                    }
                } else {
                    binding.tvCloudContent.visibility = View.VISIBLE
                    binding.llExpiredTimer.visibility = View.GONE
                }
                binding.tvRenew.text = adButton
            }
        } else {
            binding.showCloud = false
        }
        // This global switch overrides the checks above unless DeviceConfig.isLing or isLockDoor
        // is true for the device.
        if (ControlFunctionsHelp.hideCloudFunction()
            && !DeviceConfig.isLing(newDeviceInfo)
            && !DeviceConfig.isLockDoor(newDeviceInfo)
        ) {
            binding.showCloud = false
        }
    }

    /**
     * Sizes all three banners by how many flags are set; the defaults are restored first so an
     * earlier single-banner layout does not linger.
     */
    private fun initBannerWidth() {
        var showNum = 0
        if (binding.showCloud) {
            showNum++
        }
        if (binding.showAi) {
            showNum++
        }
        if (binding.showAiAudio) {
            showNum++
        }
        binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage)
        binding.tvRenew.visibility = View.GONE
        binding.clRenewNow.visibility = View.VISIBLE
        // With zero banners shown, the widths stay as they were.
        when (showNum) {
            1 -> {
                // One banner spans the screen width minus dp_24 and uses the long background with
                // the inline renew text.
                binding.linCloudBg.layoutParams.width =
                    ScreenUtils.getScreenWidth(context) -
                            resources.getDimensionPixelSize(R.dimen.dp_24)
                binding.linAiBg.layoutParams.width =
                    ScreenUtils.getScreenWidth(context) -
                            resources.getDimensionPixelSize(R.dimen.dp_24)
                binding.linAiAudioTranscription.layoutParams.width =
                    ScreenUtils.getScreenWidth(context) -
                            resources.getDimensionPixelSize(R.dimen.dp_24)
                binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long)
                binding.tvRenew.visibility = View.VISIBLE
                binding.clRenewNow.visibility = View.GONE
            }
            2 -> {
                // Two banners split the screen width minus dp_34; for example, a 1080 px screen
                // with dp_34 at 102 px gives (1080 - 102) / 2 = 489 px each.
                val width = (ScreenUtils.getScreenWidth(context) -
                        resources.getDimensionPixelSize(R.dimen.dp_34)) / 2
                binding.linCloudBg.layoutParams.width = width
                binding.linAiBg.layoutParams.width = width
                binding.linAiAudioTranscription.layoutParams.width = width
            }
            3 -> {
                // Three banners use a fixed 140dp each.
                binding.linCloudBg.layoutParams.width =
                    CommonUtil.dp2px(140f)
                binding.linAiBg.layoutParams.width = CommonUtil.dp2px(140f)
                binding.linAiAudioTranscription.layoutParams.width =
                    CommonUtil.dp2px(140f)
            }
        }
    }

    /**
     * Records the fetch outcome, then reports the resulting visibility.
     */
    internal fun setShowBanner(isShow: Boolean) {
        showBanner = isShow
        visibility = if (isShow) VISIBLE else GONE
        onShowBanner?.invoke(visibility == View.VISIBLE)
    }

    /**
     * banner AI语音转写套餐样式
     */
    private fun showAiAudioTranscrptionBanner(data: QueryUserBannerResponse.Data?) {
        if (data == null) {
            binding.showAiAudio = false
            return
        }
        // Shown only when the global switch, card playback support and the device's own flag all
        // allow it and the payload has this banner; the views are filled even when it stays
        // hidden.
        val supportAiAudio = ControlFunctionsHelp.supportAiAudioTranscription() && DeviceConfig.isSupportCardBack(newDeviceInfo)
                && newDeviceInfo?.supportAiAudioTranscription == true
        binding.showAiAudio = data.transUserBanner != null && supportAiAudio == true
        if (data.transUserBanner != null) {
            binding.tvAiAudioTranscriptionTitle.text = data.transUserBanner.title ?: ""
            val description =  data.transUserBanner.content ?: ""
            // Colors the hours and minutes: for "剩余: 3小时20分钟" the ": " pair is at 2, 小 at 5 and 分
            // at 9, so the spans 3..5 and 7..9 cover " 3" and "20".
            val leftPosition = description.indexOf(": ")
            val hourMarkPosition = description.indexOf("小")
            val minuteMarkPosition = description.indexOf("分")
            val mAiAudioTranscriptionContentStyle = SpannableStringBuilder(description)
            if (leftPosition != -1 && hourMarkPosition != -1 && minuteMarkPosition != -1) {
                val hoursSpan =
                    ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633))
                val minutesSpan =
                    ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633))
                mAiAudioTranscriptionContentStyle.setSpan(
                    hoursSpan, leftPosition + 1, hourMarkPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mAiAudioTranscriptionContentStyle.setSpan(
                    minutesSpan, hourMarkPosition + 2, minuteMarkPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvAiAudioTranscriptionContent.text = mAiAudioTranscriptionContentStyle
            binding.tvAiAudioTranscriptionBuy.text = data.transUserBanner.button ?: ""
        }
    }

    /**
     * banner AI套餐样式
     */
    private fun showAiBanner(data: QueryUserBannerResponse.Data?) {
        if (data == null) {
            binding.showAi = false
            return
        }
        // Shown only alongside the cloud banner, so this depends on cloudState having run first.
        binding.showAi = data.algUserBanner != null && binding.showCloud
        if (data.algUserBanner != null) {
            binding.tvAiTitle.text = data.algUserBanner.title ?: ""
            binding.tvAiContent.text = data.algUserBanner.content ?: ""
            binding.tvAiRenewNow.text = data.algUserBanner.button ?: ""
        }

        // Same global override as in cloudState.
        if (ControlFunctionsHelp.hideAiAnalyzeFunction()
            && !DeviceConfig.isLing(newDeviceInfo)
            && !DeviceConfig.isLockDoor(newDeviceInfo)
        ) {
            binding.showAi = false
        }
    }

    /**
     * 跳转购买
     */
    private fun toBuyCloudActivity() {
        // Does nothing without device info or with an empty csDisplay.
        val deviceInfo: NewDeviceInfo? = newDeviceInfo ?: return
        if (!TextUtils.isEmpty(deviceInfo?.csDisplay)) {
            val intent = Intent()
            intent.putExtra("DEVICE_INFO", deviceInfo)
            // OLD_CS devices, matched case-insensitively, open CloudCardActivity with page_type 2;
            // others get the OPEN buy guide and go through Router.
            if ("OLD_CS".equals(deviceInfo?.csType, ignoreCase = true)) {
                val intentMy = Intent(context, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", deviceInfo)
                intentMy.putExtras(bundle)
                context.startActivity(intentMy)
            } else {
                deviceInfo?.setCsBuyGuide("OPEN")
                Router.toBuyCloudActivity(context, deviceInfo, false)
            }
        }
    }

    private fun updateTimerDisplay(
        millisUntilFinished: Long,
        llExpiredTimer: View,
    ) {
        // Expects six TextViews in llExpiredTimer, used as three value and unit pairs.
        val tvTime1 = llExpiredTimer.findViewById(R.id.tv_time_1) as TextView
        val tvTime2 = llExpiredTimer.findViewById(R.id.tv_time_2) as TextView
        val tvTime3 = llExpiredTimer.findViewById(R.id.tv_time_3) as TextView
        val tvTime4 = llExpiredTimer.findViewById(R.id.tv_time_4) as TextView
        val tvTime5 = llExpiredTimer.findViewById(R.id.tv_time_5) as TextView
        val tvTime6 = llExpiredTimer.findViewById(R.id.tv_time_6) as TextView

        val millisecondsPerDay: Long = 24L * 60 * 60 * 1000 // 每天的毫秒数

        // With a day or more left it shows days, hours and minutes; otherwise it shows hours,
        // minutes and seconds. For 90,061,000 ms: 1 day, 1 hour, 1 minute and 1 second, shown as
        // 01 day 01 hour 01 minutes.
        val days = (millisUntilFinished / millisecondsPerDay).toInt()
        val hours = ((millisUntilFinished % millisecondsPerDay) / (60 * 60 * 1000)).toInt()
        val minutes = ((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        val seconds = ((millisUntilFinished % (60 * 1000)) / 1000).toInt()
        if (days > 0) {
            tvTime1.text = String.format(Locale.getDefault(), "%02d", days)
            tvTime2.text = ResUtils.getString(R.string.day)
            tvTime3.text = String.format(Locale.getDefault(), "%02d", hours)
            tvTime4.text = ResUtils.getString(R.string.hour)
            tvTime5.text = String.format(Locale.getDefault(), "%02d", minutes)
            tvTime6.text = ResUtils.getString(R.string.minutes)
        } else {
            tvTime1.text = String.format(Locale.getDefault(), "%02d", hours)
            tvTime2.text = ResUtils.getString(R.string.hour)
            tvTime3.text = String.format(Locale.getDefault(), "%02d", minutes)
            tvTime4.text = ResUtils.getString(R.string.minutes)
            tvTime5.text = String.format(Locale.getDefault(), "%02d", seconds)
            tvTime6.text = ResUtils.getString(R.string.lock_second_unit)
        }
    }

    /**
     * 获取banner内容
     */
    fun getBannerContent(newDeviceInfo: NewDeviceInfo?) {
        // Null input is ignored and earlier state is kept.
        if (newDeviceInfo == null) {
            return
        }
        // Set before the type check, so it updates even for devices that are then not fetched.
        isLocal = newDeviceInfo.isLocal
        val deviceType = P2pDataHelp.getDeviceType(newDeviceInfo)
        // Only CAMERA_SINGLE devices and those DeviceConfig.isLingDouble accepts are fetched; for
        // any other device no request is sent and the view keeps its current state.
        if (deviceType == MYDeviceTypeEnum.CAMERA_SINGLE || DeviceConfig.isLingDouble(newDeviceInfo)) {
            this.newDeviceInfo = newDeviceInfo
            // vasType is converted to Int; the last argument is always true here.
            presenter.getBannerContent(
                bannerType, newDeviceInfo.vasType.toInt(),
                newDeviceInfo.csDisplay, newDeviceInfo.uId, true
            )
        }
    }


    override fun onDetachedFromWindow() {
        // Stops the countdown so it cannot tick or re-fetch while the view is detached.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // When the parent does not fix the height, forces dp_65 plus vertical padding so the row
        // keeps one height; an EXACTLY spec passes through unchanged.
        val measureSpec = if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.dp_65) + paddingTop + paddingBottom,
                MeasureSpec.EXACTLY
            )
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    fun setBannerVisible(isShow: Boolean) {
        // Shows the view only if the last fetch found banners and the caller allows it; showBanner
        // itself is not changed.
        visibility = if (showBanner && isShow) VISIBLE else GONE
        onShowBanner?.invoke(visibility == View.VISIBLE)
    }

    fun updateTopPadding(paddingTop: Float) {
        // Fractional padding is truncated toward zero; onMeasure adds the top padding to the
        // forced height.
        setPadding(paddingLeft, paddingTop.toInt(), paddingRight, paddingBottom)
    }
}
