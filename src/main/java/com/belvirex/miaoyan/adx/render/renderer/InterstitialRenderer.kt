/*
 * Shows an interstitial ad as a full-window, non-cancelable Dialog on top of an Activity, in
 * either a full-screen or a centred-card layout chosen from sourceStyleConfig.adStyle. render
 * checks the activity and ad, then hands the work to buildFullLayout or buildHalfLayout. Each
 * builder assembles the views, starts the Glide image loads, schedules the close button and wires
 * impression, click and shake handling through attachImpressionAndClick and bindJumpLayoutClick.
 * Clicks and shakes only report and open the deeplink after the wrapper's CLS impression flag is
 * set. The returned ShakeDetector is stopped when the dialog is dismissed, so a sensor listener
 * does not outlive the dialog.
 */
package com.belvirex.miaoyan.adx.render.renderer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belvirex.miaoyan.adx.R
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.detect.ClickDetector
import com.belvirex.miaoyan.adx.detect.ImpressionDetector
import com.belvirex.miaoyan.adx.detect.ShakeDetector
import com.belvirex.miaoyan.adx.detect.ShakePriority
import com.belvirex.miaoyan.adx.engine.DeeplinkJumper
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.render.InterstitialJumpUi
import com.belvirex.miaoyan.adx.render.MockUiDefaults
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.UiDisplayDiagnostics

/**
 * 插屏广告渲染器 —— 以全屏对话框展示。
 *
 * 根据 sourceStyleConfig.adStyle 选择布局：
 *  - 2（全屏）：全屏展示，上图(weight=0.7) + 下信息，关闭按钮 + 跳转区域
 *  - 其他（半屏）：对话框居中，左右留白，圆角卡片，关闭按钮 + 跳转按钮
 */
object InterstitialRenderer {

    private const val TAG = "Render|Interstitial"
    /**
     * Main-looper handler shared by every render call; its only use is posting the delayed reveal
     * of a close button in scheduleCloseButton.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Result of a layout builder: the view to set as dialog content, and the running ShakeDetector
     * or null, which render stops from the dialog's dismiss listener.
     */
    data class InterstitialLayout(
        val root: View,
        val shakeDetector: ShakeDetector?,
    )

    /**
     * Pairs the logo container, which the builder adds to the image container, with the inner
     * ImageView, which loadPlatformLogo fills.
     */
    class PlatformLogoViews(
        val layout: LinearLayout,
        val ivLogo: ImageView,
    )

