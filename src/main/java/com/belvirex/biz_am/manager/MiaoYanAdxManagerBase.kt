package com.belvirex.biz_am.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * 基于喵眼 ADX 的广告对接管理器基类
 */
abstract class MiaoYanAdxManagerBase {

    /** 插屏是否每个 App 生命周期只展示一次 */
    open fun setInterstitialOncePerAppLifecycle(oncePerAppLifecycle: Boolean) {
    }

    /**
     * Like the setter above, this is a no-op unless a subclass overrides it.
     */
    open fun resetInterstitialOnForeground() {
    }

    /**
     * Defaults to false, so a subclass without its own tracking never reports an interstitial as
     * shown.
     */
    open fun hasInterstitialShown(): Boolean = false

    /**
     * 初始化 ADX SDK
     * @param application Application 实例
     * @param appId ADX 后台应用 ID
     * @param appKey ADX 媒体 Key
     * @param appSecret 加密秘钥
     * @param channel 媒体渠道
     * @param ext 扩展参数
     */
    abstract fun init(application: Application, appId: String, appKey: String, appSecret: String, channel: String, ext: String)

    /**
     * 检查 ADX 是否已初始化
     * @return true 表示已初始化，false 表示未初始化
     */
    abstract fun isInitialized(): Boolean

    /**
     * 加载开屏广告
     * @param activity 宿主 Activity
     * @param container 开屏内容容器
     * @param positionId ADX 广告位 ID
     * @param deviceWidth 设备宽度
     * @param deviceHeight 设备高度
     * @param listener 加载回调
     */
    abstract fun loadSplashAd(activity: AppCompatActivity, container: FrameLayout, positionId: String, deviceWidth: Int, deviceHeight: Int, listener: MiaoYanAdxSplashListener)

    /**
     * 释放开屏广告资源
     */
    abstract fun releaseSplashAd()

    /** 开屏是否已展示 */
    abstract fun hasSplashShown(): Boolean

    /**
     * 加载 Banner 广告
     */
    abstract fun loadBannerAd(
        activity: AppCompatActivity,
        positionId: String,
        deviceWidth: Int,
        deviceHeight: Int,
        callback: (View?, Throwable?) -> Unit
    )

    /**
     * 主动关闭由本管理器托管展示的 Feed / Banner
     */
    abstract fun closeFeedAndBannerAds()

    /**
     * 加载信息流广告
     */
    abstract fun loadFeedAd(
        activity: AppCompatActivity,
        positionId: String,
        deviceWidth: Int,
        deviceHeight: Int,
        callback: (View?, Throwable?) -> Unit
    )

    /**
     * 注册 Feed 广告视图
     * @param view 广告容器 View
     */
    abstract fun registerFeedAdView(view: View)

    /**
     * 预加载插屏广告
     * @param context 上下文
     * @param positionId 广告位 ID
     */
    abstract fun preloadInterstitial(context: Context, positionId: String)

    /**
     * 尝试展示预加载好的插屏广告
     * @param activity 宿主 Activity
     * @param positionId 广告位 ID
     * @return true 表示已展示，false 表示展示失败或资源未就绪
     */
    abstract fun showInterstitialIfReady(activity: AppCompatActivity, positionId: String): Boolean

    /**
     * 释放广告资源
     */
    abstract fun destroy()

    /** 标记是否已进入预览页 */
    open fun setHadGotoPreviewPage(had: Boolean) {}

    /**
     * Lifecycle hooks default to no-ops, so only subclasses that override them react to stop and
     * resume.
     */
    open fun onStop() {}

    open fun onResume(activity: Activity, slotId: String) {}
}
