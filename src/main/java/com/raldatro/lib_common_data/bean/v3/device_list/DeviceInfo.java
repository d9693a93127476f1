/*
 * Holds one device's state and capabilities for the device list, mixing public fields with private
 * ones behind getters and setters. A few getters add behaviour: several replace a null nested
 * object, list, map or string with a new empty one and store it, two hide cloud values when a
 * ControlFunctionsHelp flag is set, and getMongoClusterId falls back to clusterId for one
 * application package. Public fields such as alilv_info and deviceFeatures can still be read
 * directly, which skips those defaults. The class is Serializable, so every non-null nested object
 * held in a field must be serializable too for default serialization to succeed.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfo implements Serializable {

    /**
     * Read and written through two accessor pairs, getUId/getUid and setUId/setUid, which all
     * touch this one field.
     */
    public String uid;    //设备的IOTDA ID

    public boolean hasNew = false; //true为NEW，false反之

    private int video_on_off_switch;    //设备开关状态（0-开关关闭，1-开关打开）

    private int video_on_off_enable;   //设备开关控制（0-不支持, 1-支持）

    private String devicePwd;

    private String clusterId;    //设备所属集群id

    public String support_wheel_control_ptz;     //是否支持拨轮和ptz指令1支持

    public String solution;  //产品解决方案（"raldatro":轻联方案，"belvirex":小程序,”alilv” 阿里绿洲方案, "":老产品）

    /**
     * Public, so direct reads may see null; getAlilv_info instead creates and stores an empty
     * instance.
     */
    public AliLVDeviceInfo alilv_info; //绿洲方案设备数据

    public BelvirexDeviceInfo belvirex_info; //   joolink小程序数据

    public CSProvisionInfo cs_info;//包库信息

    public CUCardInfo cucard_info;  //UC信息

    public FlowCardInfo flow_card_info;

    public long mqtt_offline_time;  //mqtt离线时间（毫秒）

    private String mqtt_url;   //mqtt接入地址

    /**
     * Public map that may be null on direct reads; getDeviceFeatures creates and keeps an empty
     * HashMap on first access.
     */
    public Map<String, String> deviceFeatures;  //设备特征

    private String p2pRegion;

    private String agentCode;//渠道标识, 联通专用 0fixed | 1cucc,

    private MiFiInfo mifiInfo;

    private String deviceVersion;

    private String macAddress;

    public LocalModeDeviceProperties localProperties;

    /**
     * Written by setAddDeviceToGroup and read by isAddDeviceToGroup; defaults to false.
     */
    private boolean isAddDeviceToGroup; //判断是否通过创建分组跳入，用于提示添加设备到分组

    private int groupingId; //1老 2新

    private boolean isAllGroupingId; //(true 全部分组 false 未分组)

    private String groupingName;

    private boolean filterOpen; //是否开启滤镜

    private boolean lowPowerDevice; //是否低功耗设备

    private boolean is4GDevice; //目前进销存中是否使用4G卡,如果使用则不支持AP配网

    private boolean msgpushEnable;// 0不推送，1推送

    private boolean isIsFlow;

    /**
     * Boxed Integer that can be null; unboxing it into an int would throw.
     */
    private Integer capacity;

    /**
     * getMongoClusterId may return clusterId in place of this when it is null or empty.
     */
    private String mongoClusterId;// 新增集群ID

    private int algoEftStream;

    private int algOpenStatus;  //2 不支持算法 1 算法打开  0 算法关闭

    private boolean supportBigModel;   //是否支持双光模组的设备

    private boolean preConnect;

    private String callStatus;

    private boolean sharing;

    public boolean inSpiritDevice;   //是否是体感设备

    public String csClaimStatus;

    private int binocularLensType;

    private String csLiveThumbnailTips;

    public String csDisplay;

    private boolean supportNewCloud;

    private int status;

    /**
     * Boxed and nullable, so a missing value stays null instead of reading as 0.
     */
    private Integer fcPakcageStatus;

    public int fcVasType;

    public int csVasType;

    private int showAICornerMarker;

    /**
     * Starts at 1, so a device whose data never sets it reads as open rather than closed.
     */
    private int liveMuteSwitch = 1;     //0关闭 1打开

    /**
     * Shares the type declared in DeviceDetailResponse.
     */
    private DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo;

    private boolean radical = false;

    private List<GetBannerDetailResponse.DataBean> bannerData;
    private int hasPromotion;

    private int algButtonStatus;

    private boolean showTelephoneCall;// 是否显示可视对讲设置项
    /**
     * Exposed as tpc_info through getTpc_info and setTpc_info, not under the field's own name.
     */
    private TelephoneCallInfo mTelephoneCallInfo;// 可视对讲信息

    private boolean canSwitchWifi;

    public String getAgentCode() {
        return agentCode;
    }

    public DeviceDetailResponse.AiTransPkgInfo getAiTransPkgInfo() {
        return aiTransPkgInfo;
    }

    public int getAlgButtonStatus() {
        return algButtonStatus;
    }

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public int getAlgoEftStream() {
        return algoEftStream;
    }

    /**
     * Lazily creates and stores an empty AliLVDeviceInfo on a null read, so later reads return
     * that same object and callers of the getter never get null.
     */
    public AliLVDeviceInfo getAlilv_info() {
        if (alilv_info == null) {
            alilv_info = new AliLVDeviceInfo();
        }
        return alilv_info;
    }

    /**
     * Same lazy pattern: a null list becomes a stored ArrayList, so items the caller adds stay in
     * this object.
     */
    public List<GetBannerDetailResponse.DataBean> getBannerData() {
        if (bannerData == null) {
            bannerData = new ArrayList<>();
        }
        return bannerData;
    }

    public int getBinocularLensType() {
        return binocularLensType;
    }

    public String getCallStatus() {
        // Null becomes an empty string and is stored, so a read after setCallStatus(null) also
        // yields an empty string.
        if (callStatus == null) {
            callStatus = "";
        }
        return callStatus;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getCsLiveThumbnailTips() {
        // When the ControlFunctionsHelp fill cloud status guide flag is on, the tips are hidden by
        // returning an empty string; otherwise the stored value is returned and may be null. With
        // the flag on and the field holding any text, the caller still gets an empty string.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return "";
        }
        return csLiveThumbnailTips;
    }

    public CSProvisionInfo getCs_info() {
        return cs_info;
    }

    public CUCardInfo getCucard_info() {
        return cucard_info;
    }

    /**
     * Returns the stored map itself, so edits to it change this device's features.
     */
    public Map<String, String> getDeviceFeatures() {
        if (deviceFeatures == null) {
            deviceFeatures = new HashMap<>();
        }
        return deviceFeatures;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Integer getFcPakcageStatus() {
        return fcPakcageStatus;
    }

    public FlowCardInfo getFlow_card_info() {
        return flow_card_info;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public int getHasPromotion() {
        // Reports 0 under the same flag as getCsLiveThumbnailTips, whatever is stored;
        // setHasPromotion still keeps the real value for when the flag is off.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            return 0;
        }
        return hasPromotion;
    }

    public BelvirexDeviceInfo getBelvirex_info() {
        // Same lazy creation as getAlilv_info, storing a new BelvirexDeviceInfo when the field is
        // null.
        if (belvirex_info == null) {
            belvirex_info = new BelvirexDeviceInfo();
        }
        return belvirex_info;
    }

    public int getLiveMuteSwitch() {
        return liveMuteSwitch;
    }

    public LocalModeDeviceProperties getLocalProperties() {
        return localProperties;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public MiFiInfo getMifiInfo() {
        return mifiInfo;
    }

    public String getMongoClusterId() {
        // Falls back to clusterId only when the running app's package name equals one hard-coded
        // value and mongoClusterId is null or empty; in every other case mongoClusterId is
        // returned, even if empty. Example: that package, mongoClusterId "" and clusterId "c1"
        // yields "c1". BasicApplication.getAppContext() is called on every read, so the
        // application context must already be available.
        if ("com.belvirex.smarteye.lenovo".equals(BasicApplication.getAppContext().getPackageName()) && TextUtils.isEmpty(mongoClusterId)) {
            return clusterId;
        }
        return mongoClusterId;
    }

    public long getMqtt_offline_time() {
        return mqtt_offline_time;
    }

    public String getMqtt_url() {
        return mqtt_url;
    }

    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public String getP2pRegion() {
        return p2pRegion;
    }

    public int getShowAICornerMarker() {
        return showAICornerMarker;
    }

    public String getSolution() {
        return solution;
    }

    public int getStatus() {
        return status;
    }

    public boolean getSupportNewCloud() {
        return supportNewCloud;
    }

    public String getSupport_wheel_control_ptz() {
        return support_wheel_control_ptz;
    }

    public TelephoneCallInfo getTpc_info() {
        return mTelephoneCallInfo;
    }

    public String getUId() {
        return uid;
    }

    public String getUid() {
        return uid;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public boolean isAddDeviceToGroup() {
        return isAddDeviceToGroup;
    }

    public boolean isAllGroupingId() {
        return isAllGroupingId;
    }

    public boolean isCanSwitchWifi() {
        return canSwitchWifi;
    }

    public boolean isFilterOpen() {
        return filterOpen;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public boolean isIs4GDevice() {
        return is4GDevice;
    }

    public boolean isIsFlow() {
        return isIsFlow;
    }

    public boolean isLowPowerDevice() {
        return lowPowerDevice;
    }

    public boolean isRadical() {
        return radical;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isShowTelephoneCall() {
        return showTelephoneCall;
    }

    public boolean isSupportBigModel() {
        return supportBigModel;
    }

    /**
     * Reads the preConnect field, which setSupportPreConnect writes.
     */
    public boolean isSupportPreConnect() {
        return preConnect;
    }

    public void setAddDeviceToGroup(boolean addDeviceToGroup) {
        isAddDeviceToGroup = addDeviceToGroup;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAiTransPkgInfo(DeviceDetailResponse.AiTransPkgInfo aiTransPkgInfo) {
        this.aiTransPkgInfo = aiTransPkgInfo;
    }

    public void setAlgButtonStatus(int algButtonStatus) {
        this.algButtonStatus = algButtonStatus;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    public void setAlgoEftStream(int algoEftStream) {
        this.algoEftStream = algoEftStream;
    }

    public void setAlilv_info(AliLVDeviceInfo alilv_info) {
        this.alilv_info = alilv_info;
    }

    public void setAllGroupingId(boolean allGroupingId) {
        isAllGroupingId = allGroupingId;
    }

    public void setBannerData(List<GetBannerDetailResponse.DataBean> bannerData) {
        this.bannerData = bannerData;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCanSwitchWifi(boolean canSwitchWifi) {
        this.canSwitchWifi = canSwitchWifi;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setCsLiveThumbnailTips(String csLiveThumbnailTips) {
        this.csLiveThumbnailTips = csLiveThumbnailTips;
    }

    public void setCs_info(CSProvisionInfo cs_info) {
        this.cs_info = cs_info;
    }

    public void setCucard_info(CUCardInfo cucard_info) {
        this.cucard_info = cucard_info;
    }

    public void setDeviceFeatures(Map<String, String> deviceFeatures) {
        this.deviceFeatures = deviceFeatures;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setFcPakcageStatus(Integer fcPakcageStatus) {
        this.fcPakcageStatus = fcPakcageStatus;
    }

    public void setFilterOpen(boolean filterOpen) {
        this.filterOpen = filterOpen;
    }

    public void setFlow_card_info(FlowCardInfo flow_card_info) {
        this.flow_card_info = flow_card_info;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setHasPromotion(int hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public void setInSpiritDevice(boolean inSpiritDevice) {
        this.inSpiritDevice = inSpiritDevice;
    }

    public void setIs4GDevice(boolean is4GDevice) {
        this.is4GDevice = is4GDevice;
    }

    /**
     * Writes isIsFlow, which is read back through isIsFlow().
     */
    public void setIsFlow(boolean flow) {
        isIsFlow = flow;
    }

    public void setBelvirex_info(BelvirexDeviceInfo belvirex_info) {
        this.belvirex_info = belvirex_info;
    }

    public void setLiveMuteSwitch(int liveMuteSwitch) {
        this.liveMuteSwitch = liveMuteSwitch;
    }

    public void setLocalProperties(LocalModeDeviceProperties localProperties) {
        this.localProperties = localProperties;
    }

    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMifiInfo(MiFiInfo mifiInfo) {
        this.mifiInfo = mifiInfo;
    }

    public void setMongoClusterId(String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    public void setMqtt_offline_time(long mqtt_offline_time) {
        this.mqtt_offline_time = mqtt_offline_time;
    }

    public void setMqtt_url(String mqtt_url) {
        this.mqtt_url = mqtt_url;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    public void setP2pRegion(String p2pRegion) {
        this.p2pRegion = p2pRegion;
    }

    public void setRadical(boolean radical) {
        this.radical = radical;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setShowAICornerMarker(int showAICornerMarker) {
        this.showAICornerMarker = showAICornerMarker;
    }

    public void setShowTelephoneCall(boolean showTelephoneCall) {
        this.showTelephoneCall = showTelephoneCall;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportBigModel(boolean supportBigModel) {
        this.supportBigModel = supportBigModel;
    }

    public void setSupportNewCloud(boolean supportNewCloud) {
        this.supportNewCloud = supportNewCloud;
    }

    public void setSupportPreConnect(boolean preConnect) {
        this.preConnect = preConnect;
    }

    public void setSupport_wheel_control_ptz(String support_wheel_control_ptz) {
        this.support_wheel_control_ptz = support_wheel_control_ptz;
    }

    public void setTpc_info(TelephoneCallInfo tpc_info) {
        mTelephoneCallInfo = tpc_info;
    }

    public void setUId(String UId) {
        this.uid = UId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    @Override
    public String toString() {
        // Builds the text from the fields directly, so null nested objects print as null without
        // the lazy defaults of their getters, and only six fields appear. alilv_info and
        // belvirex_info go through string concatenation, so their own toString decides their text;
        // algOpenStatus is quoted although it is an int.
        return "DeviceInfo{" +
                "uid='" + uid + '\'' +
                ", solution='" + solution + '\'' +
                ", alilv_info=" + alilv_info +
                ", belvirex_info=" + belvirex_info +
                ", mqtt_url='" + mqtt_url + '\'' +
                ", algOpenStatus='" + algOpenStatus + '\'' +
                '}';
    }

}
