/*
 * Handles taps on FaceItem2 rows. In edit mode a tap toggles the row's selection and makes the
 * activity recheck its delete and select-all state; otherwise it records the tapped item on the
 * activity and opens the rename dialog filled with its name.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.widget.EditText

import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem2

internal class FaceManagerFace2ItemClick(private val activity: FaceManagerActivity,
                                        private val faceAdapter: FaceManagerFaceAdapter2
) : (Int, FaceItem2, CommonAdapter<FaceItem2>) -> Unit {
    override fun invoke(position: Int, data: FaceItem2, adapter: CommonAdapter<FaceItem2>) {
        if (activity.binding.isEdit) {
            data.isSelected = !data.isSelected
            faceAdapter.notifyItemChanged(position)
            activity.checkDeleteEnable()
            activity.checkAllSelected()
        } else {
            try {
                // The item comes from the adapter's list at the tapped position; if this lookup
                // throws, the error is only printed and the dialog stays closed.
                activity.editFaceItem2 = faceAdapter.dataList?.get(position)
                // While the dialog is already open, its text is left as it is.
                if (!activity.dialogEditName.isShowing){
                    activity.dialogEditName.findViewById<EditText>(R.id.input_up_camera_name_et)
                            .setText(activity.editFaceItem2?.faceName ?: "")
                    activity.dialogEditName.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
