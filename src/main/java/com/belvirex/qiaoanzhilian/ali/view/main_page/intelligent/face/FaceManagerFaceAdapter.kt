/*
 * Binds FaceItem rows in the face manager list. Each row shows an edit marker only while the
 * activity is in edit mode, shows the item's selection on that marker, shows its name and loads
 * its face image. The image load uses the details of the activity's device, which are looked up
 * again on every bind.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem

class FaceManagerFaceAdapter(private val activity: FaceManagerActivity) : CommonAdapter<FaceItem>(R.layout.item_face_with_edit) {

    override fun bindData2ViewHolder(data: FaceItem, position: Int, viewHolder: CommonViewHolder) {
        // Edit mode is read from the activity at bind time, so the rows must be bound again for a
        // change of mode to show.
        viewHolder.findViewById<View>(R.id.iv_edit).visibility = if (activity.binding.isEdit) View.VISIBLE else View.GONE
        viewHolder.findViewById<View>(R.id.iv_edit).isSelected = data.isSelected
        viewHolder.findViewById<TextView>(R.id.tv_name).text = data.faceName ?: ""

        val ivFace = viewHolder.findViewById<ImageView>(R.id.iv_face)
        val deviceInfo = MainPageHelper.getDeviceInfoById(activity.deviceId)
        MessageImageLoader.getInstance().loadImage(
            data.imgPath, ivFace,
            deviceInfo?.deviceid, deviceInfo?.devicePasswd,
            DeviceConfig.isLockDoor(deviceInfo)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
