/*
 * Carries one row of the device list: service and allowance status, network and cluster details,
 * lens and AI settings, notification and phone-reminder options, plus two optional device-info
 * objects, a BelvirexDeviceInfoBean and an AliLVDeviceInfo. Values are only stored and returned,
 * except that getCsVasType and getFcVasType turn a null into 0 and write it back. Primitive fields
 * read 0 or false when never set, except liveMuteSwitch, which starts at 1. Boxed and object
 * fields stay null, so callers check before use.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.belvirex.androidmysdk.setting.bean.home.msgSchedule.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ali.AliIpcBean;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

/**
 * One device row. Unlike BelvirexDeviceInfo it is not Serializable, and neither are its nested
 * classes, so it cannot be written with ObjectOutputStream as it stands.
 */
public class RowsBean {
    private String agentCode;
    /**
     * Null until set; the getter hands back the stored list itself, so edits to it change this
     * row.
     */
    private List<Integer> permissionId;
    /**
     * Banner items typed by the nested DataBean of GetBannerDetailResponse; null when the row has
     * none.
     */
    private List<GetBannerDetailResponse.DataBean> bannerList;
    /**
     * A primitive, so an absent status reads 0 and cannot be told apart from a real 0.
     */
    private int status;
    /**
     * Boxed and never defaulted: getCapacity can return null, and assigning that to an int throws
     * NullPointerException through auto-unboxing.
     */
    private Integer capacity;
    private Integer csVasType;//1-旧的流量（停用），2-金莺卡流量，3-金莺卡流量(以单独的字段csDisplay为准)
    /**
     * Codes are kept as text, so compare them as strings, for example
     * "301".equals(getCsClaimStatus()), which also handles null.
     */
    private String csClaimStatus; //CSAllowanceSchedule + : 201-待认领 301-已认领 302-认领失败 303-已发货，待生效 304-已介绍待核查 305-待认领超过48小时 306-待充值流量
    private String csDisplay;   //201-待认领、301-已认领：剩余流量**MB*月
    /**
     * Message text passed through as received; null when the row has none.
     */
    private String csLiveThumbnailTips;//转发服务器返回的实时缩略图无法正常显示提示信息


    /**
     * Boxed like csVasType and defaulted the same way by its getter.
     */
    private Integer fcVasType;
    /**
     * Unlike fcVasType this has no default, so getFcPackageStatus may return null.
     */
    private Integer fcPackageStatus;


    /**
     * clusterId and clusterUrl are stored separately; nothing here keeps them consistent.
     */
    private String clusterId;
    private String clusterUrl;
    /**
     * Version text as received; no parsing or comparison happens here.
     */
    private String deviceVersion;
    private String macAddress;
    /**
     * Because 0 is also the value of an unset int, a row without this field is treated as the
     * first listed layout.
     */
    private int binocularLensType;//双目镜头类型 0=正面拼接 1=顺时针相差90° 2=逆时针相差90°
    /**
     * An unset value reads 0, which the listed codes treat as off; the same holds for
     * algButtonStatus.
     */
    private int algOpenStatus;//优先显示通知配置算法所加载网络图准确率算法开关 0关闭、1开启
    private int algButtonStatus;//优先显示通知配置算法所加载网络图准确率允许用户使用AI算法选择菜单 0关闭、1开启
    /**
     * Stored as a long and returned unchanged; nothing here converts the unit.
     */
    private long mqttOfflineTime;//minute
    /**
     * An unset value reads 0, which the listed codes treat as hiding the marker.
     */
    private int showAICornerMarker;//是否显示AI角标 1:显示角标 0:不显示

    /**
     * Named with an is prefix, so its accessors are isIsFlow and setIsFlow.
     */
    private boolean isFlow; // 是否为流量库存设备
    /**
     * Stored and returned as plain text; this class applies no encoding to it.
     */
    private String devicePwd;
    /**
     * Separate from tpc_info; nothing in this class checks one against the other, so the flag can
     * be true while tpc_info is null.
     */
    private boolean isSupportPhoneReminder;
    private TelephoneCallInfo tpc_info;   // the phone reminder's state and numbers (DeviceInfo.getTpc_info)
    /**
     * Public, so it can be read or written directly as well as through isInSpiritDevice and
     * setInSpiritDevice.
     */
    public boolean inSpiritDevice;
    private String uid;
    private boolean preConnect;
    /**
     * hasNew, sharing and radical start false, the same value a boolean field gets without an
     * initializer.
     */
    private boolean hasNew = false;
    /**
     * Starts at 1 when a row is built with its constructor, so a row never given another value
     * reports muted.
     */
    private int liveMuteSwitch = 1;//实时静音指令下发 设备端只会使用该字段值 1 上报静音 0 上报非静音
    private boolean sharing = false;
    private boolean radical = false;
    /**
     * 0 is both the unset value and the listed "not supported", so a row without this field is
     * treated as not supporting it.
     */
    private int video_on_off_enable; //是否支持关闭视频， 摄像机是否支持开关视频 0-不支持 1-支持, 超级门铃是否支持摄像头切换到拍照 0-不支持 1-支持
    private int video_on_off_switch;//摄像机视频开关是否打开 0-关闭 1-打开
    /**
     * An unset value reads 0, the listed code for none.
     */
    private int hasPromotion;//是否有营销资源(1有,0没有)
    /**
     * Held as text; a null from an absent field matches neither listed code, so checks for "1" and
     * "2" leave a third case.
     */
    private String whether4GDevice;// 是否4G设备，1 表示4G设备，2表示wifi设备
    /**
     * Typed by CommonScheduleBean from another package; null when no schedule was set.
     */
    private CommonScheduleBean msgpushSchedule;//推送消息时段
    /**
     * Uses a get prefix rather than is, so its getter is getMsgpushEnable.
     */
    private boolean msgpushEnable;//推送消息开关
    private boolean lowPowerConsumption;//低功耗模式
    /**
     * Kept apart from clusterId; nothing here links the two.
     */
    private String mongoClusterId;//Mongo网络簇ID
    /**
     * supportNewCloud and supportBigModel read false when unset; the first has a get-prefixed
     * getter and the second an is-prefixed one.
     */
    private boolean supportNewCloud;//云存储是否使用新套餐
    private boolean supportBigModel;//是否支持大模型AI套餐

