package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R

/**
 * The face grids of FaceManagerActivity. In edit mode each cell shows its check mark; otherwise a
 * tapped cell may show a mask with a delete (and, for unknown faces, a correction) button. Clicks
 * on iv_face, iv_check, iv_delete, iv_delete_mask and iv_correction go to the listener.
 */
abstract class FaceGridAdapter<T>(
    protected val activity: FaceManagerActivity,
    @LayoutRes private val layoutRes: Int
) : RecyclerView.Adapter<CommonViewHolder>() {

    var dataList: MutableList<T>? = null
        private set
    private var listener: OnItemClickListener<T?>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<T?>) {
        this.listener = listener
    }

    fun getData(position: Int): T? = dataList?.getOrNull(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: MutableList<T>?) {
        dataList = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addDataList(list: List<T>) {
        dataList?.addAll(list) ?: run { dataList = list.toMutableList() }
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList?.size ?: 0

    protected abstract fun imgPath(item: T): String?
    protected abstract fun isSelected(item: T): Boolean
    protected abstract fun isMaskChecked(item: T): Boolean
    protected open fun bindMore(item: T, holder: CommonViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val holder = CommonViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
        // The position is read at click time, so moves after binding are followed.
        val click = View.OnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(v, pos)
        }
        for (id in intArrayOf(R.id.iv_face, R.id.iv_check, R.id.iv_delete, R.id.iv_delete_mask, R.id.iv_correction)) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener(click)
        }
        holder.itemView.findViewById<View>(R.id.iv_face)?.setOnLongClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onLongItemClick(v, pos)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val item = getData(position) ?: return
        val edit = activity.binding.isEdit
        holder.findViewById<View>(R.id.iv_check).apply {
            visibility = if (edit) View.VISIBLE else View.GONE
            isSelected = isSelected(item)
        }
        // The mask belongs to browsing; edit mode hides it.
        val mask = if (!edit && isMaskChecked(item)) View.VISIBLE else View.GONE
        holder.findViewById<View>(R.id.iv_delete_mask).visibility = mask
        holder.findViewById<View>(R.id.iv_delete).visibility = mask
        bindMore(item, holder)
        val deviceInfo = MainPageHelper.getDeviceInfoById(activity.deviceId)
        MessageImageLoader.getInstance().loadImage(
            imgPath(item), holder.findViewById<ImageView>(R.id.iv_face),
            deviceInfo?.deviceid, deviceInfo?.devicePasswd,
            DeviceConfig.isLockDoor(deviceInfo)
        )
    }
}
