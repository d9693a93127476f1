/*
 * Shows the faces stored for one device and lets the user rename, multi-select and delete them. In
 * onCreate, showNewFace picks one of two layouts. One is a single grid fed by faceAdapter with
 * FaceItem. The other has two tabs: strangers, fed by unknowFaceAdapter, and known faces, fed by
 * faceAdapter2. faceType picks the active tab, and each tab keeps its own no-data, network-error
 * and load-more flags, which are copied into the binding whenever that tab becomes visible.
 * Results from FacesManager callbacks fill the adapters and then the binding flags, and the label
 * of tvAll doubles as the select-all state. FaceUpdateEvent posts on EventBus trigger reloads.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsListener
import com.belvirex.androidmysdk.setting.bean.face.DeleteFaceIdsResp
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.constant.PlatformConstant
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.bean.MsgDetailData
import com.belvirex.lib_common_ui.dialog.DeleteCommonDialog
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import com.raldatro.lib_common_data.bean.NewBaseHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceManagerActivity : BelvirexKtBaseActivity() {

    /**
     * Read from the "deviceId" extra in onCreate. Every FacesManager call gets "" when it is null.
     */
    var deviceId: String? = null
    /**
     * Only forwarded to FaceAddActivity when adding a face.
     */
    private var buzSn: String? = null

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate. Every listener and callback reads
     * it, so nothing may touch it before that call.
     */
    lateinit var binding: ActivityFaceManagerBinding
    /**
     * Starts at 0, matching tvUnknown being selected at launch. Edit, select-all, refresh and
     * delete act on the adapter that faceType picks. In single-grid mode the tabs are hidden, so
     * it stays 0.
     */
    private var faceType = 0//0-陌生人  1-已知
    /**
     * One loading dialog shared by every operation. Each starter dismisses the old one before
     * replacing it, and the request callbacks dismiss whichever one is current.
     */
    private var loadingDialog: LoadingNewDialog? = null
    /**
     * Outer margin: the left offset of grid column 0 and the right offset of column 2.
     */
    private val edgeMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_30)
    }
    /**
     * Top offset for items in the first grid row. Later rows use marginTop.
     */
    private val firstMarginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_20)
    }
    private val marginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_38)
    }
    /**
     * State of the strangers tab (type 0), kept while the known tab is shown and restored when
     * tvUnknown is clicked.
     */
    private var unknowNetError = false
    private var unknowNoData = false
    /**
     * canLoadMore belongs to the known tab (type 1) and canLoadMore2 to the strangers tab (type
     * 0). getFaceList writes them, and the tab click listeners push them into the refresh layout.
     */
    private var canLoadMore = true
    private var canLoadMore2 = true
    /**
     * Overwritten in onCreate from NewDeviceConfig before any branch reads it. Later code assumes
     * it never changes afterwards.
     */
    private var showNewFace = true
    /**
     * False means the coming dismiss of dialogEditName comes from a save path. The dismiss
     * listener then skips the back event and resets the flag to true.
     */
    private var isDialogBack = true
    /**
     * State of the known-faces tab (type 1), mirrored into the binding when tvKnown is clicked.
     */
    private var knowNetError = false
    private var knowNoData = false
    /**
     * The face being renamed. editFaceItem is used in single-grid mode by doModify. editFaceItem2
     * is used in tab mode by doModifyNewFace and getSimilarFaceList.
     */
    internal var editFaceItem: FaceItem? = null
    internal var editFaceItem2: FaceItem2? = null

    /**
     * The last delete-confirm dialog. It is dismissed before a new one is built, so at most one is
     * open.
     */
    private var deleteDialog: Dialog? = null

    /**
     * Built on first use and then reused, so its listeners stay attached across openings. Callers
     * reset the input text themselves, as getSimilarFaceList does.
     */
    internal val dialogEditName: Dialog by lazy {
        val remarkNameDialog = Dialog(this, R.style.DialogTheme)
        // isDialogBack is set to true here, when the dialog is first built, and again after each
        // dismiss. The dismiss listener logs the back event only while it is true.
        isDialogBack = true
        remarkNameDialog.setContentView(R.layout.face_remark_name_dialog)
        remarkNameDialog.findViewById<TextView>(R.id.tv_name).setText(R.string.face_remark)
        remarkNameDialog.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            remarkNameDialog.dismiss()
        }
        remarkNameDialog.setOnDismissListener {
            if (isDialogBack){
                MainEventClsLogger.reportEvent("4", "unknown_facename_back", "face_manage_unknown_facename", "弹窗-人脸管理")
            }
            isDialogBack = true
        }
        // Logs the save tap and trims the input. An unchanged name closes the dialog as a save,
        // with no request. Otherwise the text must pass checkText, and it then goes to the
        // tab-mode or single-grid rename.
        remarkNameDialog.findViewById<View>(R.id.sure_tv).setOnClickListener {
            MainEventClsLogger.reportEvent("4", "unknown_facename_save", "face_manage_unknown_facename", "弹窗")
            val text = remarkNameDialog.findViewById<TextView>(R.id.input_up_camera_name_et).text.toString().trim()
            if (text==editFaceItem?.faceName) {
                isDialogBack = false
                remarkNameDialog.dismiss()
                return@setOnClickListener
            }
            if (checkText(text)) {
                if (showNewFace)
                    doModifyNewFace(text)
                else
                    doModify(text)
            }

        }
        // The clear icon starts hidden. FaceManagerDialogEditNameWatcher gets a reference to it
        // and is attached to the input below.
        val clearIv = remarkNameDialog.findViewById<View>(R.id.delete_iv)
        clearIv.visibility = View.GONE
        clearIv.setOnClickListener {
            val editText =
                remarkNameDialog.findViewById<TextView>(R.id.input_up_camera_name_et)
            editText.text = ""
        }
        val editText = remarkNameDialog.findViewById<EditText>(R.id.input_up_camera_name_et)
        editText.addTextChangedListener(FaceManagerDialogEditNameWatcher(clearIv))
        remarkNameDialog
    }

    /**
     * Posted on titleBar 10 seconds after deleteFaces asks the device. If no reply cancels it
     * first, it drops the loading dialog and toasts a failure. It does not clear isMyDeleteMqtt,
     * so a reply that arrives late is still handled by deleteFaceIdResponse.
     */
    private val deleteTimeoutRunnable: Runnable by lazy {
        Runnable {
            // Skips dialog and toast work once the activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(R.string.request_fail_name)
            }
        }
    }

    /**
     * Enables the delete button when at least one item in the current list is selected. A null
     * list counts as none. If the label still reads totally_unselected while nothing is selected
     * any more, it is reset to select_all.
     */
    internal fun checkDeleteEnable() {
        if (showNewFace){
            val isEnable = if (faceType==1){
                faceAdapter2.dataList?.any { it.isSelected } ?: false
            }else{
                unknowFaceAdapter.dataList?.any { it.isSelected } ?: false
            }
            binding.enableDelete = isEnable
            if (TextUtils.equals(binding.tvAll.text, resources.getString(R.string.totally_unselected)) && !isEnable) {
                binding.tvAll.setText(R.string.select_all)
            }
        }else{
            val isEnable = faceAdapter.dataList?.any {
                it.isSelected
            } ?: false
            binding.enableDelete = isEnable
            if (TextUtils.equals(binding.tvAll.text, resources.getString(R.string.totally_unselected)) && !isEnable) {
                binding.tvAll.setText(R.string.select_all)
            }
        }
    }

    /**
     * Keeps the tvAll label in step with the selection after a single item toggles. Example: three
     * items with the label at select_all; selecting the third gives count 3 == size 3, so the
     * label becomes totally_unselected. Deselecting one then gives 2 != 3, and the label reverts.
     * A null or empty list leaves the label alone.
     */
    internal fun checkAllSelected() {
        val textSelectAll = TextUtils.equals(binding.tvAll.text, resources.getString(R.string.select_all))
        if (showNewFace){
            if (faceType==1){
                val datas = faceAdapter2.dataList
                if (datas!= null &&datas.isNotEmpty()) {
                    val selected = faceAdapter2.dataList?.count { it.isSelected }
                    if (textSelectAll && selected == datas.size) { //全选
                        binding.tvAll.setText(R.string.totally_unselected)
                        return
                    }
                    if (!textSelectAll && selected != datas.size) { //未全选
                        binding.tvAll.setText(R.string.select_all)
                        return
                    }
                }
            }else{
                val datas = unknowFaceAdapter.dataList
                if (datas!= null &&datas.isNotEmpty()) {
                    val selected = unknowFaceAdapter.dataList?.count { it.isSelected }
                    if (textSelectAll && selected == datas.size) { //全选
                        binding.tvAll.setText(R.string.totally_unselected)
                        return
                    }
                    if (!textSelectAll && selected != datas.size) { //未全选
                        binding.tvAll.setText(R.string.select_all)
                        return
                    }
                }
            }
        }else{
            val datas = faceAdapter.dataList
            if (datas!= null &&datas.isNotEmpty()) {
                val selected = faceAdapter.dataList?.count { it.isSelected }
                if (textSelectAll && selected == datas.size) { //全选
                    binding.tvAll.setText(R.string.totally_unselected)
                    return
                }
                if (!textSelectAll && selected != datas.size) { //未全选
                    binding.tvAll.setText(R.string.select_all)
                    return
                }
            }
        }
    }

    /**
     * Accepts 1 to 30 characters of already-trimmed text. For example, 31 characters shows the
     * too-long toast and returns false, so no request is sent.
     */
    private fun checkText(text: String): Boolean {
        if (text.isEmpty()) {
            ToastUtil.showShort(R.string.input_face_remark)
            return false
        }
        if (text.length > 30) {
            ToastUtil.showShort(R.string.more_than_30_letters)
            return false
        }
        return true
    }

    /**
     * Second phase of a single-grid delete, run only for items the device reported as deleted. On
     * success it removes them from faceAdapter, posts the update, and turns off the delete button.
     * If the list became empty, it shows no-data and leaves edit mode, restoring the back button.
     */
    private fun deleteFaceFromServer(faceItems: List<FaceItem>) {
        FacesManager.deleteFaceList(this, deviceId ?:"", faceItems, object : RxUtils.RequestResultListener<NewBaseHeader> {

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(errorMsg ?:"")
            }

            override fun onError(throwable: Throwable?) {
                loadingDialog?.dismiss()
                throwable.showErrMessage()
            }

            override fun onSuccess(newBaseHeader: NewBaseHeader?) {
                loadingDialog?.dismiss()
                faceAdapter.dataList?.removeAll(faceItems)
                faceAdapter.notifyDataSetChanged()
                FacesManager.postUpdateFace()
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful)
                binding.enableDelete = false
                if (faceAdapter.dataList.isNullOrEmpty()) {
                    binding.noData = true
                    binding.isEdit = false
                    binding.titleBar.showBack(!binding.isEdit)
                }
                MainEventClsLogger.reportEvent("4", "face_delete", "face_manage", "已知")
            }
        })
    }

    private var isMyDeleteMqtt = false
    private var mSettingHelper: SettingHelp? = null
    /**
     * First phase of a single-grid delete: it asks the device to drop the selected faces. The
     * reply comes back through DeleteFaceIdsListener into deleteFaceIdResponse, which then deletes
     * on the server. The loading dialog can be cancelled by the user here.
     */
    private fun deleteFaces(faceItems: List<FaceItem>) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click)
            return
        }
        loadingDialog?.let {
            it.dismiss()
        }
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.vsaas_txt_deleting))
        loadingDialog?.setCancelable(true)
        loadingDialog?.show()
        try {
            // Faces without a faceNo are dropped from the request, so the device can only ever
            // report the faces that have one.
            val faceNos = faceItems.mapNotNull { it.faceNo }
            // Set before the request so that deleteFaceIdResponse accepts the device reply.
            isMyDeleteMqtt = true

            //加入超时监听
            binding.titleBar.run {
                removeCallbacks(deleteTimeoutRunnable) // 移除之前的任务
                postDelayed(deleteTimeoutRunnable, 10_000L) // 10秒后执行
            }
            // If mSettingHelper is null, nothing is sent and only the timeout ends the loading
            // dialog.
            mSettingHelper?.deleteFaceId(faceNos, object : DeleteFaceIdsListener {
                override fun getResultData(deleteFaceIdsResp: DeleteFaceIdsResp) {
                    deleteFaceIdResponse(deleteFaceIdsResp)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 设备返回已删除的人脸编号后，再删除服务端对应的记录
    fun deleteFaceIdResponse(faceDeleteEvent: DeleteFaceIdsResp) {
        // Drops replies when no delete from this screen is pending. It clears the flag and the
        // timeout, so each request is handled at most once.
        if (!isMyDeleteMqtt) return
        binding.titleBar.removeCallbacks(deleteTimeoutRunnable)
        isMyDeleteMqtt = false
        val faceIds = faceDeleteEvent.face_id
        if (faceIds.isNullOrEmpty()) {
            loadingDialog?.dismiss()
            return
        }
        val deletedItems = ArrayList<FaceItem>()
        val dataList = faceAdapter.dataList ?: return
        // Matches local items by faceNo against the reported ids. Example: selected faceNos A and
        // B with a reply of [B] means only B goes on to the server delete, and A stays in the
        // list.
        for (item in dataList) {
            for (faceId in faceIds) {
                if (item.faceNo == faceId) {
                    deletedItems.add(item)
                    break
                }
            }
        }
        if (deletedItems.isEmpty()) {
            loadingDialog?.dismiss()
            return
        }
        deleteFaceFromServer(deletedItems)
    }

    /**
     * Tab-mode delete: one FacesManager.deleteFace request with the item ids and the current
     * faceType, and no device round trip. Items with a null id are left out of the request.
     */
    private fun deleteFacesNewFace(faceItems: List<FaceItem2>) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click)
            return
        }
        loadingDialog?.let {
            it.dismiss()
        }
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.vsaas_txt_deleting))
        loadingDialog?.setCancelable(true)
        loadingDialog?.show()
        try {
            val faceIds = faceItems.mapNotNull { it.id }
            // Captured now because faceType can change while the request is in flight.
            val deleteType = faceType
            isMyDeleteMqtt = true
            FacesManager.deleteFace(this, deviceId ?:"", faceIds, faceType, object : RxUtils.RequestResultListener<NewBaseHeader> {

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    loadingDialog?.dismiss()
                    ToastUtil.showShort(errorMsg ?:"")
                }

                override fun onError(throwable: Throwable?) {
                    loadingDialog?.dismiss()
                    throwable.showErrMessage()
                }

                override fun onSuccess(newBaseHeader: NewBaseHeader?) {
                    loadingDialog?.dismiss()
                    FacesManager.postDeleteFace()
                    ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful)
                    binding.enableDelete = false
                    // The list that gets trimmed is chosen by faceType at the moment the delete
                    // was started.
                    if (deleteType == 0){
                        unknowFaceAdapter.dataList?.removeAll(faceItems)
                        unknowFaceAdapter.notifyDataSetChanged()
                        if (unknowFaceAdapter.dataList.isNullOrEmpty()) {
                            unknowNoData = true
                            // The tab's own no-data flag is always updated. The binding only
                            // changes if that tab is still the one on screen.
                            if (faceType == deleteType) binding.noData = true
                            binding.isEdit = false
                            binding.titleBar.showBack(!binding.isEdit)
                        }
                    }else{
                        faceAdapter2.dataList?.removeAll(faceItems)
                        faceAdapter2.notifyDataSetChanged()
                        if (faceAdapter2.dataList.isNullOrEmpty()) {
                            knowNoData = true
                            if (faceType == deleteType) binding.noData = true
                            binding.isEdit = false
                            binding.titleBar.showBack(!binding.isEdit)
                        }
                    }
                    // Re-evaluates the delete button for whichever tab is showing now.
                    checkDeleteEnable()
                    MainEventClsLogger.reportEvent(
                        "4",
                        "face_delete",
                        "face_manage",
                        if (deleteType == 1) "已知" else "陌生"
                    )
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single-grid rename via updateFaceRemark, using the id of editFaceItem (0 when null). On
     * success it renames the item in place and refreshes only its grid position, found by indexOf.
     */
    @SuppressLint("CheckResult")
    private fun doModify(text: String) {
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.modification))
        loadingDialog?.show()
        FacesManager.updateFaceRemark(this, deviceId ?:"", editFaceItem?.id ?:0, text, object : RxUtils.RequestResultListener<NewBaseHeader> {
            override fun onError(t: Throwable?) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(R.string.modify_error_try_again)
            }

            override fun onSuccess(baseResult: NewBaseHeader?) {
                loadingDialog?.dismiss()
                dialogEditName.dismiss()
                editFaceItem?.let {
                    it.faceName = text
                    val index = faceAdapter.dataList?.indexOf(it) ?: 0
                    faceAdapter.notifyItemChanged(index)
                    FacesManager.postUpdateName(it)
                }
                ToastUtil.showShort(R.string.modify_success)
                val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                MainEventClsLogger.reportEvent("4", "unknown_facename_save_success", "face_manage_unknown_facename", "页面-"+(deviceInfo?.belvirexDeviceBean?.device_model ?: ""))
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                loadingDialog?.dismiss()
                // This one error code gets its own toast and returns before the failure event is
                // logged.
                if ("E_006_085" == errorCode) { //名称相同
                    ToastUtil.showShort(R.string.name_same_try_other)
                    return
                }
                ToastUtil.showShort(R.string.modify_error_try_again)
                val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                MainEventClsLogger.reportEvent("4", "unknown_facename_save_fail", "face_manage_unknown_facename", "$errorMsg/"+(deviceInfo?.belvirexDeviceBean?.device_model ?: ""))
            }
        })
    }

    /**
     * Tab-mode rename. The request is refused only when the device is known to be offline; an
     * unknown online state lets it through. The strangers tab and the known tab use different
     * FacesManager calls.
     */
    private fun doModifyNewFace(text: String) {
        val isDeviceOnline = MainPageHelper.getDeviceInfoById(deviceId)?.isDeviceOnline
        if (isDeviceOnline!=null&&!isDeviceOnline){
            ToastUtil.showShort(getString(R.string.device_has_been_offline))
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.modification))
        loadingDialog?.show()
        // Strangers tab: the face is assigned a name through correctionSimilarFace, keyed by
        // faceNo. The local list is not edited here; only postUnknowAddFace is posted.
        if (faceType == 0){
            FacesManager.correctionSimilarFace(this, deviceId ?:"", 1, editFaceItem2?.faceNo?:"", null, text, null,null,null,null,null, null, 0, object : RxUtils.RequestResultListener<MsgDetailData> {

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    loadingDialog?.dismiss()
                    if ("E_006_085" == errorCode) { //名称相同
                        ToastUtil.showShort(R.string.name_same_try_other)
                    } else {
                        // An empty server message falls back to the generic remark-failed text.
                        ToastUtil.showShort(if (TextUtils.isEmpty(errorMsg)) getString(R.string.face_remark_fail) else errorMsg)
                    }
                    val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                    MainEventClsLogger.reportEvent("4", "unknown_facename_save_fail", "face_manage_unknown_facename", "$errorMsg/"+(deviceInfo?.belvirexDeviceBean?.device_model ?: ""))
                }

                // Network-level errors only close the loading dialog, with no toast.
                override fun onError(throwable: Throwable?) {
                    loadingDialog?.dismiss()
                }

                override fun onSuccess(t: MsgDetailData?) {
                    // Marks the dismiss below as a save, so the back event is not logged.
                    isDialogBack = false
                    loadingDialog?.dismiss()
                    dialogEditName.dismiss()
                    FacesManager.postUnknowAddFace()
                    ToastUtil.showShort(getString(R.string.face_add_know))
                    val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                    MainEventClsLogger.reportEvent("4", "unknown_facename_save_success", "face_manage_unknown_facename", "页面-"+(deviceInfo?.belvirexDeviceBean?.device_model ?: ""))
                }

            })
        }else{
            // Known tab: renames by id and then updates the matching item in faceAdapter2 in
            // place.
            FacesManager.updateFaceName(this, deviceId ?:"", editFaceItem2?.id?:0L, text, object : RxUtils.RequestResultListener<NewBaseHeader> {
                override fun onError(t: Throwable?) {
                    loadingDialog?.dismiss()
                    ToastUtil.showShort(R.string.modify_error_try_again)
                }

                override fun onSuccess(baseResult: NewBaseHeader?) {
                    isDialogBack = false
                    loadingDialog?.dismiss()
                    dialogEditName.dismiss()
                    editFaceItem2?.let {
                        it.faceName = text
                        val index = faceAdapter2.dataList?.indexOf(it) ?: 0
                        faceAdapter2.notifyItemChanged(index)
                        FacesManager.postUpdateName(null, it)
                    }
                    DialogHelper.showCustomToast(R.drawable.success_state, getString(R.string.face_remark_ok),this@FaceManagerActivity)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    loadingDialog?.dismiss()
                    if ("E_006_085" == errorCode) { //名称相同
                        ToastUtil.showShort(R.string.name_same_try_other)
                    } else {
                        ToastUtil.showShort(R.string.modify_error_try_again)
                    }
                }
            })
        }
    }

    /**
     * In tab mode it loads one page of the given type through getFaceList2. isRefresh replaces the
     * list and recomputes that tab's flags; otherwise the page is appended. Single-grid mode
     * ignores type and isRefresh and always reloads the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getFaceList(isRefresh:Boolean, type:Int) {
        if (showNewFace)
            FacesManager.getFaceList2(this, deviceId ?:"", type, isRefresh) { data, errorMsg ->
                loadingDialog?.dismiss()
                // The refresh and load-more indicators are closed as successful only when there is
                // no error message.
                binding.refresh.finishRefresh(errorMsg.isNullOrEmpty())
                binding.refresh.finishLoadMore(errorMsg.isNullOrEmpty())
                if (data != null && data.faceFeatureInfoDTOList != null) {
                    if (type == 0){
                        // A page shorter than FacesManager.pageSize is taken as the last one. For
                        // example, with a page size of 20, a reply of 12 items turns load-more off
                        // and clears that tab's flag.
                        if (data.faceFeatureInfoDTOList.size < FacesManager.pageSize) {
                            binding.refresh.setEnableLoadMore(false)
                            canLoadMore2 = false
                        } else {
                            binding.refresh.setEnableLoadMore(true)
                            canLoadMore2 = true
                        }
                    }else{
                        if (data.faceFeatureInfoDTOList.size < FacesManager.pageSize) {
                            canLoadMore = false
                            binding.refresh.setEnableLoadMore(false)
                        } else {
                            binding.refresh.setEnableLoadMore(true)
                            canLoadMore = true
                        }
                    }

                }
                // Only a refresh resets the list and the no-data and error flags. A load-more page
                // is appended, and its error is just toasted.
                if (isRefresh) {
                    if (type == 0){
                        unknowFaceAdapter.setDataList(data?.faceFeatureInfoDTOList)
                        unknowNoData =
                            data?.faceFeatureInfoDTOList == null || data.faceFeatureInfoDTOList.isEmpty()
                    }else{
                        faceAdapter2.setDataList(data?.faceFeatureInfoDTOList)
                        knowNoData =
                            data?.faceFeatureInfoDTOList == null || data.faceFeatureInfoDTOList.isEmpty()
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        // An error equal to request_fail_name is treated as a network failure and
                        // shows that tab's error page. Any other message is only toasted. A
                        // successful refresh clears the network-error flag of its own tab.
                        if (TextUtils.equals(errorMsg, getString(R.string.request_fail_name))) {
                            if (type == 0){
                                unknowNetError = true
                            }else{
                                knowNetError = true
                            }
                        } else {
                            ToastUtil.showShort(errorMsg)
                        }
                    }else{
                        if (type == 0) unknowNetError = false else knowNetError = false
                    }
                    // The binding follows the tab on screen, so refreshing the hidden tab only
                    // changes its stored flags.
                    if (faceType == 0){
                        binding.noData = unknowNoData
                        binding.networkError = unknowNetError
                    }else{
                        binding.noData = knowNoData
                        binding.networkError = knowNetError
                    }
                }else{
                    if (type == 0){
                        if (data != null && data.faceFeatureInfoDTOList != null) {
                            unknowFaceAdapter.addDataList(data.faceFeatureInfoDTOList)
                        }
                    }else{
                        if (data != null && data.faceFeatureInfoDTOList != null) {
                            faceAdapter2.addDataList(data.faceFeatureInfoDTOList)
                        }
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showShort(errorMsg)
                    }
                }
        } else
            FacesManager.getFaceList(this, deviceId ?:"") { faceListBean, errorMsg ->
                loadingDialog?.dismiss()
                // The list is replaced even on error, so a failed reload empties the grid.
                // networkError is only ever set true here; refreshPageTv clears it before
                // retrying.
                binding.refresh.finishRefresh(errorMsg.isNullOrEmpty())
                faceAdapter.setDataList(faceListBean?.faceFeatureInfoDTOList)
                if (errorMsg.isNullOrEmpty()) {
                    binding.noData = faceListBean?.faceFeatureInfoDTOList == null || faceListBean.faceFeatureInfoDTOList.isEmpty()
                } else {
                    if (TextUtils.equals(errorMsg, getString(R.string.request_fail_name))){
                        binding.networkError = true
                    }else{
                        ToastUtil.showShort(errorMsg)
                    }
                }
        }
    }

    /**
     * For the stranger in editFaceItem2, asks for similar known faces. With none, any error is
     * toasted and the rename dialog opens with empty input. With some, FaceRemarkActivity gets a
     * copy of the list. It shares the offline check used by doModifyNewFace.
     */
    fun getSimilarFaceList() {
        val isDeviceOnline = MainPageHelper.getDeviceInfoById(deviceId)?.isDeviceOnline
        if (isDeviceOnline!=null&&!isDeviceOnline){
            ToastUtil.showShort(getString(R.string.device_has_been_offline))
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.face_check_face_information))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        FacesManager.getSimilarFaceList(this, deviceId ?:"", editFaceItem2?.id?:0L){data, error ->
            loadingDialog?.dismiss()
            if (!(data != null && data.isNotEmpty())) {
                if (!error.isNullOrEmpty()) {
                    ToastUtil.showShort(error)
                }
                // Guards against showing the reused dialog a second time while it is already open.
                if (!dialogEditName.isShowing) {
                    dialogEditName.findViewById<EditText>(R.id.input_up_camera_name_et).setText("")
                    dialogEditName.show()
                }
            }else{
                //陌生人校正
                FaceRemarkActivity.start(this, deviceId ,editFaceItem2,ArrayList(data))
            }
        }
    }
    /**
     * Order matters here: the extras and the binding come first, then showNewFace and
     * mSettingHelper from the device info. The listeners and adapters are wired up next, and only
     * then does the first load start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        buzSn = intent.getStringExtra("buzSn")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_manager)
        binding.titleBar.setOnBackPress { onBackPressed() }
        // Theme tweaks chosen by comparing PlatformConstant values against a fixed package string.
        // They only affect colours and icons.
        if ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_ARMYSEECLOUD) {
            binding.titleBar.setBackgroundColor(resources.getColor(R.color.mainThemeColor))
            binding.ivEdit.setImageResource(R.drawable.edit_device_name_icon_white)
            binding.tvAll.setTextColor(resources.getColor(R.color.white))
            binding.ivClose.setImageResource(R.drawable.ic_close_dialog_white)
        } else if ("com.belvirex.taisiwei" == PlatformConstant.PKG_NAME_DUYAN) {
            binding.titleBar.setBackgroundColor(resources.getColor(R.color.toolbar_bg))
            binding.ivEdit.setImageResource(R.drawable.edit_device_name_icon)
            binding.tvAll.setTextColor(resources.getColor(R.color.toolbar_title))
            binding.ivClose.setImageResource(R.drawable.ic_close_dialog)
        }

        if (PlatformConstant.PKG_NAME_TCLCAMERA == "com.belvirex.taisiwei") {
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        // Both values come from a device-info lookup by deviceId made at this moment. Neither is
        // refreshed later in this screen.
        showNewFace = NewDeviceConfig.showNewFace(MainPageHelper.getDeviceInfoById(deviceId))
        mSettingHelper = SettingHelp(MainPageHelper.getDeviceInfoById(deviceId))

        if (showNewFace){
            binding.llTop.visibility = View.VISIBLE
            binding.llUnknowFace.visibility = View.VISIBLE
            binding.rvFace.visibility = View.GONE
        }else{
            binding.llTop.visibility = View.GONE
            binding.llUnknowFace.visibility = View.GONE
            binding.rvFace.visibility = View.VISIBLE
        }
        // The strangers tab is the starting tab, matching faceType 0.
        binding.tvKnown.isSelected = false
        binding.tvUnknown.isSelected = true
        // Acts only when the tab is not already selected. ivClose is clicked before faceType
        // changes, so it leaves edit mode and clears the selections of the tab being left.
        binding.tvKnown.setOnClickListener {
            if (!binding.tvKnown.isSelected) {
                binding.tvKnown.isSelected = true
                binding.tvUnknown.isSelected = false
                binding.llUnknowFace.visibility = View.GONE
                binding.rvFace.visibility = View.VISIBLE
                if (binding.isEdit) binding.ivClose.performClick()
                faceType = 1
                // Restores the known tab's own load-more, no-data and network-error state.
                binding.refresh.setEnableLoadMore(canLoadMore)
                binding.noData = knowNoData
                binding.networkError = knowNetError
            }
        }
        binding.tvUnknown.setOnClickListener {
            if (!binding.tvUnknown.isSelected) {
                binding.tvKnown.isSelected = false
                binding.tvUnknown.isSelected = true
                binding.llUnknowFace.visibility = View.VISIBLE
                binding.rvFace.visibility = View.GONE
                if (binding.isEdit) binding.ivClose.performClick()
                faceType = 0
                binding.refresh.setEnableLoadMore(canLoadMore2)
                binding.noData = unknowNoData
                binding.networkError = unknowNetError
            }
        }

        // In tab mode rvFace shows the known faces and rvUnknowFace the strangers. In single-grid
        // mode only rvFace is visible.
        binding.rvFace.adapter = if (showNewFace)faceAdapter2 else faceAdapter
        binding.rvFace.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        // Spaces a three-column grid. Example: position 4 is past the first row, so it gets
        // marginTop, and 4 % 3 = 1 gives no side margin. Position 5 gives 5 % 3 = 2, so it gets
        // the right edgeMargin. The literal 2 ties the layout to three columns.
        binding.rvFace.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val layoutManager = parent.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        val gridLayoutManager = layoutManager
                        val itemPosition = parent.getChildLayoutPosition(view)
                        if (itemPosition < gridLayoutManager.spanCount) {
                            outRect.top = firstMarginTop
                        } else {
                            outRect.top = marginTop
                        }
                        when (itemPosition % gridLayoutManager.spanCount) {
                            0 -> {
                                //两端对齐
                                outRect.left = edgeMargin
                            }
                            2 -> {
                                outRect.right = edgeMargin
                            }
                            else -> {}
                        }
                    }
                }
            }
        )
        binding.rvUnknowFace.adapter = unknowFaceAdapter
        binding.rvUnknowFace.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        // Same offsets as rvFace, applied to the strangers grid.
        binding.rvUnknowFace.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val layoutManager = parent.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        val gridLayoutManager = layoutManager
                        val itemPosition = parent.getChildLayoutPosition(view)
                        if (itemPosition < gridLayoutManager.spanCount) {
                            outRect.top = firstMarginTop
                        } else {
                            outRect.top = marginTop
                        }
                        when (itemPosition % gridLayoutManager.spanCount) {
                            0 -> {
                                //两端对齐
                                outRect.left = edgeMargin
                            }
                            2 -> {
                                outRect.right = edgeMargin
                            }
                            else -> {}
                        }
                    }
                }
            }
        )
        binding.refresh.setEnableRefresh(true)
        // Paging exists only in tab mode. Single-grid mode loads everything at once.
        binding.refresh.setEnableLoadMore(showNewFace)
        // A refresh replaces the list, so the select-all label and the delete button are reset
        // with it.
        binding.refresh.setOnRefreshListener {
            getFaceList(true, faceType)
            binding.tvAll.setText(R.string.select_all)
            binding.enableDelete = false
        }
        binding.refresh.setOnLoadMoreListener {
            getFaceList(false, faceType)
        }
        // Toggles edit mode and hides the back button while editing. It notifies only the visible
        // adapter so its items redraw, and the existing selections are kept.
        binding.ivEdit.setOnClickListener {
            binding.isEdit = !binding.isEdit
            binding.titleBar.showBack(!binding.isEdit)
            if (showNewFace){
                if (faceType==1) faceAdapter2.notifyDataSetChanged() else unknowFaceAdapter.notifyDataSetChanged()
            }else faceAdapter.notifyDataSetChanged()
            checkDeleteEnable()
        }
        // Leaves edit mode and clears every selection in the visible list. The tab listeners also
        // call this through performClick.
        binding.ivClose.setOnClickListener {
            binding.isEdit = false
            binding.titleBar.showBack(true)
            binding.tvAll.setText(R.string.select_all)
            binding.tvAddFace.setText(R.string.add_face)
            if (showNewFace){
                if (faceType==1){
                    faceAdapter2.dataList?.forEach {
                        it.isSelected = false
                    }
                    faceAdapter2.notifyDataSetChanged()
                }
                else {
                    unknowFaceAdapter.dataList?.forEach {
                        it.isSelected = false
                    }
                    unknowFaceAdapter.notifyDataSetChanged()
                }
            }else {
                faceAdapter.dataList?.forEach {
                    it.isSelected = false
                }
                faceAdapter.notifyDataSetChanged()
            }
        }
        // The label is read before it flips and decides the action. For example, a label of
        // select_all selects every item and changes the label to totally_unselected.
        binding.tvAll.setOnClickListener {
            val selectAll = TextUtils.equals(binding.tvAll.text, resources.getString(R.string.select_all))
            if (selectAll) {
                binding.tvAll.setText(R.string.totally_unselected)
            } else {
                binding.tvAll.setText(R.string.select_all)
            }
            if (showNewFace){
                if (faceType==1) {
                    faceAdapter2.dataList?.forEach { it.isSelected = selectAll }
                    faceAdapter2.notifyDataSetChanged()
                } else {
                    unknowFaceAdapter.dataList?.forEach { it.isSelected = selectAll }
                    unknowFaceAdapter.notifyDataSetChanged()
                }
            }else{
                faceAdapter.dataList?.forEach { it.isSelected = selectAll }
                faceAdapter.notifyDataSetChanged()
            }
            checkDeleteEnable()
        }
        // FaceAddActivity is opened only after hasCameraPermission approves.
        binding.tvAddFace.setOnClickListener {
            if (hasCameraPermission(getString(R.string.take_face_permission),getString(R.string.str_unopened_camera),getString(R.string.take_face_permission_tips))) {
                MainEventClsLogger.reportEvent("2", "face_recognition_add", "face_manage", "${MainPageHelper.getDeviceInfoById(deviceId)?.belvirexDeviceBean?.device_model ?: ""}")
                FaceAddActivity.start(this, deviceId?:"", buzSn ?:"")
            }
        }
        // Snapshots the selected items of the visible list at tap time. An empty selection gets a
        // toast and no dialog. The confirm callback sends the snapshot to deleteFacesNewFace or to
        // deleteFaces, depending on the mode.
        binding.layoutDelete.setOnClickListener {
            var faceItems: List<FaceItem>? = null
            var faceItems2: List<FaceItem2>? = null
            if (showNewFace){
                faceItems2 = if (faceType==1) faceAdapter2.dataList?.filter { it.isSelected } else unknowFaceAdapter.dataList?.filter { it.isSelected }
                if (faceItems2.isNullOrEmpty()) {
                    ToastUtil.showShort(R.string.pls_selected_face_for_delete)
                    return@setOnClickListener
                }
            }else{
                faceItems = faceAdapter.dataList?.filter { item ->
                    item.isSelected
                }
                if (faceItems.isNullOrEmpty()) {
                    ToastUtil.showShort(R.string.pls_selected_face_for_delete)
                    return@setOnClickListener
                }
            }
            deleteDialog?.dismiss()
            val dialog: DeleteCommonDialog = DialogHelper.deleteCommonDialog(
                this@FaceManagerActivity,
                getString(R.string.ask_confirm_delete),
                getString(R.string.delete_face_tips)
            ) {
                if (showNewFace){
                    faceItems2?.let { deleteFacesNewFace(it) }
                }else faceItems?.let { deleteFaces(it) }
            }
            dialog.setSureText(R.string.delete)
            deleteDialog = dialog
        }
        // Clears the error page and reloads the current tab from the first page.
        binding.refreshPageTv.setOnClickListener { v ->
            binding.networkError = false
            getFaceList(true, faceType)
        }
        // Tab mode loads both tabs up front, so switching tabs needs no request. Both requests
        // share one loading dialog, which the first callback to return dismisses. With no network,
        // the error page shows and nothing is requested.
        if (NetworkUtil.isAvailable()) {
            loadingDialog?.dismiss()
            loadingDialog = DialogHelper.showLoadingNewDialog(this, resources.getString(R.string.loading))
            loadingDialog?.show()
            if (showNewFace){
                getFaceList(true, 0)
                getFaceList(true, 1)
            }else getFaceList(true, 0)
        } else {
            binding.networkError = true
        }
    }

    // Taps on a face go to the first commit's item clicks: in edit mode they select, otherwise a
    // known face opens the rename dialog and a stranger's face looks for similar faces.
    private val faceAdapter: FaceManagerFaceAdapter by lazy {
        FaceManagerFaceAdapter(this).apply {
            setOnItemClickListener(FaceManagerFaceItemClick(this@FaceManagerActivity, this))
        }
    }

    /**
     * Known-face grid of tab mode. It is created when onCreate assigns it to rvFace and gets its
     * own click handler.
     */
    private val faceAdapter2: FaceManagerFaceAdapter2 by lazy {
        FaceManagerFaceAdapter2(this).apply {
            setOnItemClickListener(FaceManagerFace2ItemClick(this@FaceManagerActivity, this))
        }
    }

    /**
     * Strangers grid of tab mode. onCreate always attaches it to rvUnknowFace, even in single-grid
     * mode, where that grid stays hidden.
     */
    private val unknowFaceAdapter: FaceManagerUnknowFaceAdapter by lazy {
        FaceManagerUnknowFaceAdapter(this).apply {
            setOnItemClickListener(FaceManagerUnknowFaceItemClick(this@FaceManagerActivity, this))
        }
    }

    /**
     * Runs on the main thread. Type 1 reloads the known tab and type 4 reloads both tabs; other
     * types are ignored. In single-grid mode each call reloads the one list, so type 4 reloads it
     * twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFaceList(faceUpdateEvent: FaceUpdateEvent) {
        if (faceUpdateEvent.type == 1) {
            getFaceList(true, 1)
        }else if (faceUpdateEvent.type == 4) {
            getFaceList(true, 0)
            getFaceList(true, 1)
        }
    }

    override fun useEvenusetBus(): Boolean {
        return true
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate. The buzsn parameter is stored under
         * "buzSn".
         */
        @JvmStatic
        fun start(context: Context, deviceId: String?, buzsn:String?) {
            val intent = Intent(context, FaceManagerActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("buzSn", buzsn)
            context.startActivity(intent)
        }
    }

}
