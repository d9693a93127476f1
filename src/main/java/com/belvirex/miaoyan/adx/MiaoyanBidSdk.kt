/*
 * Sets up the ad SDK once per process: init records host settings from its arguments and ext map
 * into a HostConfig, registers lifecycle trackers, starts the OAID lookup, and then runs doInit on
 * an IO coroutine scope. doInit first tries the locally cached CLS config and only asks the
 * log-config server when that fails, sending a terminal ID kept in SharedPreferences. The result
 * is written to initialized on the main thread and passed to the caller's callback. uninit cancels
 * the scope, unregisters the trackers and resets every field, so a later init runs the full path
 * again.
 */
package com.belvirex.miaoyan.adx

import android.app.Application
import android.content.Context
import android.os.Build
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsContext
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsLogger
import com.belvirex.miaoyan.adx.cls.MiaoyanBidClsManager
import com.belvirex.miaoyan.adx.detect.AppLifecycleTracker
import com.belvirex.miaoyan.adx.network.BidApi
import com.belvirex.miaoyan.adx.network.HostConfig
import com.belvirex.miaoyan.adx.network.LogConfigClient
import com.belvirex.miaoyan.adx.network.OemAppListPermissionHelper
import java.security.SecureRandom
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 对外封装入口
 *
 * 1. [init] 保存 [HostConfig]，异步拉取日志配置，完成 CLS 日志上报上下文准备与 client 构造。
 * 2. [uninit] 重置状态，release CLS client。
 */
object MiaoyanBidSdk {

  private const val TAG = "Init"
  /**
   * 本地持久化终端 ID
  */
  const val SP_NAME = "miaoyan_bid_sdk"
  const val KEY_TERMINAL_ID = "terminal_id"
  const val PLATFORM_TYPE = "MYADX"

  /**
   * 应用上下文
  */
  @Volatile
  var application: Application? = null
    private set

  /**
   * 宿主配置（init 时写入）
   */
  @Volatile
  var hostConfig: HostConfig? = null
    private set

  /**
   * 是否完成日志配置拉取 + CLS 初始化
   */
  @Volatile
  @get:JvmName("isInitialized")
  var initialized: Boolean = false
    private set

  /**
   * 缓存的 OAID / AndroidID
   */
  @Volatile
  var cachedOaid: String = ""
    private set

  /**
   * SDK Mock 开关
   * ext 中 mockDataEnabled 为 true 时启用，默认 false
   */
  @Volatile
  @get:JvmName("isMockDataEnabled")
  var mockDataEnabled: Boolean = false
    private set

  /**
   * 是否启用 Mock 广告 UI（ext 中 mockUiEnabled 为 true 时启用，默认 false）
   */
  @Volatile
  @get:JvmName("isMockUiEnabled")
  var mockUiEnabled: Boolean = false
    private set

  /**
   * 是否允许 SDK 读取已安装应用列表
   */
  @Volatile
  @get:JvmName("isCanGetInstalledApps")
  var canGetInstalledApps: Boolean = false
    private set

  /**
   * Only a recognised value changes the flag, so an ext map without the key, or with a value such
   * as 2 or "yes", keeps the previous setting.
   */
  private fun applyCanGetInstalledAppsFromExt(ext: Map<String, Any>?) {
    val parsed = parseExtBoolean(ext?.get("canGetInstalledApps"))
    if (parsed != null) {
      canGetInstalledApps = parsed
    }
  }

  /**
   * 日志/网络协程作用域
   */
  @Volatile
  private var scope: CoroutineScope = newScope()

