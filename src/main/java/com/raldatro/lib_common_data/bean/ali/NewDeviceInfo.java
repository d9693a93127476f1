/*
 * Wraps one DeviceInfo and answers the app's questions about that device, taking each value from
 * the part that applies: the local-mode properties when local mode is on and DeviceInfo holds
 * them, otherwise the Ali or belvirex part, picked by comparing the solution text while ignoring
 * case. Most setting getters try lp() first and fall back to p(), which creates an empty belvirex
 * properties object on first use. Setters write into DeviceInfo or its parts, and a few into
 * fields kept only in this wrapper. Numbers stored as text are read through toInt, which maps
 * empty or unparsable text to a default.
 */
package com.raldatro.lib_common_data.bean.ali;

import android.text.TextUtils;

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.androidmysdk.setting.bean.home.cameraSwitch.ScheduleBean;
import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One device of the user's list as the screens see it: the server's {@link DeviceInfo} with the
 * platform part that applies to it (belvirex properties, Aliyun LV info or, in local mode, the
 * properties read from the device itself). Setting values are read from and written to that part,
 * so a change made here is what the next reader sees.
 */
public class NewDeviceInfo implements Serializable {

    /**
     * Compared with DeviceInfo.getSolution() ignoring case, so "Belvirex" or "BELVIREX" also
     * select the belvirex part; a null or other solution matches neither constant.
     */
    public static final String SOLUTION_BELVIREX = "belvirex";
    public static final String SOLUTION_ALI = "alilv";

    /**
     * Never null, because the constructor substitutes an empty DeviceInfo, so every delegate below
     * can call into it without a check.
     */
    private final DeviceInfo deviceInfo;

    /**
     * When true, lp() hands out the device's own properties, and isDeviceOnline and selfDevice
     * answer true without consulting any platform part.
     */
    private boolean isLocalMode;
    private String nickName;            // name of a device that has no platform part (local mode)
    /**
     * -1 means no override, and isRtcDevice then falls back to the properties' p2p_type; any other
     * value is compared with 1.
     */
    private int rtcType = -1;
    private int sambaStatus;            // -1: its NAS is offline (an Ali device reports it); 0 until reported
    private int recordQuality;
    private int lowBatteryStopRecord;
    private String isSupportRegionalDetection;
    private boolean isDls;
    private boolean supportIsDls;
    /**
     * 3 * 60 * 1000 = 180000 ms, three minutes; the SD duration below starts at the same value.
     */
    private long liveInterruptionDuration = 3 * 60 * 1000L;
    private long sdLiveInterruptionDuration = 3 * 60 * 1000L;

    public NewDeviceInfo(DeviceInfo deviceInfo) {
        // A null argument gets an empty DeviceInfo, so the wrapper can still be built and the
        // field is never null.
        this.deviceInfo = deviceInfo == null ? new DeviceInfo() : deviceInfo;
    }

    // ---- parts --------------------------------------------------------------------------------

    public DeviceInfo getDeviceInfo() {
        // Returns the instance held here, so writes through it and through this wrapper's setters
        // land on the same object.
        return deviceInfo;
    }

    public BelvirexDeviceInfo getBelvirexInfo() {
        return deviceInfo.getBelvirex_info();
    }

    public AliLVDeviceInfo getAliInfo() {
        return deviceInfo.getAlilv_info();
    }

    public AliProperties getAliProperties() {
        // Goes straight to getAliInfo(), so callers need an Ali part; getStreamVideoQuality checks
        // for a missing one before calling this.
        return getAliInfo().getAliProperties();
    }

    /** StreamVideoQuality the Aliyun device reports (0 smooth, 1 SD, 2 HD); 0 when unknown. */
    public int getStreamVideoQuality() {
        AliProperties properties = getAliInfo() == null ? null : getAliProperties();
        return properties == null || properties.getStreamVideoQuality() == null ? 0 : properties.getStreamVideoQuality().getValue();
    }

    /** The device's setting properties; created empty when the server sent none. */
    public BelvirexDeviceProperties getBelvirexDeviceBean() {
        BelvirexDeviceInfo info = getBelvirexInfo();
        // Filling in an empty properties object and storing it back means later setters write to
        // an object the part keeps, instead of to a throwaway.
        if (info.getProperties() == null) {
            info.setProperties(new BelvirexDeviceProperties());
        }
        return info.getProperties();
    }

    /**
     * Short form used by every non-local read and most writes; it goes through
     * getBelvirexDeviceBean, so it never returns null once a belvirex part exists.
     */
    private BelvirexDeviceProperties p() {
        return getBelvirexDeviceBean();
    }

    /** Properties read from the device itself, only while it is driven in local mode. */
    private LocalModeDeviceProperties lp() {
        // Null outside local mode even when local properties were loaded, and also null in local
        // mode if DeviceInfo has none; getters treat null as "read p() instead".
        return isLocalMode ? deviceInfo.getLocalProperties() : null;
    }

    public CSProvisionInfo getCsInfo() {
        return deviceInfo.getCs_info();
    }

    public void setCsInfo(CSProvisionInfo csInfo) {
        deviceInfo.setCs_info(csInfo);
    }

    public MiFiInfo getMifiInfo() {
        return deviceInfo.getMifiInfo();
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        deviceInfo.setMifiInfo(mifiInfo);
    }

    /** The device's AI audio transcription package (from its detail); null until known. */
    private com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo;

    public com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse.AiTransPkgInfo getAiTransPkgInfo() {
        return aiTransPkgInfo;
    }

    public void setAiTransPkgInfo(com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo) {
        this.aiTransPkgInfo = aiTransPkgInfo;
    }

    public TelephoneCallInfo getTelephoneInfo() {
        return deviceInfo.getTpc_info();
    }

    public void setTelephoneInfo(TelephoneCallInfo info) {
        deviceInfo.setTpc_info(info);
    }

