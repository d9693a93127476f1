/*
 * Shows a device's recognised faces with an on/off push switch for each, and saves those switches
 * together with a master push value. Stored settings come from the device bean (push_all plus a
 * push_en JSON list), are read by getPushSetData, and are applied to each loaded page by
 * updatePushSet. User edits live in pushAll and pushMap and are compared against snapshots
 * (originalPushAll, originalFaceStates) that are retaken after every refresh and successful save.
 * save sends the request through SettingHelp under a 10-second timeout, and
 * facePushSettingResponse writes the result back into the device bean and finishes with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvirex.androidmysdk.live.bean.mqtt.CommonPublicMqttRespBean
import com.belvirex.androidmysdk.setting.bean.face.FacePushListener
import com.raldatro.lib_common_data.bean.PushFace
import com.belvirex.basic.util.BasicConstants
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.CommonManager
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFacePushSettingBinding
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import java.lang.reflect.Type

class FacePushSettingActivity : BelvirexKtBaseActivity() {

    private lateinit var binding: ActivityFacePushSettingBinding
    /**
     * Read from the "deviceId" intent extra and passed as an empty string to the face query when
     * absent.
     */
    private var deviceId: String? = null
    /**
     * Stored per-face entries parsed from the bean's push_en JSON; updatePushSet treats a
     * face_push_en of 0 as off and anything else as on.
     */
    private var pushEn: List<PushFace>? = null
    /**
     * -1 lets the per-face entries in pushEn decide, 1 turns every face on and 0 turns every face
     * off, as updatePushSet handles them; save forces -1 whenever pushMap holds individual edits.
     */
    var pushAll = -1
    /**
     * Maps faceNo to 1 or 0 for faces toggled one by one since the last refresh or save; toggling
     * a face that already has an entry removes that entry.
     */
    var pushMap = HashMap<Int, Int>()
    var deviceInfo: NewDeviceInfo? = null
    var hasUnsavedChanges = false
    
    // 添加原始状态记录
    var originalPushAll = -1
    /**
     * Snapshot of faceNo to switch state, used by hasIndividualFaceStateChanged; a face missing
     * from the map counts as off.
     */
    var originalFaceStates = mutableMapOf<Int, Boolean>()

    /**
     * Both offsets are applied by the item decoration only when the list uses a GridLayoutManager:
     * the first row gets this value and later rows get marginTop.
     */
    private val firstMarginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_20)
    }
    private val marginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_38)
    }
    /**
     * Shown when leaving with pending edits: cancel drops the edits and closes the screen, while
     * ok clears the flag and runs save, which closes the screen only on a successful response.
     */
    private val exitDialog: CommonCenterDialog by lazy {
        CommonCenterDialog(R.layout.dialog_push_change) { view, dialog ->
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
                finish()
            }
            view.findViewById<View>(R.id.tv_ok).setOnClickListener {
                dialog.dismiss()
                // 重置未保存状态
                hasUnsavedChanges = false
                save()
            }
        }
    }
    /**
     * Posted when a save starts and removed when the response arrives; if it fires first, it hides
     * the loading dialog and reports a timeout, unless the activity is already going away.
     */
    private val saveTimeoutRunnable by lazy {
        Runnable {
            if (!isFinishing && !isDestroyed) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(getString(R.string.face_set_time_out))
            }
        }
    }
    private var loadingDialog: LoadingNewDialog? = null

    companion object {
        @JvmStatic
        fun start(context: Activity, deviceId: String?) {
            val intent = Intent(context, FacePushSettingActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
        const val REQUEST_CODE = 100008
    }

    /**
     * Binds one face row: name, image loaded with the device's id and password, and a switch that
     * edits pushMap and the unsaved flag.
     */
    private val faceAdapter by lazy {
        object : CommonAdapter<FaceItem2>(R.layout.item_face_push_setting) {
            override fun bindData2ViewHolder(
                data: FaceItem2,
                position: Int,
                viewHolder: CommonViewHolder
            ) {
                viewHolder.findViewById<TextView>(R.id.tv_name).text = data.faceName ?: ""
                MessageImageLoader.getInstance().loadImage(data.imgPath, viewHolder.findViewById(R.id.iv_face), deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))

                val openSwitch = viewHolder.findViewById<ImageView>(R.id.open_switch_iv)
                openSwitch.isSelected = data.isSelected

                // The toggle changes the view and the data item before faceNo is parsed, so a
                // non-numeric faceNo throws into the catch below with the switch already flipped.
                openSwitch.setOnClickListener {
                    try {
                        val currentSelected = it.isSelected
                        val newSelected = !currentSelected
                        if (newSelected != data.isSelected) {
                            it.isSelected = newSelected
                            data.isSelected = newSelected
                            val faceNo = data.faceNo?.toInt()
                            if (faceNo != null) {
                                // Example: face 5 starts off; tapping it stores {5→1}, and tapping
                                // it again removes the key, so the map is empty and the face is
                                // back to its loaded state.
                                if (pushMap.containsKey(faceNo)) {
                                    pushMap.remove(faceNo)
                                } else {
                                    pushMap[faceNo] = if (newSelected) 1 else 0
                                }
                                // 立即更新未保存状态，包括总开关状态
                                val originalFaceState = originalFaceStates[faceNo] ?: false
                                // Only this face's new state is compared with its snapshot,
                                // together with pushAll against originalPushAll.
                                hasUnsavedChanges = (newSelected != originalFaceState) || (pushAll != originalPushAll)
                            }
                        } else {
                            hasUnsavedChanges = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_push_setting)
        // When any of these package constants matches the given package name, the title bar uses
        // the main text colour and a black back icon.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD == "com.belvirex.taisiwei" || PlatformConstant.PKG_NAME_HAOWANG == "com.belvirex.taisiwei" || BasicConstants.PKG_NAME_MIAOYAN == "com.belvirex.taisiwei" || PlatformConstant.PKG_NAME_DELI == "com.belvirex.taisiwei") {
            binding.titleBar.setTitleColor(resources.getColor(R.color.textColorMain))
            binding.titleBar.setBackIconBlack(true)
        }
        
        // 初始化时重置未保存状态
        hasUnsavedChanges = false
        // Runs before getPushSetData, so the snapshot holds the field's initial -1; the first
        // successful refresh retakes it from the stored value.
        originalPushAll = pushAll
        
        // 记录原始状态
        recordOriginalFaceStates()
        
        // Same exit rule as onBackPressedSupport: leave directly only with no individual edits and
        // no unsaved flag.
        binding.titleBar.setOnBackPress {
            if (pushMap.isEmpty() && !hasUnsavedChanges) {
                onBackPressed()
            } else {
                exitDialog.show(supportFragmentManager, "")
            }
        }
        // Loads the stored pushAll and pushEn before any page arrives, so updatePushSet can apply
        // them when getFaceList returns.
        getPushSetData()
        binding.rvFace.adapter = faceAdapter
        binding.rvFace.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvFace.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.layoutManager is GridLayoutManager) {
                    val position = parent.getChildLayoutPosition(view)
                    val gridLayoutManager = parent.layoutManager as GridLayoutManager
                    if (position < gridLayoutManager.spanCount) {
                        outRect.top = firstMarginTop
                    } else {
                        outRect.top = marginTop
                    }
                }
            }
        })
        binding.refresh.setEnableRefresh(true)
        binding.refresh.setEnableLoadMore(true)
        // A refresh replaces the list and drops pending edits; load-more appends a page and keeps
        // them.
        binding.refresh.setOnRefreshListener { getFaceList(true) }
        binding.refresh.setOnLoadMoreListener { getFaceList(false) }
        binding.tvSave.setOnClickListener { save() }
        // Pressed again while already all on and with no face differing from its snapshot, it only
        // clears pending edits; otherwise it sets the master to 1, discards individual edits and
        // turns every loaded switch on.
        binding.tvAllOpen.setOnClickListener {
            // 检查当前状态是否已经是选中状态
            if (pushAll == 1 && !hasIndividualFaceStateChanged()) {
                hasUnsavedChanges = false
                pushMap.clear()
            } else {
                //选中所有人脸
                pushAll = 1
                pushMap.clear()
                hasUnsavedChanges = true // 设置未保存状态
                faceAdapter.dataList?.forEach {
                    it?.isSelected = true
                }
                faceAdapter.notifyDataSetChanged()
            }
        }
        // Mirror of the all-on button for the off state: master 0, individual edits discarded and
        // every loaded switch turned off.
        binding.tvAllClose.setOnClickListener {
            // 检查当前状态是否已经是未选中状态
            if (pushAll == 0 && !hasIndividualFaceStateChanged()) {
                hasUnsavedChanges = false
                pushMap.clear()
            } else {
                //取消选中所有人脸
                pushAll = 0
                pushMap.clear()
                hasUnsavedChanges = true // 设置未保存状态
                faceAdapter.dataList?.forEach {
                    it?.isSelected = false
                }
                faceAdapter.notifyDataSetChanged()
            }
        }
        if (CommonManager.isMiaoyanjingling(this.packageName)) {
            binding.tvAllClose.setTextColor(resources.getColor(R.color.textColorMain))
            binding.tvAllOpen.setTextColor(resources.getColor(R.color.textColorMain))
        }
        // The first load runs only when the network is available; otherwise the network-error view
        // is shown and nothing is requested.
        if (NetworkUtil.isAvailable()) {
            loadingDialog?.dismiss()
            loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.loading))
            loadingDialog?.show()
            getFaceList(true)
        } else {
            binding.networkError = true
        }
    }

    private fun getFaceList(isRefresh: Boolean) {
        FacesManager.getFaceList2(this, deviceId ?: "", 1, isRefresh) { facesEvent, error ->
            loadingDialog?.dismiss()
            // Refresh and load-more animations end as successful only when no error text came
            // back.
            binding.refresh.finishRefresh(error == null || error.isEmpty())
            binding.refresh.finishLoadMore(error == null || error.isEmpty())
            // An error with no data shows the network-error view only for the request-failure
            // message on a refresh; any other message is shown as a toast.
            if (facesEvent == null && !error.isNullOrEmpty()) {
                if (!TextUtils.equals(error, getString(R.string.request_fail_name))) {
                    ToastUtil.showShort(error)
                } else if (isRefresh) {
                    binding.networkError = true
                }
            }
            facesEvent?.run {
                this.faceFeatureInfoDTOList?.run {
                    // A page shorter than the page size is taken as the last one, so load-more is
                    // turned off. A full page on refresh turns it back on.
                    if (this.size < FacesManager.pageSize) {
                        binding.refresh.setEnableLoadMore(false)
                    } else if (isRefresh) {
                        binding.refresh.setEnableLoadMore(true)
                    }
                    // Refresh order matters: set the list, apply stored settings, then snapshot,
                    // so originalFaceStates holds the stored states and not the ones left over
                    // from the previous list.
                    if (isRefresh) {
                        faceAdapter.setDataList(facesEvent.faceFeatureInfoDTOList)
                        updatePushSet()
                        hasUnsavedChanges = false // 重置未保存状态
                        originalPushAll = pushAll // 更新原始状态
                        // 更新原始人脸状态记录
                        recordOriginalFaceStates()
                        pushMap.clear() // 清空推送映射
                        if (error == null || error.isEmpty()) {
                            binding.noData = facesEvent.faceFeatureInfoDTOList.isNullOrEmpty()
                            binding.networkError = false
                        } else {
                            if (TextUtils.equals(
                                    error,
                                    getString(R.string.request_fail_name)
                                )
                            ) {
                                binding.networkError = true
                            } else {
                                ToastUtil.showShort(error)
                            }
                        }
                    } else {
                        if (this != null) {
                            faceAdapter.dataList?.addAll(this)
                        }
                        // Appended faces need the stored settings too, so they are applied again
                        // across the whole list, and then pending per-face edits are put back.
                        updatePushSet()
                        // Example: pushMap {7→0} keeps face 7 off even though updatePushSet just
                        // set it from pushEn or the master value.
                        faceAdapter.dataList?.forEach { item ->
                            val faceNo = item.faceNo?.toIntOrNull()
                            val value = if (faceNo != null) pushMap[faceNo] else null
                            if (value != null) item.isSelected = value == 1
                        }
                        faceAdapter.notifyDataSetChanged()
                        if (error != null && error.isNotEmpty()) {
                            if (!TextUtils.equals(error, getString(R.string.request_fail_name))) {
                                ToastUtil.showShort(error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取推送设置数据
     */
    private fun getPushSetData() {
        // Reads only the local device bean; a malformed push_en throws into the empty catch and
        // leaves pushEn null, so every face defaults to on under -1.
        try {
            //本地数据
            deviceInfo?.belvirexDeviceBean?.let { bean ->
                this.pushAll = bean.push_all
                if (!bean.push_en.isNullOrEmpty()) {
                    // TypeToken keeps the generic list type so Gson builds PushFace entries
                    // instead of untyped maps.
                    val type: Type = object : TypeToken<List<PushFace?>?>() {}.type
                    this.pushEn = Gson().fromJson(bean.push_en, type)
                }
            }
        } catch (e: Exception) {
        }
    }
    
    /**
     * 检查单个人脸状态是否发生变化
     * @return 如果有任何人脸状态发生变化返回true，否则返回false
     */
    private fun hasIndividualFaceStateChanged(): Boolean {
        // Returns at the first loaded face whose switch differs from its snapshot; faces without a
        // numeric faceNo are skipped.
        faceAdapter.dataList?.forEach { item ->
            val faceNo = item.faceNo?.toIntOrNull()
            if (faceNo != null) {
                val originalState = originalFaceStates[faceNo] ?: false
                val currentState = item.isSelected
                if (currentState != originalState) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检查所有人脸状态是否发生变化（包括总开关状态）
     * @return 如果有任何状态发生变化返回true，否则返回false
     */
    private fun hasOverallStateChanged(): Boolean {
        // The master value is checked first, so per-face comparison runs only when it matches the
        // snapshot.
        if (pushAll != originalPushAll) {
            return true
        }
        return hasIndividualFaceStateChanged()
    }
    
    /**
     * 记录原始人脸状态
     */
    private fun recordOriginalFaceStates() {
        // Rebuilt from the current switches, so it must run after updatePushSet has applied the
        // stored settings.
        originalFaceStates.clear()
        faceAdapter.dataList?.forEach { item ->
            val faceNo = item.faceNo?.toIntOrNull()
            if (faceNo != null) {
                originalFaceStates[faceNo] = item.isSelected
            }
        }
    }

    fun save() {
        // Stops with a toast when offline or when no faces are loaded, before any dialog or
        // timeout is set up.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(getString(R.string.no_network_click))
            return
        }

        if (faceAdapter.dataList.isNullOrEmpty()) {
            ToastUtil.showShort(getString(R.string.no_data_available))
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.saving))
        // The user can dismiss the saving dialog; the timeout and the response callback still run
        // afterwards.
        loadingDialog?.setCancelable(true)
        loadingDialog?.show()
        try {
            // 清除之前的回调
            binding.titleBar.removeCallbacks(saveTimeoutRunnable)
            // 延迟10秒检查操作是否完成，如果未完成则显示超时提示
            binding.titleBar.postDelayed(saveTimeoutRunnable, 10 * 1000)
            
            //单独修改过的人脸推送状态
            val content: MutableList<PushFace> = java.util.ArrayList()
            for (entry in pushMap) {
                with(PushFace(entry.key, entry.value)) {
                    content.add(this)
                }
            }
            // Once any face was edited, every other loaded face is added with its current switch,
            // so the request covers all loaded faces and not only the edited ones.
            if (pushMap.isNotEmpty()) {
                faceAdapter.dataList?.forEach { item ->
                    val faceNo = item.faceNo?.toIntOrNull()
                    if (faceNo != null && !pushMap.containsKey(faceNo)) {
                        content.add(PushFace(faceNo, if (item.isSelected) 1 else 0))
                    }
                }
            }
            // Example: pushMap {3→0, 7→1} sends pushAll = -1 with PushFace(3,0), PushFace(7,1)
            // and every other loaded face at its current switch.
            // An empty map sends the current pushAll (0 or 1) with an empty list.
            if (pushMap.isNotEmpty()) {
                pushAll = -1
            }
            val settingHelp = SettingHelp(this.deviceInfo)
            // The listener passes the reply to facePushSettingResponse, which cancels the timeout
            // and closes the dialog.
            settingHelp.facePushSetting(pushAll, content, object : FacePushListener {
                override fun getResultData(value: CommonPublicMqttRespBean) {
                    facePushSettingResponse(value)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brings the loaded switches in line with pushAll; any other value leaves them untouched.
     */
    private fun updatePushSet() {
        try {
            when (pushAll) {
                -1 -> {
                    //响应数据, 在开和在关的处理

                    // 安全地处理faceAdapter.dataList，避免空指针异常
                    faceAdapter.dataList?.forEach { facesBean ->
                        val faceId = facesBean.faceNo?.let { Integer.parseInt(it) }
                        // Each face starts on and turns off only when a pushEn entry with the same
                        // face_id has face_push_en equal to 0. Example: pushEn [{3,0},{4,1}] with
                        // faces 3, 4 and 5 gives 3 off, 4 on and 5 on.
                        facesBean?.isSelected = true
                        pushEn?.forEach { data ->
                            if (data.face_id == faceId) {
                                // 安全地获取face_push_en，避免空指针异常
                                val pushEnValue = data.face_push_en
                                if (pushEnValue != null && pushEnValue == 0) {
                                    facesBean.isSelected = false
                                } else {
                                    facesBean?.isSelected = true
                                }
                            }
                        }
                    }
                    faceAdapter.notifyDataSetChanged()
                }

                1 -> {
                    //全部在开,选中所有
                    faceAdapter.dataList?.forEach { facesBean ->
                        facesBean?.isSelected = true
                    }
                    faceAdapter.notifyDataSetChanged()
                }

                0 -> {
                    //全部在关
                    faceAdapter.dataList?.forEach { facesBean ->
                        facesBean?.isSelected = false
                    }
                    faceAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Status 0 means success: the bean's push_all and push_en are updated, the snapshots are
     * retaken and the screen closes with RESULT_OK.
     */
    fun facePushSettingResponse(facesPushEvent: CommonPublicMqttRespBean) {
        binding.titleBar.removeCallbacks(saveTimeoutRunnable)
        loadingDialog?.dismiss()
        if (facesPushEvent.status == 0) {
            deviceInfo?.belvirexDeviceBean?.run {
                this.push_all = pushAll
                when (pushAll) {
                    -1 -> {
                        // Faces that already have an entry in pushEn are updated from pushMap, so
                        // this must run before the map is cleared below. Every loaded face is then
                        // written with its current switch, adding entries that are missing.
                        pushEn?.forEach { face ->
                            if (pushMap.containsKey(face.face_id)) {
                                face.face_push_en = pushMap.get(face.face_id)
                            }
                        }
                        // Example: pushEn [{3,1}] with loaded faces 3 off and 8 on becomes
                        // [{3,0},{8,1}].
                        val faces = pushEn.orEmpty().toMutableList()
                        faceAdapter.dataList?.forEach { item ->
                            val faceNo = item.faceNo?.toIntOrNull()
                            if (faceNo != null) {
                                val value = if (item.isSelected) 1 else 0
                                val face = faces.firstOrNull { it.face_id == faceNo }
                                if (face != null) face.face_push_en = value else faces.add(PushFace(faceNo, value))
                            }
                        }
                        pushEn = faces
                    }
                    0 -> {
                        // With the master at 0 or 1, existing entries are set to match it; new
                        // entries are not created for faces missing from pushEn.
                        pushEn?.forEach { face ->
                            face.face_push_en = 0
                        }
                    }
                    else -> {
                        pushEn?.forEach { face ->
                            face.face_push_en = 1
                        }
                    }
                }
                // The updated list is stored as JSON in the bean, so a later getPushSetData reads
                // back these values.
                this.push_en = Gson().toJson(pushEn)
            }
            hasUnsavedChanges = false // 重置未保存状态
            originalPushAll = pushAll // 更新原始状态
            recordOriginalFaceStates() // 更新原始人脸状态记录
            pushMap.clear() // 清空推送映射
            ToastUtil.showToast(getString(R.string.set_save_success))
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // On failure nothing is reset: pushMap and pushAll keep their values and the screen
            // stays open for another attempt.
            ToastUtil.showShort(getString(R.string.set_fail))
        }
    }

    /**
     * Pending individual edits or the unsaved flag send the user to the exit dialog instead of
     * leaving.
     */
    override fun onBackPressedSupport() {
        // 只有在没有未保存操作且没有单独修改的人脸时才直接返回，否则显示弹框
        if (pushMap.isEmpty() && !hasUnsavedChanges) {
            super.onBackPressedSupport()
        } else {
            exitDialog.show(supportFragmentManager, "")
        }
    }
}