    /**
     * Text code; compare it as a string, since a null here matches neither listed value.
     */
    private String callStatus;//电话卡是否被对方拨打(主叫) 0-没有打,1-打了


    private String solution;//清风项目方案代码：0为正常，1为新方案
    /**
     * Either device-info object may be null. Their getters do not create defaults as
     * BelvirexDeviceInfo.getProperties does.
     */
    private BelvirexDeviceInfoBean belvirexDeviceInfo;
    private AliLVDeviceInfo aliLVDeviceInfo;



    public String getAgentCode() {
        return agentCode;
    }

    public int getAlgButtonStatus() {
        return algButtonStatus;
    }

    public int getAlgOpenStatus() {
        return algOpenStatus;
    }

    public AliLVDeviceInfo getAliLVDeviceInfo() {
        return aliLVDeviceInfo;
    }

    public List<GetBannerDetailResponse.DataBean> getBannerList() {
        return bannerList;
    }

    public int getBinocularLensType() {
        return binocularLensType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getClusterUrl() {
        return clusterUrl;
    }

    public String getCsClaimStatus() {
        return csClaimStatus;
    }

    public String getCsDisplay() {
        return csDisplay;
    }

    public String getCsLiveThumbnailTips() {
        return csLiveThumbnailTips;
    }

    /**
     * Writes 0 into csVasType on the first call when it is null, so a missing value comes back as
     * 0 and stays 0 in the field. For example, a row without csVasType returns 0 here, which is
     * none of the listed types.
     */
    public Integer getCsVasType() {
        if (csVasType == null) {
            csVasType = 0;
        }
        return csVasType;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Integer getFcPackageStatus() {
        return fcPackageStatus;
    }

    /**
     * Same lazy default as getCsVasType: a null becomes a stored 0.
     */
    public Integer getFcVasType() {
        if (fcVasType == null) {
            fcVasType = 0;
        }
        return fcVasType;
    }

    public int getHasPromotion() {
        return hasPromotion;
    }

    public BelvirexDeviceInfoBean getBelvirexDeviceInfo() {
        return belvirexDeviceInfo;
    }

    public int getLiveMuteSwitch() {
        return liveMuteSwitch;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMongoClusterId() {
        return mongoClusterId;
    }

    public long getMqttOfflineTime() {
        return mqttOfflineTime;
    }

    public boolean getMsgpushEnable() {
        return msgpushEnable;
    }

    public CommonScheduleBean getMsgpushSchedule() {
        return msgpushSchedule;
    }

    public List<Integer> getPermissionId() {
        return permissionId;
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

    public String getUid() {
        return uid;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public String getWhether4GDevice() {
        return whether4GDevice;
    }

    public boolean isIsFlow() {
        return isFlow;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isInSpiritDevice() {
        return inSpiritDevice;
    }

    public boolean isLowPowerConsumption() {
        return lowPowerConsumption;
    }

    public boolean isPreConnect() {
        return preConnect;
    }

    public boolean isRadical() {
        return radical;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isSupportBigModel() {
        return supportBigModel;
    }

    /**
     * Returns null for a row without phone-reminder data; check before reading its fields.
     */
    public TelephoneCallInfo getTpc_info() {
        return tpc_info;
    }

    public boolean isIsSupportPhoneReminder() {
        return isSupportPhoneReminder;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAlgButtonStatus(int algButtonStatus) {
        this.algButtonStatus = algButtonStatus;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        this.algOpenStatus = algOpenStatus;
    }

    public void setAliLVDeviceInfo(AliLVDeviceInfo aliLVDeviceInfo) {
        this.aliLVDeviceInfo = aliLVDeviceInfo;
    }

    public void setBannerList(List<GetBannerDetailResponse.DataBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public void setClusterUrl(String clusterUrl) {
        this.clusterUrl = clusterUrl;
    }

    public void setCsClaimStatus(String csClaimStatus) {
        this.csClaimStatus = csClaimStatus;
    }

    public void setCsDisplay(String csDisplay) {
        this.csDisplay = csDisplay;
    }

    public void setCsLiveThumbnailTips(String csLiveThumbnailTips) {
        this.csLiveThumbnailTips = csLiveThumbnailTips;
    }

    public void setCsVasType(Integer csVasType) {
        this.csVasType = csVasType;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setFcPackageStatus(Integer fcPackageStatus) {
        this.fcPackageStatus = fcPackageStatus;
    }

    public void setFcVasType(Integer fcVasType) {
        this.fcVasType = fcVasType;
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

    public void setIsFlow(boolean isFlow) {
        this.isFlow = isFlow;
    }

    public void setIsSupportPhoneReminder(boolean isSupportPhoneReminder) {
        this.isSupportPhoneReminder = isSupportPhoneReminder;
    }

    public void setBelvirexDeviceInfo(BelvirexDeviceInfoBean belvirexDeviceInfo) {
        this.belvirexDeviceInfo = belvirexDeviceInfo;
    }

    public void setLiveMuteSwitch(int liveMuteSwitch) {
        this.liveMuteSwitch = liveMuteSwitch;
    }

    public void setLowPowerConsumption(boolean lowPowerConsumption) {
        this.lowPowerConsumption = lowPowerConsumption;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMongoClusterId(String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    public void setMqttOfflineTime(long mqttOfflineTime) {
        this.mqttOfflineTime = mqttOfflineTime;
    }

    public void setMsgpushEnable(boolean msgpushEnable) {
        this.msgpushEnable = msgpushEnable;
    }

    public void setMsgpushSchedule(CommonScheduleBean msgpushSchedule) {
        this.msgpushSchedule = msgpushSchedule;
    }

    public void setPermissionId(List<Integer> permissionId) {
        this.permissionId = permissionId;
    }

    public void setPreConnect(boolean preConnect) {
        this.preConnect = preConnect;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public void setWhether4GDevice(String whether4GDevice) {
        this.whether4GDevice = whether4GDevice;
    }

    /**
     * Holds device name, nickname, type, product key and model, status text and a list of
     * AliIpcBean entries. None of its getters supply defaults, so getIpc may return null. owned is
     * an int, so an absent value reads 0, one of the two codes in the note above.
     */
    public static class AliLVDeviceInfo {
        /**
         * nickName : fasdf
         * ipc : [{"coverUrl":"https://x.alicdn.com/O1CN01xcdVfX1SX756hy4NP_!!6000000002227-53-tps-84-36.png","thingType":"camera","deviceModel":"507","longitude":"","accountId":100000,"messageSetting":0,"isSupportQrCode":true,"isUpgrade":false,"tsl":true,"bindId":"00000000-0000-0000-0000-000000000000","productName":"可偶摄像机","profile":true,"hardWare":"","productKey":"PRODUCT_KEY","deviceName":"0000000000000","status":"ONLINE","did":"ALI20000000000000000","appName":"MagicHome","name":"0000000000000","latitude":""}]
         * deviceType : camera
         * productKey : PRODUCT_KEY
         * productModel : P507
         * status : offline/online/other
         * deviceName : 0000000000000
         * owned : 1  1-已绑定 0-兼容SDK 的通用设备，非artp202的智能家居摄像机/门铃
         */

        private String nickName;
        private int owned;
        private String deviceType;
        private String productKey;
        private String productModel;
        private String status;
        private String deviceName;
        private List<AliIpcBean> ipc;


        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<AliIpcBean> getIpc() {
            return ipc;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOwned() {
            return owned;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getStatus() {
            return status;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setIpc(List<AliIpcBean> ipc) {
            this.ipc = ipc;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOwned(int owned) {
            this.owned = owned;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Holds camelCase forms of the fields in BelvirexDeviceInfo, without properties or
     * share_permissions. p2pType and relationType read 0 when absent.
     */
    public static class BelvirexDeviceInfoBean {
        /**
         * deviceModel has no getter default here, unlike getDevice_model in BelvirexDeviceInfo, so
         * it may be null.
         */
        private String deviceModel;
        private String isOnline;
        private String nickName;
        private String p2pRegion;
        private int p2pType;
        private int relationType;
        private String xqVersion;

        public String getDeviceModel() {
            return deviceModel;
        }

        /**
         * Text, like is_online in BelvirexDeviceInfo; there is no boolean form.
         */
        public String getIsOnline() {
            return isOnline;
        }

        public String getNickName() {
            return nickName;
        }

        public String getP2pRegion() {
            return p2pRegion;
        }

        public int getP2pType() {
            return p2pType;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getXqVersion() {
            return xqVersion;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setP2pRegion(String p2pRegion) {
            this.p2pRegion = p2pRegion;
        }

        public void setP2pType(int p2pType) {
            this.p2pType = p2pType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setXqVersion(String xqVersion) {
            this.xqVersion = xqVersion;
        }
    }
}
