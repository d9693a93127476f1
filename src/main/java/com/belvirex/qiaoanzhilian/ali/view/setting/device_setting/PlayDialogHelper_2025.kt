/*
 * Queues the popups shown for one device and turns each marketing reply from the backend into a
 * dialog builder. popupFrame runs first: it queues either a 4G QR-code dialog, when the saved scan
 * result matches this device, or a one-time cloud-storage activation dialog, and then asks
 * CloudViewModel for marketing popup data. The observer registered in init sends that reply by
 * popUpType to the idle-package, expiry-tip or hot-resource handler, and each handler adds a
 * SimpleDialogBuilder to the shared PopWinQueue before the queue is started. Each buildDialog
 * either calls chain.showNext() at once, hands the chain to expiredCallBack, or sets a dismiss
 * listener that calls it, so the next queued popup can appear. Every package-binding request
 * shares one loading dialog and ends in bindPackageSuccess or bindPackageFail.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.Gson
import com.belvirex.androidmysdk.cls.MainEventClsLogger
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.biz_am.tracer.EventTracer
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl
import com.belvirex.common.constant.CommonConstant
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.MainUtil
import com.belvirex.common.util.SharedPreferencesUtil
import com.belvirex.lib_common_ui.CloudStorageDialog
import com.belvirex.lib_common_ui.FourGQrCodeDialog
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.ResUtils
import com.belvirex.lib_common_ui.util.TimeUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ViewToBitmap
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.BuildDialogCallBack
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue
import com.belvirex.qiaoanzhilian.ui.activity.setting.AliDevice2RtcDeviceHelper
import com.belvirex.sdk.base_ui.loading.LoadingConfig
import com.belvirex.sdk.base_ui.loading.LoadingDialog
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.cloud.CSDisplay
import com.raldatro.lib_common_data.bean.v3.FcUserPkgInfo
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse.VasPkgInfo
import com.raldatro.lib_common_data.callback.OnCommonCallback2
import com.raldatro.lib_qrcode.encoding.EncodingUtils

/**
 * Holds the context for one device's popups. The activity is both the ViewModel scope and the
 * LiveData lifecycle owner, so observation stops when that activity is destroyed. When
 * expiredCallBack is supplied, it takes over the expiry-tip popup and receives the chain, which it
 * must advance.
 */
