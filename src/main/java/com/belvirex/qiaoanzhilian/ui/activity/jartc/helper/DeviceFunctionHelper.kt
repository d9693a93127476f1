/*
 * Singleton helper for the device screens that handles solution-switch events, takes snapshots,
 * queries device details, searches devices and checks share permissions. A successful switch event
 * either rebuilds the camera connection in place or relaunches NewMainDeviceListActivity. A status
 * 1, level 0 event stores its uid in switchUid, and stopSwitch later tears that camera down and
 * clears the field. The detail and search methods share one lazily created presenter and return
 * results asynchronously through callbacks. The permission checks are pure functions of the
 * NewDeviceInfo they are given.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc.helper

import android.content.Context
import android.content.Intent
import android.util.Log

import com.belvirex.androidmysdk.live.bean.MYCamera
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.setting.globalListener.bean.DeviceSolutionSwitchingResp
import com.belvirex.basic.component.ActivityManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.config.PathConfig
import com.belvirex.common.util.SDCardUtil
import com.belvirex.jp2p.RtcCamera
import com.belvirex.jp2p.RtcCameraManager
import com.belvirex.p2p.P2PManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.DeviceUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView
import com.belvirex.qiaoanzhilian.ui.activity.jartc.getSearchTypeByRtcCameraType
import com.belvirex.qiaoanzhilian.ui.activity.jartc.isBelvirexSolution
import com.belvirex.qiaoanzhilian.ui.activity.jartc.isRtcDevice
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import com.raldatro.lib_common_data.constant.SharePermission

import org.greenrobot.eventbus.EventBus

object DeviceFunctionHelper {
    const val TAG = "Device"

    /**
     * Created on first use and then shared by getDeviceDetailInfo and both search methods.
     */
    private val searchDevicePresenter: SearchDevicePresenterImpl by lazy {
        SearchDevicePresenterImpl()
    }

    var count = 0

    /**
     * Builds a successful switch event from type 1 to type 2 for the device at
     * getDeviceListData()[1] and posts it on the default EventBus, so subscribers handle it like a
     * real event; returns false without posting when that entry is null.
     */
    @JvmStatic
    fun mockSwitchData(): Boolean {
        val deviceInfo = MainPageHelper.getDeviceListData()[1]?.let { it }
        if (deviceInfo == null){
            return false
        }
        val switch = DeviceSolutionSwitchingResp().apply {
            status = 0
            from_id = deviceInfo.getUId()
            old_type = 1
            new_type = 2
        }
        EventBus.getDefault().post(switch)
        return true
    }

    @JvmStatic
    fun receivedSwitchEvent(context: Context, switch: DeviceSolutionSwitchingResp?, deviceInfo: NewDeviceInfo? = null): Boolean {
        if (switch == null){
            return false
        }
        //切换成功
        if (switch.status == 0) {
            // With no deviceInfo, the device is looked up by from_id and its connection is rebuilt
            // in place, without starting any activity.
            if (deviceInfo == null){
                val deviceInfoById = MainPageHelper.getDeviceInfoById(switch.from_id)
                //切换程序
                if (switch.old_type != switch.new_type && deviceInfoById != null){
                    // The found camera is torn down according to its type: an RtcCamera is removed
                    // through RtcCameraManager, and a MYCamera is stopped, disconnected and then
                    // removed from DeviceUtil.
                    val camera  = DeviceUtil.findCamera(switch.from_id)
                    if (camera is RtcCamera) {
                        RtcCameraManager.removeCamera(switch.from_id)
                    }
                    if (camera is MYCamera) {
                        camera.TK_stop(0)
                        camera.TK_disconnect()
                        DeviceUtil.removeCamera(camera)
                    }
                    //根据不同的设备去切换对应的程序
                    val newCameraInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(deviceInfoById)
                    // The old camera is removed first, so that a new camera is created for the
                    // same uid under the new program.
                    P2PManager.getInstance().createCamera(newCameraInfo)
                    // rtcType is set after createCamera, so newCameraInfo is built from the device
                    // info before its type changes.
                    deviceInfoById.rtcType= switch.new_type
                }
            } else if (deviceInfo.getUId() == switch.from_id) {
                // An event whose old_type equals new_type, or whose uid does not match deviceInfo,
                // changes nothing here.
                if (switch.old_type != switch.new_type) {
                    // rtcType is updated on the bean returned by getNewDeviceBeanById, not on the
                    // deviceInfo argument; if that lookup gives null, nothing happens.
                    val newDeviceInfoById = MainPageHelper.getNewDeviceBeanById(switch.from_id)
                    newDeviceInfoById?.let {
                        newDeviceInfoById.rtcType = switch.new_type
                        //重新拉视频
                        val intent = Intent(context, NewMainDeviceListActivity::class.java).apply {
                            // These two extras tell the relaunched list screen to pull video again
                            // for this uid.
                            putExtra(SWITCH_P2P, true)
                            putExtra(DEVICE_UID, switch.from_id)
                        }
                        context.startActivity(intent)
                        return true
                    }
                }
            }
        }
        // Status 1 with switch_level 0 stores the uid. The camera is torn down at once only when
        // NewMainDeviceListActivity is on top; otherwise the uid waits in switchUid for a later
        // stopSwitch call.
        if (switch.status == 1 && switch.switch_level == 0) {
            switchUid = switch.from_id
            val topActivity = ActivityManager.getInstance().topActivity
            if (topActivity is NewMainDeviceListActivity) {
                stopSwitch()
            }
        }

        return false
    }

    /**
     * An empty value means no switch is pending.
     */
    var switchUid: String = ""

    @JvmStatic
    fun stopSwitch() {
        if (switchUid.isNotEmpty()) {
            val camera = DeviceUtil.findCamera(switchUid)
            if (camera is RtcCamera) {
                RtcCameraManager.removeCamera(switchUid)
            }
            if (camera is MYCamera) {
                camera.TK_stop(0)
                camera.TK_disconnect()
                DeviceUtil.removeCamera(camera)
            }
        }
        switchUid = ""
    }

    const val SWITCH_P2P = "switch_p2p"

    const val DEVICE_UID = "deviceUid"


    @JvmStatic
    fun capture(monitorView: MultiMonitorView, uid: String){
        if (SDCardUtil.isSDCardValid()){
            monitorView.snapshotBallForResult { bitmap->
                val path = PathConfig.getMainSnapshotPath(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap ,path){
                    Log.d(TAG, "success:$it,bitmap,path:$path")
                }
            }
            monitorView.snapShotGun1ForResult { bitmap->
                val gunPath = PathConfig.getGunMainSnapshotPath(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap ,gunPath){
                    Log.d(TAG, "success:$it,bitmap,path:$gunPath")
                }
            }
            monitorView.snapShotGun2ForResult { bitmap->
                val gunPath2 = PathConfig.getGunMainSnapshotPath2(uid)
                SnapshotHelper.asyncSaveBitmap(bitmap ,gunPath2){
                    Log.d(TAG, "success:$it,bitmap,path:$gunPath2")
                }
            }
        }
    }

    /**
     * Passes the first device of the response to result, or null when the list is null or empty or
     * the query fails, so callers cannot tell a failure from a missing device.
     */
    fun getDeviceDetailInfo(deviceUid: String, result: (deviceInfoResponse: NewDeviceInfo?)->Unit) {
        searchDevicePresenter.queryDeviceDetail(
            mutableListOf(deviceUid),
            object : SearchDevicePresenterImpl.DeviceDetailCallback {
                override fun getDeviceDetailSuccess(deviceList: List<NewDeviceInfo>?) {
                    if (deviceList == null || deviceList.isEmpty()) {
                        result.invoke(null)
                        return
                    }
                    val deviceInfoResponse = deviceList[0]
                    result.invoke(deviceInfoResponse)
                }

                override fun getDeviceDetailFail(msg: String?) {
                    result.invoke(null)
                }
            })
    }

    /**
     * 当前用户是否有云台权限
     */
    fun hasUserShareCloudControl(deviceInfo: NewDeviceInfo?): Boolean {
        // Only shared devices can grant this. When selfDevice() is true the result is false, and a
        // null deviceInfo also gives false, because its permission list is null.
        var hasUserPermission = false
        if (deviceInfo?.selfDevice() != true) {
            val sharePermission = deviceInfo?.getSharePermission()
            hasUserPermission = sharePermission != null && sharePermission.contains(
                SharePermission.PERMISSION_203_CLOUD_CONTROL
            )
        }
        return hasUserPermission
    }

    /**
     * 当前用户是否有远程回放权限
     */
    fun hasUserSharePlaybackVideo(deviceInfo: NewDeviceInfo?): Boolean {
        // Same rule as hasUserShareCloudControl, checked against the playback permission.
        var hasUserPermission = false
        if (deviceInfo?.selfDevice() != true) {
            val sharePermission = deviceInfo?.getSharePermission()
            hasUserPermission = sharePermission != null && sharePermission.contains(
                SharePermission.PERMISSION_201_PLAYBACK_VIDEO
            )
        }
        return hasUserPermission
    }

    /**
     * 当前用户是否有语音对讲权限
     */
    fun hasUserShareVoiceIntercom(deviceInfo: NewDeviceInfo?): Boolean {
        // Same rule as hasUserShareCloudControl, checked against the voice intercom permission.
        var hasUserAuthorityPermission = false
        if (deviceInfo?.selfDevice() != true) {
            val sharePermission = deviceInfo?.getSharePermission()
            hasUserAuthorityPermission = sharePermission != null && sharePermission.contains(
                SharePermission.PERMISSION_202_VOICE_INTERCOM
            )
        }
        return hasUserAuthorityPermission
    }

    fun sameTypeDevice(deviceProgram: MYDeviceProgramEnum, device: SearchDeviceResponse.DataBean.RowsBean): Boolean{
        // The RTC program matches only RTC devices. Any other program matches Belvirex-solution
        // devices that are not RTC.
        return if (deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC){
            device.isRtcDevice()
        } else {
            device.isBelvirexSolution() && !device.isRtcDevice()
        }
    }

    fun searchRtcDeviceByType(
        mainType: Int, onResult :(list: MutableList<SearchDeviceResponse.DataBean.RowsBean>)->Unit){
        searchDevicePresenter.searchDevice(getSearchTypeByRtcCameraType(mainType), "", object : SearchDevicePresenterImpl.SearchDeviceCallBack {
                override fun getDeviceListSuccess(list: List<SearchDeviceResponse.DataBean.RowsBean?>?) {
                    val devices = mutableListOf<SearchDeviceResponse.DataBean.RowsBean>()
                    // A null list still calls onResult, with an empty list. Null rows and
                    // non-Belvirex-solution rows are dropped.
                    if (list == null) {
                        onResult.invoke(devices)
                        return
                    }
                    list.forEach {
                        if (it != null) {
                            if (it.isBelvirexSolution()) {
                                devices.add(it)
                            }
                        }
                    }
                    onResult.invoke(devices)
                }
                override fun getDeviceListFail(msg: String?) {
                    ToastUtil.showShort(R.string.no_network_click)
                }
            })
    }

    fun searchRtcDevicesFor4Monitor(deviceProgram: MYDeviceProgramEnum = MYDeviceProgramEnum.PROGRAM_RTC,
        onResult :(list: MutableList<SearchDeviceResponse.DataBean.RowsBean>)->Unit
    ){
        // Uses the fixed search type 6. Unlike searchRtcDeviceByType, a null list returns without
        // calling onResult, so callers waiting on it get no answer.
        searchDevicePresenter.searchDevice(6, "", object : SearchDevicePresenterImpl.SearchDeviceCallBack {
            override fun getDeviceListSuccess(list: List<SearchDeviceResponse.DataBean.RowsBean?>?) {
                    if (list == null) {
                        return
                    }
                    val devices = mutableListOf<SearchDeviceResponse.DataBean.RowsBean>()

                    list.forEach {
                        if (it != null) {
                            // 排除低功耗设备
                            if (!it.lowPowerConsumption && sameTypeDevice(deviceProgram, it)) {
                                devices.add(it)
                            }
                        }
                    }

                    onResult.invoke(devices)
                }
            override fun getDeviceListFail(msg: String?) {
                // On failure only a toast is shown; onResult is not called.
                ToastUtil.showShort(R.string.no_network_click)
            }
        })
    }

}
