/*
 * Takes a queried device's details, converts them to the P2P device info form and adds both forms
 * to the four-picture view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class FourPictureDeviceDetailCallback(
    private val view: FourPictureView
) : NewMainPagePresenter.DeviceDetailCallback {
    override fun getDeviceDetailSuccess(newDeviceInfo: NewDeviceInfo) {
        val info = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
        view.addDevice(info, newDeviceInfo)
    }

    /**
     * A failed query adds nothing to the view.
     */
    override fun onGetDeviceDetailError(message: String?) = Unit
}
