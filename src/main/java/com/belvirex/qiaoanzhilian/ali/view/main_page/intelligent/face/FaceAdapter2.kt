package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.TextView
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2

/**
 * Known faces of the tabbed flow, with their names.
 */
class FaceAdapter2(activity: FaceManagerActivity) : FaceGridAdapter<FaceItem2>(activity, R.layout.item_face_with_edit) {
    override fun imgPath(item: FaceItem2) = item.imgPath
    override fun isSelected(item: FaceItem2) = item.isSelected
    override fun isMaskChecked(item: FaceItem2) = item.isMaskChecked
    override fun bindMore(item: FaceItem2, holder: CommonViewHolder) {
        holder.findViewById<TextView>(R.id.tv_name).text = item.faceName ?: ""
    }
}
