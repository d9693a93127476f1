/*
 * Holds no fields, so callbacks keep no state between calls and may arrive in any order or repeat
 * without effect; the only visible reaction in the class is a short toast for a text error.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page

import com.belvirex.biz_dm.bean.UserMqttInfoResponse
import com.belvirex.biz_dm.bean.notice.Notice
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean

/**
 * 默认的MainPageViewV3接口实现类,只在showErrorMsg中吐司提示,其余方法为空实现
 */
class DefaultMainPageViewV3 : IMainPageViewV3 {
    /**
     * Neither loading overload shows anything, so a later dismissLoading has nothing to close and
     * need not be paired with them.
     */
    override fun showLoading() {
    }

    override fun showLoading(text: String?) {
    }

    override fun showError() {
    }

    override fun dismissLoading() {
    }

    /**
     * A Throwable reported here is dropped without a toast, unlike a plain message passed to
     * showErrorMsg.
     */
    override fun showErrMessage(e: Throwable?) {
    }

    override fun showErrorMsg(message: String?) {
        // A null message becomes an empty string, so ToastUtil.showShort always receives a
        // non-null argument.
        ToastUtil.showShort(message ?: "")
    }

    override fun judgeToken(token: String?) {
    }

    override fun shareSuccess(deviceId: String?, userId: String?, nickName: String?, shareId: String?, nickStatus: Int, isManager: Boolean) {

    }

    override fun shareError(deviceId: String?, token: String?) {

    }

    override fun aliUnbindDeviceSuccess(deviceId: String?) {

    }

    override fun aliUnbindDeviceFail() {

    }

    override fun shareOperationCallback(
        isSubUser: Boolean,
        isUnbind: Boolean,
        deviceId: String?
    ) {

    }

    override fun ali_GetDeviceListError(deviceId: String?) {

    }

    override fun aliGetDevicePropertiesSuccess(
        info: NewDeviceInfo?,
        isNewSD: Boolean
    ) {

    }

    /**
     * Both aliGetDevicePropertiesFail overloads do nothing, so a failure is ignored alike with or
     * without a deviceId.
     */
    override fun aliGetDevicePropertiesFail() {

    }

    override fun aliGetDevicePropertiesFail(deviceId: String?) {

    }

    override fun ali_GetDeviceListFail() {

    }

    override fun getAliDeviceStatusSuccess(info: NewDeviceInfo?) {

    }

    override fun getFirmwareSuccess(info: NewDeviceInfo?) {

    }

    override fun queryNoticeSuccess(notices: Notice?) {
    }

    override fun cancelShareMsgInvalid(sn: String?, messageId: SystemMessageListResponse.DataBean.RowsBean?) {
    }

    override fun getPhoneMqttParamsSuccess(response: UserMqttInfoResponse?) {

    }

    override fun unbindDeviceSuccess(deviceId: String?) {

    }

    override fun unbindDeviceFail() {

    }

    override fun addManualUnbindDeviceSuccess(deviceId: String?, info: NewBaseHeader?) {

    }

    override fun addManualUnbindDeviceError(info: String?) {

    }

    override fun queryCallInfoSuccess() {

    }

    /**
     * The response and page number are both discarded, so loading further pages of the device list
     * changes nothing here.
     */
    override fun getV5DeviceListSuccess(response: GetDeviceListResponse?, page: Int) {
    }

    override fun queryGroupingListSuccess(list : List<GroupingBean>?) {
    }

    /**
     * Grouped device lists are ignored too, whether null, empty or filled.
     */
    override fun getV5DeviceListByGroupSuccess(list : List<GetDeviceListResponse>?) {
    }

}