    public LightingBrightnessParamBean getLightingBrightnessParam() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getLighting_brightness_param() : p().getLighting_brightness_param();
    }

    public void setLightingBrightnessParam(LightingBrightnessParamBean bean) {
        // Like most setters here, this writes only the belvirex properties; a getter that checks
        // lp() keeps returning the local value while local mode is on and shows this write only
        // after local mode is turned off.
        p().setLighting_brightness_param(bean);
    }

    private String feature(String key) {
        // A null map and an absent key both give null, which each "Y".equalsIgnoreCase check below
        // turns into false, so an unreported feature reads as unsupported.
        Map<String, String> features = getDeviceFeature();
        return features == null ? null : features.get(key);
    }

    private static int toInt(String value, int def) {
        // Covers both null and "", returning the caller's default.
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            // Parsing as double accepts "3", "3.0" and " 3 " alike; the cast drops the fraction
            // toward zero ("2.9" gives 2, "-1.5" gives -1) and clamps out-of-range values to the
            // int limits ("1e10" gives 2147483647).
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text such as "on" falls back to the default instead of throwing.
            return def;
        }
    }

    // ---- identity and platform -----------------------------------------------------------------

    public String getUId() {
        return deviceInfo.getUId();
    }

    public void setUId(String uId) {
        deviceInfo.setUId(uId);
    }

    /** The id the device answers to: the Aliyun device name for LV devices, else the uid. */
    public String getDeviceid() {
        // An Ali device with an empty device name, or any non-Ali device, answers with the uid
        // instead; for example, solution "alilv" with device name "" returns getUId().
        if (isPlatformAli() && !TextUtils.isEmpty(getAliInfo().getDeviceName())) {
            return getAliInfo().getDeviceName();
        }
        return getUId();
    }

    public String getSolution() {
        return deviceInfo.getSolution();
    }

    public boolean isPlatformBelvirex() {
        // Putting the constant first makes a null solution return false instead of throwing.
        return SOLUTION_BELVIREX.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public boolean isPlatformAli() {
        return SOLUTION_ALI.equalsIgnoreCase(deviceInfo.getSolution());
    }

    public boolean isLocalMode() {
        return isLocalMode;
    }

    public void setLocalMode(boolean localMode) {
        isLocalMode = localMode;
    }

    public String getNickName() {
        // Order matters: the Ali name wins for Ali devices; otherwise the belvirex name is used
        // for belvirex devices or whenever one is set, and only a device with neither falls back
        // to the local field.
        if (isPlatformAli()) {
            return getAliInfo().getNickName();
        }
        if (isPlatformBelvirex() || getBelvirexInfo().getNick_name() != null) {
            return getBelvirexInfo().getNick_name();
        }
        return nickName;
    }

    public void setNickName(String name) {
        if (isPlatformAli()) {
            getAliInfo().setNickName(name);
        } else {
            // Non-Ali devices, including those with an unknown solution, store the name in the
            // belvirex part.
            getBelvirexInfo().setNick_name(name);
        }
        // The field is kept in step on every set as the last fallback, for a device whose platform
        // part holds no name.
        nickName = name;
    }

    public String getDeviceModel() {
        LocalModeDeviceProperties l = lp();
        // A local model counts only when non-empty; an empty one falls through to the platform
        // model.
        if (l != null && !TextUtils.isEmpty(l.getDevice_model())) {
            return l.getDevice_model();
        }
        if (isPlatformAli()) {
            return getAliInfo().getProductModel();
        }
        // Devices with an unknown solution read the belvirex model, the same part setDeviceModel
        // writes for them.
        return getBelvirexInfo().getDevice_model();
    }

    public String getDevicePasswd() {
        return deviceInfo.getDevicePwd();
    }

    public void setDevicePasswd(String pwd) {
        deviceInfo.setDevicePwd(pwd);
    }

    public String getDeviceVersion() {
        return deviceInfo.getDeviceVersion();
    }

    public int getDeviceVersionInt() {
        LocalModeDeviceProperties l = lp();
        if (l != null) {
            // In local mode the local version is returned as is; otherwise a missing belvirex
            // version reads as 0.
            return l.getDevice_version();
        }
        Integer v = p().getDevice_version();
        return v == null ? 0 : v;
    }

    public String getMacAddress() {
        // The top-level MAC wins when non-empty, and the properties' copy is the fallback.
        if (!TextUtils.isEmpty(deviceInfo.getMacAddress())) {
            return deviceInfo.getMacAddress();
        }
        return p().getMac_address();
    }

    public String getIPAddress() {
        return p().getIp_address();
    }

    public String getClusterId() {
        return deviceInfo.getClusterId();
    }

    public String getMongoClusterId() {
        return deviceInfo.getMongoClusterId();
    }

    public String getMqttUrl() {
        return deviceInfo.getMqtt_url();
    }

    public int getStatus() {
        return deviceInfo.getStatus();
    }

    public boolean isDeviceOnline() {
        // Local mode counts as reachable without looking at any reported status.
        if (isLocalMode) {
            return true;
        }
        if (isPlatformAli()) {
            String status = getAliInfo().getStatus();
            // Ali status counts as online for "1", or for "online" in any case; anything else,
            // including null, is offline.
            return "1".equals(status) || "online".equalsIgnoreCase(status);
        }
        // the v3 list says "true", the v5 list (RowsBean.isOnline, copied in by the list presenters) "Y"
        return "true".equalsIgnoreCase(getBelvirexInfo().getIs_online()) || "1".equals(getBelvirexInfo().getIs_online())
                || "Y".equals(getBelvirexInfo().getIs_online());
    }

    public boolean isRtcDevice() {
        // Priority runs from the local properties, to an rtcType given through setRtcType, to the
        // belvirex p2p_type; for example, rtcType 0 gives false even when p2p_type is 1.
        LocalModeDeviceProperties l = lp();
        if (l != null) {
            return l.isRtcDevice();
        }
        if (rtcType != -1) {
            return rtcType == 1;
        }
        return p().getP2p_type() == 1;
    }

    public int getRtcType() {
        return rtcType;
    }

    public void setRtcType(int rtcType) {
        this.rtcType = rtcType;
    }

    public int getRelationType() {
        // Read from the belvirex part even for Ali devices; selfDevice consults it only for
        // non-Ali devices.
        return getBelvirexInfo().getRelation_type();
    }

    // ---- sharing -------------------------------------------------------------------------------

    /** True when the device is the user's own, false when another account shares it. */
    public boolean selfDevice() {
        // Local-mode devices count as owned.
        if (isLocalMode) {
            return true;
        }
        if (isPlatformAli()) {
            // Only an owned flag of 1 means the account owns the Ali device.
            return getAliInfo().getOwned() == 1;
        }
        return getRelationType() != 2;   // 2: shared with this account (DeviceUtil.sharedDevice); sharing: the owner shares it out
    }

    public List<Integer> getSharePermission() {
        // The platform picks the list, and anything that is not Ali uses the belvirex list.
        List<Integer> list = isPlatformAli() ? getAliInfo().getShare_permissions() : getBelvirexInfo().getShare_permissions();
        // A missing list becomes a new empty list, so callers can call contains without a null
        // check; adding to that empty list changes nothing that is stored.
        return list == null ? new ArrayList<>() : list;
    }

    public boolean hasCloudStoragePermission() {
        // Owners always pass; a shared device passes only when its permission list holds the
        // matching SharePermission code, and the alarm check below works the same way.
        return selfDevice() || getSharePermission().contains(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE);
    }

    public boolean hasAlarmPushMsgPermission() {
        return selfDevice() || getSharePermission().contains(SharePermission.PERMISSION_205_ALARM_MSG);
    }

    // ---- features ------------------------------------------------------------------------------

    public Map<String, String> getDeviceFeature() {
        // feature() reads every flag through this map.
        return deviceInfo.getDeviceFeatures();
    }

    /** The feature map as the server sent it (null when none was sent). */
    public Map<String, String> getOriginalDeviceFeature() {
        // Reads the deviceFeatures field directly instead of getDeviceFeatures(), and copies it
        // into a new HashMap, so edits to the result leave the stored map untouched.
        return deviceInfo.deviceFeatures == null ? null : new HashMap<>(deviceInfo.deviceFeatures);
    }

    public List<Integer> getFeatureList() {
        return p().getFeature_list();
    }

    public boolean getSoftwareFramework() {
        // True only for the text "IRONMAN" in any case; null or any other framework gives false.
        return "IRONMAN".equalsIgnoreCase(p().getSoftware_framework());
    }

    public String getSdcardFeature() {
        return p().getSdcard_feature();
    }

    public boolean getSupportSdcardFormattingProg() {
        // Flag features are strings: only "Y" in any case counts, so "N", "1" or an absent key all
        // read as false.
        return "Y".equalsIgnoreCase(feature("support_sdcard_formatting_progress"));
    }

    public boolean getSupportAiAudioTranscription() {
        return "Y".equalsIgnoreCase(feature("support_ai_audio_transcription"));
    }

    public String getVariableZoom() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVariableZoom() : p().getVariableZoom();
    }

    public boolean supportIntelligent() {
        return "Y".equalsIgnoreCase(feature("support_intelligent_linkage"));
    }

    public boolean supportTweCall() {
        return "Y".equalsIgnoreCase(feature("support_phone_reminder"));
    }

    public boolean supportPowerCensus() {
        return "Y".equalsIgnoreCase(feature("support_battery_power"));
    }

    public boolean supportNewIndicator() {
        // Only indicator type 1 counts as the new indicator; other values, including 0, do not.
        return p().getIndicator_type() == 1;
    }

    public boolean supportDlLowPowerMode() {
        // A positive threshold means the lock supports the low-power mode, and 0 or below means it
        // does not; the subdivided push type below follows the same rule.
        return p().getDl_into_low_power_mode_threshold() > 0;
    }

    public boolean supportDlSubdividePushType() {
        return p().getDl_subdivide_push_type() > 0;
    }

    public boolean getSupportIsDls() {
        return supportIsDls;
    }

    public boolean isIsDls() {
        return isDls;
    }

    public void setIsSupportRegionalDetection(String value) {
        isSupportRegionalDetection = value;
    }

    // ---- list and group state ------------------------------------------------------------------

    public boolean getHasNew() {
        return deviceInfo.isHasNew();
    }

    public void setHasNew(boolean hasNew) {
        deviceInfo.setHasNew(hasNew);
    }

    public int getGroupingId() {
        return deviceInfo.getGroupingId();
    }

    public void setGroupingId(int id) {
        deviceInfo.setGroupingId(id);
    }

    public String getGroupingName() {
        return deviceInfo.getGroupingName();
    }

    public void setGroupingName(String name) {
        deviceInfo.setGroupingName(name);
    }

    public boolean isAddDeviceToGroup() {
        return deviceInfo.isAddDeviceToGroup();
    }

    public void setAddDeviceToGroup(boolean value) {
        deviceInfo.setAddDeviceToGroup(value);
    }

    public boolean isFilterOpen() {
        return deviceInfo.isFilterOpen();
    }

    public void setFilterOpen(boolean open) {
        deviceInfo.setFilterOpen(open);
    }

    public boolean isLowPowerDevice() {
        return deviceInfo.isLowPowerDevice();
    }

    public String getXqVersion() {
        return getBelvirexInfo().getXqVersion();
    }

    public String getP2pRegin() {
        return getBelvirexInfo().getP2pRegion();
    }

    public boolean supportPreConnect() {
        return deviceInfo.isSupportPreConnect();
    }

    public boolean isInSpiritDevice() {
        return deviceInfo.isInSpiritDevice();
    }

    public int getAlgOpenStatus() {
        return deviceInfo.getAlgOpenStatus();
    }

    public boolean getcanSwitchWifi() {
        return deviceInfo.isCanSwitchWifi();
    }

    public void setcanSwitchWifi(boolean can) {
        deviceInfo.setCanSwitchWifi(can);
    }

    public boolean getMsgPushEnable() {
        return deviceInfo.getMsgpushEnable();
    }

    public void setMsgPushEnable(boolean enable) {
        deviceInfo.setMsgpushEnable(enable);
    }

    public int getMsgPushEnableValue() {
        LocalModeDeviceProperties l = lp();
        // Unlike getMsgPushEnable, which reads a boolean from DeviceInfo, this returns the int
        // push setting from the properties.
        return l != null ? l.getMsgpush_enable() : p().getMsgpush_enable();
    }

    // ---- cloud storage and value-added services --------------------------------------------------

    public String getCSDisplay() {
        // Reads the public field directly; setCSDisplay writes the same field.
        return deviceInfo.csDisplay;
    }

    public String getCSType() {
        // Null-safe: with no cloud storage info, the type, buy guide and expiry all read as null.
        return getCsInfo() == null ? null : getCsInfo().cs_type;
    }

    public String getCsBuyGuide() {
        return getCsInfo() == null ? null : getCsInfo().cs_buy_guide;
    }

    public void setCsBuyGuide(String guide) {
        // Creates the cloud storage info on demand so the guide is kept when none was sent; its
        // other fields keep their defaults.
        if (deviceInfo.getCs_info() == null) {
            deviceInfo.setCs_info(new CSProvisionInfo());
        }
        deviceInfo.getCs_info().cs_buy_guide = guide;
    }

    public String getCsExpireTime() {
        return getCsInfo() == null ? null : getCsInfo().expire_time;
    }

    public String getVasType() {
        // Always text, even for 0, which becomes "0"; the flow card variant below returns ""
        // instead when the type is not positive.
        return String.valueOf(deviceInfo.csVasType);
    }

    public String getFlowCardVasType() {
        // For example, fcVasType 3 gives "3", while 0 or -1 gives "".
        return deviceInfo.fcVasType > 0 ? String.valueOf(deviceInfo.fcVasType) : "";
    }

    public String getIsClaimVas() {
        return deviceInfo.csClaimStatus;
    }

    public int getFcPakcageStatus() {
        Integer status = deviceInfo.getFcPakcageStatus();
        // A missing package status reads as 0.
        return status == null ? 0 : status;
    }

    public String getCloudStoragePauseState() {
        // The numeric pause state is handed out as text, while setCloudStoragePauseState takes an
        // int.
        return String.valueOf(p().getCloud_storage_pause_state());
    }

    public void setCloudStoragePauseState(int state) {
        p().setCloud_storage_pause_state(state);
    }

    // ---- 4G card -------------------------------------------------------------------------------

    private FlowCardInfo flowCard() {
        // May be null; each caller below checks before reading from it.
        return deviceInfo.getFlow_card_info();
    }

    /** ICCID of the card the server knows for the device. */
    public String getICCID() {
        // Server card info comes first: a non-empty ICCID there wins, otherwise the
        // device-reported one is used.
        if (flowCard() != null && !TextUtils.isEmpty(flowCard().getIccid())) {
            return flowCard().getIccid();
        }
        return p().getIccid();
    }

    /** ICCID the device itself reports (after a card switch it may differ from {@link #getICCID()}). */
    public String getICCIDNew() {
        return p().getIccid();
    }

    public String getIMei() {
        // Same priority as getICCID: the server card's IMEI first, then the device-reported IMEI.
        if (flowCard() != null && !TextUtils.isEmpty(flowCard().getImei())) {
            return flowCard().getImei();
        }
        return p().getImei();
    }

    public String getIMeiNew() {
        return p().getImei();
    }

    public String getFlowCardChannel() {
        return flowCard() == null ? null : flowCard().getChannel();
    }

    public String getNetworkCarrier() {
        // The opposite order to ICCID and IMEI: the carrier the device reports wins, and the
        // server card's carrier is only a fallback.
        if (!TextUtils.isEmpty(p().getNetwork_carrier())) {
            return p().getNetwork_carrier();
        }
        return flowCard() == null ? null : flowCard().getCharrier();
    }

    public String getNetworkType() {
        // Returned as text of the numeric type; setNetworkType takes the number.
        return String.valueOf(p().getNetwork_type());
    }

    public void setNetworkType(int type) {
        p().setNetwork_type(type);
    }

    public String getLeftUsage() {
        // The CU card info wins when it has a non-empty value, and the properties' left_usage is
        // the fallback.
        CUCardInfo cu = deviceInfo.cucard_info;
        if (cu != null && !TextUtils.isEmpty(cu.getLeft_usage())) {
            return cu.getLeft_usage();
        }
        return p().left_usage;
    }

    public void setLeftUsage(String leftUsage) {
        // Always writes the properties, and writes the CU card only when it exists, so both
        // sources agree and getLeftUsage returns the new value either way.
        p().left_usage = leftUsage;
        if (deviceInfo.cucard_info != null) {
            deviceInfo.cucard_info.setLeft_usage(leftUsage);
        }
    }

    public boolean isExistUnclaimedPkg() {
        String value = p().getIs_exist_unclaimed_pkg();
        // The properties' flag wins when set; the CU card is consulted only when that flag is
        // empty.
        if (TextUtils.isEmpty(value) && deviceInfo.cucard_info != null) {
            value = deviceInfo.cucard_info.getIs_exist_unclaimed_pkg();
        }
        // Accepts "1", or "true" in any case; "0", "false", null or other text mean no unclaimed
        // package.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public void setIsExistUnclaimedPkg(String value) {
        // Stored as given; a non-empty value here hides the CU card's flag from
        // isExistUnclaimedPkg.
        p().is_exist_unclaimed_pkg = value;
    }

    public String getSSID() {
        LocalModeDeviceProperties l = lp();
        if (l != null) {
            // In local mode only the current SSID is reported.
            return l.getCurrent_ssid();
        }
        // The configured SSID wins, and an empty one falls back to the current SSID the device
        // reports.
        return TextUtils.isEmpty(p().getSsid()) ? p().getCurrent_ssid() : p().getSsid();
    }

    public void setSSID(String ssid) {
        // Sets the configured SSID, which getSSID prefers outside local mode.
        p().setSsid(ssid);
    }

    public int getDevice_signal() {
        return p().getDevice_signal();
    }

    // ---- video-call card -----------------------------------------------------------------------

    public String getTelephoneCallInfoStatus() {
        // Null when the server sent no video-call info.
        return getTelephoneInfo() == null ? null : getTelephoneInfo().getStatus();
    }

    public void setTelephoneCallInfoStatus(String status) {
        // Creates the info on demand, so a status set before any info arrived is kept.
        if (deviceInfo.getTpc_info() == null) {
            deviceInfo.setTpc_info(new TelephoneCallInfo());
        }
        deviceInfo.getTpc_info().setStatus(status);
    }

    /** Numbers that get the alarm call, from the comma-separated list the server keeps. */
    public String[] getTelephonePhoneList() {
        TelephoneCallInfo info = getTelephoneInfo();
        if (info == null || TextUtils.isEmpty(info.getPhone_list_str())) {
            return new String[0];
        }
        // Numbers are not trimmed, and String.split drops trailing empty entries: "111,222," gives
        // two numbers, "," gives none, and ",111" gives "" then "111".
        return info.getPhone_list_str().split(",");
    }

    public String getTelephoneFirstNumber() {
        String[] list = getTelephonePhoneList();
        // Empty text rather than null when there are no numbers; with ",111" the first entry is
        // also the empty string.
        return list.length > 0 ? list[0] : "";
    }

    // ---- time zone -----------------------------------------------------------------------------

    public String getTimeZone() {
        LocalModeDeviceProperties l = lp();
        // Returns the local-mode time zone while local mode is on, else the belvirex one;
        // setTimeZone writes only the belvirex field.
        return l != null ? l.getTimezone() : p().getTimezone();
    }

    public void setTimeZone(String timeZone) {
        p().timezone = timeZone;
    }

    // ---- settings: detection -------------------------------------------------------------------

    public int getMdSensitivity() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getMdsensitivity() : p().getMdsensitivity();
    }

    public void setMdSensitivity(int value) {
        p().mdsensitivity = value;
    }

    public int getMdArea() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getMdarea() : p().getMdarea();
    }

    public int getPdArea() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPdarea() : p().getPdarea();
    }

    public int getPersonSensitivity() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPdsensitivity() : p().getPdsensitivity();
    }

    public void setPersonSensitivity(int value) {
        p().pdsensitivity = value;
    }

    public int getPersonSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPerson_detect() : p().getPerson_detect();
    }

    public void setPersonSwitch(int value) {
        p().person_detect = value;
    }

    public int getPerson_track_enable() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPerson_track_enable() : p().getPerson_track_enable();
    }

    public void setPerson_track_enable(int value) {
        p().setPerson_track_enable(value);
    }

    public int getCarSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVehicle_detect() : p().getVehicle_detect();
    }

    public void setCarSwitch(int value) {
        p().setVehicle_detect(value);
    }

    public int getCarSensitivity() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVdsensitivity() : p().getVdsensitivity();
    }

    public void setCarSensitivity(int value) {
        p().vdsensitivity = value;
    }

    public int getVehicleArea() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVehicle_area() : p().getVehicle_area();
    }

    public int getPetDetect() {
        LocalModeDeviceProperties l = lp();
        // The belvirex pet flag is text parsed with default 0, while the local flag is already an
        // int; for example, "1" gives 1, and "" or "on" gives 0.
        return l != null ? l.getPetDetect() : toInt(p().getPetDetect(), 0);
    }

    public void setPetDetection(int value) {
        // Stored as text to match the getter's parse, so 1 becomes "1".
        p().petDetect = String.valueOf(value);
    }

    public int getPetSenSitiveSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPetSensitive() : p().getPetSensitive();
    }

    public void setPetSenSitiveSwitch(int value) {
        // setPetSensitivity writes this same field, so both names set one value.
        p().petSensitive = value;
    }

    public void setPetSensitivity(int value) {
        p().petSensitive = value;
    }

    public int getPetArea() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPetArea() : p().getPetArea();
    }

    public int getParcelDetect() {
        LocalModeDeviceProperties l = lp();
        // Same text-to-int reading as the pet flag: unparsable or empty text reads as 0.
        return l != null ? l.getParcel_detect() : toInt(p().getParcel_detect(), 0);
    }

    public void setParcelDetection(int value) {
        p().parcel_detect = String.valueOf(value);
    }

    public int getParcelSenSitiveSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getParcel_det_sensitivity() : p().getParcel_det_sensitivity();
    }

    public void setParcelSenSitiveSwitch(int value) {
        p().parcel_det_sensitivity = value;
    }

    public int getParcelArea() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getParcel_area() : p().getParcel_area();
    }

    public int getFaceDetect() {
        LocalModeDeviceProperties l = lp();
        // The face flag is text too, and unparsable text reads as 0.
        return l != null ? l.getFaceDetEnable() : toInt(p().getFaceDetEnable(), 0);
    }

    public void setFaceDetection(int value) {
        p().FaceDetEnable = String.valueOf(value);
    }

    public int getCryDect() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getCryDetect() : toInt(p().getCryDetect(), 0);
    }

    public int getCrySensitiveSwitch() {
        // Returns the cry detection switch itself, not the sensitivity, which getCrySensitive
        // reads.
        return getCryDect();
    }

    public void setCryDetection(int value) {
        p().cryDetect = String.valueOf(value);
    }

    public int getCrySensitive() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getCrySensitive() : p().getCrySensitive();
    }

    public void setCrySensitive(int value) {
        p().crySensitive = value;
    }

    public int getFireSensitive() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getFire_sensitivity() : p().getFiresensitivity();
    }

    public void setFireSensitive(int value) {
        p().firesensitivity = value;
    }

    public int getGestureSensitive() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getGesture_sensitivity() : p().getGesturesensitivity();
    }

    public void setGestureSensitive(int value) {
        p().gesturesensitivity = value;
    }

    public int getAudiosenSitiveSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getAudiosensitive() : p().getAudiosensitive();
    }

    public void setAudiosenSitiveSwitch(int value) {
        p().audiosensitive = value;
    }

    public int getDetect_duration() {
        // No local-mode branch: the belvirex value is read even in local mode, as in every getter
        // here that calls p() directly.
        return p().getDetect_duration();
    }

    public void setDetect_duration(int value) {
        p().setDetect_duration(value);
    }

    public int getDetect_sensitivity() {
        return p().getDetect_sensitivity();
    }

    public void setDetect_sensitivity(int value) {
        p().setDetect_sensitivity(value);
    }

    public int getAlgoEftStream() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getAlgoEftStream() : p().getAlgoEftStream();
    }

    public void setAlgoEftStream(String value) {
        // The caller's text is parsed into the stored int, and non-numeric text stores 0.
        p().setAlgoEftStream(toInt(value, 0));
    }

    public int getIntelligentLinkageSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getIntelligent_linkage() : p().getIntelligent_linkage();
    }

    // ---- settings: alarm, light, sound ---------------------------------------------------------

    public int getAlarmSoundSelect() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getAlarmsoundselect() : p().getAlarmsoundselect();
    }

    public void setAlarmSoundSelect(int value) {
        // Unlike most setters here, this writes to whichever part the getter reads, so the choice
        // shows at once in local mode too.
        LocalModeDeviceProperties l = lp();
        if (l != null) {
            l.setAlarmsoundselect(value);
        } else {
            p().setAlarmsoundselect(value);
        }
    }

    public int getAlarmVolume() {
        return p().getAlarm_volume();
    }

    public void setAlarmVolume(int volume) {
        p().setAlarm_volume(volume);
    }

    public String getSoundAlarmType() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getSound_alarm_type() : p().getSound_alarm_type();
    }

    public int getBuzzer() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getBuzzer() : p().getBuzzer();
    }

    public int getFlashAlarm() {
        LocalModeDeviceProperties l = lp();
        // The (int) cast makes the belvirex value an int; the local value needs none. getLightMode
        // below reads the same way.
        return l != null ? l.getAlarm_light_switch() : (int) p().getAlarm_light_switch();
    }

    public void setFlashAlarm(int value) {
        p().setAlarm_light_switch(value);
    }

    public int getLightMode() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getAlarm_light_mode() : (int) p().getAlarm_light_mode();
    }

    public int getFillLightMode() {
        return p().getFill_light_mode();
    }

    public int getYellowLight() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getYellowlight() : p().getYellowlight();
    }

    public void setYellowLight(int value) {
        p().yellowlight = value;
    }

    public int getLed() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getLed() : p().getLed();
    }

    public void setLed(int value) {
        p().setLed(value);
    }

    public int getVolume() {
        return p().getVolume();
    }

    public int getAutoTrack() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getAutotrack() : p().getAutotrack();
    }

    public void setAutoTrack(int value) {
        p().autotrack = value;
    }

    public int getFlipMirror() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getFlipmirror() : p().getFlipmirror();
    }

    public void setFlipMirror(int value) {
        p().flipmirror = value;
    }

    public int getLcdRotation() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getLcd_rotation() : p().getLcd_rotation();
    }

    public void setLcdRotation(int value) {
        p().setLcd_rotation(value);
    }

    public String getAntiFlickerMode() {
        return p().getAnti_flicker_mode();
    }

    public void setAntiFlickerMode(int mode) {
        // The mode is stored as text, so getAntiFlickerMode returns "1" for mode 1.
        p().setAnti_flicker_mode(String.valueOf(mode));
    }

    public int getSupportHdrMode() {
        LocalModeDeviceProperties l = lp();
        // Locally this reads hdr_mode; on the belvirex side it reads the hdrModeMirror field that
        // setSupportHdrMode writes.
        return l != null ? l.getHdr_mode() : p().getHdrModeMirror();
    }

    public void setSupportHdrMode(int value) {
        p().hdrModeMirror = value;
    }

    public boolean getVieoStandardRed() {
        // Only 1 counts as on.
        return p().getVideo_standard_red() == 1;
    }

    public void setVideoStandardRed(String value) {
        // Non-numeric text stores 0, which getVieoStandardRed reads as off.
        p().video_standard_red = toInt(value, 0);
    }

    public int getNight_vision_mode() {
        return p().getNight_vision_mode();
    }

    public void setNight_vision_mode(int value) {
        p().setNight_vision_mode(value);
    }

    public int getNight_vision_strategy() {
        return p().getNight_vision_strategy();
    }

    public void setNight_vision_strategy(int value) {
        p().setNight_vision_strategy(value);
    }

    public int getQualitymode() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getQualitymode() : p().getQualitymode();
    }

    public int getRecordQuality() {
        // Held only in this wrapper, not in DeviceInfo, so each new wrapper starts at 0.
        return recordQuality;
    }

    public void setRecordQuality(int value) {
        recordQuality = value;
    }

    public void setRecordQuality(byte value) {
        // A byte is sign-extended when widened, so a byte of 0x80 stores -128, not 128.
        recordQuality = value;
    }

    public int getPushRate() {
        return p().getPush_rate();
    }

    public void setLowBatteryStopRecord(int value) {
        lowBatteryStopRecord = value;
    }

    // ---- settings: schedules -------------------------------------------------------------------

    public int getRecordType() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getRecord_type() : p().getRecord_type();
    }

    public ScheduleBean getNewRecordSchedule() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getNewrecord_schedule() : p().getNewrecord_schedule();
    }

    public void setNewRecordSchedule(ScheduleBean schedule) {
        // setRecordSchedule(ScheduleBean) writes this same field; the CommonScheduleBean overload
        // writes record_schedule instead, which getNewRecordSchedule does not read.
        p().newrecord_schedule = schedule;
    }

    public void setRecordSchedule(ScheduleBean schedule) {
        p().newrecord_schedule = schedule;
    }

    public void setRecordSchedule(CommonScheduleBean schedule) {
        p().record_schedule = schedule;
    }

    public ScheduleBean getNewMsgPushSchedule() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getNewmsg_push_schedule() : p().getNewmsg_push_schedule();
    }

    public void setNewMsgPushSchedule(ScheduleBean schedule) {
        p().newmsg_push_schedule = schedule;
    }

    public ScheduleBean getNewLightSchedule() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getNewflood_light_schedule() : p().getNewflood_light_schedule();
    }

    public void setNewLightSchedule(ScheduleBean schedule) {
        p().newflood_light_schedule = schedule;
    }

    public void setLightSchedule(ScheduleBean schedule) {
        // Writes filllight_time, not the newflood_light_schedule field that getNewLightSchedule
        // reads.
        p().filllight_time = schedule;
    }

    public void setVideoOnOffSchedule(ScheduleBean schedule) {
        p().setVideo_on_off_schedule(schedule);
    }

    public void setChargingStatus(String chargingStatus) {
        p().setChargingStatus(chargingStatus);
    }

    public ScheduleBean getVideoOnOffSchedule() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVideo_on_off_schedule() : p().getVideo_on_off_schedule();
    }

    public ScheduleBean getPtzHideSchedule() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPtz_hide_schedule() : p().getPtz_hide_schedule();
    }

    public int getPtzHideMode() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPtz_hide_mode() : p().getPtz_hide_mode();
    }

    /** Written where the getter reads: the local-mode properties when the device is in local mode. */
    public void setPtzHideMode(int ptzHideMode) {
        LocalModeDeviceProperties l = lp();
        if (l != null) l.setPtz_hide_mode(ptzHideMode);
        else p().setPtz_hide_mode(ptzHideMode);
    }

    public void setPtzHideSchedule(ScheduleBean schedule) {
        LocalModeDeviceProperties l = lp();
        // Follows setPtzHideMode, so the schedule is read back from the same part it was written
        // to.
        if (l != null) l.setPtz_hide_schedule(schedule);
        else p().setPtz_hide_schedule(schedule);
    }

    public int getPtzCoverState() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getPtz_covre_status() : p().getPtz_covre_status();
    }

    public void setPtzCovreStatus(int value) {
        // Only the belvirex status is written; while local mode is on, getPtzCoverState reads the
        // local one.
        p().ptz_covre_status = value;
    }

    public CruiseSettingBean getCruiseSet() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getCruise_setting() : p().getCruise_setting();
    }

    public void setCruiseSet(CruiseSettingBean bean) {
        p().setCruise_setting(bean);
    }

    public CruiseSettingBean getSecondCruiseSet() {
        // No local-mode branch here, unlike getCruiseSet.
        return p().getSecondCruiseSetting();
    }

    public void setSecondCruiseSet(CruiseSettingBean bean) {
        p().setSecondCruiseSetting(bean);
    }

    public int getCruise_switch() {
        CruiseSettingBean bean = getCruiseSet();
        // A missing cruise setting reads as 0, for both the switch and the model below.
        return bean == null ? 0 : bean.getCruise_switch();
    }

    public int getCruise_model() {
        CruiseSettingBean bean = getCruiseSet();
        return bean == null ? 0 : bean.getCruise_model();
    }

    public int getVideoOnOffEnable() {
        LocalModeDeviceProperties l = lp();
        // Outside local mode this comes from DeviceInfo itself, not the belvirex properties; the
        // switch below works the same way.
        return l != null ? l.getVideo_on_off_enable() : deviceInfo.getVideo_on_off_enable();
    }

    public void setVideoOnOffEnable(int value) {
        deviceInfo.setVideo_on_off_enable(value);
    }

    public int getVideo_on_off_enable() {
        // Alias of getVideoOnOffEnable, and the setter below is the matching alias.
        return getVideoOnOffEnable();
    }

    public void setVideo_on_off_enable(int value) {
        setVideoOnOffEnable(value);
    }

    public int getVideoOnOffSwitch() {
        LocalModeDeviceProperties l = lp();
        return l != null ? l.getVideo_on_off_switch() : deviceInfo.getVideo_on_off_switch();
    }

    public void setVideoOnOffSwitch(int value) {
        deviceInfo.setVideo_on_off_switch(value);
    }

    public long getLiveInterruptionDuration() {
        return liveInterruptionDuration;
    }

    public long getSDLiveInterruptionDuration() {
        return sdLiveInterruptionDuration;
    }

    // ---- storage -------------------------------------------------------------------------------

    public int getSambaStatus() {
        return sambaStatus;
    }

    public void setSambaStatus(int status) {
        sambaStatus = status;
    }

    public int getDevtutkrelaystatus() {
        return p().getDev_tutk_relay_status();
    }

    public int getCapacity() {
        LocalModeDeviceProperties l = lp();
        if (l != null) {
            return l.getCapacity();
        }
        if (!TextUtils.isEmpty(p().getCapacity())) {
            // The properties hold capacity as text, so "32" or "32.0" gives 32 and unparsable text
            // gives -1.
            return toInt(p().getCapacity(), -1);
        }
        Integer capacity = deviceInfo.getCapacity();
        // The last fallback is DeviceInfo's capacity; -1 means no capacity is known anywhere.
        return capacity == null ? -1 : capacity;
    }

    // ---- relays --------------------------------------------------------------------------------

    public String getRelay1Switch() {
        return p().getRelay1_switch();
    }

    public void setRelay1Switch(String relay1Switch) {
        p().setRelay1_switch(relay1Switch);
    }

    public String getRelay2Switch() {
        return p().getRelay2_switch();
    }

    public void setRelay2Switch(String relay2Switch) {
        p().setRelay2_switch(relay2Switch);
    }

    // ---- door lock -----------------------------------------------------------------------------

    public int getDoor_lock_status() {
        return p().getDoor_lock_status();
    }

    public int getDevice_status() {
        return p().getDevice_status();
    }

    public int getAntiPrySwitch() {
        return p().getAntiPrySwitch();
    }

    public String getMBQPairCode() {
        return p().getMBQ_pair_code();
    }

    public int getChild_lock_status() {
        // Stored as text and parsed with default 0; the setter writes the int back as text.
        return toInt(p().getChild_lock_status(), 0);
    }

    public void setChild_lock_status(int value) {
        p().setChild_lock_status(String.valueOf(value));
    }

    /** 0 normal, 1 power saving, 2 low power. */
    public int getLock_power_mode() {
        return toInt(p().getPower_saving_mode(), 0);
    }

    public void setLock_power_mode(String mode) {
        // Stored as given; the getter parses it, so text such as "1.0" still reads as mode 1.
        p().setPower_saving_mode(mode);
    }

    public boolean isLockSavePowerMode() {
        // An unparsable mode reads as 0, so it is neither power saving nor low power.
        return getLock_power_mode() == 1;
    }

    public boolean isLockLowPowerMode() {
        return getLock_power_mode() == 2;
    }

    public int getDlSubdividePushType() {
        return p().getDl_subdivide_push_type();
    }

    public void setDlSubdividePushType(int value) {
        p().setDl_subdivide_push_type(value);
    }

    public int getDl_alarm_switch() {
        return p().getDl_alarm_switch();
    }

    public void setDl_alarm_switch(int value) {
        p().setDl_alarm_switch(value);
    }

    public int getDl_opendoor_switch() {
        return p().getDl_opendoor_switch();
    }

    public void setDl_opendoor_switch(int value) {
        p().setDl_opendoor_switch(value);
    }

    public int getDl_remind_switch() {
        return p().getDl_remind_switch();
    }

    public void setDl_remind_switch(int value) {
        p().setDl_remind_switch(value);
    }

    public int getDl_reminder_for_goout() {
        return p().getDl_reminder_for_goout();
    }

    public void setDl_reminder_for_goout(int value) {
        p().setDl_reminder_for_goout(value);
    }

    public int getDl_record_type() {
        return p().getDl_record_type();
    }

    public void setDl_record_type(int value) {
        p().setDl_record_type(value);
    }

    public int getDl_record_duration() {
        return p().getDl_record_duration();
    }

    public void setDl_record_duration(int value) {
        p().setDl_record_duration(value);
    }

    public int getDl_lcd_auto_screen_bright() {
        // A text field parsed with default 0, so "5" gives 5; the duration below follows the same
        // rule.
        return toInt(p().getDl_lcd_auto_screen_bright(), 0);
    }

    public void setDl_lcd_auto_screen_bright(int value) {
        p().setDl_lcd_auto_screen_bright(String.valueOf(value));
    }

    public int getDl_lcd_auto_screen_bright_duration() {
        return toInt(p().getDl_lcd_auto_screen_bright_duration(), 0);
    }

    public void setDl_lcd_auto_screen_bright_duration(int value) {
        p().setDl_lcd_auto_screen_bright_duration(String.valueOf(value));
    }

    public int getDl_lock_user_num() {
        return p().getDl_lock_user_num();
    }

    // ---- values written back after a settings query -------------------------------------------

    public void setAlgOpenStatus(int status) {
        deviceInfo.setAlgOpenStatus(status);
    }

    public void setCSDisplay(String csDisplay) {
        deviceInfo.csDisplay = csDisplay;
    }

    public void setVasType(String vasType) {
        // Unparsable text keeps the current type instead of resetting it: "3" stores 3, and ""
        // leaves the old value.
        deviceInfo.csVasType = toInt(vasType, deviceInfo.csVasType);
    }

    public void setDetectType(int type) {
        // Stored as text of the int, so 2 becomes "2".
        p().DetectType = String.valueOf(type);
    }

    public void setHelpBtnPushSwitch(String value) {
        p().help_bution_push_switch = value;
    }

    public void setMdArea(int area) {
        p().mdarea = area;
    }

    public void setPdArea(int area) {
        p().pdarea = area;
    }

    public void setPersonDetection(int value) {
        // Writes the same field as setPersonSwitch.
        p().person_detect = value;
    }

    public void setPetArea(int area) {
        p().setPetArea(area);
    }

    public void setRecordType(int type) {
        p().record_type = type;
    }

    public void setResolution(String resolution) {
        p().setResolution(resolution);
    }

    public void setDeviceModel(String model) {
        // Writes the part that getDeviceModel reads outside local mode; in local mode a non-empty
        // local model still takes precedence.
        if (isPlatformAli()) {
            getAliInfo().setProductModel(model);
        } else {
            getBelvirexInfo().setDevice_model(model);
        }
    }

    public void setIntelligentLinkageSwitch(int value) {
        p().setIntelligent_linkage(value);
    }

    public void setVehicleArea(int area) {
        p().setVehicle_area(area);
    }

    // ---- Aliyun --------------------------------------------------------------------------------

    /** Iot ids of the cameras (IPC) an Aliyun NVR/gateway holds, in list order. */
    public List<String> getAliIpcIotid() {
        // A new list on each call, so callers may change it freely, and a missing IPC list gives
        // an empty result.
        List<String> ids = new ArrayList<>();
        // Expects an Ali part, because getAliInfo() is used without a null check.
        List<AliIpcBean> ipc = getAliInfo().getIpc();
        if (ipc != null) {
            for (AliIpcBean bean : ipc) {
                // Ids keep the list's order, and a null id is added as null.
                ids.add(bean.getIotId());
            }
        }
        return ids;
    }
}
