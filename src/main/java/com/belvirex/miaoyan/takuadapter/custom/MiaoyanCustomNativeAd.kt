/*
 * Builds a Taku custom native ad from a bid session and renders its feed UI itself. Construction
 * takes the wrapper (passed through MockUiDefaults) and its ad, throwing if either is missing, and
 * fills the title, description, CTA text, images and icon on the base class. prepare renders into
 * a container, keeps the renderer's views, and binds them to ATNativePrepareInfo. The renderer's
 * close callback releases those views, clears the container and collapses the surrounding layout
 * once. destroy also releases the views, and getCustomAdContainer exposes the rendered parent only
 * while views are held.
 */
package com.belvirex.miaoyan.takuadapter.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.belvirex.miaoyan.adx.R
import com.belvirex.miaoyan.adx.bean.AdMaterialResultVO
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.engine.MacroContext
import com.belvirex.miaoyan.adx.render.MockUiDefaults
import com.belvirex.miaoyan.adx.render.OnAdClickListener
import com.belvirex.miaoyan.adx.render.OnAdCloseListener
import com.belvirex.miaoyan.adx.render.renderer.NativeFeedRenderer
import com.belvirex.miaoyan.takuadapter.MiaoyanBidAdSession
import com.belvirex.miaoyan.takuadapter.TakuAdapterLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Miaoyan 自定义原生广告——自行渲染信息流广告 UI 并绑定到 Topon。
 *
 * ## 流程
 *
 * 1. 构造时从 [MiaoyanBidAdSession.wrapper] 提取广告素材，填充 [CustomNativeAd] 基类字段
 * 2. [prepare] 传入原生广告容器 [View] 和 [ATNativePrepareInfo]
 * 3. 本类使用 [NativeFeedRenderer] 渲染完整信息流 UI
 * 4. [destroy] 释放渲染资源
 *
 * ## 注意
 *
 * - 广告 UI 由 [NativeFeedRenderer] 统一渲染，包括标题/描述/图片/CTA/关闭按钮
 */