  /**
   * SupervisorJob keeps one failed child from cancelling its siblings, and Dispatchers.IO suits
   * the disk and network work in doInit.
   */
  private fun newScope(): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /**
   * 内部初始化:
   * 1. 优先使用 CLS 本地缓存配置初始化
   * 2. 缓存不可用时通过日志配置接口拉取配置并应用到 CLS
   */
  private suspend fun doInit(context: Context, config: HostConfig): Boolean {
    SdkLogger.d(TAG, "doInit() begin")

    // 先尝试使用 CLS 本地缓存初始化
    val cachedConfig = MiaoyanBidClsManager.loadCachedConfig(context)
    // The cache path is taken only when a cached config exists and CLS accepts it. Otherwise the
    // code falls through to the server fetch.
    if (cachedConfig != null && MiaoyanBidClsManager.initialize(context, cachedConfig)) {
      SdkLogger.i(TAG, "doInit() CLS cache hit, initialized from cache")
      // 从 CLS 缓存读取 IP 定位信息到内存
      MiaoyanBidClsManager.loadCachedIpPointInfo(context)?.let { ipPointInfo ->
        MiaoyanBidClsContext.applyIpPointInfo(ipPointInfo)
        SdkLogger.d(TAG, "doInit() ipPointInfo from cache: city=${ipPointInfo.city}, province=${ipPointInfo.province}")
      }
      // Both success paths refresh the init request IDs and then report the init event, in that
      // order.
      MiaoyanBidClsContext.refreshInitRequestIds()
      // 上报一条 init 启动埋点
      MiaoyanBidClsLogger.reportInit()
      return true
    }
    SdkLogger.d(TAG, "doInit() CLS cache miss or init fail, fetching from server")

    // The terminal ID is read or created only on the server path, so a cache hit never touches
    // SharedPreferences.
    val terminalId = getOrCreateTerminalId(context)
    SdkLogger.d(TAG, "doInit() terminalId=$terminalId")

    // Null HostConfig fields are sent as empty strings. seqno is the current time in milliseconds.
    val params: Map<String, String> = mapOf(
      "seqno" to System.currentTimeMillis().toString(),
      "user_id" to (config.userId ?: ""),
      "token" to (config.token ?: ""),
      "package_name" to (config.packageName ?: ""),
      "client_version" to (config.versionName ?: ""),
      "phone_model" to Build.MODEL,
      "language" to Locale.getDefault().toString()
    )

    val queryResp = LogConfigClient.post(params, terminalId)

    // A null response and any errorCode other than the string "0" both count as failure.
    if (queryResp != null && queryResp.errorCode == "0") {
      SdkLogger.i(TAG, "doInit() queryAdxLogConfig success")
      MiaoyanBidClsManager.cacheIpPointInfo(context, queryResp.data?.ipPointInfo)

      // 应用 CLS 日志接口返回的配置(config 层)
      val applied = MiaoyanBidClsManager.applyConfig(
        context = context,
        eventConfig = queryResp.data?.eventConfig,
        terminalId = terminalId
      )

      // A failed applyConfig is only logged. Once the server has answered, doInit still returns
      // true.
      if (applied) {
        SdkLogger.d(TAG, "doInit() CLS applyConfig success")
      } else {
        SdkLogger.w(TAG, "doInit() CLS applyConfig failed, init still proceeds")
      }
      MiaoyanBidClsContext.refreshInitRequestIds()
      // 上报一条 init 启动埋点
      MiaoyanBidClsLogger.reportInit()
      SdkLogger.i(TAG, "doInit() done")
      return true
    } else {
      SdkLogger.e(TAG, "doInit() queryAdxLogConfig fail: errorCode=${queryResp?.errorCode}, errorMsg=${queryResp?.errorMsg}")
      // initialized then stays false, so the next init call repeats the whole path rather than
      // taking the early return.
      return false
    }
  }

  /**
   * 生成16位随机字符串作为 terminalId
   * 字符集： 0-9、A-Z、a-z
   * @return 16位随机字符串
   */
  private fun generateTerminalId(): String {
    val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    val random = SecureRandom()
    // Each of the 16 characters is drawn from 62 symbols, which gives 62^16 possible IDs.
    return (1..16).map { chars[random.nextInt(chars.length)] }.joinToString("")
  }

  /**
   * 获取或生成 terminalId
   * 1. 先从本地 SharedPreferences 读取缓存
   * 2. 如果缓存不为空，直接返回
   * 3. 如果缓存为空，生成新的随机字符串并缓存
   * @param context 应用上下文
   * @return 终端ID
   */
  private fun getOrCreateTerminalId(context: Context): String {
    val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    val cached = sp.getString(KEY_TERMINAL_ID, null)
    // A stored empty string is treated like a missing value and replaced with a new ID.
    if (!cached.isNullOrEmpty()) {
      return cached
    }
    val newId = generateTerminalId()
    // apply() writes in the background. The new ID is returned at once, before the write finishes.
    sp.edit().putString(KEY_TERMINAL_ID, newId).apply()
    SdkLogger.d(TAG, "getOrCreateTerminalId() generated new terminalId=$newId")
    return newId
  }

