/*
 * Handles the device selection popup. Cancel only closes the popup, while confirm closes it and
 * then syncs the four-picture view with the chosen rows. Removals run in one pass and additions in
 * a second pass. A device that is missing from the main page cache is queried asynchronously
 * before it is added.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class SelectWindowClickListener(
    private val right: PopupWindowRight,
    private val view: FourPictureView
) : PopupWindowRight.onClickListener {
    override fun setOnCancel() {
        right.dismiss()
    }

    override fun setOnComfirm(list: List<SearchDeviceResponse.DataBean.RowsBean>?) {
        right.dismiss()
        if (list.isNullOrEmpty()) return
        for (rowsBean in list) {
            rowsBean ?: return
            // A deselected row whose camera is still shown gets removed.
            if (!rowsBean.isFourSelect && view.isCameraInFourList(rowsBean)) {
                view.deleteCamera(rowsBean.deviceId)
            }
        }
        for (rowsBean in list) {
            if (rowsBean?.isFourSelect == true && !view.isCameraInFourList(rowsBean)) {
                val newDeviceInfo = MainPageHelper.getNewDeviceBeanById(rowsBean.deviceId)
                if (newDeviceInfo == null) {
                    // The device is not in the cache, so its details are queried, and the callback
                    // adds the device once they arrive.
                    view.newMainPagePresenter.queryDeviceDetail(rowsBean.deviceId, FourPictureDeviceDetailCallback(view))
                } else {
                    val info = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
                    view.addDevice(info, newDeviceInfo)
                }
            }
        }
    }
}
