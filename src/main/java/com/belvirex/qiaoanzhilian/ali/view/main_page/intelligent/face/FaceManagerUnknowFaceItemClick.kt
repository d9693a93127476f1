/*
 * Handles taps on unknown-face rows. Edit mode toggles selection and refreshes the activity's
 * delete and select-all state; a normal tap stores the item on the activity and asks it for
 * similar faces.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.raldatro.lib_common_data.bean.FaceItem2

internal class FaceManagerUnknowFaceItemClick(private val activity: FaceManagerActivity,
                                        private val faceAdapter: FaceManagerUnknowFaceAdapter
) : (Int, FaceItem2, CommonAdapter<FaceItem2>) -> Unit {
    override fun invoke(position: Int, data: FaceItem2, adapter: CommonAdapter<FaceItem2>) {
        if (activity.binding.isEdit) {
            data.isSelected = !data.isSelected
            faceAdapter.notifyItemChanged(position)
            activity.checkDeleteEnable()
            activity.checkAllSelected()
        } else {
            // The item is stored first because getSimilarFaceList takes no arguments, so the
            // stored field is the only input passed from here.
            activity.editFaceItem2 = faceAdapter.getDataList()?.get(position)
            activity.getSimilarFaceList()

        }

    }
}