  // ------------------------------------------------------------------
  // init / uninit
  // ------------------------------------------------------------------
  /**
   * 初始化 SDK
   *
   * @param application 宿主 Application
   * @param appId 宿主应用 ID
   * @param token 认证 token
   * @param baseUrl 换服务器的 Base URL
   * @param routeTag 全链路染色路由标签（可选）
   * @param positionId 开屏广告 positionId（可选）
   * @param feedPositionId 信息流广告 positionId（可选）
   * @param interstitialPositionId 插屏广告 positionId（可选）
   * @param ext 扩展参数表
   * @param callback 初始化结果回调
   */
  fun init(
    application: Application,
    appId: Long?,
    token: String? = null,
    baseUrl: String? = null,
    routeTag: String? = null,
    positionId: Long? = null,
    feedPositionId: Long? = null,
    interstitialPositionId: Long? = null,
    ext: Map<String, Any>? = null,
    callback: ((Boolean) -> Unit)? = null
  ) {
    SdkLogger.i(
          TAG,
          "init() called: appId=$appId, baseUrl=$baseUrl, routeTag=$routeTag, positionId=$positionId, feedPositionId=$feedPositionId, interstitialPositionId=$interstitialPositionId, hasToken=${!token.isNullOrEmpty()}"
    )

    // 全局允许旧版（pre-22）protobuf gencode
    MiaoyanBidClsManager.allowUnsafePre22ProtobufGencode()

    // 已经初始化过时只更新广告位 id 并直接返回成功，不再触发 endpoint 拉取与 CLS 重新初始化。
    if (initialized) {
      // Null arguments keep the stored IDs, and with no hostConfig the update does nothing.
      updatePositionIds(
        positionId = positionId,
        feedPositionId = feedPositionId,
        interstitialPositionId = interstitialPositionId,
      )
      SdkLogger.i(TAG, "init() already initialized, positionIds updated, skip re-init")
      // On this path the callback runs at once on the caller's thread. After a full init it runs
      // on the main thread instead.
      callback?.invoke(true)
      return
    }

    // The scope is recreated on a full init only after uninit has cancelled the old one, because a
    // cancelled scope cannot launch new work. An active scope is kept so uninit still cancels its jobs.
    if (!scope.isActive) {
      scope = newScope()
    }

    this.application = application

    // 注册 Activity 生命周期监听
    OemAppListPermissionHelper.registerActivityTracker(application)
    AppLifecycleTracker.register(application)

    // 设置 baseUrl
    if (!baseUrl.isNullOrEmpty()) {
      // A null or empty baseUrl leaves BidApi's current base URL unchanged, while routeTag is
      // always set, even to null.
      BidApi.setBaseUrl(baseUrl)
    }
    // 设置路由标签
    BidApi.setRouteTag(routeTag)

    // 获取 OAID / AndroidID
    initOaid(application)

    // --- 解析 ext ---
    // 允许宿主把 CLS 的“解密失败兜底上报”开关传进来（默认开启）
    ext?.get("decryptFallbackEnabled")?.let { value ->
      MiaoyanBidClsManager.setDecryptFallbackEnabled(value as? Boolean ?: true)
    }
    // The mock flags accept only a real Boolean. A present key holding another type, such as "1",
    // sets the flag to false, and an absent key leaves it as it was.
    ext?.get("mockDataEnabled")?.let { value ->
      mockDataEnabled = value as? Boolean ?: false
    }
    ext?.get("mockUiEnabled")?.let { value ->
      mockUiEnabled = value as? Boolean ?: false
    }
    applyCanGetInstalledAppsFromExt(ext)
    // 从 ext 中提取媒体/应用信息写入全局 Context，供 CLS 埋点自动引用
    MiaoyanBidClsContext.applyFromExt(ext)
    SdkLogger.i(
      TAG,
      "init: mockDataEnabled=$mockDataEnabled, mockUiEnabled=$mockUiEnabled, canGetInstalledApps=$canGetInstalledApps"
    )

    val packageName = application.packageName
    // When the package lookup throws, "unknown" is used. A successful lookup can still yield null.
    val versionName: String? = try {
      application.packageManager.getPackageInfo(packageName, 0).versionName
    } catch (_: Exception) {
      "unknown"
    }

    val config = HostConfig(
      appId = appId,
      userId = resolveUserId(ext),
      packageName = packageName,
      versionName = versionName,
      token = token,
      positionId = positionId,
      feedPositionId = feedPositionId,
      interstitialPositionId = interstitialPositionId,
      ext = ext
    )
    // hostConfig is published before doInit completes, so updatePositionIds and updateExt already
    // work while init is pending.
    hostConfig = config
    SdkLogger.d(TAG, "hostConfig built: packageName=$packageName, versionName=$versionName")

    scope.launch {
      val success = doInit(application, config)
      // 回到主线程回调
      withContext(Dispatchers.Main) {
        // initialized is written on the main thread together with the callback. A second init made
        // before this point does not see it as true.
        initialized = success
        SdkLogger.i(TAG, "init() result: success=$success")
        callback?.invoke(success)
      }
    }
  }

