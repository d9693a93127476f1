/*
 * Wraps the device's Wi-Fi stack behind one process-wide object. initialize stores the application
 * context and builds a WifiUtils builder, then hands that same builder to both the scanner and the
 * device-AP connector. Scanning, cache access, filtering and permission results are forwarded to
 * the scanner, while device-AP connect, cancel and disconnect go to the connector. The
 * one-argument scan cancels a pending connect, and connecting stops a running scan, so the two do
 * not overlap. initialize must run first, because each delegating call does nothing, returns null
 * or reports failure while those members are null. findAndConnect, getSSID, getWifiMacAddress and
 * isBelvirexDeviceAP work directly against the system WifiManager and NetworkInterface instead.
 */
package com.belvirex.MYDeviceLinkCore.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import com.belvirex.MYDeviceLinkCore.wifi.baseCallback.IWifiScanner
import com.belvirex.MYDeviceLinkCore.wifi.baseCallback.IWifiScanner.WifiScanCallback
import com.belvirex.MYDeviceLinkCore.wifi.bussinessCallback.IDeviceApConnector
import com.belvirex.MYDeviceLinkCore.wifi.impl.DeviceApConnectorImpl
import com.belvirex.MYDeviceLinkCore.wifi.impl.WifiScannerImpl
import com.belvirex.MYDeviceLinkCore.wifi.util.IPUtil
import com.belvirex.sdk.logger.LogUtils
import com.thanosfisherman.wifiutils.WifiConnectorBuilder.WifiUtilsBuilder
import com.thanosfisherman.wifiutils.WifiUtils
import java.net.NetworkInterface
import java.util.Collections

/**
 * Wi-Fi 管理器单例类
 * 提供 Wi-Fi 扫描、连接、过滤等功能的统一接口
 */
class BelvirexWifiManager private constructor() {

    /**
     * 初始化 Wi-Fi 工具构建器
     * 用于构建和连接 Wi-Fi 网络
     */
    private var mWifiUtils: WifiUtilsBuilder? = null

    /**
     * Wi-Fi 扫描器实例
     * 负责 Wi-Fi 列表的扫描和获取
     */
    private var wifiScanner: WifiScannerImpl? = null

    /**
     * 设备 AP 连接器
     * 用于连接特定的设备 AP 热点
     */
    private var deviceApConnector: DeviceApConnectorImpl? = null

    /**
     * 应用程序上下文
     * 用于访问系统服务和权限
     */
    var applicationContext: Context? = null
        /**
         * Only initialize assigns this. A non-null value is what isInitialized reports and what
         * getWifiUtilsBuilder needs, and it holds the application context rather than an Activity.
         */
        private set

    /**
     * 主动断开 WiFi 连接时使用的网络管理器与网络回调
     */
    private var mConnectivityManager: android.net.ConnectivityManager? = null
    /**
     * disconnectWifi acts only when both this and mConnectivityManager are non-null, and it clears
     * this afterwards so a second call does nothing.
     */
    private var mNetworkCallback: android.net.ConnectivityManager.NetworkCallback? = null

    companion object {
        /**
         * 单例实例
         * 使用 volatile 确保多线程环境下的可见性
         */
        @Volatile
        private var instance: BelvirexWifiManager? = null

        /**
         * 获取 Wi-Fi 管理器实例
         * 使用双重检查锁定模式实现线程安全的单例
         * 
         * @return BelvirexWifiManager 单例实例
         */
        fun getInstance(): BelvirexWifiManager {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // null check inside the lock stops two threads that both saw null from each creating
            // an instance.
            return instance ?: synchronized(BelvirexWifiManager::class.java) {
                instance ?: BelvirexWifiManager().also { instance = it }
            }
        }
    }

