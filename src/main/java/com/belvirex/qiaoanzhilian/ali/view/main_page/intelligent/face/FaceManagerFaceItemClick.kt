/*
 * Handles taps on FaceItem rows in the same way as the FaceItem2 handler. In edit mode a tap
 * toggles selection, redraws that row and rechecks the activity's delete and select-all state;
 * otherwise the tapped item becomes the activity's rename target and the rename dialog opens.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.EditText

import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem

internal class FaceManagerFaceItemClick(private val activity: FaceManagerActivity,
                                        private val faceAdapter: FaceManagerFaceAdapter
) : (Int, FaceItem, CommonAdapter<FaceItem>) -> Unit {
    override fun invoke(position: Int, data: FaceItem, adapter: CommonAdapter<FaceItem>) {
        if (activity.binding.isEdit) {
            // The flag is changed on the shared item before the row is redrawn, so the new bind
            // and the activity's checks both see the new state.
            data.isSelected = !data.isSelected
            faceAdapter.notifyItemChanged(position)
            activity.checkDeleteEnable()
            activity.checkAllSelected()
        } else {
            try {
                activity.editFaceItem = faceAdapter.dataList?.get(position)
                if (!activity.dialogEditName.isShowing){
                    activity.dialogEditName.findViewById<EditText>(R.id.input_up_camera_name_et)
                            .setText(activity.editFaceItem?.faceName ?: "")
                    activity.dialogEditName.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
