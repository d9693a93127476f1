/*
 * Runs the first-run guide overlays for the playback screen as one step of a popup queue.
 * showGuide adds a builder named "PlayGuide", optionally starts the device prompt through
 * popFrame, then starts the queue. When the queue reaches the builder, it reads a per-device,
 * per-layout preference flag. It then walks a chain of overlays: the move or bottom-bar guide,
 * then the clarity guide, then the zoom guide in getZoomThree, then the share and setting guides.
 * Each overlay's button starts the next one, and the last calls PopChain.showNext.
 * setGuideCallback must be called first; the overlays share needShowGuide, isShowGuide and the
 * guide handles that dismissAllGuide uses.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.setting.Global
import com.belvirex.common.constant.CommonConstant
import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.view.SmallNotifyView
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper_2025
import com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomPanel
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView
import com.belvirex.qiaoanzhilian.ui.player.isDoubleCamera
import com.belvirex.qiaoanzhilian.ui.player.isFourCamera
import com.belvirex.qiaoanzhilian.ui.player.isSingleCamera
import com.belvirex.qiaoanzhilian.ui.player.isTreeCamera
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide

/**
 * Holds no views of its own. It only changes the visibility, layout params, background and click
 * listeners of the views passed in.
 */
class GuideManager constructor(
    val popWinQueue: PopWinQueue,
    val activity: FragmentActivity,
    val smallNotifyView: SmallNotifyView,
    val tvQualityFake: TextView,
    val viewShare: View,
    val viewSetting: View,
    val viewVideoMoveGuide: View,
    val zoomGuideView: View,
    val bottomPanel: BottomPanel
) {
    /**
     * Copied from the preference flag when the builder runs, so it is true only on the first run
     * for that key. Later it decides whether the share and setting guides may run after the zoom
     * step.
     */
    private var needShowGuide = false
    /**
     * Exposed read-only so callers can tell whether an overlay is up. Each step's button resets
     * it, and dismissAllGuide also resets it.
     */
    var isShowGuide = false
        private set
    /**
     * These handles are set in each Curtain onShow and cleared in onDismiss, so dismissAllGuide
     * only reaches overlays that are currently on screen.
     */
    private var shareGuide: IGuide? = null
    private var settingGuide: IGuide? = null
    private var clarityGuide: CustomGuideView? = null
    private var bottomGuide: IGuide? = null
    private var playDialogHelper: PlayDialogHelper_2025? = null

    /**
     * Supplies the layout mode, full-screen state, zoom support and media-controller toggling that
     * every step reads.
     */
    private var guideCallback: GuideCallback? = null
    
    fun setGuideCallback(callback: GuideCallback) {
        this.guideCallback = callback
    }

    fun showGuide(info: NewDeviceInfo?, deviceType: MYDeviceTypeEnum, showPlayDialog: Boolean = true) {
        // With no callback, nothing is queued and the queue is not started.
        val callback = guideCallback ?: return
        val builder = object : BuildDialogCallBack {
            override fun buildDialog(dialog: Any?, callBack: PopChain) {
                // Each device type and layout mode has its own flag. For example, CAMERA_FOURTH in
                // two-plus-two mode uses "showFiveGuide_TwoTwo", so switching modes shows that
                // mode's guide once.
                val spKey = when (deviceType) {
                    MYDeviceTypeEnum.CAMERA_SINGLE -> "showGuide"
                    MYDeviceTypeEnum.CAMERA_DOUBLE -> "showTwoGuide"
                    MYDeviceTypeEnum.CAMERA_THIRD,
                    MYDeviceTypeEnum.CAMERA_REAL_THIRD -> {
                        // The comparison with true treats a null mode answer the same as false.
                        if (callback.isOnePlusTwoMode() == true) {
                            "showFourGuide_OneTwo"
                        } else {
                            "showFourGuide_Three"
                        }
                    }
                    MYDeviceTypeEnum.CAMERA_FOURTH -> {
                        if (callback.isTwoPlusTwoMode() == true) {
                            "showFiveGuide_TwoTwo"
                        } else {
                            "showFiveGuide_Four"
                        }
                    }
                    else -> ""
                }
                
                // Device types with no key skip every guide and release the queue at once.
                if (spKey.isNotEmpty()) {
                    // The default of true makes the first read return true. The flag is written
                    // false right away, so leaving mid-guide does not repeat it.
                    needShowGuide = SharedPrefsManager.getBoolean(spKey, true)
                    if (needShowGuide) {
                        SharedPrefsManager.putBoolean(spKey, false)
                        isShowGuide = true
                        // && binds tighter than ||, so this reads as (three-camera and not
                        // one-plus-two) or (four-camera and not two-plus-two). For example,
                        // CAMERA_THIRD in one-plus-two mode goes straight to the clarity guide.
                        if (isTreeCamera(deviceType) && callback.isOnePlusTwoMode() != true ||
                            isFourCamera(deviceType) && callback.isTwoPlusTwoMode() != true) {
                            viewVideoMoveGuide.visibility = View.VISIBLE
                            val btn = viewVideoMoveGuide.findViewById<View>(R.id.tv_know)
                            // The move guide stays visible until its button is pressed, which then
                            // continues with the bottom-bar guide.
                            btn.setOnClickListener {
                                viewVideoMoveGuide.visibility = View.GONE
                                showBottomFunctionGuide(callBack, deviceType)
                            }
                        } else {
                            showOneTwoClarityGuide(callBack, deviceType)
                        }
                    } else {
                        // Even when the main guide was already seen, the zoom guide can still run,
                        // because it has its own flag.
                        getZoomThree(callBack, deviceType)
                    }
                } else {
                    callBack.showNext()
                }
            }
        }
        // The name identifies this step inside the popup queue.
        val chain = object : SimpleDialogBuilder(builder){
            override fun getName(): String {
                return "PlayGuide"
            }
        }
        // The guide builder is queued before popFrame runs, and startPopup is called only after
        // both have been set up.
        popWinQueue.addBuilder(chain)

        if (showPlayDialog) {
            popFrame(info, smallNotifyView)
        }

        popWinQueue.startPopup();
    }

    /**
     * Reached for single, double and combined layouts. tvQualityFake is made visible only as an
     * anchor for the overlay and is hidden again when the overlay is dismissed.
     */
    private fun showOneTwoClarityGuide(dr: PopChain, deviceType: MYDeviceTypeEnum) {
        if (guideCallback == null) {
            return
        }
        // 引导过程中禁止控制栏消失
        guideCallback?.showMediaController(false)
        tvQualityFake.visibility = View.VISIBLE

        // This local is the inflated content layout. It shadows the field, which holds the built
        // CustomGuideView; the click listener hides the field.
        val clarityGuide = View.inflate(activity, R.layout.guide_for_clarity, null)
        val resources = activity.resources
        this.clarityGuide = CustomGuideView.Builder.newInstance(activity)
            .setTargetView(tvQualityFake)
            .setCustomGuideView(clarityGuide)
            .setCalcMode(2)
            .setDirction(CustomGuideView.Direction.RIGHT)
            .setOffset(0, -resources.getDimensionPixelSize(R.dimen.dp_29))
            .setBgColor(resources.getColor(R.color.shadow))
            .setShape(CustomGuideView.MyShape.RECTANGULAR)
            .setRadius(resources.getDimensionPixelSize(R.dimen.dp_3))
            .setOnclickExit(false)
            .build()
        clarityGuide.findViewById<View>(R.id.guide_know_tv).setOnClickListener {
            this.clarityGuide?.hide()
            tvQualityFake.visibility = View.GONE
            // The clarity step always hands control on to getZoomThree, which decides whether a
            // zoom guide follows.
            getZoomThree(dr,deviceType)
        }
        this.clarityGuide?.show()
    }

    /**
     * Entry point for callers that pass their own views. Nothing is shown in full screen or when
     * the settings view is not visible; the chain simply advances.
     */
    fun showShareAndSettingGuide(
        shareView: View,
        settingView: View,
        isFullScreen: Boolean,
        chain: PopChain
    ) {
        if (settingView.visibility == View.VISIBLE && !isFullScreen) {
            isShowGuide = true
            showShareGuide(shareView, settingView, chain)
        } else {
            chain.showNext()
        }
    }

    /**
     * If the share view is hidden, the share overlay is skipped and the setting overlay is tried
     * directly.
     */
    private fun showShareGuide(shareView: View, settingView: View, dr: PopChain) {
        if (shareView.visibility == View.VISIBLE) {
            Curtain(activity).with(shareView)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know
                ) { _, curtain ->
                    curtain.dismissGuide()
                    isShowGuide = false
                    showSettingGuide(settingView, dr)
                }
                .setCallBack(object : Curtain.CallBack {
                    override fun onDismiss(iGuide: IGuide?) {
                        shareGuide = null
                    }
                    override fun onShow(iGuide: IGuide?) {
                        shareGuide = iGuide
                    }
                })
                .show()
        } else {
            showSettingGuide(settingView, dr)
        }
    }

    /**
     * The callback variant uses the constructor's viewShare and viewSetting and asks the callback
     * for full-screen state. It runs only when needShowGuide was set by this run's builder.
     */
    private fun showShareAndSettingGuideByCallback(dr: PopChain) {
        if (!needShowGuide) {
            dr.showNext()
            return
        }
        val callback = guideCallback ?: run {
            dr.showNext()
            return
        }
        if (viewSetting.visibility == View.VISIBLE && !callback.isFullScreen()) {
            isShowGuide = true
            showShareGuideWithCallback(viewShare, viewSetting, dr)
        } else {
            isShowGuide = false
            dr.showNext()
        }
    }

    /**
     * The share view may be null here; that case falls through to the setting guide like a hidden
     * view.
     */
    private fun showShareGuideWithCallback(shareView: View?, settingView: View, dr: PopChain) {
        if (shareView != null && shareView.visibility == View.VISIBLE) {
            Curtain(activity).with(shareView)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know
                ) { _, curtain ->
                    curtain.dismissGuide()
                    isShowGuide = false
                    showSettingGuideWithCallback(settingView, dr)
                }
                .setCallBack(object : Curtain.CallBack {
                    override fun onDismiss(iGuide: IGuide?) {
                        shareGuide = null
                    }
                    override fun onShow(iGuide: IGuide?) {
                        shareGuide = iGuide
                    }
                })
                .show()
        } else {
            showSettingGuideWithCallback(settingView, dr)
        }
    }

    /**
     * The last overlay in the chain. Its button calls dr.showNext, which lets the popup queue move
     * on.
     */
    private fun showSettingGuide(settingView: View, dr: PopChain) {
        if (settingView.visibility == View.VISIBLE) {
            isShowGuide = true
            Curtain(activity).with(settingView)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know
                ) { _, curtain ->
                    curtain.dismissGuide()
                    isShowGuide = false
                    dr.showNext()
                }
                .setCallBack(object : Curtain.CallBack {
                    override fun onDismiss(iGuide: IGuide?) {
                        settingGuide = null
                    }
                    override fun onShow(iGuide: IGuide?) {
                        settingGuide = iGuide
                    }
                })
                .show()
        } else {
            isShowGuide = false
            dr.showNext()
        }
    }

    /**
     * Same behaviour as showSettingGuide, but reached from the callback-driven path.
     */
    private fun showSettingGuideWithCallback(settingView: View, dr: PopChain) {
        if (settingView.visibility == View.VISIBLE) {
            isShowGuide = true
            Curtain(activity).with(settingView)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know
                ) { _, curtain ->
                    curtain.dismissGuide()
                    isShowGuide = false
                    dr.showNext()
                }
                .setCallBack(object : Curtain.CallBack {
                    override fun onDismiss(iGuide: IGuide?) {
                        settingGuide = null
                    }
                    override fun onShow(iGuide: IGuide?) {
                        settingGuide = iGuide
                    }
                })
                .show()
        } else {
            isShowGuide = false
            dr.showNext()
        }
    }

    /**
     * Tears down every overlay and hides the helper views without advancing the popup chain. Only
     * the bottom guide needs a style restore, because only that step restyles a view.
     */
    fun dismissAllGuide() {
        shareGuide?.dismissGuide()
        settingGuide?.dismissGuide()
        clarityGuide?.hide()
        tvQualityFake.visibility = View.GONE
        viewVideoMoveGuide.visibility = View.GONE
        bottomGuide?.let {
            it.dismissGuide()
            restoreBottomFunctionStyle()
        }
        zoomGuideView.visibility = View.GONE
        isShowGuide = false
    }

    /**
     * post delays the measurement until bottomPanel has been laid out, so the widths read below
     * are real.
     */
    private fun showBottomFunctionGuide(chain: PopChain, mydte: MYDeviceTypeEnum) {
        bottomPanel.post {
            val child = bottomPanel.getHorizonView()
            // Guide the bottom bar only when its content is wider than the visible area
            if ((child.getChildAt(0)?.width ?: 0) - child.width > 0) {
                // The panel is restyled before the Curtain is shown, so the highlighted area uses
                // the inset, rounded look.
                setBottomFunctionGuideStyle()
                Curtain(activity).with(bottomPanel)
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(
                        R.id.guide_know_tv
                    ) { _, curtain ->
                        curtain.dismissGuide()
                        restoreBottomFunctionStyle()
                        showThreeClarityGuide(chain, mydte)
                    }
                    .setCallBack(
                        object : Curtain.CallBack {
                            override fun onDismiss(iGuide: IGuide?) {
                                bottomGuide = null
                            }
                            override fun onShow(iGuide: IGuide?) {
                                bottomGuide = iGuide
                            }
                        })
                    .show()
            } else {
                showThreeClarityGuide(chain, mydte)
            }
        }
    }

    /**
     * Insets the panel by dp_14 on each side and dp_10 at the bottom, and gives it a rounded white
     * background while it is highlighted.
     */
    fun setBottomFunctionGuideStyle() {
        val layoutParams = bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
        val margin = bottomPanel.resources.getDimensionPixelSize(R.dimen.dp_14)
        layoutParams.setMargins(
            margin, 0, margin,
            bottomPanel.resources.getDimensionPixelSize(R.dimen.dp_10)
        )
        bottomPanel.layoutParams = layoutParams
        bottomPanel.setBackgroundResource(R.drawable.bg_r8_ffffff)
    }

    /**
     * Sets fixed values (white background, WRAP_CONTENT height, zero margins) rather than
     * restoring whatever the panel had before setBottomFunctionGuideStyle.
     */
    fun restoreBottomFunctionStyle() {
        bottomPanel.setBackgroundResource(R.color.white)
        val mlp = bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
        mlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mlp.setMargins(0, 0, 0, 0)
        bottomPanel.layoutParams = mlp
    }

    /**
     * Same overlay as showOneTwoClarityGuide, reached after the move or bottom-bar guide for
     * three- and four-camera layouts.
     */
    private fun showThreeClarityGuide(dr: PopChain, deviceType: MYDeviceTypeEnum) {
        if (guideCallback == null) {
            return
        }
        // 引导过程中禁止控制栏消失
        guideCallback?.showMediaController(false)
        tvQualityFake.visibility = View.VISIBLE

        val clarityGuide = View.inflate(activity, R.layout.guide_for_clarity, null)
        val resources = activity.resources
        this.clarityGuide = CustomGuideView.Builder.newInstance(activity)
            .setTargetView(tvQualityFake)
            .setCustomGuideView(clarityGuide)
            .setCalcMode(2)
            .setDirction(CustomGuideView.Direction.RIGHT)
            .setOffset(0, -resources.getDimensionPixelSize(R.dimen.dp_29))
            .setBgColor(resources.getColor(R.color.shadow))
            .setShape(CustomGuideView.MyShape.RECTANGULAR)
            .setRadius(resources.getDimensionPixelSize(R.dimen.dp_3))
            .setOnclickExit(false)
            .build()
        clarityGuide.findViewById<View>(R.id.guide_know_tv).setOnClickListener {
            this.clarityGuide?.hide()
            tvQualityFake.visibility = View.GONE
            getZoomThree(dr, deviceType)
        }
        this.clarityGuide?.show()
    }

    /**
     * Public so it can run without the main guide. It ends either in the share and setting guides
     * or in chain.showNext.
     */
    fun getZoomThree(chain: PopChain, deviceType: MYDeviceTypeEnum) {
        val callback = guideCallback ?: run {
            chain.showNext()
            return
        }
        if (isSingleCamera(deviceType)){
            // 单镜头不显示变焦引导
            if (isShowGuide) callback.showMediaController(true)
            isShowGuide = false
            chain.showNext()
            return
        }

        if (callback.supportZoom()) {
            // Double-camera devices keep their own zoom flag; every other type that gets here
            // shares "showFourZoomGuide_Three".
            var gudieKey = ""
            gudieKey = if (isDoubleCamera(deviceType)) {
                "showTwoZoomGuide"
            } else {
                "showFourZoomGuide_Three"
            }
            var isFourCamera = isFourCamera(deviceType)
            // Four-camera types and already-seen zoom guides skip the overlay. Only combined
            // layouts then go on to share and setting.
            if(isFourCamera || !SharedPrefsManager.getBoolean(gudieKey, true)){
                isShowGuide = false
                if (callback.isOnePlusTwoMode() == true
                    || callback.isTwoPlusTwoMode() == true) {
                    showShareAndSettingGuideByCallback(chain)
                }else{
                    chain.showNext()
                }
                return
            }
            // Cleared before the overlay appears, so the zoom guide shows at most once per key.
            SharedPrefsManager.putBoolean(gudieKey, false)
            isShowGuide = true
            val view = zoomGuideView.findViewById<View>(R.id.zoom_know_tv)
            // For a three-camera device outside one-plus-two mode, the know button is pinned to
            // the parent bottom with a dp_50 margin.
            if ((isTreeCamera(deviceType) || isFourCamera(deviceType)) && callback.isOnePlusTwoMode() != true) {
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                layoutParams.rules[RelativeLayout.ALIGN_PARENT_BOTTOM] = RelativeLayout.TRUE
                val bottomMargin: Int = if (isFourCamera(deviceType))
                    view.resources.getDimensionPixelSize(R.dimen.dp_35)
                else view.resources.getDimensionPixelSize(R.dimen.dp_50)
                layoutParams.bottomMargin = bottomMargin
                view.layoutParams = layoutParams
                val button = zoomGuideView.findViewById<View>(R.id.zoom_guide_icon)
                val buttonParams = button.layoutParams as RelativeLayout.LayoutParams
                if (isFourCamera(deviceType) && callback.isTwoPlusTwoMode() != true) {
                    val margin = ScreenUtils.getScreenWidth(activity) * 18 / 16 -
                            button.resources.getDimensionPixelSize(R.dimen.dp_46)
                    buttonParams.topMargin = margin
                }
                button.layoutParams = buttonParams
            }
            zoomGuideView.visibility = View.VISIBLE
            // One-plus-two and double-camera layouts have no second zoom area, so the second hint
            // and its label are hidden.
            if (callback.isOnePlusTwoMode() == true
                || isDoubleCamera(deviceType)
                || isSingleCamera(deviceType)
            ) {
                val button = zoomGuideView.findViewById<View>(R.id.zoom_guide_icon_2)
                button?.visibility = View.GONE
                val button2 = zoomGuideView.findViewById<View>(R.id.tv_guide_zoom_2)
                button2?.visibility = View.GONE
            }
            // The button hides the zoom overlay, gives the controller back, and continues the same
            // way as the skip branch above.
            view.setOnClickListener {
                zoomGuideView.visibility = View.GONE
                callback.showMediaController(true)
                isShowGuide = false

                if (callback.isOnePlusTwoMode() == true
                    || callback.isTwoPlusTwoMode() == true) {
                    showShareAndSettingGuideByCallback(chain)
                } else {
                    chain.showNext()
                }
            }
            // Keeps the media controller hidden while the zoom overlay is visible.
            callback.showMediaController(false)
        } else {
            // Without zoom support, the share and setting guides run only on the first run of the
            // main guide.
            if (needShowGuide){
                showShareAndSettingGuideByCallback(chain)
                return
            }
            isShowGuide = false
            chain.showNext()
        }
    }

    /**
     * A null device info means no prompt is created.
     */
    fun popFrame(info: NewDeviceInfo?, smallNotifyView: SmallNotifyView) {
        if (info == null){
            return
        }
        // The helper calls expiredCallBack with a prompt and a chain step. The notify view shows the prompt and
        // advances that step when dismissed.
        playDialogHelper = PlayDialogHelper_2025(activity, info, popWinQueue, expiredCallBack = { promptInfo, dr ->
            smallNotifyView.visibility = View.VISIBLE
            smallNotifyView.setInfo(promptInfo, object : SmallNotifyView.OnEventListener {
                override fun showNext() {
                    dr.showNext()
                }

                override fun toBuyAi() {
                    // The purchase page is the release or the test address, chosen by
                    // Global.isPrdEnv(), and is opened with this device's id.
                    BannerHelp.clickBannerEvent(
                        activity,
                        "",
                        if (Global.isPrdEnv()) CommonConstant.Ai_ANALYZE_BUY_URL_RELEASE else CommonConstant.Ai_ANALYZE_BUY_URL_TEST,
                        "play",
                        null,
                        0,
                        info.deviceid
                    )
                }

                override fun toBuyCloud() {
                    // Opens cloud purchase for the same device info the prompt was built from.
                    Router.toBuyCloudActivity(activity, info, false)
                }
            })
        })
        // Asks the helper to start its prompt. Its step is advanced through the notify view's
        // showNext.
        playDialogHelper?.popupFrame()
    }
}