    /**
     * 初始化 Wi-Fi 管理器
     * 
     * @param application 应用程序实例，用于获取上下文和初始化组件
     */
    fun initialize(application: Application) {
        // A repeat call only logs. The scanner, connector and builder made by the first call are
        // kept, and a different Application passed later is ignored.
        if (applicationContext == null) {
            LogUtils.d("BelvirexWifiManager", "initialize")

            applicationContext = application.applicationContext
            // applicationContext must be assigned on the line above first, because
            // getWifiUtilsBuilder throws IllegalStateException while it is null.
            mWifiUtils = getWifiUtilsBuilder()
            // 使用单例模式获取 WifiScannerImpl 实例
            wifiScanner = WifiScannerImpl.getInstance(application)
            // The same builder object goes to the scanner here and to the connector below, so both
            // work through one WifiUtils builder.
            wifiScanner?.setWifiUtilsBuilderProvider(mWifiUtils)
            // After the connector is built, every log line from the WifiUtils library is
            // re-emitted through LogUtils.e with its tag and text, whatever its level.
            deviceApConnector = DeviceApConnectorImpl(application.applicationContext, mWifiUtils)
            
            // 转发日志
            WifiUtils.forwardLog { level, tag, text -> 
                LogUtils.e(tag,text)
            }
        } else {
            LogUtils.d("BelvirexWifiManager", "initialize applicationContext is not null ")
        }
    }

    /**
     * 检查 Wi-Fi 管理器是否已初始化
     * 
     * @return true 表示已初始化，false 表示未初始化
     */
    fun isInitialized(): Boolean {
        return applicationContext != null
    }

    /**
     * 获取 Wi-Fi 实用工具构建器
     * 用于执行具体的 Wi-Fi 操作
     * 
     * @return WifiUtilsBuilder 实例
     * @throws IllegalStateException 如果管理器未初始化
     */
    fun getWifiUtilsBuilder(): WifiUtilsBuilder {
        // 创建 Wi-Fi 工具构建器
        val wifiUtilsBuilder: WifiUtilsBuilder =
            applicationContext?.let { WifiUtils.withContext(it) }
                ?: throw IllegalStateException("BelvirexWifiManager not initialized. Call initialize() first.")
        return wifiUtilsBuilder
    }

    /**
     * Wi-Fi 扫描
     * 启动异步扫描操作
     * 
     * @param callback 扫描结果回调
     */
    fun scanWifiList(callback: WifiScanCallback) {
        // Any device-AP connection attempt in progress is cancelled before scanning. The
        // two-argument overload does not do this.
        cancelConnect()
        wifiScanner?.scanWifiList(callback)
    }

    /**
     * Wi-Fi 扫描
     * 启动异步扫描操作
     *
     * @param cancelAutoConnect 是否取消自动连接
     * @param callback 扫描结果回调
     */
    fun scanWifiList(cancelAutoConnect: Boolean,callback: WifiScanCallback) {
        // Unlike the one-argument overload, this leaves the connector alone. It only calls the
        // builder's cancelAutoConnect, and only when the flag is true.
        if (cancelAutoConnect){
            mWifiUtils?.cancelAutoConnect()
        }
        wifiScanner?.scanWifiList(callback)
    }
    
    /**
     * 取消当前的 Wi-Fi 连接操作
     * 用于中断正在进行的连接请求
     */
    fun cancelConnect() {
        deviceApConnector?.cancelConnect()
    }
    
    /**
     * 获取缓存的 Wi-Fi 扫描结果列表
     * 
     * @return 缓存的 ScanResult 列表
     */
    fun getCacheWifiList(): List<ScanResult>? {
        val cachedWifiList = wifiScanner?.getCachedWifiList()
        
        // 打印日志进行调试
        val size = cachedWifiList?.size
        LogUtils.d("BelvirexWifiManager", "getCacheWifiList size: $size")

        // The list is walked only to log each entry's SSID, wifiSsid and frequency. It is returned
        // unchanged, or as null when the scanner was never created.
        cachedWifiList?.forEach { scanResult ->
            try {

                // An Exception while reading an entry's fields is swallowed silently and an Error
                // is logged, so one bad entry neither stops the loop nor prevents the return.
                LogUtils.d("BelvirexWifiManager", "getCacheWifiList: ${scanResult.SSID}  ${scanResult.wifiSsid} ${scanResult.frequency}")
            }catch (e:Exception){

            } catch (e: Error){
                LogUtils.d("BelvirexWifiManager", "getCacheWifiList: ${e.message}")
            }
        }
        

        return cachedWifiList
    }
    
