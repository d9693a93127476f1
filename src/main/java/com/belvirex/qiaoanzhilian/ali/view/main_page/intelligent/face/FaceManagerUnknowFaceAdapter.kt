/*
 * Binds unknown-face rows backed by FaceItem2 and sets no name text. Each row shows an edit marker
 * only in edit mode, shows the item's selection on it, and loads the face image with the current
 * device's id, password and lock-door flag.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.view.View
import android.widget.ImageView

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2

class FaceManagerUnknowFaceAdapter(private val activity: FaceManagerActivity) : CommonAdapter<FaceItem2>(R.layout.item_unknow_face_with_edit) {

    override fun bindData2ViewHolder(data: FaceItem2, position: Int, viewHolder: CommonViewHolder) {
        viewHolder.findViewById<View>(R.id.iv_edit).visibility = if (activity.binding.isEdit) View.VISIBLE else View.GONE
        // Selection is stored on the item and not on the holder, so it is kept when holders are
        // bound again or reused.
        viewHolder.findViewById<View>(R.id.iv_edit).isSelected = data.isSelected

        val ivFace = viewHolder.findViewById<ImageView>(R.id.iv_face)
        val deviceInfo = MainPageHelper.getDeviceInfoById(activity.deviceId)
        MessageImageLoader.getInstance().loadImage(
                data.imgPath , ivFace,
                deviceInfo?.deviceid, deviceInfo?.devicePasswd,
                DeviceConfig.isLockDoor(deviceInfo)
        )
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
