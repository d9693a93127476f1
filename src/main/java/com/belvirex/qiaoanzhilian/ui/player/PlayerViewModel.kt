/*
 * Backs a live-player screen. initWithDeviceInfo stores the current device's two descriptions and
 * a settings helper; the other methods send live-service or settings requests for that device and
 * publish the replies through lazily created LiveData holders that the screen observes. Two
 * runnables on GlobalHandler re-post themselves: one polls carrier and signal every 60 s while
 * live is enabled, the other queries the data package every 10 min. A repeating 30 s
 * CountDownTimer drives the cloud-storage prompt. Cover snapshots go through a queue so only one
 * capture runs at a time, while the other snapshot methods call the live service directly and copy
 * results to the album.
 */
package com.belvirex.qiaoanzhilian.ui.player

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.androidmysdk.init.LiveServiceFactory
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.androidmysdk.live.bean.MYScreenShotEnum
import com.belvirex.androidmysdk.live.bean.Operators
import com.belvirex.androidmysdk.live.bean.PtzPosition
import com.belvirex.androidmysdk.live.bean.SnapshotData
import com.belvirex.androidmysdk.live.listener.MYBitrateReduceListener
import com.belvirex.androidmysdk.live.listener.MYScreenshotListener
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchPlanResp
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.CameraSwitchResp
import com.belvirex.androidmysdk.setting.bean.live.date.CalendarMonthResp
import com.belvirex.androidmysdk.setting.bean.live.date.SDCalendarMonthListener
import com.belvirex.androidmysdk.setting.bean.live.ptz.GetPtzStateResp
import com.belvirex.androidmysdk.util.GlobalHandler
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.component.ActivityManager
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView
import com.belvirex.common.CommonManager
import com.belvirex.common.config.PathConfig
import com.belvirex.common.constant.CommonConstant
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingResult
import com.belvirex.sdk.http.bean.RadicalInfo
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class PlayerViewModel : ViewModel() {

    companion object {
        const val TAG = "PlayerViewModel"
        /**
         * Ten minutes in milliseconds (10 × 60 × 1000 = 600 000). queryFlowPkgRunnable waits this
         * long before it runs again.
         */
        const val FLOW_PACKAGE_INTERNAL: Long = 10 * 60 * 1000
        /**
         * One minute (60 000 ms). After each signal reply, the next carrier/signal request waits
         * this long.
         */
        const val SIGNAL_INTERNAL: Long = 60 * 1000
    }

    private var settingHelp: SettingHelp? = null
    private var myDeviceInfo: MYDeviceInfo? = null
    private var newDeviceInfo: NewDeviceInfo? = null
    /**
     * Timer for the radical prompt. showRadical cancels the previous timer before replacing it,
     * and destroy cancels the current one.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Epoch milliseconds of the last radical dialog, or of the moment the timer started. onTick
     * measures the prompt interval from this value.
     */
    private var enterLiveTime = 0L
    /**
     * Holds the operator and signal strength pair. get4GInfo sets it to null when polling stops,
     * so observers can clear the display.
     */
    private var fourGInfo: MutableLiveData<Pair<Operators, Int>?>? = null
    internal var cameraSwitchResult: MutableLiveData<CameraSwitchResp>? = null
    private var cameraSwitchPlanResult: MutableLiveData<CameraSwitchPlanResp>? = null
    private var flowResult: MutableLiveData<FlowResult>? = null
    private var ptzStateResult: MutableLiveData<PtzStateResult>? = null
    private var showRadicalLayout: MutableLiveData<Boolean>? = null
    private var showRadicalDialog: MutableLiveData<RadicalInfo>? = null
    private var updateDatePicker: MutableLiveData<HashSet<String>>? = null
    private var bitrateReduceAgree: MutableLiveData<Boolean>? = null
    private var privacyStatue: MutableLiveData<Int>? = null
    private val liveService by lazy { LiveServiceFactory.getLiveService() }
    private val handler by lazy { GlobalHandler }
    /**
     * Gates the signal loop. While it is false, get4GSignal returns at once and replies that
     * arrive late are dropped instead of re-posted.
     */
    private var isLiveEnabled: Boolean = false
    /**
     * The signal loop: it is posted on handler, and each accepted reply in get4GSignal re-posts it
     * after SIGNAL_INTERNAL.
     */
    private val signalRunnable = Runnable {
        get4GSignal()
    }
    /**
     * Collects days with recordings as "<month>-DD" strings. It grows across every month received,
     * and the same set instance is posted each time.
     */
    private val markerList by lazy {
        HashSet<String>()
    }
    /**
     * Raw recordFlags from the last successful reply, keyed by month. getMonthCalendarData queries
     * a month other than the current one only when this map holds non-empty flags for it.
     */
    private val cacheMarkerList by lazy {
        HashMap<String, String>()
    }
    /**
     * Channel and path pairs added by addRecordPath. syncFile2Album forwards them and then empties
     * the list.
     */
    private val screenRecordFilesPaths by lazy {
        mutableListOf<Pair<Int, String>>()
    }
    private val queryFlowPkgRunnable = object : Runnable {
        override fun run() {
            // The runnable does nothing and stops re-posting itself when newDeviceInfo is null or
            // the device fails the DeviceConfig check.
            newDeviceInfo?.let { deviceInfo ->
                if (DeviceConfig.isCUQueryFlowPkg(deviceInfo) ) {
                    // A query goes out only when uId and iccid are non-empty, networkType is "2"
                    // and leftUsage is not "0". For example, after querySuccess stores left_usage
                    // "0", later runs skip the request.
                    if (!TextUtils.isEmpty(deviceInfo.uId) && !TextUtils.isEmpty(deviceInfo.iccid) && "2" == deviceInfo.networkType && "0" != deviceInfo.leftUsage) {
                        // A forced run calls the two-argument query once. Every other run
                        // increments times first and passes it, so the first periodic query sends
                        // 1, the next 2, and so on.
                        if (forceQueryFlow) {
                            queryFlowPkgPresenter.queryFlowPkg(deviceInfo.uId, deviceInfo.iccid)
                        } else {
                            queryFlowPkgPresenter.queryFlowPkg(deviceInfo.uId, deviceInfo.iccid,++times)
                        }
                        forceQueryFlow = false
                    }
                    // Re-posts itself whether or not a query was sent. The loop therefore
                    // continues until removeCallbacks runs, either in querySuccess, queryFlowPkg
                    // or onCleared.
                    handler.postDelayed(this, FLOW_PACKAGE_INTERNAL)
                }
            }
        }
    }
    /**
     * Created on first use. Its callbacks read newDeviceInfo at reply time, not at request time.
     */
    private val queryFlowPkgPresenter: QueryFlowPkgPresenterImpl by lazy {
        QueryFlowPkgPresenterImpl(object : QueryFlowPkgView {
            override fun querySuccess(responese: QueryFlowPkgResponese?) {
                if (responese == null) {
                    return
                }
                val surplusTime = responese.surplusTime
                val deviceInfo = newDeviceInfo

                if (surplusTime != null && deviceInfo != null) {
                    // surplusTime is parsed as a whole number. A value from 1 to 72 inclusive
                    // posts DataOutSoon with the raw string: "5" posts, while "0" and "100" do
                    // not.
                    val timeDays = Integer.parseInt(surplusTime)
                    if (timeDays in 1..72) {
                        getFlowResult().postValue(FlowResult.DataOutSoon(surplusTime))
                    }

                    // Writes the reply's left_usage into the shared device object, so the next
                    // runnable pass sees the updated value in its "0" check.
                    deviceInfo.leftUsage = responese.left_usage
                    // With no usage left on networkType "2", the code posts DataUsedUp only when
                    // the device is online, stops further polling, and skips DataNormal.
                    if ("0" == responese.left_usage && "2" == deviceInfo.networkType) {
                        if (deviceInfo.isDeviceOnline) {
                            getFlowResult().postValue(FlowResult.DataUsedUp)
                        }
                        handler.removeCallbacks(queryFlowPkgRunnable)
                        return
                    }

                    // Reached on every other reply with a surplusTime, including right after
                    // DataOutSoon, so one reply can post twice to the same LiveData.
                    getFlowResult().postValue(FlowResult.DataNormal(responese.left_usage))
                }
            }

            override fun queryFail(msg: String?) {
            }
        })
    }
    /**
     * Counter passed to each non-forced query. It only increases during this ViewModel's life.
     */
    private var times = 0
    /**
     * Set by queryFlowPkg and reset after the next query is sent, so it affects at most one
     * request.
     */
    private var forceQueryFlow = false

    private val sdCalendarMonthListener by lazy {
        object : SDCalendarMonthListener {
            override fun getResultData(event: CalendarMonthResp) {
                // Replies with a non-zero status are ignored: they change neither cache nor
                // markers.
                if (event.status == 0) {
                    LogUtils.i(TAG, "receiver = " + event.month + " " + event.recordFlags)
                    cacheMarkerList[event.month] = event.recordFlags
                    // Each character stands for one day, starting at day 1. For example,
                    // recordFlags "0110" adds "<month>-02" and "<month>-03"; days below 10 are
                    // padded to two digits.
                    for (i in 0 until event.recordFlags.length) {
                        if (event.recordFlags[i] == '1') {
                            if (i + 1 < 10) {
                                markerList.add(event.month + "-0" + (i + 1))
                            } else {
                                markerList.add(event.month + "-" + (i + 1))
                            }
                        }
                    }
                    getUpdateDatePicker().postValue(markerList)
                }
            }
        }
    }

    fun setupSupportPtzRotation() {
        val supportNotchRotation: Boolean = NewDeviceConfig.supportPtzRotation(newDeviceInfo)
        LogUtils.d(TAG, "support rotation:$supportNotchRotation")
        // Returns early when myDeviceInfo is null. The support flag has already been computed and
        // logged.
        val deviceInfo = myDeviceInfo ?: return

        liveService.setSupportPTZRotationInfo(
            deviceInfo,
            supportNotchRotation,
            !(newDeviceInfo?.flipMirror == 0)
        ) { _: String?, _: Int, position: PtzPosition? ->
            position?.let {
                // Copies the live service's position into a GetPtzStateResp, so observers receive
                // the same type that getPtzRotationState delivers.
                val ptzStateResp = GetPtzStateResp()
                ptzStateResp.x_max_steps = position.xMaxSteps
                ptzStateResp.y_max_steps = position.yMaxSteps
                ptzStateResp.direct = position.direct
                ptzStateResp.x_cur_step = position.xCurStep
                ptzStateResp.y_cur_step = position.yCurStep

                // true marks a position pushed by the live service; getPtzRotationState posts the
                // same type with false.
                getPtzStateResult().postValue(PtzStateResult(ptzStateResp, true))
            }
        }
    }

    /**
     * Must run before the other methods. Most of them read these three fields, and while a field
     * is null they return early or do nothing.
     */
    fun initWithDeviceInfo(
        newDeviceInfo: NewDeviceInfo?,
        myDeviceInfo: MYDeviceInfo?,
        settingHelp: SettingHelp?
    ) {
        this.myDeviceInfo = myDeviceInfo
        this.newDeviceInfo = newDeviceInfo
        this.settingHelp = settingHelp
    }

    /**
     * Stops the signal loop, the flow-package loop and the radical timer, so no runnable or timer
     * keeps posting into this ViewModel after it is cleared.
     */
    override fun onCleared() {
        updateLiveEnabled(false)
        handler.removeCallbacks(queryFlowPkgRunnable)
        destroy()
        super.onCleared()
    }

    /**
     * Cancels the repeating radical timer; onCleared cancels it as well.
     */
    fun destroy() {
        mCountDownTimer?.cancel()
    }

    //>>>>>>>>> signal related
    private fun get4GSignal() {
        if (!isLiveEnabled) {
            return
        }
        // Both device descriptions are needed: newDeviceInfo for the capability check,
        // myDeviceInfo for the request.
        val newDevice = newDeviceInfo ?: return
        val myDevice = myDeviceInfo ?: return
        if (DeviceConfig.isSupport4gcarrierAndSignalByTutkp2p(newDevice)) {
            liveService.getOperatorsAndSignals(myDevice) { operator: Operators,
                                                           signal: Int ->
                if (isLiveEnabled) {
                    getFourGInfo().postValue(Pair(operator, signal))
                    // Removing first keeps a single pending poll, even if get4GInfo has also
                    // posted the runnable.
                    handler.removeCallbacks(signalRunnable)
                    handler.postDelayed(signalRunnable, SIGNAL_INTERNAL)
                }
            }
        }
    }

    fun updateLiveEnabled(isLiveEnabled: Boolean) {
        this.isLiveEnabled = isLiveEnabled
        if (!isLiveEnabled) {
            handler.removeCallbacks(signalRunnable)
        }
    }

    fun enableReduceBitrate(enable: Boolean) {
        myDeviceInfo?.let {
            liveService.enableReduceBitrate(it, enable, object : MYBitrateReduceListener {
                override fun updateQuality(frameRate: Int, bitRate: Int) {}
                override fun onBitrateReduce(deviceId: String) {
                    // Compares against myDeviceInfo as it is when the callback fires, so a notice
                    // for any other device id is ignored.
                    if (TextUtils.equals(myDeviceInfo?.deviceId, deviceId)) {
                        // 显示码率调整的提示
                        getBitrateReduceAgree().postValue(true)
                    }
                }
            })
        }
    }

    fun get4GInfo(start: Boolean) {

        // Stopping clears the value with setValue, which LiveData requires to run on the main
        // thread; a stopped loop shows no stale signal.
        if (!start || !isLiveEnabled) {
            handler.removeCallbacks(signalRunnable)
            getFourGInfo().value = null
            return
        }
        // Requests at once, then posts the runnable, which calls get4GSignal again when handler
        // runs it.
        get4GSignal()

        handler.removeCallbacks(signalRunnable)
        handler.post(signalRunnable)
    }
    // endregion <<<<<<<<

    fun getFourGInfo(): MutableLiveData<Pair<Operators, Int>?> {
        // Each getter below creates its LiveData on first call and returns the same instance
        // afterwards. Callbacks publish with postValue, so values can be posted from any thread.
        if (fourGInfo == null) {
            fourGInfo = MutableLiveData()
        }
        return fourGInfo!!
    }

    fun getCameraSwitchResult(): MutableLiveData<CameraSwitchResp> {
        if (cameraSwitchResult == null) {
            cameraSwitchResult = MutableLiveData()
        }
        return cameraSwitchResult!!
    }

    fun getCameraSwitchPlanResult(): MutableLiveData<CameraSwitchPlanResp> {
        if (cameraSwitchPlanResult == null) {
            cameraSwitchPlanResult = MutableLiveData()
        }
        return cameraSwitchPlanResult!!
    }

    fun getFlowResult(): MutableLiveData<FlowResult> {
        if (flowResult == null) {
            flowResult = MutableLiveData()
        }
        return flowResult!!
    }


    fun getPtzStateResult(): MutableLiveData<PtzStateResult> {
        if (ptzStateResult == null) {
            ptzStateResult = MutableLiveData()
        }
        return ptzStateResult!!
    }


    fun getShowRadicalLayout(): MutableLiveData<Boolean> {
        if (showRadicalLayout == null) {
            showRadicalLayout = MutableLiveData()
        }
        return showRadicalLayout!!
    }

    fun getShowRadicalDialog(): MutableLiveData<RadicalInfo> {
        if (showRadicalDialog == null) {
            showRadicalDialog = MutableLiveData()
        }
        return showRadicalDialog!!
    }

    fun getUpdateDatePicker(): MutableLiveData<HashSet<String>> {
        if (updateDatePicker == null) {
            updateDatePicker = MutableLiveData()
        }
        return updateDatePicker!!
    }


    /**
     * 封面截图，按队列依次抓拍
     */

    val snapShotBlock = AtomicBoolean(false)
    /**
     * Captures waiting behind the one in progress, in arrival order. snapShotBlock is true while a
     * capture is running.
     */
    private val coverCaptureData = mutableListOf<Pair<MYDeviceInfo, SnapshotData>>()
    private val coverCaptureResult = object : MYScreenshotListener() {
        override fun onResult(result: MYScreenShotEnum, data: MutableList<String>?) {
            Log.d(
                TAG,
                "result" + result + " data:" + data?.getOrNull(0) + " thread: " + Thread.currentThread()
                    .getName() + "} dataSize：" + coverCaptureData.size
            )
            // Each finished capture, successful or not, starts the next queued one. When the queue
            // is empty, the code broadcasts "changeMainBitmap" once and clears the block so a
            // later request can start a new round.
            if (coverCaptureData.isNotEmpty()) {
                val (first, second) = coverCaptureData.removeAt(0)
                snapshotForCoverInner(first, second)
            } else {
                val intent = Intent("changeMainBitmap").apply{
                }
                BaseApplication.getContext().sendBroadcast(intent)
                snapShotBlock.set(false)
            }
        }
    }

    fun snapshotForCover(myDeviceInfo: MYDeviceInfo?, index: Int) {
        myDeviceInfo ?: return
        // Index 1, 2 or 3 selects one of the numbered gun snapshot paths; any other index uses the
        // main path.
        var mainSnapshotPath = when (index) {
            1 -> PathConfig.getGunMainSnapshotPath(myDeviceInfo.deviceId)
            2 -> PathConfig.getGunMainSnapshotPath2(myDeviceInfo.deviceId)
            3 -> PathConfig.getGunMainSnapshotPath3(myDeviceInfo.deviceId)
            else -> PathConfig.getMainSnapshotPath(myDeviceInfo.deviceId)
        }
        // On a fake-tree camera, index 2 keeps the second gun path but captures channel 1. Every
        // other case captures the channel equal to index.
        val localChannel = if (isFakeTreeCamera(myDeviceInfo.deviceType) && index == 2) 1 else index

        val snapshotData: SnapshotData =
            SnapshotData().addSnapshotChannel(localChannel, mainSnapshotPath)
        coverCaptureData.add(Pair(myDeviceInfo, snapshotData))
        Log.d(
            TAG,
            "index" + index + " coverCaptureDataSize:" + coverCaptureData.size + " thread: " + Thread.currentThread()
                .getName()
        )
        // Only the first request of a round starts a capture directly; later ones wait in the
        // queue for coverCaptureResult to take them.
        if (!snapShotBlock.get()) {
            snapShotBlock.set(true)
            val (first, second) = coverCaptureData.removeAt(0)
            snapshotForCoverInner(first, second)
        }
    }

    fun snapshotForCoverInner(myDeviceInfo: MYDeviceInfo, snapshotData: SnapshotData) {
        Log.d(TAG, "snapshotForCoverInner")
        // Each capture starts one second after it is scheduled, so queued captures run at least a
        // second apart.
        GlobalHandler.postDelayed({
            liveService.screenshotAsync(myDeviceInfo, snapshotData, false, coverCaptureResult)
        }, 1000)
    }


    /**
     * 云存储未开通或已过期
     */
    fun isShowRadicalLayout(): Boolean {
        // True only when csDisplay is "UN_OPEN" or "EXPIRED", compared without regard to case. A
        // null device or csDisplay gives false.
        return "UN_OPEN".equals(newDeviceInfo?.csDisplay, ignoreCase = true) ||
                "EXPIRED".equals(newDeviceInfo?.csDisplay, ignoreCase = true)
    }

    fun showRadical() {
        // Runs only for the CommonManager.isCowelf() case with a CAMERA_SINGLE device.
        if (CommonManager.isCowelf() && myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            try {
                // The stored RadicalInfo JSON is read from preferences. Any exception from parsing
                // or from the steps below is caught, which leaves the layout and timer untouched.
                val json = SharedPrefsManager.getString(CommonConstant.RADICAL_INFO, "") ?: ""
                val radicalInfo = Gson().fromJson(json, RadicalInfo::class.java)
                if (radicalInfo != null && !radicalInfo.modelList.isNullOrEmpty()) {
                    // The layout is shown only when the model list contains this device's model
                    // and isShowRadicalLayout holds. A null deviceModel is looked up as-is.
                    val contains = radicalInfo.modelList?.contains(newDeviceInfo?.deviceModel) ?: false
                    getShowRadicalLayout().postValue(contains && isShowRadicalLayout())
                    mCountDownTimer?.cancel()
                    // 每秒检查一次，超过提示间隔后弹出提示，计时结束后重新开始
                    mCountDownTimer = object : CountDownTimer(30000L, 1000L) {
                        override fun onFinish() {
                            mCountDownTimer?.start()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            val noticeDuration = radicalInfo.noticeDuration?.toInt() ?: 0
                            LogUtils.d("TAG", "onTick: $noticeDuration")
                            // Example: with noticeDuration 60, a dialog is posted about 60 s after
                            // the timer starts, and then roughly every 60 s, because each dialog
                            // resets enterLiveTime. A null noticeDuration becomes 0, so the dialog
                            // may post on every tick while the other conditions hold.
                            if (System.currentTimeMillis() - enterLiveTime >= noticeDuration * 1000L
                                && isShowRadicalLayout() && Router.isRadicalDevice(newDeviceInfo)
                            ) {
                                enterLiveTime = System.currentTimeMillis()
                                getShowRadicalDialog().postValue(radicalInfo)
                            }
                        }
                    }
                    mCountDownTimer?.start()
                    // The interval baseline is set when the timer starts, so the first dialog
                    // waits a full noticeDuration.
                    enterLiveTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 查询云台状态
     */
    fun getPtzRotationState() {
        val supportPtzRotation: Boolean =
            NewDeviceConfig.supportPtzRotation(newDeviceInfo)
        // Devices without PTZ rotation support send no request, so the state LiveData receives
        // nothing.
        if (supportPtzRotation) {
            settingHelp?.getPtzRotationState {
                getPtzStateResult().postValue(PtzStateResult(it, false))
            }
        }
    }

    fun getCameraSwitchPlan() {
        // Replies are posted only when from_id matches the current deviceid and status is 0. Other
        // replies are dropped.
        settingHelp?.getCameraSwitchPlan { event ->
            if (event.from_id == newDeviceInfo?.deviceid && event.status == 0) {
                getCameraSwitchPlanResult().postValue(event)
            }
        }
    }

    /**
     * 切换摄像机开关
     */
    fun setCameraSwitch() {
        // Without a network, a toast is shown and no request is sent.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.current_network_unavailable)
            return
        }
        // When videoOnOffEnable is null, -1 is passed to switchValues. The reply is posted only if
        // its from_id matches the current deviceid.
        val value = DeviceListUtil.getInstance().switchValues(newDeviceInfo?.videoOnOffEnable ?: -1)
        settingHelp?.setCameraSwitch(value) { cameraSwitchResp ->
            if (cameraSwitchResp.from_id == newDeviceInfo?.deviceid) {
                getCameraSwitchResult().postValue(cameraSwitchResp)
            }
        }
    }

    /**
     * 获取SD卡录像月历
     */
    fun getMonthCalendarData(timeYearMonth:String) {
        val redPoint: String? = SharedPrefsManager.getString("sdPlaybackRedPoint", "0")
        // Unless preference "sdPlaybackRedPoint" is exactly "1", nothing is queried; its default
        // is "0".
        if (!TextUtils.equals("1", redPoint)) {
            return
        }
        // Uses a fixed locale, so the "yyyy-MM" key does not depend on the device locale and
        // matches the keys stored in cacheMarkerList.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)
        val date = Date(System.currentTimeMillis())
        val time = dateFormat.format(date)

        var yearMonth = timeYearMonth
        // An empty argument means the current month.
        if (yearMonth.isEmpty()) {
            yearMonth = time
        }
        LogUtils.i(TAG, "date=$yearMonth")
        // The current month is always queried. Any other month is queried only when an earlier
        // successful reply cached non-empty flags for it; otherwise the call does nothing.
        if (yearMonth == time) {
            settingHelp?.getSDCalendarMonth(yearMonth, SettingResult { sdCalendarMonthListener.getResultData(it) })
        } else {
            val cacheTime = cacheMarkerList[yearMonth]
            if (cacheTime != null && cacheTime.count() > 0) {
                settingHelp?.getSDCalendarMonth(yearMonth, SettingResult { sdCalendarMonthListener.getResultData(it) })
            }
        }
    }

    fun addRecordPath(channgel:Int,path: String) {
        screenRecordFilesPaths.add(Pair(channgel,path))
    }

    fun queryFlowPkg(queryFlowNow: Boolean = false) {
        // Passing true makes the next run send an unnumbered query. Removing before posting keeps
        // one pending runnable and runs it at once, even if a 10 min wait was pending.
        forceQueryFlow = queryFlowNow
        handler.removeCallbacks(queryFlowPkgRunnable)
        handler.post(queryFlowPkgRunnable)
    }

    fun getPrivacyMaskStatus() {
        settingHelp?.getPrivacyMaskStatus {
            if (myDeviceInfo?.deviceId == it.from_id) {
                // Only replies whose from_id matches the current deviceId are posted, and a null
                // value becomes 0.
                getPrivacyStatue().postValue(it.value ?: 0)
            }
        }
    }

    fun getPrivacyStatue(): MutableLiveData<Int> {
        if (privacyStatue == null) {
            privacyStatue = MutableLiveData()
        }
        return privacyStatue!!
    }

    fun getBitrateReduceAgree(): MutableLiveData<Boolean> {
        if (bitrateReduceAgree == null) {
            bitrateReduceAgree = MutableLiveData()
        }
        return bitrateReduceAgree!!
    }

    // 单通道抓拍并同步到相册
    fun snapShotAsyncSingleChannel(
        info: NewDeviceInfo?,
        pos: Int,
        type: Int = 0,
        snapshotResult: ((Boolean) -> Unit)? = null
    ) {
        info ?: return
        // Works from the NewDeviceInfo passed in, converted here, not from the stored fields.
        val myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(info)
        // pos 2 uses the second gun path; so does pos 1 on a fake-tree camera with type 2. pos 1
        // otherwise uses the first gun path, and any other pos uses the main path. The channel
        // captured is pos itself.
        val mainSnapshotPath: String = when (pos) {
            1 -> {
                if (isFakeTreeCamera(myDeviceInfo.deviceType) && type == 2) {
                    PathConfig.getGunMainSnapshotPath2(myDeviceInfo.deviceId)
                } else {
                    PathConfig.getGunMainSnapshotPath(myDeviceInfo.deviceId)
                }
            }
            2 -> PathConfig.getGunMainSnapshotPath2(myDeviceInfo.deviceId)
            else -> PathConfig.getMainSnapshotPath(myDeviceInfo.deviceId)
        }
        val snapshotData: SnapshotData =
            SnapshotData().addSnapshotChannel(pos, mainSnapshotPath)
        liveService.screenshotAsync(
            myDeviceInfo,
            snapshotData,
            false,
            object : MYScreenshotListener() {
                override fun onResult(
                    result: MYScreenShotEnum,
                    data: MutableList<String>?
                ) {
                    // Success requires the SUCCESS result and at least one path. Only the first
                    // returned file is copied to the album.
                    val resultBoolean = result == MYScreenShotEnum.SUCCESS && data != null && data.isNotEmpty()
                    if (resultBoolean) {
                        // The fake-tree flag needs a non-zero type, and the gun flag is set only
                        // when type is 1.
                        val isFakeTree =  isFakeTreeCamera(myDeviceInfo.deviceType) && type != 0
                        val isGun = type == 1
                       val file = File(data?.get(0)?:"")
                        P2pPlayHelper.snapshotUpdateAlbum(info,
                            file, BasicApplication.getAppContext(), isFakeTree, isGun, true)
                    }
                    // The callback receives the same success flag whether or not the album copy
                    // ran.
                    snapshotResult?.invoke(resultBoolean)
                }

            })
    }


    fun snapShotForPreset(
        myDeviceInfo: MYDeviceInfo?,
        saveFilePath:String,
        onSnapShotResult: (result: Boolean) -> Unit,
    ) {
        // A null device reports failure at once, without a capture.
        if (myDeviceInfo == null) {
            onSnapShotResult(false)
            return
        }
        // Captures channel 0 into the caller's path, with no album copy.
        val snapshotData: SnapshotData =
            SnapshotData().addSnapshotChannel(0, saveFilePath)

        liveService.screenshotAsync(
            myDeviceInfo,
            snapshotData,
            false,
            object : MYScreenshotListener() {
                override fun onResult(
                    result: MYScreenShotEnum,
                    data: MutableList<String>?
                ) {
                    val resultBoolean =  data != null && data.isNotEmpty() && result == MYScreenShotEnum.SUCCESS
                    onSnapShotResult(resultBoolean)
                }
            })
    }

    fun snapshotAsyncLive(info: NewDeviceInfo?, fromHand:Boolean = false, snapshotResult:((Boolean) -> Unit)? = null) {
        info ?: return
        val myDeviceInfo = P2pDataHelp.deviceInfoTranMYDeviceInfo(info)
        val deviceType = myDeviceInfo.deviceType

        val snapshotData = SnapshotData()
        // A manual capture uses channel 1 instead of 0 only for a single camera that lacks
        // same-channel live/playback support.
        val mainChannel = if (fromHand && isSingleCamera(deviceType) && !DeviceConfig.supportLivePlaybackSameChannel(info)) 1 else 0
        snapshotData.addSnapshotChannel(mainChannel, SnapshotHelper.getSnapshotPath())
        if (isDoubleCamera(deviceType)) {
            snapshotData.addSnapshotChannel(1, SnapshotHelper.getGunSnapshotPath())
        }
        // Fake-tree cameras add channel 1 twice, with the first and second gun paths; real-tree
        // and four-camera types use distinct channels 1, 2 (and 3).
        if (isFakeTreeCamera(deviceType)) {
            snapshotData.addSnapshotChannel(1, SnapshotHelper.getGunSnapshotPath())
            snapshotData.addSnapshotChannel(1, SnapshotHelper.getGun2SnapshotPath())
        }
        if (isRealTreeCamera(deviceType)) {
            snapshotData.addSnapshotChannel(1, SnapshotHelper.getGunSnapshotPath())
            snapshotData.addSnapshotChannel(2, SnapshotHelper.getGun2SnapshotPath())
        }
        if (isFourCamera(deviceType)) {
            snapshotData.addSnapshotChannel(1, SnapshotHelper.getGunSnapshotPath())
            snapshotData.addSnapshotChannel(2, SnapshotHelper.getGun2SnapshotPath())
            snapshotData.addSnapshotChannel(3, SnapshotHelper.getGun3SnapshotPath())
        }
        liveService.screenshotAsync(
            myDeviceInfo,
            snapshotData,
            false,
            object : MYScreenshotListener() {
                override fun onResult(
                    result: MYScreenShotEnum,
                    data: MutableList<String>?
                ) {
                    val resultBoolean = result == MYScreenShotEnum.SUCCESS && data != null && data.isNotEmpty()
                    // The callback fires before the album copies run.
                    snapshotResult?.invoke(resultBoolean)
                    // Every returned path is copied, even when the result is not SUCCESS.
                    if (data != null && data.isNotEmpty()) {
                        data.forEach {
                            // The flags come from substrings of each path. A path containing
                            // "gun2" is not a gun file; "ball" marks the fake-tree file only on a
                            // fake-tree camera.
                            val isFakeTree = isFakeTreeCamera(deviceType) && it.contains("ball")
                            val isGun = it.contains("gun") && !it.contains("gun2")
                            val file = File(it)

                            P2pPlayHelper.snapshotUpdateAlbum(info,file, BasicApplication.getAppContext(), isFakeTree, isGun, true)
                        }
                    }
                }
            })
    }

    fun syncFile2Album() {
        // Runs one second later. Each recorded file is passed on only if it exists and is
        // non-empty.
        GlobalHandler.postDelayed({
            //向相册发送录制mp4消息
            for (data in screenRecordFilesPaths){
                val file = File(data.second)
                if (file.exists() && file.length() > 0) {
                    SnapshotHelper.handleMsgSnapshotMp4(ActivityManager.getInstance().topActivity, file)
                }
            }
            // Every entry is removed, including the ones skipped for being missing or empty.
            screenRecordFilesPaths.clear()
        },1000)
    }
}