    /**
     * 清除 Wi-Fi 扫描结果缓存
     */
    fun clearCache() {
        wifiScanner?.clearCache()
    }
    
    /**
     * 停止 Wi-Fi 扫描
     * 取消正在进行的扫描操作
     */
    fun stopScan() {
        wifiScanner?.stopScanning()
    }
    
    /**
     * 处理权限请求结果
     * 在 Activity/Fragment 的 onRequestPermissionsResult 中调用
     * 
     * @param requestCode 权限请求代码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passed straight through. Before initialize the scanner is null, so the result is
        // dropped.
        wifiScanner?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    
    /**
     * Wi-Fi 扫描结果过滤
     * 根据指定的过滤器筛选 Wi-Fi 列表
     * 
     * @param scanResultList 原始 Wi-Fi 扫描结果列表
     * @param wifiFilter Wi-Fi 过滤器实现
     * @return 过滤后的 Wi-Fi 列表，未初始化时返回 null
     */
    fun filterWifiList(scanResultList: List<ScanResult>?, wifiFilter: IWifiScanner.WifiFilter?): List<ScanResult>? {
        // Returns null, not the input list, while the scanner is absent.
        return wifiScanner?.filterWifiList(scanResultList, wifiFilter)
    }

    /**
     * 连接到设备AP
     * @param ssid AP的SSID
     * @param retryCount 重试次数
     * @param callback 连接回调
     */
    fun connectToDeviceAp(ssid: String, retryCount: Int, callback: IDeviceApConnector.DeviceApConnectCallback) {
        // Fails with code 2001 before stopping the scan, so a missing connector leaves a running
        // scan untouched.
        if (deviceApConnector == null) {
            callback.onConnectFailed(2001, "连接器未初始化")
            return
        }
        stopScan()
        deviceApConnector?.connectToDeviceApWithRetry(ssid, retryCount, callback)
    }

    /**
     * 连接到设备AP (Overloaded with ScanResult)
     * @param scanResult ScanResult对象
     * @param retryCount 重试次数
     * @param callback 连接回调
     */
    fun connectToDeviceAp(scanResult: ScanResult, retryCount: Int, callback: IDeviceApConnector.DeviceApConnectCallback) {
        if (deviceApConnector == null) {
            callback.onConnectFailed(2001, "连接器未初始化")
            return
        }
        stopScan()
        
        // 优先使用缓存中同 SSID 的 ScanResult
        val currentSSID = scanResult.SSID
        // The scanner's current cache is searched for the first entry with the same SSID. If
        // several entries share that SSID, the first one wins.
        val cachedScanResults = wifiScanner?.cachedWifiList
        val freshScanResult = cachedScanResults?.find { it.SSID == currentSSID }
        
        // Example: the caller passes an entry for SSID X from an older scan and the cache holds a
        // newer entry for X, so the newer one is used. If the cache is null or has no X, the
        // caller's object is used as given.
        if (freshScanResult != null) {
            LogUtils.d("BelvirexWifiManager", "更新ScanResult")
            deviceApConnector?.connectToDeviceApWithRetry(freshScanResult, retryCount, callback)
        } else {
            deviceApConnector?.connectToDeviceApWithRetry(scanResult, retryCount, callback)
        }
    }
    
