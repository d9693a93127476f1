package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.TextView
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem

/**
 * Known faces of the old single-list flow, with their names.
 */
class FaceAdapter(activity: FaceManagerActivity) : FaceGridAdapter<FaceItem>(activity, R.layout.item_face_with_edit) {
    override fun imgPath(item: FaceItem) = item.imgPath
    override fun isSelected(item: FaceItem) = item.isSelected
    override fun isMaskChecked(item: FaceItem) = item.isMaskChecked
    override fun bindMore(item: FaceItem, holder: CommonViewHolder) {
        holder.findViewById<TextView>(R.id.tv_name).text = item.faceName ?: ""
    }
}
