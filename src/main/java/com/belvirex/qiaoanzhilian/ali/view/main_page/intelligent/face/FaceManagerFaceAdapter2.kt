/*
 * Applies the same binding to FaceItem2 rows. The edit marker appears only in edit mode and shows
 * the item's selection, a missing name shows as an empty string, and the face image is fetched
 * through the shared image loader.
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
import com.raldatro.lib_common_data.bean.FaceItem2

class FaceManagerFaceAdapter2(private val activity: FaceManagerActivity) : CommonAdapter<FaceItem2>(R.layout.item_face_with_edit) {

    override fun bindData2ViewHolder(data: FaceItem2, position: Int, viewHolder: CommonViewHolder) {
        viewHolder.findViewById<View>(R.id.iv_edit).visibility = if (activity.binding.isEdit) View.VISIBLE else View.GONE
        viewHolder.findViewById<View>(R.id.iv_edit).isSelected = data.isSelected
        viewHolder.findViewById<TextView>(R.id.tv_name).text = data.faceName ?: ""

        val ivFace = viewHolder.findViewById<ImageView>(R.id.iv_face)
        // The device record is fetched by the activity's device id on each bind. When none is
        // found, a null id and password are passed to the loader and the lock-door check receives
        // null.
        val deviceInfo = MainPageHelper.getDeviceInfoById(activity.deviceId)
        MessageImageLoader.getInstance().loadImage(
                data.imgPath , ivFace,
                deviceInfo?.deviceid, deviceInfo?.devicePasswd,
                DeviceConfig.isLockDoor(deviceInfo)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