    /**
     * 断开设备
     * @param callback 断开连接的回调
     */
    fun disconnectDeviceAp(callback: IDeviceApConnector.DisconnectCallback) {
        // When deviceApConnector is null, the failure callback is invoked instead, so the caller
        // still hears back.
        deviceApConnector?.disconnectDeviceAp(callback) ?: callback.onDisconnectFailed("连接器未初始化")
    }

    /**
     * 主动断开 WiFi 连接
     * 注销网络回调，并解绑进程网络
     */
    fun disconnectWifi() {
        // Both the manager and the callback must be set; otherwise this returns without doing
        // anything.
        if (mConnectivityManager != null && mNetworkCallback != null) {
            LogUtils.e("BelvirexWifiManager", "主动断开 WiFi 连接")
            mConnectivityManager?.unregisterNetworkCallback(mNetworkCallback!!)
            // 解绑进程网络
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // bindProcessToNetwork exists from API 23 on. Passing null removes the process
                // binding so traffic follows the default network again.
                mConnectivityManager?.bindProcessToNetwork(null)
            }
            // Cleared so that a repeat call skips the unregister step.
            mNetworkCallback = null
        }
    }


    

    

    
    /**
     * Wi-Fi 连接结果回调
     */
    interface WiFiNetworkCallback {
        /**
         * In connectToAp, onConnSuccess fires as soon as enableNetwork returns true, before any
         * association is confirmed. Every failure branch after the configuration is built calls
         * onConnFail.
         */
        fun onConnSuccess()
        fun onConnFail()
    }
    
    /**
     * 检查是否连接到设备AP
     * @param currentSSID 当前连接的SSID
     * @return 是否是设备AP
     */
    fun isConnectedToDeviceAp(currentSSID: String): Boolean {
        // False both when the connector answers no and when it was never created.
        return deviceApConnector?.isConnectedToDeviceAp(currentSSID) ?: false
    }
    
    /**
     * 设置当前Activity，用于在Activity中处理设备AP连接
     * @param activity 当前Activity
     */
    fun setActivity(activity: android.app.Activity?) {
        // The same Activity, or null, goes to both the scanner and the connector.
        wifiScanner?.setActivity(activity)
        deviceApConnector?.setActivity(activity)
    }

    /**
     * 设置Activity是否可见
     * @param resumed 是否可见
     */
    fun setActivityResumed(resumed: Boolean) {
        deviceApConnector?.setActivityResumed(resumed)
    }

    /**
     * 获取当前连接的 Wi-Fi SSID
     */
    fun getCurrentSSID(): String {
        // Strips every double quote from the system SSID, so a quoted Home becomes Home. An empty
        // string stays empty.
        return getSSID()?.replace("\"", "") ?: ""
    }
    /**
     * Returns the system's SSID as reported, quotes included. It returns an empty string when
     * there is no context, no WifiManager or no connection info.
     */
    @SuppressLint("MissingPermission")
    fun getSSID(): String {
        val context = applicationContext ?: return ""
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo?.ssid ?: ""
    }

    /**
     * 获取 Wi-Fi 的 MAC 地址
     * 读取 wlan0 接口的硬件地址，获取不到时返回默认值
     */
    fun getWifiMacAddress(): String {
        // Looks through all interfaces for one named wlan0, ignoring case. If none is found, it
        // has no hardware address, or enumeration throws, the fixed default string at the end is
        // returned.
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                // 查找 Wi-Fi 接口
                if (intf.name.equals("wlan0", ignoreCase = true)) {
                    val macBytes = intf.hardwareAddress
                    if (macBytes != null) {
                        val builder = StringBuilder()
                        for (b in macBytes) {
                            // Each byte is printed as two upper-case hex digits plus a colon, and
                            // a negative Byte is formatted unsigned. For example, bytes 0x0A and
                            // -1 give 0A:FF: before the trailing colon is removed, so 0A:FF
                            // results.
                            builder.append(String.format("%02X:", b))
                        }
                        // Guards the delete against an empty hardware address, which yields an
                        // empty string instead.
                        if (builder.isNotEmpty()) {
                            builder.deleteCharAt(builder.length - 1)
                        }
                        return builder.toString()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("BelvirexWifiManager", "获取WiFi MAC地址失败: ${e.message}")
        }
        return "02:00:00:00:00:00" // Placeholder if not found
    }
    /**
     * 匹配 Wi-Fi 并连接
     */
    @SuppressLint("MissingPermission")
    fun findAndConnect(ssid: String, password: String, callback: WiFiNetworkCallback?): Boolean {
        // Matches against the system's last scan results, not the scanner's cache, and takes the
        // first entry whose SSID equals ssid exactly.
        val context = applicationContext ?: return false
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return false
        
        // A missing context, WifiManager or scan list returns false without calling the callback.
        // Only a missing SSID match reports onConnFail.
        val scanResults = wifiManager.scanResults ?: return false
        var targetScan: ScanResult? = null
        
        // 查找匹配的 SSID
        for (scan in scanResults) {
            if (scan.SSID == ssid) {
                targetScan = scan
                break
            }
        }
        
        if (targetScan == null) {
            callback?.onConnFail()
            return false
        }
        
        // The found entry is passed so that connectToAp can read its capabilities string to choose
        // the security type.
        return connectToAp(targetScan, ssid, password, callback)
    }
    
    /**
     * Builds a WifiConfiguration for ssid and removes any saved config with that SSID. It then
     * reuses or adds a network id, disconnects the current network, and enables the new one with
     * the other networks disabled.
     */
    @SuppressLint("MissingPermission")
    private fun connectToAp(scan: ScanResult, ssid: String, password: String, callback: WiFiNetworkCallback?): Boolean {
        val context = applicationContext ?: return false
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return false
        
        val wifiConfig = WifiConfiguration()
        
        // 设置 SSID
        wifiConfig.allowedAuthAlgorithms.clear()
        wifiConfig.allowedGroupCiphers.clear()
        wifiConfig.allowedKeyManagement.clear()
        wifiConfig.allowedPairwiseCiphers.clear()
        wifiConfig.allowedProtocols.clear()
        // SSID and keys are stored in double quotes, so MyAp becomes "MyAp". findExistingConfig
        // and the later lookup loop compare against this quoted form.
        wifiConfig.SSID = "\"" + ssid + "\""
        wifiConfig.preSharedKey = "\"" + password + "\""
        
        // 检查是否已存在该配置，存在则先移除
        val networkId = findExistingConfig(wifiManager, wifiConfig.SSID)
        // Any saved config with the same quoted SSID is removed before the new settings are
        // applied.
        if (networkId != null) {
            wifiManager.removeNetwork(networkId.networkId)
        }
        
        // 设置安全类型
        if (scan.capabilities.contains("WPA") || scan.capabilities.contains("WPA2") || scan.capabilities.contains("WPA/WPA2 PSK")) {
            // Any capabilities string containing WPA, which includes WPA2 strings, takes this
            // branch first. So a network listing both WPA and WEP is set up as WPA-PSK with TKIP
            // and CCMP and both the RSN and WPA protocols.
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            wifiConfig.status = WifiConfiguration.Status.ENABLED
        } else if (scan.capabilities.contains("WEP")) {
            // WEP: the quoted password goes into key slot 0, which the next line makes the
            // transmit key.
            mapOf(Pair(0, "\"$password\"")).forEach { entry ->
                wifiConfig.wepKeys[entry.key] = entry.value
            }
            wifiConfig.wepTxKeyIndex = 0
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
        } else {
            // Open network
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            // Open network: no key management is set, and the pre-shared key assigned above is
            // cleared.
            wifiConfig.preSharedKey = null
        }
        
        // 添加配置并连接
        val configuredNetworks = wifiManager.configuredNetworks
        var id = -1
        
        // 再次查找，防止刚才删除没生效或者新建
        if (configuredNetworks == null) {
             callback?.onConnFail()
             return false
        }
        
        // The SSID is looked up again in the saved list. If a config with it is still there, its
        // id is reused and the new settings are not added.
        for (existingConfig in configuredNetworks) {
            if (existingConfig.SSID == wifiConfig.SSID) {
                id = existingConfig.networkId
                wifiConfig.networkId = id
                break
            }
        }
        
        // -1 means nothing matched, so the config is added and saved. addNetwork itself returns -1
        // when it fails, which the next check catches.
        if (id == -1) {
            id = wifiManager.addNetwork(wifiConfig)
            wifiManager.saveConfiguration()
        }
        
        // On a failed add, the SSID's saved entry, if any, is removed before failure is reported.
        if (id == -1) {
            // 添加失败，移除该网络配置
            removeWifiNetwork(wifiManager, ssid)
            callback?.onConnFail()
            return false
        }
        
        // If disconnecting the current network fails, the attempt stops here and the saved config
        // is left in place.
        if (!wifiManager.disconnect()) {
             callback?.onConnFail() // 断开当前连接失败
             return false
        }
        
        // enableNetwork with true also disables the other networks. A false result removes the
        // saved SSID entry before failure is reported.
        if (wifiManager.enableNetwork(id, true)) {
             callback?.onConnSuccess()
             return true
        } else {
             // 启用失败，移除该网络配置
             removeWifiNetwork(wifiManager, ssid)
             callback?.onConnFail()
             return false
        }
    }
    
    /**
     * Returns the first saved config whose SSID equals the already-quoted ssid given. It returns
     * null when none match or the list is unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun findExistingConfig(wifiManager: WifiManager, ssid: String): WifiConfiguration? {
        val existingConfigs = wifiManager.configuredNetworks ?: return null
        for (config in existingConfigs) {
            if (config.SSID == ssid) {
                return config
            }
        }
        return null
    }
    
    /**
     * Unlike findExistingConfig, this takes the bare SSID and adds the quotes itself. Only the
     * first matching entry is removed and saved, returning true; otherwise it returns false.
     */
    @SuppressLint("MissingPermission")
    private fun removeWifiNetwork(wifiManager: WifiManager, ssid: String): Boolean {
         val existingConfigs = wifiManager.configuredNetworks ?: return false
         for (config in existingConfigs) {
            if (config.SSID == "\"" + ssid + "\"") {
                wifiManager.removeNetwork(config.networkId)
                wifiManager.saveConfiguration()
                return true
            }
        }
        return false
    }
    
    /**
     * 判断当前连接的AP是不是设备的AP
     * @return true - 是设备AP, false - 不是
     */
    @SuppressLint("MissingPermission")
    fun isBelvirexDeviceAP(): Boolean {
        val context = applicationContext ?: return false
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return false
        
        if (!wifiManager.isWifiEnabled) {
            return false
        }
        
        val wifiInfo = wifiManager.connectionInfo ?: return false
        val ipAddress = wifiInfo.ipAddress
        val ssid = wifiInfo.ssid
        
        if (IPUtil.intToIp(ipAddress) == "0.0.0.0" || TextUtils.isEmpty(ssid)) {
            return false
        }
        
        val cleanSsid = ssid.replace("\"", "")
        return cleanSsid.startsWith(DeviceApConnectorImpl.START_WITH_JA) || 
               cleanSsid.startsWith(DeviceApConnectorImpl.START_WITH_JAA)
    }

    /**
     * Inclusive range: 5180 MHz gives true, while 4900 and 5900 give false.
     */
    fun is5GWifi(scanResult: ScanResult): Boolean {
        val frequency = scanResult.frequency
        return frequency in 4901..5899
    }
    /**
     * Inclusive range from 2401 to 2499 MHz: 2412 gives true, while 2400 and 2500 give false.
     */
    fun is2_4G(scanResult: ScanResult):Boolean {
        val frequency = scanResult.frequency
        return frequency in 2401..2499
    }


}
