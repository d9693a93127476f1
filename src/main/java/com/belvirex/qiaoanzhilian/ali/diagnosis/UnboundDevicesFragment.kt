/*
 * Finds LAN cameras that are neither in the known device list nor already shown, and lists them
 * for diagnosis. A scan starts when the view is created, on pull-to-refresh, and when the list is
 * empty on resume after a pause or on wifiChange. Each found device first passes findUnbindDevice,
 * then a remote bound check, and only then reaches deviceAdapter. isScanRunning and the binding
 * flags scanning, noDevice and wifiNotConnect carry state between the scanner callbacks and the
 * UI.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisUnboundDevicesBinding

class UnboundDevicesFragment : Fragment() {

    /**
     * Built once on first use from the account's device list, keeping only isPlatformBelvirex
     * entries; devices bound later are not seen until the fragment is recreated.
     */
    private val deviceList by lazy {
        MainPageHelper.getDeviceListData().filter { it.isPlatformBelvirex }
    }

    /**
     * Callbacks are registered once, on first access from loadLanDevice; they use binding, so the
     * scanner must not be touched before onCreateView sets it.
     */
    private val lanDeviceScanner by lazy {
        LanDeviceScanner().apply {
            setOnFoundDevice { if (findUnbindDevice(it)) checkIfBindDevice(it) }
            setOnScanStart {
                binding.scanning = true
                binding.noDevice = false
            }
            // Clearing isScanRunning here is what lets the next refresh start a scan; noDevice is
            // raised only if nothing was added by the time the scan ends.
            setOnScanEnd {
                isScanRunning = false
                binding.refreshLayout.finishRefresh()
                binding.scanning = false
                if (deviceAdapter.getDataList().isNullOrEmpty()) {
                    binding.noDevice = true
                }
            }
        }
    }

    private val deviceAdapter by lazy { DeviceAdapter(this) }

    private lateinit var binding: FragmentDiagnosisUnboundDevicesBinding

    /**
     * The flag starts false, so the first onResume after creation does not rescan on top of the
     * scan from onViewCreated.
     */
    private var isOnPause = false

    private var isScanRunning = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiagnosisUnboundDevicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) {
            val dataList = deviceAdapter.getDataList()
            if (dataList.isNullOrEmpty()) {
                loadLanDevice()
            }
        }
        isOnPause = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDeviceList.run {
            adapter = deviceAdapter
            val padding = view.context.resources.getDimensionPixelSize(R.dimen.dp_16)
            addItemDecoration(ItemMarginDecoration(padding, padding, 0, padding))
        }
        binding.refreshLayout.run {
            setEnableLoadMore(false)
            setOnRefreshListener { loadLanDevice() }
        }
        binding.tvOpenWifi.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK ) })
        }
        loadLanDevice()
    }

    private fun loadLanDevice() {
        // Without Wi-Fi, the refresh is finished as failed and isScanRunning is left untouched.
        if (NetworkUtil.isWifiNetwork(context).not()) {
            binding.refreshLayout.finishRefresh(false)
            binding.wifiNotConnect = true
            binding.scanning = false
            return
        }
        binding.wifiNotConnect = false
        // The running-scan flag stops a second scan from starting while one is running.
        if (isScanRunning.not()) {
            isScanRunning = true
            binding.scanning = true
            // The list is cleared first so that findUnbindDevice's duplicate check starts empty;
            // the scan is given 10 * 1000 = 10000.
            deviceAdapter.clearData()
            lanDeviceScanner.startScan(10 * 1000)
        }
    }

    fun wifiChange() {
        // When the fragment is hidden, a network change is ignored; when a populated list is
        // visible, it is kept.
        if (!isVisible) return
        val dataList = deviceAdapter.getDataList()
        if (dataList.isNullOrEmpty()) {
            loadLanDevice()
        }
    }

    /**
     * 检查设备是否已绑定
     */
    private fun checkIfBindDevice(info: LanDeviceInfo) {
        (activity as? BelvirexBaseActivity)?.run {
            // If the host is not a BelvirexBaseActivity, no check runs and the device is never
            // listed.
            DiagnosisDataManager.queryDeviceIfBound(this, info.deviceUID.orEmpty()) { baseResp ->
                if (baseResp != null && baseResp.device_bound != "true") {
                    // A null response drops the device; only a response whose device_bound is
                    // anything other than the string "true" adds it. The first such result also
                    // stops the refresh spinner and scanning indicator, while the scan itself may
                    // still run.
                    deviceAdapter.setData(info)
                    binding.refreshLayout.finishRefresh()
                    binding.scanning = false
                }
            }
        }
    }

    /**
     * 判断是否是未绑定设备
     */
    private fun findUnbindDevice(deviceInfo: LanDeviceInfo): Boolean {
        // There are two passes. A UID found in deviceList, for example "A", returns false as
        // bound. A UID already in the adapter returns false as a duplicate. Any other UID returns
        // true.
        if (deviceList.isNotEmpty()) {
            for (info in deviceList) {
                if (info.uId == deviceInfo.deviceUID) return false
            }
        }
        val dataList = deviceAdapter.getDataList()
        if (dataList.isNullOrEmpty()) return true
        for (info in dataList) {
            if (TextUtils.equals(info.deviceUID, deviceInfo.deviceUID)) {
                return false
            }
        }
        return true
    }

    companion object {
        const val TAG = "UnboundDevicesFragment"
    }
}
