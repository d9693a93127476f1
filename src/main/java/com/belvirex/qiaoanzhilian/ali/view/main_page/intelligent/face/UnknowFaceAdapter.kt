package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.view.View
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2

/**
 * Unknown (stranger) faces of the tabbed flow: no name; the mask also offers correction.
 */
class UnknowFaceAdapter(activity: FaceManagerActivity) : FaceGridAdapter<FaceItem2>(activity, R.layout.item_unknow_face_with_edit) {
    override fun imgPath(item: FaceItem2) = item.imgPath
    override fun isSelected(item: FaceItem2) = item.isSelected
    override fun isMaskChecked(item: FaceItem2) = item.isMaskChecked
    override fun bindMore(item: FaceItem2, holder: CommonViewHolder) {
        holder.findViewById<View>(R.id.iv_correction).visibility = holder.findViewById<View>(R.id.iv_delete).visibility
    }
}
