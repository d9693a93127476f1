/*
 * Shows the current user's bound devices that the cloud reports as offline but that still answer a
 * LAN scan over Wi-Fi, and lets the user open diagnosis for them. startScan checks Wi-Fi and
 * fetches the cloud device list through DiagnosisDataManager. It keeps the offline entries whose
 * solution is "BELVIREX" in offLineDevices, clears the adapter and starts LanDeviceScanner. Each
 * device the scanner reports is matched by isOfflineDevice and, if not already shown, handed to
 * deviceAdapter. The binding flags isScanning, noDevice and wifiNotConnect drive the view state,
 * and pull-to-refresh, onViewCreated, wifiChange and onResume all restart the same cycle.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOfflineDevicesBinding
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class BoundedOfflineDevicesFragment : BaseFragment() {
    lateinit var binding: FragmentDiagnosisOfflineDevicesBinding
    /**
     * Set in onPause and cleared at the end of onResume, so that onResume can tell a return from
     * the background apart from the first resume.
     */
    private var isOnPause = false
    private val TAG = "BoundOffline"
    //用于存放设备云端在线状态数据
    private val offLineDevices: MutableList<SearchDeviceResponse.DataBean.RowsBean> by lazy {
        ArrayList()
    }

    /**
     * 局域网扫描设备
     */
    private val lanDeviceScanner: LanDeviceScanner by lazy {
        LanDeviceScanner().apply {
            setOnFoundDevice {
                // A null result means the scanned device is either not one of the bound offline
                // devices or is already listed, so nothing changes.
                val foundDevice: BoundDeviceInfo? = isOfflineDevice(it)
                if (foundDevice != null) {
                    //找到了当前用户下的已绑定设备，更新界面
                    deviceAdapter.setData(foundDevice)
                    //刷新结束
                    binding.refreshLayout.finishRefresh()
                    binding.isScanning = false
                }
            }
            setOnScanStart {
                binding.isScanning = true
                binding.noDevice = false
            }
            setOnScanEnd {
                onEnd()
            }
        }
    }
    private val deviceAdapter by lazy {
        object : CommonBaseAdapter<BoundDeviceInfo>(context) {
            override fun getLayoutId(): Int {
                return R.layout.item_diagnosis_device
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                holder.getView<View>(R.id.view_btn).setOnClickListener { v ->
                    val bean = getDataList()?.getOrNull(holder.adapterPosition)
                    bean?.let {
                        if (!bean.supportDiagnosisMode) {
                            ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                            return@let
                        }
                        DiagnosticStartInstructionActivity.start(parent.context, false, bean)
                    }
                }
                return holder
            }

            override fun dataBinding(
                holder: BaseViewHolder?,
                iPosition: Int, bean: BoundDeviceInfo?
            ) {
                if (context != null) {
                    holder?.getView<TextView>(R.id.tv_device_name)
                        ?.text = bean?.deviceName ?: ""
                }
                holder?.getView<TextView>(R.id.tv_device_id)
                    ?.text = getString(R.string.camera_id_holder, bean?.uid ?: "")
                // A null bean counts as unsupported, so the row gets the grey background, the "not
                // supported" text and a hidden arrow.
                val isSupport = bean?.supportDiagnosisMode ?: false
                holder?.getView<View>(R.id.view_btn)?.setBackgroundResource(
                    if (isSupport)
                        R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc
                )
                holder?.getView<TextView>(R.id.tv_support)
                    ?.setText(
                        if (isSupport)
                            R.string.support_diagnosis_mode else R.string.not_support_diagnosis_mode
                    )
                holder?.getView<View>(R.id.iv_arrow)
                    ?.visibility = if (!isSupport)
                    View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 检测扫描到的设备是否为已绑定，不在线的设备
     * @param info LanDeviceInfo
     * @return BoundDeviceInfo?
     */
    private fun isOfflineDevice(info: LanDeviceInfo): BoundDeviceInfo? {
        // Only the first bound entry with a matching UID is used; its deviceId becomes the uid of
        // the returned BoundDeviceInfo.
        var foundOfflineDevice: BoundDeviceInfo? = null
        //遍历已绑定列表，判断是否为已绑定设备
        for (bean in offLineDevices) {
            if (TextUtils.equals(info.deviceUID, bean.deviceId)) {
                //从局域网扫描到的设备确实在当前用户已绑定设备列表中
                Log.d(TAG, "found offline device")
                foundOfflineDevice = BoundDeviceInfo(
                    bean.deviceId, bean.deviceName,
                    bean.isSupportDiagMode, bean.deviceModel
                )
                break
            }
        }
        val result: BoundDeviceInfo? = foundOfflineDevice
        //检测当前列表中是否已存在设备，设备已存在则不进行任何处理
        if (deviceAdapter.dataList.isNullOrEmpty()) {
            return result
        }
        // Prevents duplicate rows: if the adapter already holds uid A and the scanner reports A
        // again, find returns that row and the method returns null. If result is null, the lookup
        // compares uids with null and the method still returns null.
        val device = deviceAdapter.dataList!!.find { it.uid == result?.uid }
        return if (device != null) {
            null
        } else {
            result
        }
    }

    /**
     * 扫描完成
     */
    private fun onEnd() {
        //刷新结束
        binding.refreshLayout.finishRefresh()
        binding.isScanning = false
        // noDevice is shown only when the scan ended without a single match, so devices found
        // earlier in the scan stay visible.
        if (deviceAdapter.dataList.isNullOrEmpty())
            binding.noDevice = true
    }

    /**
     * 开启扫描
     */
    private fun startScan() {
        val isWifi = NetworkUtil.isWifiNetwork(context)
        if (!isWifi) {
            //手机未连接WiFi
            binding.wifiNotConnect = true
            // Passing false ends the pull-to-refresh as failed, and no cloud request or LAN scan
            // is made.
            binding.refreshLayout.finishRefresh(false)
            return
        }
        binding.isScanning = true
        binding.wifiNotConnect = false
        binding.noDevice = false
        DiagnosisDataManager.getDeviceList { list, message ->
            val errorCode = "E_000_003"
            if (message.isNullOrEmpty()) {
                //获取云端设备离在线状态成功
                offLineDevices.clear()
                val bounded = list?.filter {
                    it.isOnline == "N" &&
                        it.solution == "BELVIREX" //仅检测JOOAN旗下设备
                }
                if (!bounded.isNullOrEmpty()) {
                    offLineDevices.addAll(bounded)
                }
                // The adapter is cleared before the scan starts, so devices from an earlier scan
                // are dropped and the duplicate check in isOfflineDevice starts from an empty
                // list.
                deviceAdapter.clearData()
                // Passes 10 * 1000 = 10000 as the scan argument; results arrive through the
                // setOnFoundDevice callback and the scan's end through setOnScanEnd.
                lanDeviceScanner.startScan(10 * 1000)
            } else if (message == errorCode) {
                //token过期
                tokenErrorToLogin()
            } else {
                //获取失败
                onEnd()
                // onEnd runs first so the refresh spinner stops before the error toast appears.
                ToastUtil.showShort(R.string.net_error_try_again_later)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiagnosisOfflineDevicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvDeviceList = binding.rvDeviceList
        rvDeviceList.adapter = deviceAdapter
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.dp_16)
        rvDeviceList.addItemDecoration(
            ItemMarginDecoration(
                margin, margin, 0,
                margin
            )
        )
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh repeats the whole cloud fetch and LAN scan; load-more is turned off
        // because the list is never paged.
        refreshLayout.setOnRefreshListener { startScan() }
        binding.tvOpenWifi.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // Opens the system Wi-Fi settings; when the user comes back with the list still empty,
            // onResume starts the scan again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        startScan()
    }

    /**
     * A public entry point that lets other code restart the scan when the network changes.
     */
    fun wifiChange() {
        startScan()
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) {
            // A rescan runs only on returning from pause with an empty list, so devices already
            // found are not cleared just by leaving the screen.
            if (deviceAdapter.dataList.isNullOrEmpty()) {
                startScan()
            }
        }
        isOnPause = false
    }
}
