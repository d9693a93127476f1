/*
 * Lets the user file one captured face under another identity. The screen shows that face above a
 * three-column grid of candidate faces taken from the intent. Tapping a candidate, or confirming a
 * typed name in the dialog, ends in correct(). correct() checks that the device is not known to be
 * offline, shows a loading dialog and sends one correction request through FacesManager. Success
 * closes the screen; failure keeps it open with a toast. deviceId, faceItem and correctionType are
 * read once in onCreate and shared by both paths.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.bean.MsgDetailData
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceRemarkBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.FaceItem2

/**
 * 人脸校正：a captured face is filed under one of the similar known faces the server found, or
 * under a new name. correctionType is the move the server makes (1: a stranger becomes known,
 * 4: a known face is filed again).
 */
class FaceRemarkActivity : BelvirexKtBaseActivity() {

    private lateinit var binding: ActivityFaceRemarkBinding
    private var deviceId: String? = null
    private var faceItem: FaceItem2? = null
    /**
     * Defaults to 1 when the extra is missing, the same default that start() passes.
     */
    private var correctionType = 1
    /**
     * Kept so a second request can dismiss the dialog of the first before showing its own, and so
     * each callback can close it.
     */
    private var loadingDialog: LoadingNewDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        // A missing or wrongly typed extra leaves faceItem null, after which correct() returns
        // without doing anything.
        faceItem = intent.getSerializableExtra("faceItem") as? FaceItem2
        correctionType = intent.getIntExtra("correctionType", 1)
        @Suppress("UNCHECKED_CAST")
        val similar = intent.getSerializableExtra("similarList") as? ArrayList<FaceItem2>
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_remark)
        binding.titleBar.setOnBackPress { onBackPressed() }
        // The device's id, password and lock-door flag are looked up once and captured by the
        // adapter, so every thumbnail loads with the same values as the main image. A device that
        // is not found passes null id and password.
        val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
        MessageImageLoader.getInstance().loadImage(faceItem?.imgPath, binding.ivFace,
            deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))
        val adapter = object : CommonAdapter<FaceItem2>(R.layout.item_face_with_edit) {
            override fun bindData2ViewHolder(item: FaceItem2, position: Int, holder: CommonViewHolder) {
                // The shared item layout's edit icon is hidden; here a tap on the cell itself is
                // what acts.
                holder.findViewById<View>(R.id.iv_edit).visibility = View.GONE
                holder.findViewById<TextView>(R.id.tv_name).text = item.faceName ?: ""
                MessageImageLoader.getInstance().loadImage(item.imgPath, holder.findViewById<ImageView>(R.id.iv_face),
                    deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))
            }
        }
        // A candidate tap sends the candidate's name and the whole item, so correct() files the
        // face under that candidate's id.
        adapter.setOnItemClickListener { _, item, _ -> correct(item.faceName, item) }
        adapter.setDataList(similar)
        binding.rvFace.layoutManager = GridLayoutManager(this, 3)
        binding.rvFace.adapter = adapter
        // The new-name path goes through the dialog and reaches correct() with a null candidate.
        binding.tvNewRemark.setOnClickListener { showNameDialog() }
    }

    private fun showNameDialog() {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.face_remark_name_dialog)
        dialog.findViewById<TextView>(R.id.tv_name).setText(R.string.input_face_remark)
        dialog.findViewById<View>(R.id.cancel_tv).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.sure_tv).setOnClickListener {
            // Surrounding spaces are dropped first, so "  Tom " is sent as "Tom" and an entry of
            // only spaces counts as empty.
            val name = dialog.findViewById<EditText>(R.id.input_up_camera_name_et).text.toString().trim()
            // An empty name is ignored without a message, and the dialog stays open.
            if (name.isEmpty()) return@setOnClickListener
            // The limit counts characters after trimming: 30 passes, while 31 shows a toast and
            // keeps the dialog open for editing.
            if (name.length > 30) {
                ToastUtil.showShort(R.string.more_than_30_letters)
                return@setOnClickListener
            }
            // The dialog closes before the request starts, so a later failure is reported by a
            // toast on the activity.
            dialog.dismiss()
            correct(name, null)
        }
        dialog.show()
    }

    /**
     * Files the face under similar (its id and name) or, with similar null, under the new name.
     */
    private fun correct(name: String?, similar: FaceItem2?) {
        // Without the captured face there is nothing to file, so the call returns with no
        // feedback.
        val item = faceItem ?: return
        val online = MainPageHelper.getDeviceInfoById(deviceId)?.isDeviceOnline
        // Only a definite offline state blocks the request; a device that is not found (null) is
        // still tried.
        if (online != null && !online) {
            ToastUtil.showShort(getString(R.string.device_has_been_offline))
            return
        }
        // Dismissing any earlier dialog first keeps a single loading dialog on screen when taps
        // repeat.
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.modification))
        loadingDialog?.show()
        // A null device id or face number is sent as an empty string. similar?.id is null on the
        // new-name path, which is what tells the two paths apart in the request. The flag after
        // objectKey is 1 only for correctionType 1, so type 4 sends 0.
        FacesManager.correctionSimilarFace(this, deviceId ?: "", correctionType, item.faceNo ?: "",
            similar?.id, name, item.rowKey, item.objectKey, if (correctionType == 1) 1 else 0,
            item.vasBuzCode, item.end_point, item.bucket_name, 0,
            object : RxUtils.RequestResultListener<MsgDetailData> {
                // On success the loading dialog goes, the two manager calls run, a success toast
                // shows and the screen closes.
                override fun onSuccess(t: MsgDetailData?) {
                    loadingDialog?.dismiss()
                    FacesManager.postUnknowAddFace()
                    MixStacksManager.refreshFaceMsg()
                    DialogHelper.showCustomToast(R.drawable.success_state, getString(R.string.face_remark_ok), this@FaceRemarkActivity)
                    finish()
                }

                // The duplicate-name code gets its own message. Any other failure shows the
                // server's message, or the generic failure text when that message is empty.
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    loadingDialog?.dismiss()
                    if ("E_006_085" == errorCode) { //名称相同
                        ToastUtil.showShort(R.string.name_same_try_other)
                    } else {
                        ToastUtil.showShort(if (TextUtils.isEmpty(errorMsg)) getString(R.string.face_remark_fail) else errorMsg)
                    }
                }

                // Errors without a server answer show only the generic failure text; the screen
                // stays open, so the user can try again.
                override fun onError(throwable: Throwable?) {
                    loadingDialog?.dismiss()
                    ToastUtil.showShort(R.string.face_remark_fail)
                }
            })
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, deviceId: String?, faceItem: FaceItem2?, similarList: ArrayList<FaceItem2>, correctionType: Int = 1) {
            val intent = Intent(context, FaceRemarkActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("faceItem", faceItem)
            intent.putExtra("similarList", similarList)
            intent.putExtra("correctionType", correctionType)
            context.startActivity(intent)
        }
    }
}
