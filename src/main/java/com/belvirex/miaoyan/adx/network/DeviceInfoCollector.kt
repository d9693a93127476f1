package com.belvirex.miaoyan.adx.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.SdkLogger
import com.belvirex.miaoyan.adx.bean.BidRequestPayload
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 竞价请求所需的设备 / 网络 / 链路追踪信息采集。
 * 每项读取失败时留空，不影响请求发出。
 */
object DeviceInfoCollector {

    private const val TAG = "DeviceInfo"

    /** 客户端请求时间：yyyy-MM-dd HH:mm:ss.SSS（本地时区） */
    fun formatClientTime(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(ms))

    /** 屏幕物理像素 (宽, 高)；取不到时为 (0, 0)。 */
    fun getScreenSizePx(context: Context): Pair<Int, Int> = try {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        if (wm != null) wm.defaultDisplay.getRealMetrics(dm) else dm.setTo(context.resources.displayMetrics)
        dm.widthPixels to dm.heightPixels
    } catch (e: Exception) {
        SdkLogger.w(TAG, "getScreenSizePx fail: ${e.message}")
        0 to 0
    }

    fun collectDeviceInfo(context: Context): BidRequestPayload.BidRequestData.DeviceInfo {
        val (w, h) = getScreenSizePx(context)
        return BidRequestPayload.BidRequestData.DeviceInfo(
            0,
            1,
            brand = Build.BRAND,
            model = Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            sdkVersion = Build.VERSION.SDK_INT,
            osManufacturer = Build.MANUFACTURER,
            clientRequestTime = formatClientTime(System.currentTimeMillis()),
            screenWidth = w,
            screenHeight = h,
            density = context.resources.displayMetrics.density,
            ua = userAgent(context),
            oaid = MiaoyanBidSdk.getOaidOrAndroidId().ifEmpty { null },
            androidId = androidId(context),
            language = Locale.getDefault().toString(),
            batteryLevel = batteryLevel(context),
            installedApps = if (MiaoyanBidSdk.canGetInstalledApps) installedApps(context) else null,
        )
    }

    fun collectNetworkInfo(context: Context): BidRequestPayload.BidRequestData.NetworkInfo {
        return BidRequestPayload.BidRequestData.NetworkInfo(
            ip = localIp(ipv6 = false),
            ipv6 = localIp(ipv6 = true),
            mac = macAddress(),
            carrier = resolveCarrier(context),
            networkModel = resolveNetworkModel(context),
        )
    }

    fun collectTraceInfo(context: Context): BidRequestPayload.BidRequestData.TraceInfo {
        val now = System.currentTimeMillis()
        val bootAt = now - SystemClock.elapsedRealtime()
        val lastUpdate = try {
            context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: Exception) {
            0L
        }
        return BidRequestPayload.BidRequestData.TraceInfo(
            bootMark = (bootAt / 1000).toString(),
            bootTime = formatSeconds(bootAt),
            sysCompilationTime = Build.TIME.toString(),
            lastUpdateTime = if (lastUpdate > 0) formatSeconds(lastUpdate) else null,
            ssid = ssid(context),
        )
    }

    /** SIM 运营商：CNCC / CUCC / CTCC / unknow */
    fun resolveCarrier(context: Context): String = try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        NetworkInfoMapper.mapCarrier(tm?.simOperatorName, tm?.simOperator)
    } catch (e: Exception) {
        NetworkInfoMapper.UNKNOWN
    }

    /** 网络类型：wifi / 2G / 3G / 4G / 5G / unknow */
    @SuppressLint("MissingPermission")
    fun resolveNetworkModel(context: Context): String = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
        val isWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val connected = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        @Suppress("DEPRECATION")
        val type = if (isWifi || !connected) TelephonyManager.NETWORK_TYPE_UNKNOWN else (tm?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN)
        NetworkInfoMapper.mapNetworkModel(isWifi, connected, type, null)
    } catch (e: Exception) {
        NetworkInfoMapper.UNKNOWN
    }

    private fun formatSeconds(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))

    private fun userAgent(context: Context): String? = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        System.getProperty("http.agent")
    }

    @SuppressLint("HardwareIds")
    private fun androidId(context: Context): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        null
    }

    private fun batteryLevel(context: Context): String? = try {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.takeIf { it in 0..100 }?.toString()
    } catch (e: Exception) {
        null
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun installedApps(context: Context): List<String>? = try {
        context.packageManager.getInstalledPackages(0).map { it.packageName }
    } catch (e: Exception) {
        null
    }

    @SuppressLint("MissingPermission")
    private fun ssid(context: Context): String? = try {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        @Suppress("DEPRECATION")
        wm?.connectionInfo?.ssid?.trim('"')?.takeIf { it.isNotEmpty() && it != "<unknown ssid>" }
    } catch (e: Exception) {
        null
    }

    private fun localIp(ipv6: Boolean): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.flatMap { it.inetAddresses.toList() }
            ?.firstOrNull { !it.isLoopbackAddress && !it.isLinkLocalAddress && if (ipv6) it is Inet6Address else it is Inet4Address }
            ?.hostAddress
    } catch (e: Exception) {
        null
    }

    private fun macAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02X".format(it) }
    } catch (e: Exception) {
        null
    }
}
