/*
 * Shows the user's bound devices that are online and lets them start a diagnosis on one.
 * onViewCreated sets up the list and calls getData(true). getData fetches the device list, and
 * getDeviceStatus filters it and asks for the diagnosis status of the remaining ids. It then
 * merges the results into BoundDeviceInfo rows for the adapter. Tapping a supported row's button
 * calls getStatus, which fetches that one device's status again and opens a screen based on it.
 * EventBus posts of a BoundDeviceInfo redraw the matching row.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOnlineDevicesBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BoundedOnlineDevicesFragment : Fragment() {
    /**
     * Assigned in onCreateView, so no method that touches it may run before the view exists.
     */
    private lateinit var binding: FragmentDiagnosisOnlineDevicesBinding

    /**
     * Created on first use and then reused for the first load and for every row tap.
     */
    private val loadingDialog: LoadingNewDialog by lazy {
        return@lazy DialogHelper.showLoadingNewDialog(
            activity,
            getString(R.string.dialog_loading)
        )
    }

    /**
     * isNoDevice is true only for the first load from onViewCreated, and it alone decides whether
     * the dialog is used. Pull-to-refresh passes false and relies on the refresh layout's own
     * indicator.
     */
    private fun getData(isNoDevice: Boolean) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.current_network_unavailable_check_network)
            return
        }
        if (isNoDevice) loadingDialog.show()
        // On success, getDeviceStatus takes over ending the refresh and dismissing the dialog. On
        // error, both are done here.
        DiagnosisDataManager.getDeviceList { rows: List<SearchDeviceResponse.DataBean.RowsBean>?, error: String? ->
            if (error.isNullOrEmpty()) {
                getDeviceStatus(isNoDevice, rows)
            } else {
                binding.refreshLayout.finishRefresh()
                if (isNoDevice) {
                    loadingDialog.dismiss()
                }
                ToastUtil.showShort(error)
            }
        }
    }

    private fun getDeviceStatus(
        isNoDevice: Boolean,
        rows: List<SearchDeviceResponse.DataBean.RowsBean>?
    ) {
        // Only online devices whose solution is "BELVIREX" are listed. Null rows give a null list and
        // take the empty branch below.
        val deviceList = rows?.filterTo(ArrayList()) {
            it.isOnline == "Y" && it.solution == "BELVIREX"
        }
        if (deviceList.isNullOrEmpty()) {
            binding.refreshLayout.finishRefresh()
            if (isNoDevice) {
                loadingDialog.dismiss()
            }
            binding.isNoDevice = true
            return
        }
        // Ids are collected in the same order as deviceList and sent to the status query in one
        // batch.
        val deviceIds = ArrayList<String>(deviceList.size)
        deviceList.forEach { deviceIds.add(it.deviceId) }

        // The status query needs the hosting BelvirexBaseActivity, so nothing is queried while the
        // fragment has no activity.
        val activity = activity as BelvirexBaseActivity<*>?
        if (activity != null) {
            DiagnosisDataManager.queryDiagnosisStatus(activity, deviceIds) { deviceDiagnosisStatusList: List<DeviceDiagnosisStatus>?, error: String? ->
                binding.refreshLayout.finishRefresh()
                if (isNoDevice) {
                    loadingDialog.dismiss()
                }
                if (TextUtils.isEmpty(error)) {
                    binding.isNoDevice = false
                    // Rows are built from the filtered device list, not from the status list, so a
                    // device with no returned status still appears with BoundDeviceInfo's
                    // defaults.
                    val infoList = ArrayList<BoundDeviceInfo>(deviceList.size)
                    deviceList.forEach {
                        val info = BoundDeviceInfo(
                            it.deviceId,
                            it.deviceName,
                            it.isSupportDiagMode,
                            it.deviceModel
                        )
                        infoList.add(info)
                    }
                    if (deviceDiagnosisStatusList.isNullOrEmpty()) {
                        deviceAdapter.dataList = infoList
                    } else {
                        // Each row is compared with every status by device id, and a later status
                        // with the same id overwrites an earlier one. Null fields become 0, so a
                        // status with diagnosisStatus null and authTime 1700 gives the row
                        // diagnosisStatus 0 and authTime 1700.
                        infoList.forEach { info ->
                            deviceDiagnosisStatusList.forEach { status ->
                                if (info.uid == status.deviceId) {
                                    info.diagnosisStatus = status.diagnosisStatus ?: 0
                                    info.newDiagTimeStamp = status.newDiagTimeStamp ?: 0L
                                    info.authTime = status.authTime ?: 0L
                                    info.code = status.authorizationCode
                                }
                            }
                        }
                        deviceAdapter.dataList = infoList
                    }
                } else {
                    // The list is flagged as empty, but the adapter keeps whatever data it already
                    // had.
                    binding.isNoDevice = true
                    ToastUtil.showShort(error)
                }
            }
        }
    }

    // Refreshes the device's diagnosis status, then opens the matching diagnosis screen
    fun getStatus(data: BoundDeviceInfo, position: Int) {
        // The dialog is shown before the activity check and is dismissed in onResult.
        loadingDialog.show()
        val baseActivity = activity as BelvirexBaseActivity<*>?
        if (baseActivity != null) {
            DiagnosisDataManager.getDiagnosisStatus(
                baseActivity,
                data.uid,
                object : DiagnosisDataManager.QueryResult {
                    // Unlike getDeviceStatus, null fields are copied as null here, and a null
                    // status clears all four fields.
                    override fun onResult(status: DeviceDiagnosisStatus?) {
                        loadingDialog.dismiss()
                        data.diagnosisStatus = status?.diagnosisStatus
                        data.newDiagTimeStamp = status?.newDiagTimeStamp
                        data.authTime = status?.authTime
                        data.code = status?.authorizationCode
                        // position is the adapter position read when the button was clicked.
                        deviceAdapter.notifyItemChanged(position)

                        // diagnosisStatus 0 to 3 opens DiagnosticProcessActivity. Anything else,
                        // including null, opens the start instruction screen. For example, 3 opens
                        // the process screen, and 5 or null opens the instructions.
                        when (status?.diagnosisStatus) {
                            in 0..3 -> {
                                // The row is handed to DiagnosticProcessActivity through a
                                // class-level call before start, alongside the ids passed as
                                // arguments.
                                DiagnosticProcessActivity.setOnLineDeviceInfo(data)
                                DiagnosticProcessActivity.start(
                                    baseActivity,
                                    true,
                                    data.uid,
                                    data.deviceModel,
                                    data.deviceIp ?: "",
                                    data.code
                                )
                            }
                            else -> DiagnosticStartInstructionActivity.start(
                                baseActivity,
                                true,
                                data
                            )
                        }
                    }
                })
        }
    }

    /**
     * Lazy, so it is created on first reference from onViewCreated or from an event, using the
     * context available at that moment.
     */
    private val deviceAdapter by lazy {
        object : CommonBaseAdapter<BoundDeviceInfo>(context) {
            override fun getLayoutId(): Int {
                return R.layout.item_diagnosis_device
            }

            override fun dataBinding(bh: BaseViewHolder?, i: Int, data: BoundDeviceInfo?) {
                // Name and status are set only while a context exists, because resources needs the
                // attached fragment. Every row shows "connected" because only online devices reach
                // the list.
                if (context != null) {
                    bh?.getView<TextView>(R.id.tv_device_name)?.text = data?.deviceName ?: ""
                    val tvStatus = bh?.getView<TextView>(R.id.tv_offline)
                    tvStatus?.setText(R.string.connstus_connected)
                    tvStatus?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_device_online,
                        0,
                        0,
                        0
                    )
                    tvStatus?.setTextColor(resources.getColor(R.color.mainThemeColor))
                }
                bh?.getView<TextView>(R.id.tv_device_id)?.text =
                    getString(R.string.camera_id_holder, data?.uid ?: "")
                // A null row or null flag counts as unsupported. That gives the grey background,
                // the "not supported" text and a hidden arrow.
                val isSupport = data?.supportDiagnosisMode ?: false
                bh?.getView<View>(R.id.view_btn)
                    ?.setBackgroundResource(if (isSupport) R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc)

                // When supported, statuses 0, 1 and 2 show the waiting text, 3 shows the
                // in-progress text, and any other value or null shows the "supports diagnosis"
                // text.
                val supportTextRes = if (isSupport) {
                    when (data?.diagnosisStatus) {
                        0, 1, 2 -> {
                            if (data.newDiagTimeStamp != null && data.newDiagTimeStamp!! > 0) {
                                R.string.wait_diagnostic
                            } else {
                                R.string.wait_diagnostic
                            }
                        }
                        3 -> R.string.diagnosis_ing
                        else -> R.string.support_diagnosis_mode
                    }
                } else {
                    R.string.not_support_diagnosis_mode
                }
                bh?.getView<TextView>(R.id.tv_support)?.setText(supportTextRes)

                bh?.getView<View>(R.id.iv_arrow)?.visibility =
                    if (!isSupport) View.GONE else View.VISIBLE
            }

            /**
             * The listener is attached once per holder rather than in dataBinding, so the position
             * is read at click time. A row that has left the adapter reports NO_POSITION and is
             * ignored.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                holder.getView<View>(R.id.view_btn).setOnClickListener { v: View ->
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val data = dataList?.get(position)
                    // An unsupported device only gets an error toast and sends no request.
                    if (data?.supportDiagnosisMode != true) {
                        ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                        return@setOnClickListener
                    }
                    getStatus(data, position)
                }
                return holder
            }
        }
    }


    /**
     * Pairs with the registration in onViewCreated. The isRegistered guard there prevents a second
     * registration when the view is recreated in the same fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Finds the row by BoundDeviceInfo equality in the adapter's list. A null list falls back to
     * position 0.
     */
    @Subscribe
    fun onStatusUpdate(device: BoundDeviceInfo) {
        val index = deviceAdapter.dataList?.indexOf(device) ?: 0
        deviceAdapter.notifyItemChanged(index)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the root is returned as the fragment's view.
        binding = FragmentDiagnosisOnlineDevicesBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding.rvDeviceList.adapter = deviceAdapter
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.dp_16)
        // Applies the 16dp dimension as the item margin on three sides, with 0 on the remaining
        // side.
        binding.rvDeviceList.addItemDecoration(ItemMarginDecoration(margin, margin, 0, margin))

        // Load-more is off, so pull-to-refresh is the only gesture, and it reloads without the
        // dialog.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { getData(false) }
        getData(true)
    }
}