  fun uninit(context: Context? = null) {
    SdkLogger.i(TAG, "uninit() called, initialized=$initialized")
    // Cancelling stops a pending doInit. Its withContext then throws CancellationException, so
    // that init's callback is not invoked.
    scope.cancel("uninit")

    // 反注册 Activity 生命周期监听
    OemAppListPermissionHelper.unregisterActivityTracker(application)
    // Both trackers receive the stored application, which is cleared only later in this method.
    AppLifecycleTracker.unregister(application)

    // 检查 CLS api 状态（仅记录日志）
    if (context != null) {
      // The context argument only gates this log line. CLS is released by
      // MiaoyanBidClsManager.uninit below in every case.
      try {
        if (MiaoyanBidClsManager.getClsApi() != null) {
          SdkLogger.d(TAG, "uninit: CLS api released")
        }
      } catch (e: Exception) {
        SdkLogger.w(TAG, "uninit: CLS release error: ${e.message}")
      }
    }
    MiaoyanBidClsManager.uninit()

    // 重置所有状态
    initialized = false
    // Every field set by init returns to its declared initial value, so a later init takes the
    // full path again.
    application = null
    hostConfig = null
    cachedOaid = ""
    mockDataEnabled = false
    mockUiEnabled = false
    canGetInstalledApps = false

    // 重置 BidApi 的动态配置
    BidApi.setBaseUrl("https://ad.adcloud.example")
    // BidApi's base URL is put back to a fixed value and the route tag to null, which makes a
    // later init behave as if it were the first.
    BidApi.setRouteTag(null)
    SdkLogger.i(TAG, "uninit() done, all state reset")
  }

  // ------------------------------------------------------------------
  // 更新 ext 中的部分配置
  // ------------------------------------------------------------------
  fun updateExt(ext: Map<String, Any>?) {
    // Does nothing for a null or empty map, and also before init has built hostConfig.
    if (ext.isNullOrEmpty()) return
    val current = hostConfig ?: return
    // Incoming keys overwrite existing ones. For example, {a=1, b=2} merged with {b=3} gives {a=1,
    // b=3}.
    val mergedExt = ((current.ext ?: emptyMap()).toMutableMap().apply {
      ext.forEach { (k, v) -> put(k, v) }
    })
    hostConfig = current.copy(ext = mergedExt)
    // canGetInstalledApps and the CLS context are re-read from the whole merged map, not only from
    // the new keys.
    applyCanGetInstalledAppsFromExt(mergedExt)
    // 同步刷新 CLS 全局上下文
    MiaoyanBidClsContext.applyFromExt(mergedExt)
    SdkLogger.d(TAG, "updateExt: keys=${mergedExt.keys}, canGetInstalledApps=$canGetInstalledApps")
  }

