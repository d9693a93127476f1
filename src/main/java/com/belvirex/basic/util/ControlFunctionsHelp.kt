/*
 * Keeps the product's switches in mutable static properties and answers each support, show or hide
 * question by combining them. Ad questions need adEnabled, value-added ones need
 * cloudStorageEnabled, and most screen entries are a plain lookup in features. init replaces
 * flavor, both switches and features in one call; the ad and one-registration ids are separate
 * properties that callers assign themselves. Until init runs, flavor and features are empty, so
 * every has() lookup is false and the per-flavour URLs take their else branches.
 */
package com.belvirex.basic.util

/**
 * Which functions the running product (build flavour) offers. Everything comes from the app's
 * settings, set once at start by [init]: the flavour name, the ad and cloud-storage switches of the
 * build, the ad ids, and the product's extra feature names ([features], e.g. "tools", "tweCall").
 * URLs that differ per product come from BasicConstants by flavour.
 */
object ControlFunctionsHelp {

    /**
     * Flavour names matched against flavor in getGuideVideoUrl and faceRecognizeProtocolUrl; a
     * flavour not listed in a when block gets that block's else value.
     */
    const val FLAVOR_DUODUO = "duoduojiankong"
    const val FLAVOR_MAOYAN = "maoyan"
    const val FLAVOR_MIAOYAN = "miaoyan"
    const val FLAVOR_ZHIJIAN = "zhijian"
    const val FLAVOR_LENOVO = "lenovo"
    const val FLAVOR_DUYAN = "duyan"
    const val FLAVOR_ARMYSEECLOUD = "armyseecloud"
    const val FLAVOR_HAOWANG = "haowang"
    const val FLAVOR_DELI = "deli"
    const val FLAVOR_TCL = "tclcamera"
    const val FLAVOR_ESCANU = "escanu"
    const val FLAVOR_MIMAI = "mimaivision"

    @JvmStatic var flavor: String = ""
    @JvmStatic var adEnabled: Boolean = false
    @JvmStatic var cloudStorageEnabled: Boolean = false
    /**
     * Names are matched exactly and are case-sensitive; init keeps the caller's set object itself.
     */
    @JvmStatic var features: Set<String> = emptySet()
    @JvmStatic var splashAdId: String = ""
    @JvmStatic var adxAppId: String = ""
    @JvmStatic var adxSplashId: String = ""
    @JvmStatic var adxFeedId: String = ""
    @JvmStatic var adxInterstitialId: String = ""
    @JvmStatic var oneRegistrationAppid: String = ""
    @JvmStatic var oneRegistrationAppKey: String = ""

    /**
     * Leaves the ad and registration ids untouched. Calling init again replaces all four values
     * together.
     */
    @JvmStatic
    fun init(flavor: String, adEnabled: Boolean, cloudStorageEnabled: Boolean, features: Set<String>) {
        this.flavor = flavor
        this.adEnabled = adEnabled
        this.cloudStorageEnabled = cloudStorageEnabled
        this.features = features
    }

    /**
     * Exact membership test. For example, features {"tools"} makes supportTools() true and every
     * other name false.
     */
    private fun has(feature: String) = features.contains(feature)

    // ---- ads: only a build with ads switched on shows any ----
    @JvmStatic fun supportMyAds(): Boolean = adEnabled
    /**
     * Both parts are needed: with adEnabled true but no "homeAd" in features, the answer is false.
     */
    @JvmStatic fun supportHomeAd(): Boolean = adEnabled && has("homeAd")
    @JvmStatic fun supportFusionAd(): Boolean = adEnabled && has("fusionAd")
    /** The own ad exchange needs its app id besides the ad switch. */
    @JvmStatic fun supportMyAdx(): Boolean = adEnabled && adxAppId.isNotEmpty()
    @JvmStatic fun supportReportAdSettingFunction(): Boolean = adEnabled
    @JvmStatic fun getSplashAd(): String = splashAdId
    /**
     * Returns "cpm" when "settleCpm" is listed and "cpc" otherwise; the ad switch is not
     * consulted.
     */
    @JvmStatic fun getSettlementType(): String = if (has("settleCpm")) "cpm" else "cpc"

    // ---- value-added services: off when the build has no cloud storage ----
    @JvmStatic fun hideCloudFunction(): Boolean = !cloudStorageEnabled
    /**
     * True only with cloud storage on and "cloudStatusGuide" listed.
     */
    @JvmStatic fun isFillCloudStatusGuide(): Boolean = cloudStorageEnabled && has("cloudStatusGuide")
    @JvmStatic fun toBuyCloud(): Boolean = cloudStorageEnabled
    /**
     * Hidden when the build has no cloud storage or lists "noAi". For example, cloud on with
     * {"noAi"} gives true, so showAiAnalyze and supportAiAudioTranscription are both false.
     */
    @JvmStatic fun hideAiAnalyzeFunction(): Boolean = !cloudStorageEnabled || has("noAi")
    @JvmStatic fun showAiAnalyze(): Boolean = !hideAiAnalyzeFunction()
    /**
     * For example, cloud on with {"aiAudioTranscription"} gives true; adding "noAi" turns it
     * false.
     */
    @JvmStatic fun supportAiAudioTranscription(): Boolean = !hideAiAnalyzeFunction() && has("aiAudioTranscription")
    /**
     * Unlike the other value-added questions, this and dynamicHidingTrafficPackages do not depend
     * on the cloud switch.
     */
    @JvmStatic fun hide4GFunction(): Boolean = has("no4G")
    @JvmStatic fun dynamicHidingTrafficPackages(): Boolean = has("dynamicTraffic")
    @JvmStatic fun supportAutoPayManage(): Boolean = cloudStorageEnabled && has("autoPay")