    /** 渲染入口。曝光由 ImpressionDetector 在素材图片可见时上报 */
    fun render(
        context: Context,
        activity: Activity?,
        wrapper: MiaoyanBidAdWrapper,
        listener: OnAdClickListener? = null
    ) {
        // The flag is read before applyIfEnabled and set again on its result, so the click gate in
        // attachImpressionAndClick and bindJumpLayoutClick sees an earlier impression whichever
        // wrapper comes back.
        val reportedBeforeRender = wrapper.hasClsImpressionReported()
        val displayWrapper = MockUiDefaults.applyIfEnabled(wrapper)
        if (reportedBeforeRender) displayWrapper.markClsImpressionReported()
        UiDisplayDiagnostics.diagnose("Interstitial", displayWrapper)
        // Diagnostics run before the null and lifecycle checks, so they are logged even when
        // nothing is shown; a Dialog needs a live Activity window, so a null, finishing or
        // destroyed activity ends rendering silently.
        if (activity == null) {
            SdkLogger.w(TAG, "render: activity is null, skip")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            SdkLogger.w(TAG, "render: activity is finishing or destroyed, skip")
            return
        }

        val ad = displayWrapper.ad ?: run {
            SdkLogger.w(TAG, "render: ad is null, skip")
            return
        }
        // Only the first URL is displayed; a null or empty list means there is no image to show,
        // so no dialog is created.
        val materialUrls = ad.material?.materialDetail?.url
        if (materialUrls.isNullOrEmpty()) {
            SdkLogger.w(TAG, "render: no material url, skip")
            return
        }
        val materialUrl = materialUrls[0]

        // Any adStyle other than 2, including a null config, selects the half-screen card layout.
        val isFull = displayWrapper.sourceStyleConfig?.adStyle == 2
        SdkLogger.i(TAG, "render: isFull=$isFull, url=$materialUrl, title=${ad.title}")

        // When the wrapper has no MacroContext, a new one is built from the material's declared
        // size, with 0 for each missing dimension; the same instance is shared by the impression,
        // click and shake detectors below.
        val adContext = displayWrapper.macroContext ?: MacroContext(
            imgWidth = ad.material?.materialDetail?.width ?: 0,
            imgHeight = ad.material?.materialDetail?.height ?: 0,
        )

        // Not cancelable and not closed by outside touches, so the back key and taps around the
        // card do not dismiss it; the close button wired by the builders calls dismiss.
        val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Both builders receive the dialog so their close button can dismiss it; each returns an
        // empty FrameLayout with no detector if wrapper.ad is null.
        val result = if (isFull) {
            buildFullLayout(activity, displayWrapper, materialUrl, adContext, dialog, listener)
        } else {
            buildHalfLayout(activity, displayWrapper, materialUrl, adContext, dialog, listener)
        }

        dialog.setContentView(result.root)
        // This runs for every dismissal path; the close button also stops the detector before
        // calling dismiss, so stop can be reached twice.
        dialog.setOnDismissListener { result.shakeDetector?.stop() }

        // The window is stretched to match parent and made transparent, so the half layout's
        // transparent root shows the activity behind the card.
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // LAYOUT_STABLE plus LAYOUT_FULLSCREEN lets content lay out behind the status bar, and
            // the transparent bar colours with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS keep the bars
            // from painting over it.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        dialog.show()
        SdkLogger.d(TAG, "render: dialog shown, isFull=$isFull")
    }

    // ========== 半屏布局 ==========

    private fun buildHalfLayout(
        activity: Activity,
        wrapper: MiaoyanBidAdWrapper,
        materialUrl: String,
        adContext: MacroContext,
        dialog: Dialog,
        listener: OnAdClickListener?,
    ): InterstitialLayout {
        // Re-checked here because the builder reads title, desc and materialDetail directly from
        // ad.
        val ad = wrapper.ad ?: run {
            SdkLogger.w(TAG, "buildHalfLayout: ad is null, return empty view")
            return InterstitialLayout(FrameLayout(activity), null)
        }

        // 根容器
        val root = FrameLayout(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // 透明遮罩（拦截点击）
        root.addView(View(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Clickable and focusable full-size view under the card, so taps outside the card are
            // consumed here instead of reaching anything else.
            isClickable = true
            isFocusable = true
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        })

        // content_full
        val contentFull = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // 48dp of side padding narrows the card; at density 2.0 that is 96px on each side.
            setPadding(dp(activity, 48), 0, dp(activity, 48), 0)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

        // CardView
        val cardView = CardView(activity).apply {
            // The card background is black, so it fills the area around a CENTER_CROP image that
            // is still loading.
            radius = dp(activity, 16).toFloat()
            cardElevation = 0f
            setCardBackgroundColor(ContextCompat.getColor(activity, R.color.black))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val cardContent = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val imgContainer = FrameLayout(activity).apply {
            // Fixed 472dp height for the image area regardless of the material's aspect ratio;
            // CENTER_CROP below crops the image to fit.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp(activity, 472)
            )
        }

        val imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        imgContainer.addView(imageView)
        // The ImageView must be in the container before the detectors are attached to it later;
        // Glide only needs the view itself.
        loadMaterial(activity, imageView, materialUrl)

        // Logo
        val platformLogo = createPlatformLogo(activity, Gravity.TOP or Gravity.START)
        // Children of imgContainer draw in add order, so the logo, close button and jump layout
        // sit above the image; the half layout puts the logo at top-start.
        imgContainer.addView(platformLogo.layout)
        loadPlatformLogo(
            activity,
            platformLogo.ivLogo,
            wrapper.platform,
            ad.material?.materialDetail?.logoUrl
        )

        // 关闭按钮
        val closeButton = createCloseButton(activity, false)
        // Added with visibility GONE; scheduleCloseButton below decides when it appears.
        imgContainer.addView(closeButton)

        // 跳转区域
        val jumpLayout = createJumpLayout(activity, wrapper)
        imgContainer.addView(jumpLayout)
        // Must run after createJumpLayout, because the click is bound by finding the child tagged
        // jump_btn inside it.
        bindJumpLayoutClick(jumpLayout, activity, wrapper, adContext, listener)

        cardContent.addView(imgContainer)

        // 底部信息
        val title = ad.title
        val desc = ad.desc
        // The white info bar is added only when both title and desc are non-empty; with either
        // missing the card is just the image area.
        if (!title.isNullOrEmpty() && !desc.isNullOrEmpty()) {
            val bottomLayout = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                setPadding(dp(activity, 8), dp(activity, 12), dp(activity, 8), dp(activity, 12))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            val icon = ImageView(activity).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)).apply {
                    marginEnd = dp(activity, 8)
                }
            }
            bottomLayout.addView(icon)
            // Returns without loading when ad.icon is null or empty, leaving a blank 36dp square
            // beside the text.
            loadAdIcon(activity, icon, ad.icon)

