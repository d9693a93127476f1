/*
 * Shows up to four live camera feeds as a grid of tiles and routes every user action to the one
 * selected tile. setCurrentDevice is the entry point: it resets the four-camera service with the
 * tile monitors, plays the given device, saves the shown device IDs to shared preferences and then
 * re-adds cameras saved earlier. Tile callbacks handle selection, full screen on double tap, a
 * delete dialog on long press, replay and a side popup for adding cameras. Sound, intercom,
 * snapshot, recording, definition and PTZ calls all act on selectedDevice and selectMonitor, and
 * switching to another device first stops recording, sound and intercom. Device details are kept
 * by deviceId in newDeviceInfos, and the host lifecycle pauses and resumes all streams while the
 * view is visible.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceProgramEnum
import com.belvirex.androidmysdk.live.bean.MYPlayOption
import com.belvirex.androidmysdk.live.bean.MYPtzControlEnum
import com.belvirex.androidmysdk.live.bean.MYRecordEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum
import com.belvirex.androidmysdk.live.bean.PtzPosition
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface
import com.belvirex.androidmysdk.live.listener.FourCameraEventListener
import com.belvirex.androidmysdk.live.listener.MYGetVideoDefinitionListener
import com.belvirex.androidmysdk.live.listener.MYIntercomListener
import com.belvirex.androidmysdk.live.listener.MYRecordListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.live.listener.MYSetVideoDefinitionListener
import com.belvirex.androidmysdk.live.view.MYVideoMonitor
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.event.DefaultListener
import com.belvirex.basic.util.QMUIDisplayHelper
import com.belvirex.biz.msg_list.TimeUtil
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.config.PathConfig
import com.belvirex.lib_common_ui.DeleteFourDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ComponentManager
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.PtzHelper
import com.belvirex.qiaoanzhilian.ui.activity.jartc.helper.DeviceFunctionHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import com.raldatro.lib_common_data.constant.SharePermission
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The host context must be a ComponentActivity, because init casts it to one to register this view
 * as a lifecycle observer; any other context throws a ClassCastException during construction.
 */
class FourPictureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * The four tile lookups are lazy and only work after the layout has been inflated in init;
     * fourPictureItemViews reads them right after the inflate call.
     */
    private val fourPictureItemView1 by lazy { findViewById<FourPictureItemView>(R.id.fiv_1) }
    private val fourPictureItemView2 by lazy { findViewById<FourPictureItemView>(R.id.fiv_2) }
    private val fourPictureItemView3 by lazy { findViewById<FourPictureItemView>(R.id.fiv_3) }
    private val fourPictureItemView4 by lazy { findViewById<FourPictureItemView>(R.id.fiv_4) }
    /**
     * Group of divider lines, made invisible while one tile fills the view and shown again when
     * the grid comes back.
     */
    private val groupLine by lazy { findViewById<Group>(R.id.group_line) }
    private val fourCameraService: FourCameraServiceInterface by lazy(FourCameraServiceProvider)
    internal val newMainPagePresenter: NewMainPagePresenter by lazy(MainPagePresenterProvider)
    /**
     * Device details keyed by deviceId; addDevice and setCurrentDevice add entries, and play
     * options, PTZ checks, rotation flags and seletedDevice read them.
     */
    private val newDeviceInfos by lazy { mutableMapOf<String, NewDeviceInfo>() }
    /**
     * Output files of the recording in progress; startRecord fills it, and stopRecord saves these
     * files and then empties it.
     */
    private val recordPaths by lazy { mutableListOf<String>() }
    private val deleteFourDialog: DeleteFourDialog by lazy(DeleteFourDialogProvider(context, this))

    /**
     * Replaced by the device's program in setCurrentDevice; it picks which shared-preferences key
     * holds the saved camera list and which devices the search returns.
     */
    private var deviceProgram = MYDeviceProgramEnum.PROGRAM_TUTK
    /**
     * Cached list of candidate devices from the last search; while it is null or empty,
     * doAddCamera and setCurrentDevice run a new search before using it.
     */
    private var allFourList: List<SearchDeviceResponse.DataBean.RowsBean>? = null
    /**
     * Device shown on the selected tile; every sound, intercom, snapshot, record, definition and
     * PTZ call returns early while it is null.
     */
    private var selectedDevice: MYDeviceInfo? = null
    /**
     * The device given to setCurrentDevice; it cannot be deleted from the grid, and
     * destroyFourCamera does nothing while it is null.
     */
    private var currentDevice: NewDeviceInfo? = null
    /**
     * Tile that currently fills the whole view, or null while the grid is shown.
     */
    private var fullScreenItem: FourPictureItemView? = null
    private var selectedCameraWindow: PopupWindowRight? = null
    /**
     * setSelected writes this before it looks up the tile, so it holds the last tapped or ready
     * monitor even when that monitor has no tile or no device.
     */
    private var selectMonitor: MYVideoMonitor? = null
    /**
     * Device the delete dialog acts on; showDeletedDialog sets it before the dialog opens.
     */
    internal var deletedCameraData: MYDeviceInfo? = null
    private val gson = Gson()
    /**
     * Tiles in layout order fiv_1 to fiv_4; initService hands their monitors to the service in
     * this same order.
     */
    private var fourPictureItemViews: MutableList<FourPictureItemView>

    var eventListener: FourPictureEventListener? = null
    private var updatePtzStateListener: UpdatePtzStateListener? = null
    /**
     * Channel 1 and channel 2 each get their own snapshot path; channel 0 and any other number
     * share the default path, so channel 2 maps to getGun2SnapshotPath.
     */
    private fun getSnapshotPathByChannel(channel: Int): String {
        return when (channel) {
            1 -> SnapshotHelper.getGunSnapshotPath()
            2 -> SnapshotHelper.getGun2SnapshotPath()
            else -> SnapshotHelper.getSnapshotPath()
        }
    }

    /**
     * Tells the service whether this device supports PTZ rotation and whether its image is
     * flipped; a missing detail counts as flipMirror 0, so the flip flag is false.
     */
    private fun setPtzSupportRotation(deviceInfo: MYDeviceInfo) {
        val newDevice = newDeviceInfos[deviceInfo.deviceId]
        fourCameraService.setSupportPTZRotationInfo(
                deviceInfo,
                NewDeviceConfig.supportPtzRotation(newDevice),
                (newDevice?.flipMirror ?: 0) != 0
        )
    }

    /**
     * Each read builds a new name from the current time in milliseconds, so two reads can give
     * different files.
     */
    private val recordPath: String
        get() = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4"
    /**
     * Stored detail for selectedDevice, found by its deviceId; null when nothing is selected or no
     * detail was stored.
     */
    val seletedDevice: NewDeviceInfo?
        get() = selectedDevice?.let { newDeviceInfos[it.deviceId] }

    /**
     * Simplex talk mode for the selected device, passed to the service on every intercom call.
     */
    fun isSingle(): Boolean {
        return DeviceConfig.isTalkSimplex(seletedDevice)
    }

    /**
     * Read from the service on each access, so it always reflects devices just added or removed.
     */
    private val deviceList: List<MYDeviceInfo>
        get() = fourCameraService.getDeviceList()

    /**
     * The order matters: the observer is registered, the layout is inflated, the lazy tile lookups
     * run when the list is built, and only then are tile callbacks attached.
     */
    init {
        (context as ComponentActivity).lifecycle.addObserver(this)
        View.inflate(context, R.layout.layout_four_picture, this)
        setBackgroundResource(R.color.color_3A3A3A)
        fourPictureItemViews = mutableListOf(
            fourPictureItemView1, fourPictureItemView2, fourPictureItemView3, fourPictureItemView4
        )
        initListener()
    }

    private fun changeFullScreen(monitor: MYVideoMonitor) {}

    /**
     * Wraps a single-channel recording start: only RECORD_SUCCESS reports true to the caller, and
     * any other result reports false.
     */
    private val startRecordCallback: (DefaultListener<Boolean>) -> MYRecordListener = { listener ->
        object : MYRecordListener {
            override fun onResult(result: MYRecordEnum) {
                val success = result == MYRecordEnum.RECORD_SUCCESS
                listener.onCallback(success)
            }
        }
    }

    // skipNum counts skipped and finished channels, skipChange marks that the result was already reported
    private val startRecordMonitorCallback: (Ref.IntRef, Ref.BooleanRef, List<MYVideoMonitor>, DefaultListener<Boolean>) -> MYRecordListener =
        { skipNum, skipChange, monitors, listener ->
            object : MYRecordListener {
                // Every success adds one to the shared counter, and once the counter equals the
                // number of monitors the caller gets true once; the first failure reports false
                // and sets the flag, so later results stay silent. For example, with three
                // monitors the third success brings the count to 3 and reports true.
                override fun onResult(result: MYRecordEnum) {
                    val recordFinish = result == MYRecordEnum.RECORD_SUCCESS
                    if (recordFinish) {
                        skipNum.element++
                        if (monitors.size == skipNum.element && !skipChange.element) {
                            skipChange.element = true
                            listener.onCallback(true)
                        }
                    } else if (!skipChange.element) {
                        skipChange.element = true
                        listener.onCallback(false)
                    }
                }
            }
        }

    /**
     * A null or empty path, or a file that does not exist, is skipped without notice; otherwise
     * the file goes to SnapshotHelper together with the host Activity.
     */
    private fun saveRecordsVideos(path: String?) {
        LogUtils.d(TAG, "saveRecordsVideos:path:$path")
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (file.exists()) {
                SnapshotHelper.handleMsgSnapshotMp4(context as Activity, file)
            }
        }
    }

    /**
     * Stores the detail before asking the service, so its callbacks can already find it. When the
     * service refuses the device, a toast asks the user to delete one unless needToast is false,
     * which is how the automatic restore calls it.
     */
    internal fun addDevice(info: MYDeviceInfo, detail: NewDeviceInfo, needToast: Boolean = true) {
        newDeviceInfos[info.deviceId] = detail
        val added = fourCameraService.addDevice(info)
        LogUtils.d(TAG, "add device: $added")
        if (added) {
            // Saved only after the service accepts the device, so the stored list holds only
            // devices that were really added.
            saveFourCamera()
            val dataOut = DeviceConfig.is4GDataRunsOut(detail)
            val monitorList = fourCameraService.getDeviceMonitor(info)
            // One device can hold several monitors, so each matching tile gets the same state;
            // monitors without a tile map to null and are skipped.
            val monitors = monitorList?.map { findItemViewByMonitor(it) }
            // Checked in order: data used up (only for an online device), privacy cover, camera
            // turned off, offline, and only then playback. For example, an online device with data
            // left and ptzCoverState 1 shows the privacy state and is not played.
            if (dataOut && detail.isDeviceOnline) {
                LogUtils.d(TAG, "dataRunOut")
                monitors?.forEach { itemView -> itemView?.dataRunout() }
            } else {
                val ptzCoverState = detail.ptzCoverState
                LogUtils.d(TAG, "uid:${detail.uId} isPrivacy:$ptzCoverState ")
                if (ptzCoverState == 1) {
                    LogUtils.d(TAG, "isPrivacy")
                    monitors?.forEach { itemView -> itemView?.showPrivacy() }
                } else if (DeviceConfig.isCameraTurnedOff(detail)) {
                    LogUtils.d(TAG, "isCameraTurnedOff")
                    monitors?.forEach { itemView -> itemView?.showTurnOff() }
                } else if (!detail.isDeviceOnline) {
                    LogUtils.d(TAG, "offline")
                    val offlineTime = offlineTime(detail)
                    monitors?.forEach { itemView -> itemView?.showOffline(offlineTime) }
                } else {
                    startPlay(info)
                }
            }
        } else {
            if (needToast) {
                ToastUtil.showShort(R.string.overload_pls_delete)
            }
        }
    }

    /**
     * An mqtt_offline_time of 0 is shown as the current time; when the formatter returns null the
     * text is empty.
     */
    private fun offlineTime(detail: NewDeviceInfo): String {
        val mqttOfflineTime = detail.deviceInfo.mqtt_offline_time
        return TimeUtil.longTimeToStringymdhm(if (mqttOfflineTime == 0L) System.currentTimeMillis() else mqttOfflineTime)
            ?: ""
    }

    /**
     * Matches a tile by its monitor; returns null for a null monitor or one that belongs to no
     * tile.
     */
    private fun findItemViewByMonitor(monitor: MYVideoMonitor?): FourPictureItemView? =
        fourPictureItemViews.find { it.videoMotor == monitor }

    /**
     * Does nothing without a selected device; the listener hears about the request whatever result
     * the service returns.
     */
    fun enableSound(enable: Boolean) {
        LogUtils.d(TAG, "enableSound :$enable")
        selectedDevice?.let {
            LogUtils.d(TAG, "enableSound start ${it.deviceId}")
            val result = fourCameraService.openDeviceSound(it, enable)
            eventListener?.onDeviceOPenSound(it, enable)
            LogUtils.d(TAG, "enableSound result:$result")
        }
    }

    /**
     * Recording, its UI and sound are stopped first because the visible layout changes. A tile
     * whose width is MATCH_PARENT is full screen, so this call shrinks it back to 0 by 0, which
     * lets its constraints size it again, shows all tiles and lines, and selects it. Otherwise
     * every other tile is hidden and the lines become INVISIBLE, so they keep their space.
     */
    private fun changeFullOrCancelFull(monitor: MYVideoMonitor) {
        stopRecord()
        eventListener?.closeRecord()
        enableSound(false)
        findItemViewByMonitor(monitor)?.let { itemView ->
            if (itemView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                fourPictureItemViews.forEach { it.setVisible(true) }
                groupLine.setVisible(true)
                fourPictureItemViews.forEach { it.setSelect(itemView == it) }
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = 0
                    width = 0
                }
                fullScreenItem = null
            } else {
                fourPictureItemViews.forEach { itemView1 ->
                    if (itemView != itemView1) {
                        itemView1.setVisible(false)
                    }
                }
                // The full-screen tile loses its selected highlight while it fills the view.
                itemView.setSelect(false)
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                fullScreenItem = itemView
                groupLine.visibility = View.INVISIBLE
            }
            // Tells the listener whether the view is now in single full-screen mode.
            eventListener?.changeSingleFullScreen(fullScreenItem != null)
        }
    }

    /**
     * Wires each tile's replay, add, tap, double-tap and long-press callbacks to the matching
     * handler here.
     */
    private fun initListener() {
        fourPictureItemViews.forEach { itemView ->
            itemView.setOnRePlayClick {
                val info = fourCameraService.getMonitorInfo(it)
                info?.let { info1 -> startPlay(info1) }
            }
            itemView.setOnAddClick {
                doAddCamera()
            }
            // The media controller is asked to show only when setSelected reports that the
            // selection changed.
            itemView.setOnMonitorClick {
                val variable = setSelected(it)
                eventListener?.onShowMediaController(variable)
            }
            itemView.setOnMonitorDoubleClick {
                LogUtils.d(TAG, "onMonitorDoubleClick")
                changeFullOrCancelFull(it)
            }
            itemView.setOnMonitorLongClick {
                LogUtils.d(TAG, "onMonitorLongClick")
                showDeletedDialog(it)
            }
        }
    }

    /**
     * Asks the service for the device's current definition and passes it to the listener when it
     * arrives.
     */
    private fun initSelectedDevice(info: MYDeviceInfo) {
        fourCameraService.getVideoDefinition(info, object : MYGetVideoDefinitionListener {
            override fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum) {
                eventListener?.changeVideoDefinition(videoDefinitionEnum)
            }
        })
    }

    /**
     * True when a device with the same id is already in the service's list.
     */
    internal fun isCameraInFourList(it: SearchDeviceResponse.DataBean.RowsBean): Boolean {
        var deviceInfo = deviceList.find { info -> info.deviceId == it.getDeviceId() }
        return deviceInfo != null
    }

    /**
     * The service is destroyed first so nothing from an earlier session is left, then it gets the
     * four monitors in tile order, which makes monitorList[0] the first tile's monitor.
     */
    private fun initService() {
        fourCameraService.destroy()
        val monitorList = mutableListOf<MYVideoMonitor>()
        fourPictureItemViews.forEach { itemView ->
            monitorList.add(itemView.videoMotor)
        }
        fourCameraService.setFourMonitors(monitorList)
        fourCameraService.setFourCameraEventListener(object : FourCameraEventListener {

            override fun onMonitorLoading(myDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                LogUtils.d(TAG, "onMonitorLoading device id ${myDeviceInfo.deviceId}")
                findItemViewByMonitor(monitor)?.showLoading()
            }

            override fun onMonitorReady(myDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                LogUtils.d(TAG, "onMonitorReady device id ${myDeviceInfo.deviceId}")
                findItemViewByMonitor(monitor)?.onReady()
                setPtzSupportRotation(myDeviceInfo)
                // When the first tile's monitor becomes ready, that tile is selected on its own,
                // so controls appear without a tap.
                if (monitorList.isNotEmpty() && monitorList[0] == monitor) {
                    val variable = setSelected(monitor)
                    eventListener?.onShowMediaController(variable)
                }
            }

            override fun onMonitorRemove(myDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                LogUtils.d(TAG, "onMonitorRemove device id ${myDeviceInfo.deviceId}")
                findItemViewByMonitor(monitor)?.showAdd()
            }

            override fun onMonitorTimeout(myDeviceInfo: MYDeviceInfo, monitor: MYVideoMonitor) {
                LogUtils.d(TAG, "onMonitorTimeout device id ${myDeviceInfo.deviceId}")
                // A timeout for a device no longer in the service list is ignored, so a removed
                // tile keeps its state.
                deviceList.find { it.deviceId == myDeviceInfo.deviceId } ?: return
                findItemViewByMonitor(monitor)?.showTimeOut()
            }

            override fun onPtzPositionResult(
                myDeviceInfo: MYDeviceInfo,
                monitor: MYVideoMonitor,
                ptzPosition: PtzPosition
            ) {
                LogUtils.d(TAG, "onPtzPositionResult:")
                // Position results for devices without a stored detail are dropped.
                val newDeviceInfo = newDeviceInfos[myDeviceInfo.deviceId] ?: return
                LogUtils.d(TAG, "onPtzPositionResult: newDevice not null ")

                // The listener learns on every position result whether this device supports PTZ
                // rotation; unsupported devices stop here.
                if (!NewDeviceConfig.supportPtzRotation(newDeviceInfo)) {
                    LogUtils.d(TAG, "onPtzPositionResult: newDevice not support rotation ")
                    eventListener?.setSupportPtzState(false)
                    return
                } else
                    eventListener?.setSupportPtzState(true)

                LogUtils.d(TAG, "onPtzPositionResult: newDevice  support rotatio true ")
                findItemViewByMonitor(monitor)?.updatePosition(
                    ptzPosition.xCurStep,
                    ptzPosition.yCurStep,
                    ptzPosition.xMaxSteps,
                    ptzPosition.yMaxSteps,
                    ptzPosition.direct
                )

                val needFlip = !DeviceConfig.notSupportImageFlip(newDeviceInfo)
                        && newDeviceInfo.flipMirror != 0 //翻转设备且支持变换翻转
                updatePtzStateListener?.updatePtzState(newDeviceInfo, ptzPosition, needFlip)
            }

            override fun onSoundEnable(myDeviceInfo: MYDeviceInfo, enable: Boolean) {
                LogUtils.d(TAG, "onSoundEnable enable:$enable")
            }

        })
    }

    /**
     * Returns false when the monitor has no tile, the tile is already selected, or the monitor has
     * no device; the highlight is moved before the device lookup. Only a change of device stops
     * recording, sound and intercom, loads the definition and notifies the listener, while a
     * channel change on the same device just updates PTZ visibility.
     */
    private fun setSelected(selectMonitor: MYVideoMonitor): Boolean {
        this.selectMonitor = selectMonitor
        val item = findItemViewByMonitor(selectMonitor) ?: return false
        if (item.select) {
            return false
        }
        fourPictureItemViews.forEach {
            it.setSelect(item == it)
        }

        val channel = fourCameraService.getMonitorChannel(selectMonitor)

        val info = fourCameraService.getMonitorInfo(selectMonitor) ?: return false
        if (info.deviceId != selectedDevice?.deviceId) {
            stopRecord()
            eventListener?.closeRecord()
            enableSound(false)
            intercom(false, null)
            eventListener?.stopIntercom()
            initSelectedDevice(info)
            selectedDevice = info
            eventListener?.onDeviceSelected(info)
        }

        val shouldShow = shouldShowPtz(channel)
        eventListener?.showPtz(shouldShow.first, shouldShow.second)
        return true
    }

    /**
     * Returns (false, false) without selection, detail or PTZ support. Channel 0 gives (true,
     * false); channel 1 with motor type 2 gives (true, false); channel 1 or 2 with motor type 3
     * gives (true, true); channel 2 with motor type 2, a null channel or any other channel gives
     * (false, false).
     */
    private fun shouldShowPtz(channel: Int?): Pair<Boolean, Boolean> {
        val selectedDevice = this.selectedDevice ?: return Pair(false, false)
        val newDeviceInfo = newDeviceInfos[selectedDevice.deviceId] ?: return Pair(false, false)

        if (supportPtz(newDeviceInfo).not()) {
            return Pair(false, false)
        }

        when (channel) {
            0 -> return Pair(true, false)
            1, 2 -> {
                val motorType = DeviceConfig.getSupportMultiMotorType(newDeviceInfo)
                if (motorType == 2 && channel == 1) {
                    return Pair(true, false)
                } else if (motorType == 3) {
                    return Pair(true, true)
                }
            }
            else -> return Pair(false, false)
        }

        return Pair(false, false)
    }

    /**
     * PTZ needs wheel control on the device and either the user's own device or a share that
     * grants the cloud control permission.
     */
    private fun supportPtz(newDeviceInfo: NewDeviceInfo): Boolean {
        return DeviceConfig.supportWheelControlPtz(newDeviceInfo) && (newDeviceInfo.selfDevice() || newDeviceInfo.sharePermission.contains(
            SharePermission.PERMISSION_203_CLOUD_CONTROL
        ))
    }

    /**
     * Play options come from the stored detail, which may be null here; privacy is hidden when
     * ptzCoverState is 1.
     */
    private fun startPlay(info: MYDeviceInfo) {
        val newDeviceInfo = newDeviceInfos[info.deviceId]
        val option = MYPlayOption()
        option.setScene("live_default")
        option.setSupportNewTimeZone(DeviceConfig.supportNewTimeZone(newDeviceInfo))
        option.setHidePrivacy(newDeviceInfo?.ptzCoverState == 1)
        option.setForcedTransfer(DeviceConfig.supportForcedTransfer(newDeviceInfo))
        option.setSupportFastChannel(DeviceConfig.supportFastRecvChannelSwitch(newDeviceInfo))
        fourCameraService.startPlay(info, option)
    }

    /**
     * Popup is half of ComponentManager.mHeight tall and receives currentDevice next to the list;
     * its clicks go to a SelectWindowClickListener that holds this view.
     */
    private fun getSelectWindow(list: List<SearchDeviceResponse.DataBean.RowsBean>): PopupWindowRight {
        val windowRight =
            PopupWindowRight(context, ComponentManager.mHeight / 2, list, currentDevice)
        val clickListener = SelectWindowClickListener(windowRight, this)
        windowRight.setOnClickListener(clickListener)
        return windowRight
    }

    /**
     * Removes the device from the service, then passes its id to saveFourCamera so it is also
     * dropped from the saved list.
     */
    internal fun deleteCamera(deviceId: String?) {
        val info = deviceList.find { it.deviceId == deviceId }
        fourCameraService.removeDevice(info)
        saveFourCamera(deviceId)
    }

    /**
     * Ignores taps while the popup is open; a search runs only when no candidate list is cached,
     * and the popup opens from its callback.
     */
    private fun doAddCamera() {
        if (selectedCameraWindow?.isShowing == true) {
            return
        }
        var rtcList = allFourList
        if (rtcList == null || rtcList.isEmpty()) {
            DeviceFunctionHelper.searchRtcDevicesFor4Monitor(deviceProgram) { rtcListResult ->
                allFourList = rtcListResult
                showRightWindow()
            }
        } else {
            showRightWindow()
        }
    }

    /**
     * Merges the shown device ids into the JSON list saved under the program's key. With no saved
     * list the current ids are written. Otherwise the deleted id is removed and current ids not
     * yet saved are appended, keeping earlier ids and order. For example, saved [A,B] with current
     * [A,C] becomes [A,C] when B is deleted and [A,B,C] when nothing is.
     */
    private fun saveFourCamera(deleteDeviceId: String? = null) {
        val currentList = mutableListOf<String>()
        deviceList.forEach {
            currentList.add(it.deviceId)
        }

        val spKey = if (deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC) {
            FourPictureHelper.getRtcFourSpKey()
        } else {
            FourPictureHelper.getFourSpKey()
        }

        val fourData = SharedPrefsManager.getString(spKey, "")
        var saveList: MutableList<String> = if (fourData.isEmpty()) mutableListOf() else {
            gson.fromJson(fourData, object : TypeToken<MutableList<String>>() {}.type)
        }
        LogUtils.d(TAG, "current list:${gson.toJson(currentList)}, fourData:$fourData")
        if (saveList.isEmpty()) {
            SharedPrefsManager.putString(spKey, gson.toJson(currentList))
            return
        }
        if (!deleteDeviceId.isNullOrEmpty()) {
            saveList.remove(deleteDeviceId)
        }
        currentList.forEach {
            if (saveList.none { e -> e == it }) {
                saveList.add(it)
            }
        }
        LogUtils.d(
            TAG,
            "current list:${gson.toJson(currentList)}, fourData:$fourData ,saveList:${gson.toJson(saveList)}"
        )
        SharedPrefsManager.putString(spKey, gson.toJson(saveList))
    }

    /**
     * Re-adds saved cameras: each saved id found in the candidate list and not yet shown gets its
     * details queried, then is added without a toast. Ids missing from the list, detail errors and
     * devices the service refuses are all skipped silently.
     */
    private fun findSuitableCameraAdd() {
        val spKey = if (deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC) {
            FourPictureHelper.getRtcFourSpKey()
        } else {
            FourPictureHelper.getFourSpKey()
        }
        val fourData = SharedPrefsManager.getString(spKey, "")
        LogUtils.d(TAG, "four data:$fourData")
        if (fourData.isEmpty()) return
        val deviceData = gson.fromJson<MutableList<String>>(
            fourData,
            object : TypeToken<MutableList<String>>() {}.type
        )
        val canAddList = allFourList ?: emptyList()
        LogUtils.d(TAG, "canAddList list:${gson.toJson(canAddList)}")
        deviceData.forEach {
            val current = canAddList.find { e -> e.deviceId == it }
            if (current != null && !isCameraInFourList(current)) {
                newMainPagePresenter.queryDeviceDetail(
                    current.deviceId,
                    object : NewMainPagePresenter.DeviceDetailCallback {
                        override fun getDeviceDetailSuccess(newDeviceInfo: NewDeviceInfo) {
                            val info = P2pDataHelp.deviceInfoTranMYDeviceInfo(newDeviceInfo)
                            addDevice(info, newDeviceInfo, false)
                        }

                        override fun onGetDeviceDetailError(msg: String?) {
                        }

                    })
            }
        }
    }

    /**
     * Marks the entry of currentDevice as selected in the cached list itself and returns only the
     * devices of the same type as deviceProgram; with no cached list it returns an empty list.
     */
    private fun findRtcDevices(): MutableList<SearchDeviceResponse.DataBean.RowsBean> {
        val rtcList = allFourList
        if (rtcList.isNullOrEmpty()) return mutableListOf()
        val deviceList = mutableListOf<SearchDeviceResponse.DataBean.RowsBean>()
        rtcList.forEach {
            if (it.deviceId == currentDevice?.uId) {
                it.setFourSelect(true)
            }
            val isSame = DeviceFunctionHelper.sameTypeDevice(deviceProgram, it)
            if (isSame) {
                deviceList.add(it)
            }
        }
        return deviceList
    }

    /**
     * deviceProgram must be set first, because saveFourCamera and the search depend on it. The
     * detail is stored before playback, and initService destroys the service, so it has to come
     * before setOriginDevice and startPlay. Saved cameras are restored last, after a search if
     * nothing is cached.
     */
    fun setCurrentDevice(myDeviceInfo: MYDeviceInfo, newDeviceInfo: NewDeviceInfo) {
        this.deviceProgram = myDeviceInfo.deviceProgram
        this.currentDevice = newDeviceInfo
        newDeviceInfos[myDeviceInfo.deviceId] = newDeviceInfo
        initService()
        fourCameraService.setOriginDevice(myDeviceInfo)
        startPlay(myDeviceInfo)
        this.setVisible(true)
        saveFourCamera()
        if (allFourList == null || allFourList!!.isEmpty()) {
            DeviceFunctionHelper.searchRtcDevicesFor4Monitor(deviceProgram) { list ->
                allFourList = list
                findSuitableCameraAdd()
            }
        } else {
            findSuitableCameraAdd()
        }

    }

    fun setUpdatePtzListener(listener: UpdatePtzStateListener) {
        updatePtzStateListener = listener
    }

    /**
     * In full screen only the full tile is visible, so the first visible tile is the one to shrink
     * back; returns true only when that happened.
     */
    fun cancelFullScreen(): Boolean {
        return if (isFullScreen()) {
            fourPictureItemViews.find { it.isVisible() }?.run {
                val monitor = this.videoMotor
                changeFullOrCancelFull(monitor)
                true
            } ?: false
        } else {
            false
        }
    }

    /**
     * Full screen needs both a hidden tile and a recorded fullScreenItem.
     */
    fun isFullScreen(): Boolean {
        val item = fourPictureItemViews.find { !it.isVisible() }
        return item != null && fullScreenItem != null
    }

    /**
     * Sound and intercom are stopped while selectedDevice is still set, since both need it, and
     * full screen is undone before the selection is cleared. Then the service is destroyed and
     * every tile goes back to its add state.
     */
    fun destroyFourCamera() {
        if (currentDevice == null) return
        this.setVisible(false)
        if (selectedCameraWindow?.isShowing == true) {
            selectedCameraWindow?.dismiss()
        }
        enableSound(false)
        intercom(false, null)
        cancelFullScreen()
        selectedDevice = null
        selectedCameraWindow = null
        fourCameraService.destroy()
        fourPictureItemViews.forEach { it.showAdd() }
    }

    /**
     * The device from setCurrentDevice cannot be deleted. deletedCameraData is updated even when
     * the dialog is already open, so the open dialog then acts on the latest long-pressed device.
     */
    private fun showDeletedDialog(monitor: MYVideoMonitor) {
        val deviceInfo = fourCameraService.getMonitorInfo(monitor) ?: return
        if (deviceInfo.deviceId == currentDevice?.uId) {
            ToastUtil.showShort(R.string.device_cannot_delete)
            return
        }
        deletedCameraData = deviceInfo
        if (deleteFourDialog.dialogIsShow()) {
            return
        }
        deleteFourDialog.showUnattendedDialog(context as Activity)
    }

    /**
     * Each candidate is flagged if it is already in the service list, so the popup can show which
     * devices are added; the popup opens at the bottom end of this view.
     */
    private fun showRightWindow() {
        if (allFourList.isNullOrEmpty()) {
            return
        }
        allFourList!!.forEach {
            val isAll = deviceList.find { a -> it.deviceId == a.deviceId }
            it.setFourSelect(isAll != null)
        }

        selectedCameraWindow = getSelectWindow(allFourList!!)
        selectedCameraWindow?.showAtLocation(this, Gravity.END or Gravity.BOTTOM, 0, 0)
    }

    /**
     * When the parent gave params of another type than this class's own LayoutParams, the height
     * is set to the screen width.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = layoutParams
        if (params != null && params !is LayoutParams) {
            params.height = QMUIDisplayHelper.getScreenWidth(context)
            layoutParams = params
        }
    }

    /**
     * Streams resume only when the view is visible, so a hidden grid does not start playback.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (this.isVisible()) {
            fourCameraService.startPlayAll()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (this.isVisible()) {
            fourCameraService.pauseAll()
        }
    }

    /**
     * 返回true表示已关闭选择摄像头的弹窗
     */
    fun onBackPress(): Boolean {
        // An open popup takes the back press alone; otherwise full screen is undone, everything is
        // torn down and false lets the caller handle back as usual.
        if (selectedCameraWindow?.isShowing == true) {
            selectedCameraWindow?.dismiss()
            return true
        }
        fullScreenItem?.run {
            if (this.isVisible()) {
                cancelFullScreen()
            }
        }
        destroyFourCamera()
        return false
    }

    /**
     * No-op without a selected device; simplex mode comes from isSingle.
     */
    fun intercom(talk: Boolean, intercomListener: MYIntercomListener?) {
        selectedDevice?.let {
            fourCameraService.intercom(it, isSingle(), talk, intercomListener)
        }
    }

    /**
     * Ignores events from any device other than the selected one and updates only the tile of its
     * first monitor. Step values are mirrored as max minus current, so x_max_steps 100 and
     * x_cur_step 30 give 70; update chooses setPosition, otherwise updatePosition with ptzType.
     */
    fun updateOrSetPtzPosition(
        update: Boolean,
        info: MYDeviceInfo?,
        event: GetPtzStateResp,
        ptzType: Int
    ) {
        selectedDevice?.let {
            if (it.deviceId != event.from_id) {
                return
            }
            fourCameraService.getDeviceMonitor(it)?.let { result ->
                if (result.isNotEmpty()) {
                    if (update) {
                        findItemViewByMonitor(result[0])?.setPosition(
                            (event.x_max_steps - event.x_cur_step),
                            event.y_max_steps - event.y_cur_step,
                            event.x_max_steps,
                            event.y_max_steps
                        )
                    } else {
                        findItemViewByMonitor(result[0])?.updatePosition(
                            event.x_max_steps - event.x_cur_step,
                            event.y_max_steps - event.y_cur_step,
                            event.x_max_steps,
                            event.y_max_steps,
                            ptzType
                        )
                    }
                }
            }
        }
    }


    /**
     * In full screen the full tile's channel is captured with the device's ultra HD flag, and any
     * returned paths go to the album. In the grid the selected monitor's channel is captured, and
     * only a SUCCESS result with paths saves them; anything else shows a capture failure toast.
     */
    fun snapshot() {
        val selectDevice = selectedDevice ?: return
        val detail = seletedDevice ?: return
        if (isFullScreen() && fullScreenItem != null) {
            val channel = fourCameraService.getMonitorChannel(fullScreenItem!!.videoMotor)
            if (channel == null) {
                return
            }
            val path = getSnapshotPathByChannel(channel)
            // The target file is created before the capture writes to it.
            OtherUtil.createNewFile(path)
            val myDeviceSnapshotInfo = SnapshotData.create()
                .addSnapshotChannel(channel, path)
            fourCameraService.screenshotAsync(
                selectDevice,
                myDeviceSnapshotInfo,
                DeviceConfig.isUltraHD_Device(detail),
                object : MYScreenshotListener() {
                    override fun onResult(result: MYScreenShotEnum, paths: List<String>?) {
                        if (paths == null) return

                        paths.forEach {
                            val snapshotFile = File(it)
                            P2pPlayHelper.snapshotUpdateAlbum(
                                detail,
                                snapshotFile,
                                context as Activity,
                                false, false, false
                            )
                        }
                        val popupWindowHelper =
                            PopupwindowHelper.getPopupWindowHelper(null)
                        popupWindowHelper.showSavedImages2Album(context as Activity)
                    }
                })
        } else {
            val monitor = selectMonitor ?: return
            val channel = fourCameraService.getMonitorChannel(monitor)
            channel?.run {
                val infoBuilder = SnapshotData.create()
                val path = getSnapshotPathByChannel(this)
                OtherUtil.createNewFile(path)
                infoBuilder.addSnapshotChannel(this, path)
                if (infoBuilder.params.isNotEmpty()) {
                    fourCameraService.screenshotAsync(
                        selectDevice,
                        infoBuilder,
                        false,
                        object : MYScreenshotListener() {
                            override fun onResult(
                                result: MYScreenShotEnum,
                                paths: List<String>?
                            ) {
                                if (result == MYScreenShotEnum.SUCCESS && paths != null) {
                                    paths.forEach {
                                        val snapshotFile = File(it)
                                        P2pPlayHelper.snapshotUpdateAlbum(
                                            detail,
                                            snapshotFile,
                                            context as Activity,
                                            false, false, false
                                        )
                                    }
                                    val popupWindowHelper =
                                        PopupwindowHelper.getPopupWindowHelper(null)
                                    popupWindowHelper.showSavedImages2Album(context as Activity)
                                } else {
                                    ToastUtil.showShort(R.string.capture_fail)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Reports false at once without a selected device, without a channel or without monitors. In
     * full screen one channel records to one file. In the grid each channel of the selected device
     * records its own file, named from the base path with the channel added: a base of 1234.mp4 on
     * channel 1 gives 1234_1.mp4.
     */
    fun startRecord(listener: DefaultListener<Boolean>) {
        val selectDevice = selectedDevice
        if (selectDevice == null) {
            listener.onCallback(false)
            return
        }
        if (isFullScreen() && fullScreenItem != null) {
            val channel = fourCameraService.getMonitorChannel(fullScreenItem!!.videoMotor)
            if (channel == null) {
                listener.onCallback(false)
                return
            }
            recordPaths.clear()
            val path = recordPath
            OtherUtil.createNewFile(path)
            recordPaths.add(path)
            fourCameraService.screenRecord(
                selectDevice,
                channel,
                path,
                true,
                startRecordCallback(listener)
            )
        } else {
            val monitors = fourCameraService.getDeviceMonitor(selectDevice)
            if (monitors.isNullOrEmpty()) {
                listener.onCallback(false)
                return
            }
            // One flag and one counter are shared by all channel callbacks, so the caller gets a
            // single result for the whole group.
            val skipChange = Ref.BooleanRef()
            val skipNum = Ref.IntRef()
            recordPaths.clear()
            monitors.forEach { monitor ->
                val channel = fourCameraService.getMonitorChannel(monitor)
                if (channel == null) {
                    // A monitor without a channel counts as already done, so the success count can
                    // still reach the monitor total.
                    skipNum.element++
                } else {
                    val path = recordPath.removeSuffix(".mp4") + "_" + channel + ".mp4"
                    recordPaths.add(path)
                    fourCameraService.screenRecord(
                        selectDevice,
                        channel,
                        path,
                        true,
                        startRecordMonitorCallback(skipNum, skipChange, monitors, listener)
                    )
                }
            }
        }
    }

    /**
     * Maps the caller's code to the SDK value: LOW, SUPER and AUTO map by their codes, and any
     * other code becomes HIGH. Returns the value sent, or null when no device is selected.
     */
    fun setVideoDefinition(
        definition: Int,
        listener: MYSetVideoDefinitionListener
    ): MYVideoDefinitionEnum? {
        LogUtils.d(TAG, "setVideoDefinition: current device:$selectedDevice")
        val info = selectedDevice ?: return null
        val sdkDefinition = when (definition) {
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW.code ->
                MYVideoDefinitionEnum.AVIOCTRL_QUALITY_LOW
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER.code ->
                MYVideoDefinitionEnum.AVIOCTRL_QUALITY_SUPER
            MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO.code ->
                MYVideoDefinitionEnum.AVIOCTRL_QUALITY_AUTO
            else -> MYVideoDefinitionEnum.AVIOCTRL_QUALITY_HIGH
        }
        fourCameraService.setVideoDefinition(info, sdkDefinition, listener)
        return sdkDefinition
    }

    /**
     * In full screen the full tile's channel is stopped and the first path is saved if that
     * worked. In the grid every channel is stopped and files are saved only if all stops
     * succeeded. recordPaths is cleared in both cases, so later calls save nothing.
     */
    fun stopRecord(): Boolean {
        val selectDevice = selectedDevice ?: return false
        if (isFullScreen() && fullScreenItem != null) {
            val channel =
                fourCameraService.getMonitorChannel(fullScreenItem!!.videoMotor) ?: return false
            val boolean = fourCameraService.stopScreenRecord(selectDevice, channel)
            if (boolean && recordPaths.isNotEmpty()) {
                // 保存录制的视频
                saveRecordsVideos(recordPaths[0])
            }
            recordPaths.clear()
            return boolean
        } else {
            val monitors = fourCameraService.getDeviceMonitor(selectDevice)
            var screenRecord = true
            monitors?.forEach { monitor ->
                val channel = fourCameraService.getMonitorChannel(monitor)
                if (channel != null) {
                    // stopScreenRecord is called for every channel, even after a failure.
                    if (!fourCameraService.stopScreenRecord(selectDevice, channel)) {
                        screenRecord = false
                    }
                }
            }
            if (screenRecord && recordPaths.isNotEmpty()) {
                recordPaths.forEach {
                    // 保存录制的视频
                    saveRecordsVideos(it)
                }
            }
            recordPaths.clear()
            return screenRecord
        }
    }

    /**
     * Hides the PTZ position view on all four tiles.
     */
    fun hidePtzPositionView() {
        fourPictureItemViews.forEach {
            it.hidePositionView();
        }
    }

    /**
     * Motor types 2 and 3 aim at the selected monitor's channel when it is in 0..2; any other
     * case, including no selected monitor, uses channel 0.
     */
    fun onTouchWheel(ptzHelper: PtzHelper, direction: MYPtzControlEnum) {
        val info = selectedDevice ?: return
        val newDeviceInfo = newDeviceInfos[info.deviceId] ?: return
        val motorType = DeviceConfig.getSupportMultiMotorType(newDeviceInfo)
        if (motorType == 2 || motorType == 3) {
            if (selectMonitor == null) {
                ptzHelper.updateAddOrSubtract(direction, info, newDeviceInfo, motorType, 0)
            } else {
                val channel = fourCameraService.getMonitorChannel(selectMonitor!!)
                if (channel != null && channel in 0..2) {
                    ptzHelper.updateAddOrSubtract(direction, info, newDeviceInfo, motorType, channel)
                } else {
                    ptzHelper.updateAddOrSubtract(direction, info, newDeviceInfo, motorType, 0)
                }
            }
        } else {
            ptzHelper.updateAddOrSubtract(direction, info, newDeviceInfo, motorType, 0)
        }
    }

    /**
     * The stop flag is true only for motor types 2 and 3; without a stored detail it is false.
     */
    fun stopPtz(ptzHelper: PtzHelper) {
        val info = selectedDevice ?: return
        val newDeviceInfo = newDeviceInfos[info.deviceId]
        newDeviceInfo
            ?: run { ptzHelper.ptzControlStop(info, false);return }
        val motorType = DeviceConfig.getSupportMultiMotorType(newDeviceInfo)
        ptzHelper.ptzControlStop(info, motorType == 2 || 3 == motorType)
    }

    /**
     * Log tag used by every log call in this view.
     */
    companion object {
        const val TAG = "FourPictureView"
    }

    /**
     * Lifecycle callbacks other than onStart and onStop only call the default implementation.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun reload() {
    }
}