class MiaoyanCustomNativeAd(
    private val session: MiaoyanBidAdSession,
    context: Context,
) : CustomNativeAd() {

    /**
     * The application context is used only to look up the CTA string, so the activity context
     * passed in is not kept.
     */
    private val appContext: Context = context.applicationContext

    /**
     * 经 [MockUiDefaults.applyIfEnabled] 处理后的 wrapper。
     */
    private val wrapper: MiaoyanBidAdWrapper = MockUiDefaults.applyIfEnabled(
        session.getWrapper() ?: throw IllegalStateException("MiaoyanBidAdSession wrapper is null")
    )

    /**
     * 实际渲染用的 [AdMaterialResultVO]。
     */
    private val ad: AdMaterialResultVO = wrapper.ad
        ?: throw IllegalStateException("MiaoyanBidAdSession ad is null")

    /** wrapper 的宏上下文。无论 wrapper.macroContext 是否为 null 都返回非空实例。 */
    private val macroContext: MacroContext = this.wrapper.macroContext ?: MacroContext()

    /**
     * This is set only by a successful render. It is cleared by close or destroy and is read by
     * getCustomAdContainer.
     */
    private var renderViews: NativeFeedRenderer.FeedRenderViews? = null

    /**
     * This is the view given to prepare, not the resolved container. Hiding after close starts
     * from it.
     */
    private var feedRootView: View? = null

    /**
     * Because the flag is never reset, the close steps run at most once per instance, even if the
     * close callback fires again.
     */
    private val closeHandled = AtomicBoolean(false)

    init {
        val ad = this.ad

        // A missing title or description becomes an empty string rather than null.
        setTitle(ad.title ?: "")
        setDescriptionText(ad.desc ?: "")
        setCallToActionText(appContext.getString(R.string.adx_feed_jump_btn))

        // imgurl：优先用 materialDetail.url 列表（含单张 / 多张）；
        // 若 materialDetail 缺失或 url 为空再兜底用顶层 imgurl 单图。
        val material = ad.material
        val urlInfo = material?.materialDetail
        val orderedImgUrls = urlInfo?.url
        // For a URL list [a, b] with width 720 and height 0, the main image is a, the list is [a,
        // b], the width is set to 720 and the height is left unset because non-positive sizes are
        // skipped.
        if (urlInfo != null && !orderedImgUrls.isNullOrEmpty()) {
            setMainImageUrl(orderedImgUrls[0])
            setImageUrlList(orderedImgUrls)
            val imgWidth = urlInfo.width
            if (imgWidth != null && imgWidth > 0) setMainImageWidth(imgWidth)
            val imgHeight = urlInfo.height
            if (imgHeight != null && imgHeight > 0) setMainImageHeight(imgHeight)
        } else if (!ad.imgurl.isNullOrEmpty()) {
            setMainImageUrl(ad.imgurl!!)
            setImageUrlList(listOf(ad.imgurl!!))
        }

        // icon 优先从 material.materialDetail.icon 读取，缺失时用顶层 icon。
        val iconUrl = urlInfo?.icon ?: ad.icon
        if (!iconUrl.isNullOrEmpty()) {
            setIconImageUrl(iconUrl)
        }

        // The logged values are read back through the base-class getters, so they show what the
        // setters stored.
        TakuAdapterLog.d(TAG, "init: title=$title, desc=$descriptionText, mainImage=$mainImageUrl, icon=$iconImageUrl")
    }

    // ==================== prepare ====================

    /**
     * 渲染完整信息流广告 UI，并注册到 [ATNativePrepareInfo]。
     *
     * @param view       原生广告容器 [View]
     * @param prepareInfo Topon 内置 ATNativePrepareInfo
     */
    override fun prepare(view: View, prepareInfo: ATNativePrepareInfo) {
        // view 可能是 ViewGroup（容器），也可能是单个 View；后者回退到 prepareInfo.parentView。
        TakuAdapterLog.enter(TAG, "prepare", mapOf(
            "view" to view.javaClass.simpleName,
            "size" to "${view.width}×${view.height}",
        ))
        val rawView = view
        // This returns null only when the view is not a ViewGroup and prepareInfo has no ViewGroup
        // parent. In that case nothing is rendered or bound.
        val group = resolveContainer(view, prepareInfo)
        if (group == null) {
            TakuAdapterLog.w(TAG, "prepare: no ViewGroup container, skip render")
            TakuAdapterLog.leave(TAG, "prepare", "no container")
            return
        }
        // This is stored before rendering, so it stays set even when render returns null.
        feedRootView = rawView
        val views = NativeFeedRenderer.render(
            group.context,
            group,
            wrapper,
            object : OnAdClickListener {
                override fun onAdClick() = handleFeedClick()
            },
            object : OnAdCloseListener {
                override fun onAdClose() = handleFeedClose(group)
            },
            {},
        )
        // On a failed render, renderViews keeps its previous value and prepareInfo is not touched.
        if (views == null) {
            TakuAdapterLog.w(TAG, "prepare: NativeFeedRenderer returned null")
            TakuAdapterLog.leave(TAG, "prepare", "render failed")
            return
        }
        this.renderViews = views
        bindPrepareInfo(prepareInfo, views)
        TakuAdapterLog.leave(TAG, "prepare", "rendered")
    }

    /**
     * 将渲染好的 View 绑定到 [ATNativePrepareInfo]。
     */
    private fun bindPrepareInfo(prepareInfo: ATNativePrepareInfo, views: NativeFeedRenderer.FeedRenderViews) {
        // Every view comes from the renderer's output. setNativePrepareInfo then registers the
        // filled info with the base class.
        prepareInfo.setParentView(views.parentView)
        prepareInfo.setTitleView(views.titleView)
        prepareInfo.setDescView(views.descView)
        prepareInfo.setIconView(views.iconView)
        prepareInfo.setMainImageView(views.mainImageView)
        prepareInfo.setCtaView(views.ctaView)
        setNativePrepareInfo(prepareInfo)
        TakuAdapterLog.d(TAG, "bindPrepareInfo: views bound to ATNativePrepareInfo")
    }

    // ==================== 点击 / 关闭 ====================

    /**
     * 用户点击信息流广告。click 回传和 CLS 已由 [NativeFeedRenderer] 处理，
     * 此处无需额外操作。
     */
    private fun handleFeedClick() {
        TakuAdapterLog.d(TAG, "handleFeedClick: click handled locally (CLS in NativeFeedRenderer)")
    }

    /**
     * 用户关闭信息流广告，本地隐藏广告容器。
     * 不回传，不调用 SDK 侧 closeAd()。
     */
    private fun handleFeedClose(group: ViewGroup) {
        // compareAndSet lets only the first caller across threads pass. Any later call logs and
        // returns.
        if (!closeHandled.compareAndSet(false, true)) {
            TakuAdapterLog.d(TAG, "handleFeedClose: already handled, skip")
            return
        }
        TakuAdapterLog.d(TAG, "handleFeedClose: hide feed ad locally")
        // The views are released before the container is emptied, so the renderer's resources are
        // freed while it still holds them.
        renderViews?.release()
        group.removeAllViews()
        // 沿父链显式 GONE + 0 高度，避免关闭后残留占位区。
        hideFeedAdContainer(feedRootView ?: group)
        renderViews = null
    }

    /**
     * 自底向上隐藏广告容器视图：沿 parent 链最多处理 8 层，把周围占位压缩掉。
     * 类名 simpleName 含 "NativeAd"（忽略大小写）时停止，避免继续向上影响整页。
     */
    private fun hideFeedAdContainer(start: View?) {
        // Up to 8 views are processed, starting from start. The loop also stops at a view that is
        // not attached to a View parent.
        var current: View? = start
        var steps = 0
        while (current != null && steps < 8) {
            current.visibility = View.GONE
            // A view without layout params is still set to GONE, but its height is left alone.
            current.layoutParams?.let { lp ->
                lp.height = 0
                current.layoutParams = lp
            }
            // The check runs after the view has been hidden, so the matching "NativeAd" view is
            // collapsed as well. Only its ancestors are spared.
            if (current.javaClass.simpleName.contains("NativeAd", ignoreCase = true)) break
            current = current.parent as? View
            steps++
        }
    }

    /**
     * 取渲染容器：view 本身是 ViewGroup 时直接使用，否则回退到 [ATNativePrepareInfo.getParentView]。
     */
    private fun resolveContainer(view: View, prepareInfo: ATNativePrepareInfo): ViewGroup? {
        if (view is ViewGroup) return view
        (prepareInfo.parentView as? ViewGroup)?.let { return it }
        return null
    }

    // ==================== 销毁 ====================

    override fun destroy() {
        TakuAdapterLog.d(TAG, "destroy")
        // The views are released and the references dropped before the base class destroy, so
        // getCustomAdContainer returns null afterwards.
        renderViews?.release()
        renderViews = null
        feedRootView = null
        super.destroy()
    }

    /**
     * This returns null before a successful prepare, and after a close or destroy.
     */
    override fun getCustomAdContainer(): ViewGroup? {
        return renderViews?.parentView
    }

    companion object {
        private const val TAG = "Taku|NativeAd"
    }
}
