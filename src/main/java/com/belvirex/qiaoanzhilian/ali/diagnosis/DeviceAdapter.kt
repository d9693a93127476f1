/*
 * Binds each LanDeviceInfo to an item_diagnosis_device row, filling name and UID through the host
 * fragment's format strings and styling the row by supportDiagnosisMode. The click listener is
 * attached once per created holder, and it looks up the item by adapter position at click time, so
 * it follows the row when items move.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

class DeviceAdapter(private val fragment: UnboundDevicesFragment) :
    CommonBaseAdapter<LanDeviceInfo>() {

    @SuppressLint("StringFormatMatches")
    override fun dataBinding(holder: BaseViewHolder?, position: Int, info: LanDeviceInfo?) {
        holder?.getView<TextView>(R.id.tv_device_name)?.text =
            fragment.getString(R.string.camera_name_holder, info?.let { getName(it) } ?: "")
        holder?.getView<TextView>(R.id.tv_device_id)?.text =
            fragment.getString(R.string.camera_id_holder, info?.deviceUID ?: "")
        // This one flag sets three views. True gives the theme background, the supported label and
        // a visible arrow. False, which a null info also gives, shows the grey background and the
        // not-supported label, and sets the arrow to GONE so it takes no space.
        val isSupport = info?.supportDiagnosisMode ?: false
        holder?.getView<View>(R.id.view_btn)
            ?.setBackgroundResource(if (isSupport) R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc)
        holder?.getView<TextView>(R.id.tv_support)
            ?.setText(if (isSupport) R.string.support_diagnosis_mode else R.string.not_support_diagnosis_mode)
        holder?.getView<View>(R.id.iv_arrow)?.visibility = if (isSupport) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, type)
        // The click event is reported before the item is checked, so it is logged even for stale
        // or unsupported rows.
        holder.getView<View>(R.id.view_btn).setOnClickListener {
            MainEventClsLogger.reportEvent("2", "settings_tools_diagnose_click", "settings")
            // getOrNull covers a position of -1 or one past the end, as when the row was removed
            // before the click; such clicks stop here.
            val info = getDataList()?.getOrNull(holder.adapterPosition)
            info ?: return@setOnClickListener
            when (info.supportDiagnosisMode) {
                true -> {
                    DiagnosticStartInstructionActivity.start(parent.context, info)
                }

                else -> {
                    ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                }
            }
        }
        return holder
    }

    override fun getLayoutId(): Int {
        return R.layout.item_diagnosis_device
    }

}