    // ---- screens and entries ----
    @JvmStatic fun hideHelpFeedback(): Boolean = has("noFeedback")
    /**
     * Inverse of hideHelpFeedback, so it is true whenever "noFeedback" is absent, including before
     * init.
     */
    @JvmStatic fun showFeedbackRecord(): Boolean = !hideHelpFeedback()
    @JvmStatic fun hideOfflineMode(): Boolean = has("noOfflineMode")
    @JvmStatic fun hideLoginoutBtnPersonalInformationPage(): Boolean = has("noLogout")
    @JvmStatic fun showHomeFragmentBottomTab(): Boolean = has("homeBottomTab")
    @JvmStatic fun showHomeFragmentViewBg(): Boolean = has("homeBg")
    @JvmStatic fun showMineFragmentViewBg(): Boolean = has("mineBg")
    @JvmStatic fun showMineTopNewPersonInfo(): Boolean = has("newPersonInfo")
    @JvmStatic fun showServiceHotline(): Boolean = has("hotline")
    @JvmStatic fun showOnlineServer(): Boolean = has("onlineService")
    @JvmStatic fun supportCustomerH5(): Boolean = has("customerH5")
    @JvmStatic fun showRepairService(): Boolean = has("repair")
    @JvmStatic fun showRecord(): Boolean = has("record")
    @JvmStatic fun showComputerClient(): Boolean = has("pcClient")
    @JvmStatic fun supportTools(): Boolean = has("tools")
    @JvmStatic fun supportTweCall(): Boolean = has("tweCall")
    @JvmStatic fun supportUnAttendedDialog(): Boolean = has("unattended")
    @JvmStatic fun supportNewFourPics(): Boolean = has("newFourPics")
    @JvmStatic fun supportNewFlashAlarm(): Boolean = has("newFlashAlarm")
    @JvmStatic fun offLineHelpNew(): Boolean = has("newOfflineHelp")
    @JvmStatic fun useNewAboutUs(): Boolean = has("newAboutUs")
    @JvmStatic fun loginCheckVerifyCode(): Boolean = has("loginVerifyCode")
    /**
     * Returns 64 when "homeBottomTab" is listed and 56 otherwise.
     */
    @JvmStatic fun mainTabLayoutHeight(): Int = if (showHomeFragmentBottomTab()) 64 else 56
    /**
     * Always 0, whatever the flavour or features.
     */
    @JvmStatic fun getBannerMarginTop(): Int = 0

    /** Tag of the product in requests and logs: its flavour. */
    @JvmStatic fun getAppTag(): String = flavor
    /**
     * Same value as getAppTag, and empty before init.
     */
    @JvmStatic fun getClsLogAppSpmA(): String = flavor

    /**
     * Each of the twelve flavour constants maps to its own debug-named constant. Any other value,
     * including the empty flavor before init, gets the release constant.
     */
    @JvmStatic
    fun getGuideVideoUrl(): String = when (flavor) {
        FLAVOR_MAOYAN -> BasicConstants.MAOYAN_TEACHING_VIDEO_DEBUG
        FLAVOR_MIAOYAN -> BasicConstants.MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG
        FLAVOR_ZHIJIAN -> BasicConstants.FINGERTIP_TEACHING_VIDEO_MIAOYAN_DEBUG
        FLAVOR_DUODUO -> BasicConstants.DUO_DUO_TEACHING_VIDEO_DEBUG
        FLAVOR_LENOVO -> BasicConstants.MAOYAN_TEACHING_VIDEO_LENOVO_DEBUG
        FLAVOR_DUYAN -> BasicConstants.DUYAN_TEACHING_VIDEO_DEBUG
        FLAVOR_ARMYSEECLOUD -> BasicConstants.ARMYSEECLOUD_TEACHING_VIDEO_DEBUG
        FLAVOR_HAOWANG -> BasicConstants.HAOWANG_TEACHING_VIDEO_DEBUG
        FLAVOR_DELI -> BasicConstants.DELI_TEACHING_VIDEO_DEBUG
        FLAVOR_TCL -> BasicConstants.TCL_TEACHING_VIDEO_DEBUG
        FLAVOR_ESCANU -> BasicConstants.ESCANU_TEACHING_VIDEO_DEBUG
        FLAVOR_MIMAI -> BasicConstants.MIMAI_TEACHING_VIDEO_DEBUG
        else -> BasicConstants.MAOYAN_TEACHING_VIDEO_RELEASE
    }

    /**
     * The getter re-evaluates on every read, so a later change to flavor shows up at once. Nine
     * flavours have their own protocol; the other three flavour constants fall to the default.
     */
    @JvmStatic
    val faceRecognizeProtocolUrl: String
        get() = when (flavor) {
            FLAVOR_ZHIJIAN -> BasicConstants.FINGER_TIP_FACIAL_RECOGNITION_PROTOCOL
            FLAVOR_DUYAN -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_DUYAN
            FLAVOR_LENOVO -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_LENOVO
            FLAVOR_ARMYSEECLOUD -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_ARMYSEECLOUD
            FLAVOR_HAOWANG -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_HAOWANG
            FLAVOR_DELI -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_DELI
            FLAVOR_ESCANU -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_ESCAN
            FLAVOR_TCL -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_TCL
            FLAVOR_MIMAI -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL_MIMAI
            else -> BasicConstants.FACIAL_RECOGNITION_PROTOCOL
        }
}
