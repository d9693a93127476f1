/*
 * Shows a captured face photo and, when the user confirms, uploads it and hands off to
 * FaceCreateActivity. A confirm click runs upload(), which shows the loading dialog.
 * getUploadUrl() then asks the device API for an upload path, and uploadImage() sends the local
 * file there. After a successful upload, showNewFace picks one of two routes. Either start() opens
 * the creation screen directly, or getUrlForDevice() resolves an image URL and checkFace() submits
 * it for face authentication, whose result setFaceAuthResponse() handles by status. The repeat and
 * canPop flags keep the creation screen and the back navigation to at most one run each, and
 * failure callbacks dismiss the dialog and show a retry toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthListener
import com.belvirex.androidmysdk.setting.bean.face.SetFaceAuthResp
import com.belvirex.basic.component.ActivityManager
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.AccountManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp
import com.belvirex.sdk.http.RequestUtils
import com.belvirex.sdk.http.UploadUtils
import com.belvirex.sdk.http.listener.DefaultUploadListener
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean
import com.raldatro.lib_common_data.bean.ImageUrlResponse

import java.io.File

class FaceConfirmFragment : BaseFragment() {
    /**
     * Local image path read from the "facePath" argument in onViewCreated; it stays empty when the
     * argument is missing.
     */
    private var facePath: String = ""
    private var faceUrl: String = ""
    /**
     * Filled only when the host activity is a FaceAddActivity; otherwise deviceUid becomes ""
     * where it is used, and buzSn.toString() sends the text "null".
     */
    private var deviceUid: String? = null
    private var buzSn: String? = null
    private var objectKey: String? = null
    private var mSettingHelper: SettingHelp? = null
    /**
     * Chooses the post-upload route: true goes straight to start(), false goes through
     * getUrlForDevice() and checkFace().
     */
    private var showNewFace = true
    /**
     * Set by upload() and cleared by start(), so one confirm launches FaceCreateActivity at most
     * once even if both a 500 status and a 502 non-duplicate status arrive.
     */
    private var repeat = false
    /**
     * Cleared after the first pop(), so later back presses, cancel taps or a timeout cannot pop
     * this fragment twice.
     */
    private var canPop = true

    /**
     * Built on first use. Its dismiss listener re-enables the confirm button, so every failure
     * path that dismisses the dialog also lets the user retry.
     */
    private val loadingNewDialog: LoadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(activity, resources.getString(R.string.check_face_ing)).apply {
            setOnDismissListener{enableClick(true)}
        }
    }

    /**
     * Sends the file length as a string, the MD5, the image URL, buzSn and the user id, then
     * (re)arms a timeout that pops the fragment unless a response arrives first.
     */
    private fun checkFace(imgUrl: String, length: Long, md5: String) {
        mSettingHelper?.setFaceAuth(
            length.toString(),
            md5, imgUrl,
            buzSn.toString(),
            AccountManager.getUserId(),
            object : SetFaceAuthListener {
            override fun getResultData(value: SetFaceAuthResp) {
                setFaceAuthResponse(value)
            }
        })
        // Clears any earlier pending timeout so only one is ever scheduled, e.g. a retry restarts
        // the full 30000 ms window.
        view?.removeCallbacks(timeOutRunnable)
        view?.postDelayed(timeOutRunnable, TIME_OUT)
    }

    private fun enableClick(enable: Boolean) {
        view?.findViewById<View>(R.id.iv_confirm)?.isEnabled = enable
    }

    private fun getUploadUrl(){
        val params = mutableMapOf<String, Any?>()
        // The request body holds only a header built from the device uid.
        params["header"] = HeaderHelper.getV2Header(deviceUid ?: "")

        RxUtils.launchObservable(
            this,
            RequestUtils.createMainApi(DMApiV3::class.java).getFaceUploadUrl(
                RequestUtils.createRequestBody(
                    params
                )
            ), object : RxUtils.RequestResultListener<FaceUploadUrlBean> {
                override fun onError(throwable: Throwable) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

                override fun onFailure(code: String, message: String?) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

                override fun onSuccess(response: FaceUploadUrlBean) {
                    // A null or empty uploadPath counts as a failure, just like an error callback.
                    if (response.uploadPath?.isNotEmpty() == true){
                        uploadImage(response.uploadPath ?: "", facePath, response.objectKey ?: "")
                    }else{
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                }
            })
    }

    /**
     * 获取图片地址后进行人脸校验
     */
    private fun getUrlForDevice(objectKey: String) {
        // On success this takes the URL the device can use for the uploaded object and passes it
        // to checkFace(); every other outcome ends with a retry toast.
        FacesManager.getUrlForDevice(this, deviceUid ?: "", objectKey, object : RxUtils.RequestResultListener< ImageUrlResponse >{

            override fun onError(e: Throwable?) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)
            }

            override fun onFailure(code: String?, message: String?) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_retry)
            }

            override fun onSuccess(response: ImageUrlResponse?) {
                // A null response, a null imgUrl and an empty imgUrl all end the same way: the
                // dialog is dismissed and a retry toast is shown.
                response?.imgUrl?.let {imgUrl ->
                    if (imgUrl.isNotEmpty()){
                        val file = File(facePath)
                        // Length and MD5 come from the local file at facePath, not from the
                        // uploaded copy.
                        checkFace(imgUrl, file.length(), MD5Util.getMD5Str(facePath))
                    }else{
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                } ?: kotlin.run {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

            }

        })
    }

    /**
     * Fires TIME_OUT ms after checkFace(). It toasts only while the activity is alive but always
     * calls pop(), which canPop limits to one effective run.
     */
    private val timeOutRunnable: Runnable by lazy {
        Runnable {
            if (activity != null && requireActivity().isFinishing.not()) {
                loadingNewDialog.dismiss()
                ToastUtil.showShort(R.string.check_face_error_recapture)
            }
            pop()
        }
    }

    override fun onDetach() {
        // Removes a still-pending timeout so it does not run after the fragment detaches.
        view?.removeCallbacks(timeOutRunnable)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_face_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null activity fails the is-check, leaving deviceUid and buzSn null.
        activity.let {
            if (it is FaceAddActivity) {
                deviceUid = it.deviceUid
                buzSn = it.buzSn
            }
        }
        // Both the helper and the showNewFace flag come from the device info looked up by
        // deviceUid.
        mSettingHelper = SettingHelp(MainPageHelper.getDeviceInfoById(deviceUid))
        showNewFace = NewDeviceConfig.showNewFace(MainPageHelper.getDeviceInfoById(deviceUid))
        view.findViewById<TitleBar>(R.id.title_bar).setOnBackPress { pop() }
        facePath = arguments?.getString("facePath") ?: ""
        Glide.with(view.findViewById<ImageView>(R.id.iv_face)).load(facePath).into(view.findViewById(R.id.iv_face))
        view.findViewById<View>(R.id.iv_cancel).setOnClickListener {
            pop()
        }
        view.findViewById<View>(R.id.iv_confirm).setOnClickListener {
            MainEventClsLogger.reportEvent("2", "face_check_start", "face_check")
            // The network check runs before the button is disabled, so an offline tap leaves the
            // button usable.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click)
                return@setOnClickListener
            }
            // Disabled to block double submission until the loading dialog is dismissed.
            enableClick(false)
            upload()
        }
    }

    override fun pop() {
        if (canPop){
            super.pop()
            MainEventClsLogger.reportEvent("2", "face_check_back", "face_check")
            canPop = false
        }
    }

    private fun upload() {
        // Arms start() for this attempt; the dialog is shown before the async request begins.
        repeat = true
        loadingNewDialog.show()
        getUploadUrl()
    }


    private fun uploadImage(
        faceUrl: String,
        filePath: String,
        objectKey: String) {

        // Stored for start(), which passes faceUrl and objectKey on to FaceCreateActivity.
        this.faceUrl = faceUrl
        this.objectKey = objectKey

        UploadUtils.uploadFile(
            this,
            faceUrl, filePath, object : DefaultUploadListener() {
                override fun onError(throwable: Throwable) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

                // In the new-face route, start() runs only while the fragment still has an
                // activity.
                override fun onSuccess() {
                    if (showNewFace) {
                        activity?.let {
                            start()
                        }
                    } else {
                        getUrlForDevice(objectKey)
                    }
                }
            })
    }

    fun setFaceAuthResponse(event: SetFaceAuthResp) {
        // Any response cancels the timeout. It is then ignored if the fragment is detached or its
        // activity is finishing.
        view?.removeCallbacks(timeOutRunnable)
        if (activity == null || requireActivity().isFinishing || isAdded.not()) {
            return
        }
        LogUtils.d("onFaceEventResult:${event.status}")
        // Status 500 goes straight to start(), which dismisses the dialog itself. Status 100
        // returns early and leaves the dialog shown.
        when (event.status) {
            500 -> {
                start(event)
                return
            }
            100 -> return
        }
        loadingNewDialog.dismiss()
        post {
            // For 502 the response position is checked with FacesManager.checkFaceExist(). An
            // existing face gives a duplicate toast; otherwise creation continues with this
            // response.
            if (event.status == 502) {
                if (FacesManager.checkFaceExist(
                        event.pos
                    )) {
                    if (isAdded) {
                        ToastUtil.showShort(R.string.face_has_do_not_add)
                        MainEventClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.face_has_do_not_add))
                    } else {
                        ToastUtil.showShort(
                            ActivityManager.getInstance().topActivity
                                .getString(R.string.face_has_do_not_add)
                        )
                    }
                } else {
                    start(event)
                }
            } else if (event.status == 503) {
                if (isAdded) {
                    ToastUtil.showShort(R.string.check_face_error_most)
                    MainEventClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.check_face_error_most))
                } else {
                    ToastUtil.showShort(
                        ActivityManager.getInstance().topActivity
                            .getString(R.string.check_face_error_most)
                    )
                }
            } else {
                if (isAdded) {
                    ToastUtil.showShort(R.string.check_face_error_recapture)
                    MainEventClsLogger.reportEvent("4", "face_check_fail", "face_check", getString(R.string.check_face_error_recapture))
                } else {
                    ToastUtil.showShort(
                        ActivityManager.getInstance().topActivity
                            .getString(R.string.check_face_error_recapture)
                    )
                }
            }
            // Runs after every branch, including after start() has already finished the activity.
            pop()
        }
    }


    /**
     * Runs only once per upload because of the repeat check. It dismisses the dialog before
     * launching FaceCreateActivity.
     */
    private fun start(resp : SetFaceAuthResp? = null) {
        if (!repeat) {
            return
        }
        repeat = false
        loadingNewDialog.dismiss()

        // The new route passes only the object key. The older route also passes the upload URL and
        // the response's pos and feature, which are empty when start() is called without a
        // response.
        if (showNewFace) {
            FaceCreateActivity.start(
                requireContext(),
                deviceUid?:"",
                objectKey?:"",
                facePath
            )
        } else {
            FaceCreateActivity.start(
                requireContext(),
                deviceUid?:"",
                faceUrl,
                facePath,
                objectKey?:"",
                resp?.pos ?: "",
                resp?.feature?:""
            )
        }
        // Finishes the host activity, so the flow does not return here after creation.
        activity?.finish()
    }

    companion object {

        /**
         * Timeout in milliseconds (30 s) between checkFace() and the forced pop.
         */
        const val TIME_OUT = 30000L

        /**
         * Puts the image path under the same "facePath" key that onViewCreated reads.
         */
        fun newInstance(facePath: String): FaceConfirmFragment {
            val fragment = FaceConfirmFragment()
            val bundle = Bundle()
            bundle.putString("facePath", facePath)
            fragment.arguments = bundle
            return fragment
        }
    }
}