            val textCol = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                // Zero width with weight 1 makes the text column take the row's remaining width
                // after the icon, so long text is ellipsized instead of pushing past the card.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            }
            textCol.addView(TextView(activity).apply {
                text = title ?: ""
                setTextColor(Color.parseColor("#101010"))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_13))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
            if (!desc.isNullOrEmpty()) {
                textCol.addView(TextView(activity).apply {
                    text = desc
                    setTextColor(Color.parseColor("#666666"))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_11))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                })
            }
            bottomLayout.addView(textCol)

            cardContent.addView(bottomLayout)
        }

        cardView.addView(cardContent)
        contentFull.addView(cardView)
        root.addView(contentFull)

        // Run after the views are built; with a configured delay the button stays GONE until the
        // posted runnable fires on the main thread.
        scheduleCloseButton(closeButton, wrapper)

        // 绑定点击/摇一摇
        val shakeDetector = attachImpressionAndClick(activity, imageView, wrapper, adContext, listener)

        // Stops the shake detector before dismissing; the dialog's dismiss listener also stops it.
        closeButton.setOnClickListener {
            SdkLogger.d(TAG, "interstitial close clicked")
            shakeDetector?.stop()
            dialog.dismiss()
        }
        return InterstitialLayout(root, shakeDetector)
    }

    // ========== 全屏布局 ==========

    private fun buildFullLayout(
        activity: Activity,
        wrapper: MiaoyanBidAdWrapper,
        materialUrl: String,
        adContext: MacroContext,
        dialog: Dialog,
        listener: OnAdClickListener?,
    ): InterstitialLayout {
        // Same guard as the half layout; an empty FrameLayout and no detector are returned when ad
        // is null.
        val ad = wrapper.ad ?: run {
            SdkLogger.w(TAG, "buildFullLayout: ad is null, return empty view")
            return InterstitialLayout(FrameLayout(activity), null)
        }
        // 根容器：黑色背景
        val root = FrameLayout(activity).apply {
            // Black root fills the whole dialog window, unlike the half layout's transparent root.
            setBackgroundColor(ContextCompat.getColor(activity, R.color.black))
        }

        // LinearLayout vertical（占满）
        val linearLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // 图片容器 (weight=0.7)
        val imgContainer = FrameLayout(activity).apply {
            // Height 0 with a weight: as the only weighted child it takes all space left after the
            // bottom bar, so 0.7 does not mean 70%. For a 2000px column and a 300px bar, it gets
            // 1700px.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0
            ).apply { weight = 0.7f }
        }

        val imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        imgContainer.addView(imageView)
        loadMaterial(activity, imageView, materialUrl)

        // 关闭按钮
        val closeButton = createCloseButton(activity, true)
        // The full layout passes true so InterstitialJumpUi.closeTopMarginDp can return the
        // full-screen top margin.
        imgContainer.addView(closeButton)

        // Logo
        val platformLogo = createPlatformLogo(activity)
        // Uses the default BOTTOM|END gravity, so the logo sits at the image's bottom-right with
        // 6dp margins.
        imgContainer.addView(platformLogo.layout)
        loadPlatformLogo(
            activity,
            platformLogo.ivLogo,
            wrapper.platform,
            ad.material?.materialDetail?.logoUrl
        )

        // 跳转区域
        val jumpLayout = createJumpLayout(activity, wrapper)
        imgContainer.addView(jumpLayout)
        bindJumpLayoutClick(jumpLayout, activity, wrapper, adContext, listener)

        // The image container must be added before the bottom bar so the bar stays under it in the
        // vertical column.
        linearLayout.addView(imgContainer)

        // 底部信息
        val bottomLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // This bar is always added to the column; when title or desc is empty it has no
            // children and is only its 12dp padding on each side, a 24dp-high white strip.
            setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            setPadding(dp(activity, 12), dp(activity, 12), dp(activity, 12), dp(activity, 12))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val title = ad.title
        val desc = ad.desc
        // The same rule as the half layout: icon, bold title and description appear only when both
        // texts are non-empty, stacked vertically.
        if (!title.isNullOrEmpty() && !desc.isNullOrEmpty()) {
            val icon = ImageView(activity).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40))
            }
            bottomLayout.addView(icon)
            loadAdIcon(activity, icon, ad.icon)

            bottomLayout.addView(TextView(activity).apply {
                text = title ?: ""
                setTextColor(ContextCompat.getColor(activity, R.color.black))
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_15))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })

            if (!desc.isNullOrEmpty()) {
                bottomLayout.addView(TextView(activity).apply {
                    text = desc
                    setTextColor(Color.parseColor("#666666"))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_12))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                })
            }
        }

        // Added whether or not it has content, so the image container's height always leaves room
        // for it.
        linearLayout.addView(bottomLayout)
        root.addView(linearLayout)

        // 按 secondsUntilTheCloseIcon 配置延迟显示关闭按钮（未配置则立即显示）
        scheduleCloseButton(closeButton, wrapper)

        // 绑定点击/摇一摇
        val shakeDetector = attachImpressionAndClick(activity, imageView, wrapper, adContext, listener)

        // Close handling is the same as in the half layout: stop shake sensing, then dismiss,
        // which runs the dismiss listener too.
        closeButton.setOnClickListener {
            SdkLogger.d(TAG, "interstitial close clicked")
            shakeDetector?.stop()
            dialog.dismiss()
        }
        return InterstitialLayout(root, shakeDetector)
    }

    /**
     * 绑定素材图片的曝光检测、点击 + 摇一摇。
     *
     * @return ShakeDetector 实例（调用方负责 stop），未启用返回 null
     */
    private fun attachImpressionAndClick(
        activity: Activity,
        imageView: ImageView,
        wrapper: MiaoyanBidAdWrapper,
        adContext: MacroContext,
        listener: OnAdClickListener?,
    ): ShakeDetector? {
        // With no ad, no impression or click tracking is attached and no shake detector is
        // returned.
        val ad = wrapper.ad ?: return null

        // The detector is attached to the material image; its callback sends the CLS impression
        // and the tracking impression with the MacroContext it passes back.
        ImpressionDetector(
            onExposed = { ctx ->
                MiaoyanBidClsLogger.reportImpression(wrapper)
                TrackingReporter.reportImpression(ad, ctx, wrapper.platform)
            },
        ).attach(imageView, adContext)

        // Shared by the image click and the shake callback. A click before the CLS impression flag
        // is set is only logged. Otherwise it reports CLS and tracking clicks, notifies the
        // listener, then opens the deeplink, in that order.
        val onClickAction: (MacroContext) -> Unit = { ctx ->
            if (!wrapper.hasClsImpressionReported()) {
                SdkLogger.w(TAG, "interstitial click ignored: cls impression not reported yet")
            } else {
                SdkLogger.i(TAG, "interstitial ad clicked")
                MiaoyanBidClsLogger.reportClick(wrapper, ctx)
                TrackingReporter.reportClick(ad, ctx, wrapper.platform)
                listener?.onAdClick()
                DeeplinkJumper.open(activity, ad, ctx, wrapper.platform)
            }
        }

        // 点击检测（sourceStyleConfig.clickArea）
        val clickArea = wrapper.sourceStyleConfig?.clickArea ?: 1
        // A null clickArea counts as 1. With value 1 no click detector is attached to the image;
        // any other value attaches one to the image with that value.
        ClickDetector(onClickAction).apply {
            if (clickArea != 1) {
                attach(imageView, adContext, clickArea)
            }
        }

        // 摇一摇检测
        val interaction = wrapper.interaction
        // Shake sensing starts only when interaction.shake is exactly true; a null interaction or
        // null flag leaves it off and returns null.
        if (interaction?.shake == true) {
            // 8.5f is used whenever the config gives no shakeSensitivity.
            val sensitivity = interaction.shakeSensitivity ?: 8.5f
            // Started right away with the activity and shared MacroContext. The caller receives
            // it, puts it in InterstitialLayout and must stop it on close or dismiss.
            return ShakeDetector(
                sensitivity = sensitivity,
                priority = ShakePriority.INTERSTITIAL,
                anchorView = imageView,
                onShake = { ctx ->
                    SdkLogger.i(TAG, "interstitial ad shaken")
                    onClickAction(ctx)
                },
            ).also { it.start(activity, adContext) }
        }
        return null
    }

    /**
     * 给 jump_btn 绑定点击事件（仅在 interaction.click 开启时）。
     */
    private fun bindJumpLayoutClick(
        jumpLayout: LinearLayout,
        activity: Activity,
        wrapper: MiaoyanBidAdWrapper,
        adContext: MacroContext,
        listener: OnAdClickListener?,
    ) {
        // Binding happens only when interaction.click is exactly true, the same flag
        // createJumpLayout uses for showClick.
        val ad = wrapper.ad ?: return
        val spec = wrapper.interaction
        if (spec?.click != true) return

        // Follows the same sequence and impression gate as the image click action in
        // attachImpressionAndClick, with its own log text.
        val onClickAction: (MacroContext) -> Unit = { ctx ->
            if (!wrapper.hasClsImpressionReported()) {
                SdkLogger.w(TAG, "interstitial jump click ignored: cls impression not reported yet")
            } else {
                SdkLogger.i(TAG, "interstitial jump button clicked")
                MiaoyanBidClsLogger.reportClick(wrapper, ctx)
                TrackingReporter.reportClick(ad, ctx, wrapper.platform)
                listener?.onAdClick()
                DeeplinkJumper.open(activity, ad, ctx, wrapper.platform)
            }
        }

        val detector = ClickDetector(onClickAction)
        // The button is found by the jump_btn tag set in createJumpLayout; if InterstitialJumpUi
        // did not request a click button, nothing is found and no detector is attached.
        val btn = jumpLayout.findViewWithTag<View>("jump_btn")
        if (btn != null) {
            // The jump button always gets click area value 1, unlike the image, which uses
            // sourceStyleConfig.clickArea.
            detector.attach(btn, adContext, 1)
        }
    }

    // ========== 关闭按钮 ==========

    private fun createCloseButton(activity: Activity, isFull: Boolean): TextView {
        // Text button pinned to the image container's top-end corner.
        return TextView(activity).apply {
            text = activity.getString(R.string.adx_interstitial_close)
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_14))
            background = ContextCompat.getDrawable(activity, R.drawable.shape_bg_ad)
            gravity = Gravity.CENTER
            setPadding(dp(activity, 20), dp(activity, 4), dp(activity, 20), dp(activity, 4))
            // Hidden at creation; only scheduleCloseButton makes it visible, immediately or after
            // the configured delay.
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            ).apply {
                // The top margin depends on the layout mode through InterstitialJumpUi; the end
                // margin is 12dp in both modes.
                topMargin = dp(activity, InterstitialJumpUi.closeTopMarginDp(isFull))
                marginEnd = dp(activity, 12)
            }
        }
    }

    // ========== JumpLayout（摇一摇图标 + 跳转按钮） ==========

    /**
     * 按 InterstitialJumpUi 解析出的规格创建摇一摇图标和/或跳转按钮。
     */
    private fun createJumpLayout(
        activity: Activity,
        wrapper: MiaoyanBidAdWrapper,
    ): LinearLayout {
        val interaction = wrapper.interaction
        // The shake and click flags count as on only when exactly true, and
        // InterstitialJumpUi.resolve turns them into the showShake and showClickButton switches
        // used below.
        val spec = InterstitialJumpUi.resolve(
            showShake = interaction?.shake == true,
            showClick = interaction?.click == true,
        )
        // Bottom-centre column in the image container; with both switches off it has no children.
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )

            // A 90dp square with a GIF, alpha 0.8 so the image shows through a little.
            if (spec.showShake) {
                val shakeContainer = FrameLayout(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        dp(activity, 90), dp(activity, 90)
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        setMargins(dp(activity, 2), dp(activity, 2), dp(activity, 2), dp(activity, 2))
                    }
                    background = ContextCompat.getDrawable(activity, R.drawable.shake_it_bg)
                    alpha = 0.8f
                }

                val shakeGif = ImageView(activity).apply {
                    tag = "shake_gif"
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                }
                shakeContainer.addView(shakeGif)
                // Loads the bundled GIF resource with asGif so it animates; no listener is
                // attached.
                Glide.with(activity).asGif().load(R.drawable.shake_it).into(shakeGif)

                addView(shakeContainer)
            }

            // When there is no click button but there is a shake icon, the else branch gives the
            // shake container, which is child 0, the same 24dp bottom margin as the button, so the
            // column clears the image edge either way.
            if (spec.showClickButton) {
                // 跳转按钮
                addView(LinearLayout(activity).apply {
                    // bindJumpLayoutClick finds this button by the jump_btn tag, so the tag and
                    // that lookup must stay the same.
                    tag = "jump_btn"
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    background = ContextCompat.getDrawable(activity, R.drawable.click_me_bg)
                    // Uneven padding, 30dp start and 18dp end, makes room for the 18dp arrow icon
                    // and its 8dp start margin.
                    setPadding(dp(activity, 30), dp(activity, 17), dp(activity, 18), dp(activity, 17))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = dp(activity, 12)
                        // The 12dp top margin separates the button from the shake icon above it
                        // when both are shown.
                        bottomMargin = dp(activity, 24)
                    }

                    addView(TextView(activity).apply {
                        text = activity.getString(R.string.adx_click_to_jump_to_the_details_page)
                        setTextColor(ContextCompat.getColor(activity, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_16))
                        gravity = Gravity.CENTER
                    })

                    addView(ImageView(activity).apply {
                        setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_ad_right_new))
                        layoutParams = LinearLayout.LayoutParams(dp(activity, 18), dp(activity, 18)).apply {
                            marginStart = dp(activity, 8)
                        }
                    })
                })
            } else if (spec.showShake) {
                (getChildAt(0).layoutParams as LinearLayout.LayoutParams).bottomMargin = dp(activity, 24)
            }
        }
    }

    // ========== 平台 Logo ==========

    private fun createPlatformLogo(
        activity: Activity,
        gravity: Int = Gravity.BOTTOM or Gravity.END,
    ): PlatformLogoViews {
        // 10dp square icon filled later by loadPlatformLogo; it stays empty when no logoUrl is
        // given.
        val ivLogo = ImageView(activity).apply {
            tag = "platform_logo"
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(dp(activity, 10), dp(activity, 10)).apply {
                marginEnd = dp(activity, 2)
            }
        }

        // Rounded label holding the logo icon and the ad text, placed in the image container with
        // the requested gravity.
        val logoLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            this.gravity = Gravity.CENTER_VERTICAL
            background = ContextCompat.getDrawable(activity, R.drawable.shape_ad_logo_bg)
            setPadding(dp(activity, 4), dp(activity, 2), dp(activity, 4), dp(activity, 2))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity
            ).apply {
                // Only the exact BOTTOM|END default gets 6dp end and bottom margins; any other
                // gravity, such as the half layout's TOP|START, gets 14dp start and 12dp top
                // margins.
                if (gravity == (Gravity.BOTTOM or Gravity.END)) {
                    marginEnd = dp(activity, 6)
                    bottomMargin = dp(activity, 6)
                } else {
                    marginStart = dp(activity, 14)
                    topMargin = dp(activity, 12)
                }
            }
            // Icon first, then the text, so the logo appears before the label in the horizontal
            // row.
            addView(ivLogo)
            addView(TextView(activity).apply {
                text = activity.getString(R.string.adx_string_ad)
                setTextColor(ContextCompat.getColor(activity, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_10))
                setIncludeFontPadding(false)
            })
        }

        return PlatformLogoViews(logoLayout, ivLogo)
    }

    private fun scheduleCloseButton(closeButton: TextView, wrapper: MiaoyanBidAdWrapper) {
        // Seconds are turned into milliseconds as a Long; for example 3 gives 3000ms, and null
        // gives 0.
        val delayMs = (wrapper.sourceStyleConfig?.secondsUntilTheCloseIcon ?: 0) * 1000L
        // Zero or a negative value shows the button at once; only a positive delay posts a timed
        // reveal to the main handler.
        if (delayMs > 0) {
            // The runnable holds the button and only changes its visibility, so it has an effect
            // only while the dialog is showing.
            mainHandler.postDelayed({ closeButton.visibility = View.VISIBLE }, delayMs)
        } else {
            closeButton.visibility = View.VISIBLE
        }
    }

    // ========== 图片加载 ==========

    private fun imageLoadListener(action: String, url: String) = object : RequestListener<Drawable> {
        // Builds a logging-only Glide listener tagged with the caller's action name and URL,
        // shared by the icon and logo loads.
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean {
            SdkLogger.e(TAG, "$action FAILED: url=$url", e)
            // Returning false leaves the failure to Glide, which then applies its usual error
            // handling to the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide set the loaded drawable on the ImageView as usual; this
            // callback only logs.
            SdkLogger.d(TAG, "$action OK: url=$url, dataSource=$dataSource")
            return false
        }
    }

    /** 加载素材图片 */
    private fun loadMaterial(
        context: Activity,
        imageView: ImageView,
        materialUrl: String,
    ) {
        // The black placeholder matches the card and root backgrounds until the image arrives; the
        // inline listener logs success and failure and returns false so Glide still sets the
        // result.
        Glide.with(context)
            .load(materialUrl)
            .placeholder(R.color.black)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    SdkLogger.i(TAG, "interstitial image load OK: url=$materialUrl, dataSource=$dataSource")
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    SdkLogger.e(TAG, "interstitial image load FAILED: url=$materialUrl", e)
                    return false
                }
            })
            .into(imageView)
    }

    /** 加载广告 icon（ad.icon）到目标 ImageView */
    private fun loadAdIcon(context: Activity, imageView: ImageView, iconUrl: String?) {
        // A null or empty URL skips the load, leaving the icon view blank but still in the layout.
        if (iconUrl.isNullOrEmpty()) {
            SdkLogger.d(TAG, "loadAdIcon: no icon url")
            return
        }
        SdkLogger.d(TAG, "loadAdIcon: loading url=$iconUrl")
        Glide.with(context)
            .load(iconUrl)
            .listener(imageLoadListener("loadAdIcon", iconUrl))
            .into(imageView)
    }

    /** 加载平台 logo（materialDetail.logoUrl），platform 仅用于日志 */
    private fun loadPlatformLogo(
        context: Activity,
        imageView: ImageView,
        platform: String?,
        logoUrl: String?,
    ) {
        // Same empty check as loadAdIcon: with no logoUrl the 10dp icon stays blank and only the
        // ad text shows in the label.
        if (logoUrl.isNullOrEmpty()) {
            SdkLogger.d(TAG, "loadPlatformLogo: no icon url, platform=$platform")
            return
        }
        SdkLogger.d(TAG, "loadPlatformLogo: loading url=$logoUrl, platform=$platform")
        Glide.with(context)
            .load(logoUrl)
            .listener(imageLoadListener("loadPlatformLogo", logoUrl))
            .into(imageView)
    }

    /**
     * Converts dp to pixels with rounding by adding 0.5 before truncating; for example 9dp at
     * density 1.5 gives 13.5 + 0.5 = 14px.
     */
    private fun dp(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