class PlayDialogHelper_2025(
    val activity: FragmentActivity,
    val mDeviceInfo: NewDeviceInfo,
    private val mQueue: PopWinQueue,
    private val expiredCallBack: OnCommonCallback2<MarketingOperationPopUpInfoResp.CsPromptMessageInfo, PopChain>? = null
) {


    /**
     * Obtained through the activity's ViewModelProvider, so other components of the same activity
     * get the same CloudViewModel instance and share its LiveData.
     */
    val cloudViewModel: CloudViewModel =
        ViewModelProvider(activity)[CloudViewModel::class.java]

    /**
     * Created on first use, which happens only inside a confirm-button click handler. It sends
     * every package-binding request in this class and reports back through the success and failure
     * lambdas.
     */
    val getOneUnusedPkgPresenter by lazy {
        GetOneUnusedPkgPresenterImpl()
    }

    init {
        // Registered at construction so that the reply to queryMarketingOperationPopUpInfo, sent
        // at the end of popupFrame, is received here. A null emission is dropped and does not
        // start the queue.
        cloudViewModel.marketingOperationPopUpInfoLiveData.observe(activity) {
            if (it != null) {
                when (it.popUpType) {
                    1 -> {
                        //空闲包
                        handleShowIdle(mDeviceInfo.getUId(), it)
                    }

                    2 -> {
                        //到期提示
                        handleShowExpireTips(it.promptMessageInfo)
                    }

                    3 -> {
                        //热门资源
                        handleShowHotResources(it)
                    }
                }
                // Runs after the handler for any popUpType, including an unknown type that adds
                // nothing. In this class the queue is started only here, so builders queued
                // earlier by popupFrame are shown once the marketing reply arrives.
                mQueue.startPopup()
            }
        }
    }

    private fun handleShowExpireTips(it: MarketingOperationPopUpInfoResp.CsPromptMessageInfo?) {
        // The tip is queued only when the prompt info, its status and its message are all
        // non-null. The dialog is not built in this class; it is handed to expiredCallBack
        // together with the chain.
        if (it != null && it.promptStatus != null && it.csPromptMessage != null) {
            val builder = object : SimpleDialogBuilder(
                object : BuildDialogCallBack {
                    override fun buildDialog(data: Any?, chain: PopChain) {
                        // With no callback, the slot is skipped at once so the queue does not
                        // stall on a popup that is never shown.
                        if (expiredCallBack == null) {
                            chain.showNext()
                        } else {
                            expiredCallBack.onCalled(it, chain)
                        }
                    }
                }
            ) {
                //热门资源、套餐共用一个key
                override fun getName(): String {
                    return "MarketingOperation"
                }
            }
            mQueue.addBuilder(builder)
        }
    }

    private fun handleShowHotResources(it: MarketingOperationPopUpInfoResp.MarketingOperationPopUpInfo?) {
        val bannerList: MutableList<MarketingOperationPopUpInfoResp.BannerApiInfo>? = it?.bannerList
        // A null reply or an empty banner list queues nothing; otherwise only the first banner is
        // used.
        if (bannerList.isNullOrEmpty()) {
            return
        }
        val dataBean: MarketingOperationPopUpInfoResp.BannerApiInfo = bannerList[0]
        val builder = object : SimpleDialogBuilder(
            object : BuildDialogCallBack {
                override fun buildDialog(data: Any?, chain: PopChain) {
                    val dialog =
                        DialogHelper.showCustomDialog(activity, R.layout.dialog_cloud_activity, false)
                    // showCustomDialog can return null. In that case the chain advances right
                    // away, because no dismiss listener would ever fire.
                    if (dialog == null) {
                        chain.showNext()
                        return
                    }
                    // The banner id is the only analytics argument, and it is serialized to JSON
                    // for both the close event and the click event.
                    val mapArgs: MutableMap<String, String> = mutableMapOf()
                    mapArgs["banner_id"] = dataBean.id.toString()
                    dialog.findViewById<View>(R.id.ic_Close).setOnClickListener { v: View? ->
                        dialog.dismiss()
                        val argsJson = Gson().toJson(mapArgs)
                        MainEventClsLogger.reportEvent("2", "live_cloud_popup_close", "live_cloud", argsJson)
                    }
                    // Both the close icon and the banner click end in dismiss(), so this listener
                    // is where closeBanner runs for this device and where the queue advances.
                    dialog.setOnDismissListener { dialog1 ->
                        //关闭轮播图
                        cloudViewModel.closeBanner(5, mDeviceInfo.deviceid)
                        chain.showNext()
                    }
                    val view = dialog.findViewById<ImageView>(R.id.iv_banner)
                    // The image request carries fixed Referer and User-Agent headers through
                    // LazyHeaders. A failed load shows banner_error_icon instead.
                    val glideUrl = GlideUrl(
                        dataBean.imageLink,
                        LazyHeaders.Builder()
                            .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                            .addHeader("User-Agent", "Mozilla/5.0")
                            .build()
                    )
                    Glide
                        .with(activity)
                        .load(glideUrl)
                        .error(R.drawable.banner_error_icon)
                        .into(view)

                    // BannerHelp handles the click before the dialog is dismissed, and the dismiss
                    // listener then closes the banner and advances the queue.
                    view.setOnClickListener { v: View? ->
                        BannerHelp.cloudBannerClick(activity, mDeviceInfo, dataBean)
                        dialog.dismiss()
                        val argsJson = Gson().toJson(mapArgs)
                        MainEventClsLogger.reportEvent("2", "live_cloud_popup_click", "live_cloud", argsJson)
                    }
                }
            }
        ) {
            //热门资源、套餐共用一个key
            override fun getName(): String {
                return "MarketingOperation"
            }
        }
        mQueue.addBuilder(builder)
    }


    /**
     * Picks one idle-package popup by the package type inside getOneUnusedPkgInfo. The ai, vas,
     * comm_fc, twecall and aiTran branches need vasPkgInfo and fc needs fcPkgInfo. When the needed
     * object is null, or the type is not listed, builder stays null and nothing is queued.
     */
    private fun handleShowIdle(deviceId: String, it: MarketingOperationPopUpInfoResp.MarketingOperationPopUpInfo?) {
        // A missing reply or missing package info gives an empty type, which falls to the else
        // branch.
        val pkgType = it?.getOneUnusedPkgInfo()?.getPkg_type() ?: ""
        //oneUnusedPkgInfo为null则不显示
        val builder: SimpleDialogBuilder?

        val vasPkgInfo: VasPkgInfo? = it?.getOneUnusedPkgInfo()?.getVasPkgInfo()
        val fcPkgInfo: FcUserPkgInfo? = it?.getOneUnusedPkgInfo()?.getFcPkgInfo()
        when (pkgType) {
            "ai" ->
                builder = if (vasPkgInfo == null) {
                    null
                } else {
                    val name = vasPkgInfo.vas_pkg_name ?: ""
                    // A null name becomes empty and a null day count becomes "0", so the text can
                    // still be built.
                    val remainderDay = vasPkgInfo.getLeft_days() ?: "0"
                    object : SimpleDialogBuilder(
                        object : BuildDialogCallBack {
                            override fun buildDialog(data: Any?, chain: PopChain) {
                                val logDialog = DialogHelper.showCustomDialog(
                                    activity,
                                    R.layout.dialog_idle_ai_pack_bind, false
                                )
                                // A null dialog advances the chain at once instead of waiting for
                                // a dismissal.
                                if (logDialog == null) {
                                    chain.showNext()
                                    return
                                }
                                // Every dismissal, including the one from either button, advances
                                // the queue.
                                logDialog.setOnDismissListener { dialog1 -> chain.showNext() }

                                // The text is the name, a space, the remaining-days label, the
                                // count and the day unit. For a name N with 7 left days, it reads
                                // N, a space, the label, 7, then the day string.
                                val contentBuilder = StringBuilder()
                                contentBuilder
                                    .append(name)
                                    .append(" ")
                                    .append(ResUtils.getString(R.string.remaining_days))
                                    .append(remainderDay)
                                    .append(ResUtils.getString(R.string.day))

                                val txContent = logDialog.findViewById<TextView>(R.id.tx_content)
                                // Each view is looked up defensively, so a layout without that id
                                // just skips the text or the listener.
                                if (txContent != null) {
                                    txContent.text = (contentBuilder.toString())
                                }
                                val btnLeft = logDialog.findViewById<TextView>(R.id.bt_reject)
                                if (btnLeft != null) {
                                    btnLeft.setOnClickListener { v -> logDialog.dismiss() }
                                }
                                val btnRight = logDialog.findViewById<TextView>(R.id.bt_permit)
                                if (btnRight != null)
                                    btnRight.setOnClickListener { v ->
                                        logDialog.dismiss()
                                        // A bind starts only when the vas type is "18". For any
                                        // other type, the confirm button only closes the dialog.
                                        if ("18" == vasPkgInfo.getVas_type()) {//aiBigModel
                                            LoadingDialog.show(activity, LoadingConfig(
                                                ResUtils.getString(R.string.dialog_loading_binding),
                                                true
                                            )
                                            )

                                            // The third argument is "0" when getIs_free() returns
                                            // 1 and "1" for any other value.
                                            getOneUnusedPkgPresenter.aiBigModelBind(
                                                deviceId, vasPkgInfo.getSubscribe_id(),
                                                if (vasPkgInfo.getIs_free() == 1)
                                                    "0"
                                                else "1",
                                                {
                                                    bindPackageSuccess()
                                                }, {
                                                    bindPackageFail(it)
                                                }
                                            )
                                        }
                                    }

                            }
                        }
                    ) {
                        override fun getName(): String {
                            return "MarketingOperation"
                        }
                    }
                }

            "vas", "comm_fc" -> builder = if (vasPkgInfo == null) {
                null
            } else {
                val vasPkgName = vasPkgInfo.vas_pkg_name ?: ""
                val expireTime =
                    vasPkgInfo.expire_time
                val leftDay =
                    vasPkgInfo.left_days ?: "0"
                // 到期时间带时分秒
                val expireDay = if (TextUtils.isEmpty(expireTime)) {
                    ""
                } else {
                    // Keeps only the first non-empty token split on spaces, so a value with a
                    // trailing time shows just the leading part. An empty or null expire time
                    // skips the split and gives an empty string.
                    expireTime.split(" ").filter { it.isNotEmpty() }[0]
                }
                object : SimpleDialogBuilder(
                    object : BuildDialogCallBack {

                        override fun buildDialog(data: Any?, chain: PopChain) {
                            val dialog =
                                IdlePackBindDialog(activity)

                            // For vas packages, the popup is skipped unless the device is the
                            // user's own or has cloud-storage permission. comm_fc packages skip
                            // this check.
                            if (pkgType == "vas") {
                                if (!mDeviceInfo.selfDevice()
                                    && !mDeviceInfo.hasCloudStoragePermission()
                                ) {
                                    chain.showNext()
                                    return
                                }
                            }
                            // The mode is "1" for vas and "2" for comm_fc. showDialog can return
                            // null, and then the chain advances at once.
                            val tempDialog = dialog.showDialog(
                                if ("vas" == pkgType) "1" else "2",
                                vasPkgName,
                                expireDay,
                                leftDay
                            )
                            if (tempDialog == null) {
                                chain.showNext()
                                return
                            }
                            tempDialog.setOnDismissListener { dialog1 ->
                                chain.showNext()
                            }
                            // onLeftBtnClick adds no behaviour here. Advancing the queue depends
                            // only on the tempDialog dismiss listener.
                            dialog.setOnClickListener(object : IdlePackBindDialog.onClickListener {
                                override fun onLeftBtnClick() {
                                }

                                override fun onRightBtnClick() {
                                    if ("vas" == pkgType) {
                                        // When the device model is missing, the click ends before
                                        // any loading dialog or request.
                                        if (mDeviceInfo.deviceModel == null) {
                                            return
                                        }
                                        LoadingDialog.show(
                                            activity, LoadingConfig(
                                                ResUtils.getString(R.string.dialog_loading_binding),
                                                true
                                            )
                                        )
                                        // A type "4" package that cannot be transferred and
                                        // already carries a device id is enabled on that stored
                                        // device id, not on this device's uid. The return keeps
                                        // vasOpenV2 from also running for it.
                                        if ("4" == vasPkgInfo.vas_type && !vasPkgInfo.isCanTransfer
                                            && !TextUtils.isEmpty(vasPkgInfo.device_id)
                                        ) {
                                            getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(
                                                vasPkgInfo.device_id,
                                                vasPkgInfo.subscribe_id, {
                                                    bindPackageSuccess()
                                                }, {
                                                    bindPackageFail(it)
                                                }
                                            )
                                            return
                                        }
                                        // isCanTransfer is forwarded only for Ali-platform
                                        // devices; every other device sends false.
                                        getOneUnusedPkgPresenter.vasOpenV2(
                                            mDeviceInfo.getUId(),
                                            vasPkgInfo.subscribe_id,
                                            if (mDeviceInfo.isPlatformAli()) vasPkgInfo.isCanTransfer else false,
                                            {
                                                bindPackageSuccess()
                                            }, {
                                                bindPackageFail(it)
                                            }
                                        )
                                    } else {
                                        //流量卡
                                        LoadingDialog.show(
                                            activity, LoadingConfig(
                                                activity.resources.getString(R.string.dialog_loading_binding),
                                                true
                                            )
                                        )
                                        // comm_fc packages bind through useFlowCardPkg, using this
                                        // device's uid and the package's subscribe id.
                                        getOneUnusedPkgPresenter.useFlowCardPkg(
                                            mDeviceInfo.getUId(),
                                            vasPkgInfo.subscribe_id,
                                            {
                                                bindPackageSuccess()
                                            }, {
                                                bindPackageFail(it)
                                            }
                                        )
                                    }
                                }

                            })


                        }
                    }
                ) {
                    override fun getName(): String {
                        return "MarketingOperation"
                    }
                }
            }

            "twecall" -> builder = if (vasPkgInfo == null) {
                null
            } else {
                val vasPkgName =
                    if (vasPkgInfo.vas_pkg_name == null) "" else vasPkgInfo.vas_pkg_name
                // A null duration shows as "0" in both the title and the last dialog argument.
                val day = if (vasPkgInfo.duration == null) "0" else vasPkgInfo.duration

                // The title is the remaining-days label, the day count and a unit from
                // getTimeUnit. A duration of 3 with unit "1" gives the label, 3, then the month
                // string.
                val themeTitle =
                    ResUtils.getString(R.string.remaining_days) + day + getTimeUnit(
                        vasPkgInfo.duration_unit
                    )
                object : SimpleDialogBuilder(
                    object : BuildDialogCallBack {

                        override fun buildDialog(data: Any?, chain: PopChain) {
                            val dialog =
                                IdlePackBindDialog(activity)

                            val tempDialog = dialog.showDialog(
                                "3",
                                vasPkgName,
                                themeTitle,
                                day
                            )
                            if (tempDialog == null) {
                                chain.showNext()
                                return
                            }
                            tempDialog.setOnDismissListener { dialog1 ->
                                chain.showNext()
                            }
                            dialog.setOnClickListener(object : IdlePackBindDialog.onClickListener {
                                override fun onLeftBtnClick() {
                                }

                                override fun onRightBtnClick() {
                                    LoadingDialog.show(
                                        activity, LoadingConfig(
                                            activity.resources.getString(R.string.dialog_loading_binding),
                                            true
                                        )
                                    )
                                    // Here the platform flag alone decides the third vasOpenV2
                                    // argument. The vas branch instead also needs isCanTransfer.
                                    val isDeviceNameType: Boolean = mDeviceInfo.isPlatformAli()
                                    getOneUnusedPkgPresenter.vasOpenV2(
                                        mDeviceInfo.getUId(),
                                        vasPkgInfo.subscribe_id,
                                        isDeviceNameType,
                                        {
                                            bindPackageSuccess()
                                        }, {
                                            bindPackageFail(it)
                                        }
                                    )
                                }

                            })
                        }
                    }
                ) {
                    override fun getName(): String {
                        return "MarketingOperation"
                    }
                }
            }

            "aiTran" -> builder = if (vasPkgInfo == null) {
                null
            } else {
                val left_ms = vasPkgInfo.left_ms
                // Hours are total seconds divided by 3600, and minutes are the minutes left over
                // past whole hours. For an integer left_ms of 5400000 this gives 1 and 30.
                val leftHour: String = (left_ms / 1000 / 3600).toString()
                val leftMinute: String = (left_ms / 1000 / 60 % 60).toString()
                val audio_transcription_left_time = activity.resources.getString(
                    R.string.ai_audio_transcription_left_time2
                )
                val timeUnit =
                    String.format(audio_transcription_left_time, leftHour, leftMinute)
                object : SimpleDialogBuilder(
                    object : BuildDialogCallBack {

                        override fun buildDialog(data: Any?, chain: PopChain) {
                            val dialog =
                                IdlePackBindDialog(activity)

                            // Mode "4" uses only the formatted time; the name and day arguments
                            // are empty.
                            val tempDialog = dialog.showDialog("4", "", timeUnit, "")
                            if (tempDialog == null) {
                                chain.showNext()
                                return
                            }
                            tempDialog.setOnDismissListener { dialog1 ->
                                chain.showNext()
                            }
                            dialog.setOnClickListener(object : IdlePackBindDialog.onClickListener {
                                override fun onLeftBtnClick() {
                                }

                                override fun onRightBtnClick() {
                                    LoadingDialog.show(
                                        activity, LoadingConfig(
                                            activity.resources.getString(R.string.dialog_loading_binding),
                                            true
                                        )
                                    )
                                    getOneUnusedPkgPresenter.aiAudioTranscriptionBind(
                                        mDeviceInfo.getUId(),
                                        vasPkgInfo.subscribe_id,
                                        {
                                            bindPackageSuccess()
                                        }, {
                                            bindPackageFail(it)
                                        }
                                    )
                                }

                            })

                        }
                    }
                ) {
                    override fun getName(): String {
                        return "MarketingOperation"
                    }
                }
            }

            "fc" -> builder = if (fcPkgInfo == null) {
                null
            } else {
                val oldName = fcPkgInfo.product_name
                // The left-day value goes through toInt() before it becomes the displayed string.
                val fcDay = fcPkgInfo.pkg_left_day.toInt().toString() + ""
                // The create time is converted with TimeUtil.convertGMT. An exception or a null
                // result leaves an empty date rather than failing the popup.
                var date: String = try {
                    if (!TextUtils.isEmpty(fcPkgInfo.create_time.toString())) {
                        TimeUtil.convertGMT(fcPkgInfo.create_time.toString()) ?: ""
                    } else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                // As with expireDay, only the first non-empty token split on spaces is kept.
                date = if (date.isNotEmpty()) date.split(" ").filter { it.isNotEmpty() }[0] else ""
                object : SimpleDialogBuilder(
                    object : BuildDialogCallBack {

                        override fun buildDialog(data: Any?, chain: PopChain) {
                            val dialog =
                                IdlePackBindDialog(activity)
                            // fc reuses mode "2", with the product name, the converted creation
                            // date and the left days.
                            val tempDialog = dialog.showDialog(
                                "2",
                                oldName,
                                date, fcDay
                            )
                            if (tempDialog == null) {
                                chain.showNext()
                                return
                            }
                            tempDialog.setOnDismissListener { dialog1 ->
                                chain.showNext()
                            }
                            dialog.setOnClickListener(object : IdlePackBindDialog.onClickListener {
                                override fun onLeftBtnClick() {
                                }

                                override fun onRightBtnClick() {
                                    LoadingDialog.show(
                                        activity, LoadingConfig(
                                            ResUtils.getString(R.string.dialog_loading_binding),
                                            true
                                        )
                                    )
                                    // Flow packages bind by pkg_id, not by a subscribe id.
                                    getOneUnusedPkgPresenter.useFlowPkg(
                                        mDeviceInfo.getUId(),
                                        fcPkgInfo.pkg_id.toString(),
                                        {
                                            bindPackageSuccess()
                                        }, {
                                            bindPackageFail(it)
                                        }
                                    )
                                }

                            })
                        }
                    }
                ) {
                    override fun getName(): String {
                        return "MarketingOperation"
                    }
                }
            }

            else -> {
                builder = null
            }
        }

        if (builder != null) {
            mQueue.addBuilder(builder)
        }
    }

    /**
     * Maps a duration unit code to a label. Empty or "0" gives day, "1" gives month, and every
     * other value, including unknown codes, gives year.
     */
    private fun getTimeUnit(unit: String): String {
        return if (TextUtils.isEmpty(unit)) {
            activity.getString(R.string.day)
        } else if ("0" == (unit)) {
            activity.getString(R.string.day)
        } else if ("1" == (unit)) {
            activity.getString(R.string.month)
        } else {
            activity.getString(R.string.year)
        }
    }

    /**
     * The shared success path for every bind request. It closes the loading dialog, shows a toast,
     * then opens NewMainDeviceListActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
     * existing instance are finished, and passes the OnRefresh extra.
     */
    private fun bindPackageSuccess() {
        LoadingDialog.dismiss(activity)
        ToastUtil.showShort(R.string.bind_success)
        val intent = Intent(activity, NewMainDeviceListActivity::class.java)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        intent.putExtra("OnRefresh", "OnRefresh")
        activity.startActivity(intent)
    }

    /**
     * The shared failure path. A non-empty message from the request is shown as it is; a null or
     * empty one falls back to bind_fail.
     */
    private fun bindPackageFail(msg: String?) {
        LoadingDialog.dismiss(activity)
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg)
        } else {
            ToastUtil.showShort(R.string.bind_fail)
        }
    }

    /**
     * True only when getIsClaimVas() equals "true", ignoring case, and CSDisplay.vasNotOpened
     * accepts the device's display value.
     */
    private fun showRedPkg(): Boolean {
        return "true".equals(
            mDeviceInfo.getIsClaimVas(), true
        ) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay())
    }

    private fun toBuyCloudActivity() {
        // Does nothing when the device has no cloud-storage display value.
        if (!TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            val intent = Intent()
            intent.putExtra("DEVICE_INFO", mDeviceInfo)
            // OLD_CS devices, matched ignoring case, open CloudCardActivity with page_type "2" and
            // the device in a bundle. All others get csBuyGuide set to OPEN and go through Router.
            if ("OLD_CS".equals(mDeviceInfo.getCSType(), true)) {
                val cloudCardIntent = Intent(activity, CloudCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString("page_type", "2")
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo)
                cloudCardIntent.putExtras(bundle)
                activity.startActivity(cloudCardIntent)
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN")
                Router.toBuyCloudActivity(activity, mDeviceInfo, false)
            }
        }
    }

    /**
     * Returns true only for a non-Ali device whose uid differs from the first &-separated field of
     * the code, after all whitespace is removed and CommonUtil.specialUnicode is applied. For
     * "abc&x" on a device with uid abc the result is false, and Ali devices always get false.
     */
    fun checkUid(stringQrCode: String): Boolean {
        if (!mDeviceInfo.isPlatformAli()) {
            val list = stringQrCode.split("&")
            if (list.isNotEmpty()) {
                if (!TextUtils.equals(mDeviceInfo.getUId(), CommonUtil.specialUnicode(list[0].replace(Regex("\\s"), "").trim()))) {
                    return true
                }
            }
        }
        return false
    }

    fun popupFrame() {

        // The saved scan result is read with an empty default, so a missing value skips the match
        // and leads to the cloud-storage branch.
        val stringQrCode =
            SharedPrefsManager.getString("ResultQrCode", "")
        var needPopup = false
        // The code matches when its first &-separated field equals this device id, or when it
        // starts with ALILV and the device name in its third field maps to this device's uid. An
        // ALILV value with fewer than three fields throws on array[2], and the catch leaves
        // needPopup false.
        try {
            if (!TextUtils.isEmpty(stringQrCode)) {
                val array =
                    stringQrCode.split("&")
                if (array[0] == mDeviceInfo.getDeviceid()) {
                    needPopup = true
                } else if (stringQrCode.startsWith("ALILV")) {
                    val deviceName = array[2]
                    val aliDeviceUid =
                        AliDevice2RtcDeviceHelper.getAliUidFromDeviceName(deviceName)
                    if (aliDeviceUid == mDeviceInfo.getDeviceid()) {
                        needPopup = true
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        // Only a 4G device with a matching scan gets the QR dialog. Every other case falls through
        // to the cloud-storage check.
        if (DeviceConfig.is4GDevice(mDeviceInfo) && needPopup) {
            // The QR bitmap is 200dp square, converted to pixels for this screen. Its nullable
            // result is passed to the dialog as it is.
            val sumSize: Int = MainUtil.dip2px(activity, 200f).toInt()
            val qrCodeBitmap: Bitmap? = EncodingUtils.createQRCode(
                stringQrCode,
                sumSize,
                sumSize,
                null
            )
            val builder = object : SimpleDialogBuilder(
                object : BuildDialogCallBack {
                    override fun buildDialog(data: Any?, chain: PopChain) {
                        val dialog = FourGQrCodeDialog(activity, stringQrCode, qrCodeBitmap, mDeviceInfo)
                        dialog.setButtonOkListener { btn_View: LinearLayout? ->
                            ViewToBitmap.saveErweima(
                                btn_View,
                                mDeviceInfo.deviceid,
                                activity
                            )
                        }
                        dialog.showUnattendedDialog(activity)
                            .setOnDismissListener { dialog1 ->
                                chain.showNext()

                            }
                        // The scan result is cleared as soon as the dialog is built, so the same
                        // saved result does not trigger the QR popup on a later popupFrame call.
                        SharedPrefsManager.putString("ResultQrCode", "")
                    }
                }
            ) {
                override fun getName(): String {
                    // This builder's name differs from the "MarketingOperation" name shared by the
                    // other builders.
                    return "FourGQrCodeDialog"
                }
            }
            mQueue.addBuilder(builder)
        } else {
            //云存弹窗
            val isFirst = SharedPreferencesUtil.getInstance().getParam(
                activity,
                "QiaoAnZhiLian_cloud_first",
                "QiaoAnZhiLian_cloud_first", true
            ) as Boolean
            // The activation popup shows only while the first-time flag, which defaults to true,
            // is still set and the display value is UN_OPEN, ignoring case. The flag is set to
            // false when the dialog is built, not when it is clicked.
            if (isFirst
                && "UN_OPEN".equals(
                    mDeviceInfo.getCSDisplay(),
                    true
                )
            ) {
                // isPop is computed when the builder is queued. The click re-checks selfDevice and
                // showRedPkg, so the action follows the device state at click time.
                val isPop: Boolean = mDeviceInfo.selfDevice() && showRedPkg()
                val builder = object : SimpleDialogBuilder(
                    object : BuildDialogCallBack {

                        override fun buildDialog(data: Any?, chain: PopChain) {
                            val dialog =
                                CloudStorageDialog(activity, isPop)
                            dialog.setButtonOkListener(object :
                                CloudStorageDialog.ButtonOkListener {
                                override fun onCloseBtnClick() {
                                    EventTracer.typeUmeng()
                                        .eventId("activation_popup_close")
                                        .trace()
                                }

                                override fun onClick() {
                                    // Own devices with an unclaimed package open the provisioning
                                    // detail; every other device goes to the purchase screens
                                    // through toBuyCloudActivity.
                                    if (mDeviceInfo.selfDevice() && showRedPkg()) {
                                        VasProvisionModelImpl.getInstance()
                                            .vasOpenDetail(activity, mDeviceInfo, true, null, false)
                                    } else {
                                        toBuyCloudActivity()
                                    }
                                    EventTracer.typeUmeng()
                                        .eventId("activation_popup_type_click")
                                        .trace()
                                }
                            })
                            dialog.showUnattendedDialog(activity)
                                .setOnDismissListener {
                                    chain.showNext()

                                }
                            SharedPreferencesUtil.getInstance().setData(
                                activity,
                                "QiaoAnZhiLian_cloud_first",
                                "QiaoAnZhiLian_cloud_first", false
                            )
                        }
                    }
                ) {
                    override fun getName(): String {
                        return "MarketingOperation"
                    }
                }
                mQueue.addBuilder(builder)
            }
        }
        // Runs in every case, after any first-screen builder has been added, so those builders are
        // queued before the marketing builders added by the observer.
        cloudViewModel.queryMarketingOperationPopUpInfo(mDeviceInfo)
    }
}