  // ------------------------------------------------------------------
  // 更新广告位 Id（运行时动态修改）
  // ------------------------------------------------------------------
  fun updatePositionIds(positionId: Long?, feedPositionId: Long?, interstitialPositionId: Long?) {
    val current = hostConfig ?: return
    // Each argument replaces its field only when non-null. With feedPositionId=null and a current
    // value of 5, the field stays 5.
    hostConfig = current.copy(
      positionId = positionId ?: current.positionId,
      feedPositionId = feedPositionId ?: current.feedPositionId,
      interstitialPositionId = interstitialPositionId ?: current.interstitialPositionId,
    )
    SdkLogger.i(TAG, "updatePositionIds: splash=${hostConfig?.positionId}, feed=${hostConfig?.feedPositionId}, interstitial=${hostConfig?.interstitialPositionId}")
  }

  /**
   * 获取 OAID 并缓存，失败时依次兜底 AndroidID / GUID
   */
  private fun initOaid(application: Application) {
    // cachedOaid is set only inside these callbacks. Until one of them runs it stays empty, and
    // getOaidOrAndroidId falls back to reading the AndroidID directly.
    try {
      DeviceIdentifier.register(application)
      DeviceID.getOAID(application, object : IGetter {
        override fun onOAIDGetComplete(oaid: String?) {
          if (!oaid.isNullOrEmpty()) {
            cachedOaid = oaid
            SdkLogger.d(TAG, "initOaid: OAID获取成功 oaid=$oaid")
          } else {
            // An empty OAID falls back first to the AndroidID and then to the GUID, which becomes
            // "" when the library returns null.
            val androidId = DeviceIdentifier.getAndroidID(application)
            if (!androidId.isNullOrEmpty()) {
              cachedOaid = androidId
              SdkLogger.d(TAG, "initOaid: OAID为空，兜底AndroidID=$androidId")
            } else {
              val guid = DeviceIdentifier.getGUID(application) ?: ""
              cachedOaid = guid
              SdkLogger.d(TAG, "initOaid: OAID/AndroidID均空，兜底GUID=$guid")
            }
          }
        }

        // The error path tries only the AndroidID. If that is empty too, cachedOaid keeps its
        // previous value.
        override fun onOAIDGetError(throwable: Exception?) {
          SdkLogger.w(TAG, "initOaid: OAID获取失败 ${throwable?.message}")
          val androidId = DeviceIdentifier.getAndroidID(application)
          if (!androidId.isNullOrEmpty()) {
            cachedOaid = androidId
            SdkLogger.d(TAG, "initOaid: 错误兜底AndroidID=$androidId")
          }
        }
      })
    } catch (e: Exception) {
      SdkLogger.e(TAG, "initOaid: 异常 ${e.message}")
    }
  }

  /**
   * OAID 获取失败时使用 AndroidID 作为兜底标识。
   */
  fun getOaidOrAndroidId(): String {
    // The cached identifier takes precedence. After uninit, application is null and the method
    // returns "".
    if (cachedOaid.isNotEmpty()) return cachedOaid
    val app = application ?: return ""
    return try {
      DeviceIdentifier.getAndroidID(app) ?: ""
    } catch (e: Exception) {
      SdkLogger.d(TAG, "getOaidOrAndroidId: AndroidID读取失败 ${e.message}")
      ""
    }
  }

  /**
   * ext 中可能是 Boolean/Int/String（例如 true / 1 / "1"）
   */
  private fun parseExtBoolean(value: Any?): Boolean? {
    // Numbers are truncated by toInt before matching, so 1.9 gives true and 2 gives null. Strings
    // are trimmed and lowercased, so " TRUE " gives true.
    return when (value) {
      null -> null
      is Boolean -> value
      is Number -> when (value.toInt()) {
        0 -> false
        1 -> true
        else -> null
      }
      is String -> when (value.trim().lowercase()) {
        "true", "1" -> true
        "false", "0" -> false
        else -> null
      }
      else -> null
    }
  }

  /**
   * "user_id" takes precedence over "userId", and an empty value falls through to the next. For
   * example, {user_id="", userId=42} gives "42", and neither key gives "".
   */
  private fun resolveUserId(ext: Map<String, Any>?): String {
    return ext?.get("user_id")?.toString()?.takeIf { it.isNotEmpty() }
      ?: ext?.get("userId")?.toString()?.takeIf { it.isNotEmpty() }
      ?: ""
  }

  val sdkVersion: String
    get() = "1.0.1"
}
