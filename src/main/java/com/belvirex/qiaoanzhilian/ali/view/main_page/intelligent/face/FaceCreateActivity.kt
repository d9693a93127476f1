/*
 * The two start overloads choose the path. The short one leaves feature, pos and faceUrl unset, so
 * save calls addFace; the long one passes a feature, so save calls saveFaceFeatureInfo. Every path
 * ends in done or failed, and both dismiss the loading dialog; only a successful done posts the
 * face update, shows the success toast and finishes. An addFace success without a faceId is
 * treated as already added.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.bumptech.glide.Glide
import com.raldatro.lib_common_data.bean.AddFaceProgressResult
import com.raldatro.lib_common_data.bean.AddFaceResult
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.SaveFaceData

/**
 * 新建人脸: names the face just taken and checked and stores it. With the new face service
 * (no feature given) the server adds it from its picture and this screen polls the import until
 * it ends; otherwise the feature and position the device reported are saved with the name.
 */
class FaceCreateActivity : BelvirexKtBaseActivity() {

    private var deviceUid = ""
    private var objectKey = ""
    private var faceUrl = ""
    private var pos = ""
    private var feature: String? = null
    private var loadingDialog: LoadingNewDialog? = null
    /**
     * Counts the status-0 answers in the current poll run; it is reset before each run, so a later
     * save gets the full POLL_MAX budget again.
     */
    private var polls = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_create)
        // Missing string extras become empty strings, except feature, which stays null because
        // null is what selects the addFace path.
        deviceUid = intent.getStringExtra("deviceUid") ?: ""
        objectKey = intent.getStringExtra("objectKey") ?: ""
        faceUrl = intent.getStringExtra("faceUrl") ?: ""
        pos = intent.getStringExtra("pos") ?: ""
        feature = intent.getStringExtra("feature")
        findViewById<TitleBar>(R.id.title_bar).setOnBackPress { onBackPressed() }
        val ivFace = findViewById<ImageView>(R.id.iv_face)
        // facePath is only displayed here; objectKey is what save sends.
        Glide.with(ivFace).load(intent.getStringExtra("facePath")).into(ivFace)
        findViewById<android.view.View>(R.id.tv_save).setOnClickListener {
            // Checked after trimming, so a name of only spaces counts as empty, and 30 letters
            // with spaces around them still pass the length check.
            val name = findViewById<EditText>(R.id.et_face_name).text.toString().trim()
            when {
                name.isEmpty() -> ToastUtil.showShort(R.string.input_face_remark)
                name.length > 30 -> ToastUtil.showShort(R.string.more_than_30_letters)
                else -> save(name)
            }
        }
    }

    private fun save(name: String) {
        // Dismisses a dialog left from an earlier tap before a new one is shown, so dialogs do not
        // stack.
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.saving))
        loadingDialog?.show()
        // A local copy lets the null check smart-cast the value, which a mutable property cannot
        // do.
        val feature = feature
        if (feature == null) {
            FacesManager.addFace(this, deviceUid, name, objectKey, object : RxUtils.RequestResultListener<AddFaceResult> {
                override fun onSuccess(result: AddFaceResult?) {
                    val faceId = result?.faceId
                    if (faceId == null) done(true) else {
                        polls = 0
                        poll(faceId)
                    }
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) = failed(errorCode, errorMsg)

                override fun onError(throwable: Throwable?) = failed(null, null)
            })
        } else {
            FacesManager.saveFaceFeatureInfo(this, deviceUid, SaveFaceData(name, objectKey, faceUrl, pos, feature),
                object : RxUtils.RequestResultListener<NewBaseHeader> {
                    override fun onSuccess(header: NewBaseHeader?) = done(true)

                    override fun onFailure(errorCode: String?, errorMsg: String?) = failed(errorCode, errorMsg)

                    override fun onError(throwable: Throwable?) = failed(null, null)
                })
        }
    }

    /**
     * importStatus 0 is still importing; asked again every 2 s, at most POLL_MAX times.
     * 1 is added; any other value failed.
     */
    private fun poll(faceId: Long) {
        FacesManager.checkAddFaceProgress(this, deviceUid, faceId, object : RxUtils.RequestResultListener<AddFaceProgressResult> {
            override fun onSuccess(result: AddFaceProgressResult?) {
                // A null result or a null status counts as 0, so it is asked again rather than
                // failed.
                when (result?.importStatus ?: 0) {
                    // polls is incremented before the comparison, so a run makes at most 15
                    // requests: the 15th pending answer sets polls to 15 and ends in done(false),
                    // after 14 waits totalling 28 s plus the request times. A finishing activity
                    // also stops with done(false).
                    0 -> if (++polls < POLL_MAX && !isFinishing) {
                        // Posting on the decor view runs the retry on the main thread.
                        window.decorView.postDelayed({ poll(faceId) }, POLL_INTERVAL)
                    } else {
                        done(false)
                    }
                    1 -> done(true)
                    else -> done(false)
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) = failed(errorCode, errorMsg)

            override fun onError(throwable: Throwable?) = failed(null, null)
        })
    }

    /**
     * Both outcomes dismiss the loading dialog; on false the screen stays open, so the user can
     * tap save again.
     */
    private fun done(success: Boolean) {
        loadingDialog?.dismiss()
        if (!success) {
            ToastUtil.showShort(R.string.face_add_fail)
            return
        }
        FacesManager.postUpdateFace()
        DialogHelper.showCustomToast(R.drawable.success_state, getString(R.string.face_add_success), this)
        finish()
    }

    /**
     * Shared by the failure and error paths of all three requests. The error paths pass nulls, so
     * they never reach the duplicate-name branch and always show the generic failure text.
     */
    private fun failed(errorCode: String?, errorMsg: String?) {
        loadingDialog?.dismiss()
        if ("E_006_085" == errorCode) { //名称相同
            ToastUtil.showShort(R.string.name_same_try_other)
        } else {
            ToastUtil.showShort(if (errorMsg.isNullOrEmpty()) getString(R.string.face_add_fail) else errorMsg)
        }
    }

    companion object {
        private const val POLL_MAX = 15
        private const val POLL_INTERVAL = 2000L

        @JvmStatic
        fun start(context: Context, deviceUid: String, objectKey: String, facePath: String) {
            context.startActivity(Intent(context, FaceCreateActivity::class.java)
                .putExtra("deviceUid", deviceUid)
                .putExtra("objectKey", objectKey)
                .putExtra("facePath", facePath))
        }

        @JvmStatic
        fun start(context: Context, deviceUid: String, faceUrl: String?, facePath: String, objectKey: String, pos: String, feature: String) {
            context.startActivity(Intent(context, FaceCreateActivity::class.java)
                .putExtra("deviceUid", deviceUid)
                .putExtra("faceUrl", faceUrl)
                .putExtra("facePath", facePath)
                .putExtra("objectKey", objectKey)
                .putExtra("pos", pos)
                .putExtra("feature", feature))
        }
    }
}
