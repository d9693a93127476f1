/*
 * Holds one device's identity, credentials, lens layout, transport and connection flags as a
 * mutable, serializable bean. The is* methods read only deviceProgram or deviceType, so changing
 * either setter changes what they report. toString prints the identity, layout, program and local
 * mode, and leaves out the password, region, cluster and broker fields.
 */
package com.belvirex.androidmysdk.live.bean;

import com.tutk.IOTC.TUTKRegion;

import java.io.Serializable;

/**
 * The device a live, playback or setting call is for: its id and password, model, lens layout
 * (deviceType), transport (deviceProgram), P2P region, MQTT cluster and broker (serverUri), and the
 * connection flags. Built from the app's device record by DeviceUtils.tranMYDeviceInfo.
 */
public class MYDeviceInfo implements Serializable {
    /**
     * The strings start empty, so a bean from the no-arg constructor has a non-null id, name,
     * password and model. deviceVersion, both cluster ids, serverUri and rtcRecordPath start as
     * null.
     */
    private String deviceId = "";
    private String deviceName = "";
    private String devicePassword = "";
    private String deviceModel = "";
    private String deviceVersion;
    /**
     * With these defaults a new bean is a single-lens TUTK device in the CN region until the
     * setters change it.
     */
    private MYDeviceTypeEnum deviceType = MYDeviceTypeEnum.CAMERA_SINGLE;
    private MYDeviceProgramEnum deviceProgram = MYDeviceProgramEnum.PROGRAM_TUTK;
    private TUTKRegion region = TUTKRegion.REGION_CN;
    private boolean localMode;
    private boolean lowPowerDevice;
    private boolean preConnect;
    private boolean powerSavingMode;
    private boolean rtcGlobalDev;
    private String clusterId;
    private String mongoClusterId;
    private String serverUri;
    private String rtcRecordPath;

    /**
     * Leaves every field at its declared default, for callers that fill the bean through setters.
     */
    public MYDeviceInfo() {
    }

    /**
     * The four strings are stored as given, so passing null here replaces the empty-string
     * defaults with null.
     */
    public MYDeviceInfo(String deviceId, String deviceName, String devicePassword, String deviceModel) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.devicePassword = devicePassword;
        this.deviceModel = deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public MYDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(MYDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public MYDeviceProgramEnum getDeviceProgram() {
        return deviceProgram;
    }

    public void setDeviceProgram(MYDeviceProgramEnum deviceProgram) {
        this.deviceProgram = deviceProgram;
    }

    public TUTKRegion getRegion() {
        return region;
    }

    public void setRegion(TUTKRegion region) {
        this.region = region;
    }

    /**
     * getLocalMode and isLocalMode both return the same localMode field.
     */
    public boolean getLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /**
     * lowPowerDevice, preConnect, powerSavingMode and rtcGlobalDev are plain stored flags; nothing
     * in this class is worked out from them.
     */
    public boolean getLowPowerDevice() {
        return lowPowerDevice;
    }

    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.lowPowerDevice = lowPowerDevice;
    }

    public boolean getPreConnect() {
        return preConnect;
    }

    public void setPreConnect(boolean preConnect) {
        this.preConnect = preConnect;
    }

    public boolean getPowerSavingMode() {
        return powerSavingMode;
    }

    public void setPowerSavingMode(boolean powerSavingMode) {
        this.powerSavingMode = powerSavingMode;
    }

    public boolean getRtcGlobalDev() {
        return rtcGlobalDev;
    }

    public void setRtcGlobalDev(boolean rtcGlobalDev) {
        this.rtcGlobalDev = rtcGlobalDev;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getMongoClusterId() {
        return mongoClusterId;
    }

    public void setMongoClusterId(String mongoClusterId) {
        this.mongoClusterId = mongoClusterId;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public String getRtcRecordPath() {
        return rtcRecordPath;
    }

    public void setRtcRecordPath(String rtcRecordPath) {
        this.rtcRecordPath = rtcRecordPath;
    }

    /** Local (AP direct) connection without the cloud. */
    public boolean isLocalMode() {
        return localMode;
    }

    /** A device on the TUTK transport (the vendor's own firmware). */
    public boolean isBelvirexDevice() {
        // isBelvirexDevice, isRTCDevice and isAliDevice test only deviceProgram. Exactly one of
        // them is true for a non-null program, and all three are false after
        // setDeviceProgram(null).
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_TUTK;
    }

    public boolean isRTCDevice() {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_RTC;
    }

    public boolean isAliDevice() {
        return deviceProgram == MYDeviceProgramEnum.PROGRAM_ALI;
    }

    public boolean isDoorLockDevice() {
        // Door lock and doorbell are matched by deviceType alone, so a door lock on the RTC
        // program answers true to both isDoorLockDevice and isRTCDevice.
        return deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK;
    }

    /** Doorbells are the ring-type devices (CAMERA_LING). */
    public boolean isDoorBellDevice() {
        return deviceType == MYDeviceTypeEnum.CAMERA_LING;
    }

    /** One picture or two (single, double and fake-three layouts show at most two streams). */
    public boolean isTwoOrOneMonitor() {
        // Five of the seven layouts count here. CAMERA_REAL_THIRD makes this false and
        // isThreeMonitor true, and CAMERA_FOURTH makes isFourMonitor true, so for any non-null
        // type exactly one of the three checks holds.
        return deviceType == MYDeviceTypeEnum.CAMERA_SINGLE || deviceType == MYDeviceTypeEnum.CAMERA_DOUBLE
                || deviceType == MYDeviceTypeEnum.CAMERA_THIRD || deviceType == MYDeviceTypeEnum.CAMERA_DOOR_LOCK
                || deviceType == MYDeviceTypeEnum.CAMERA_LING;
    }

    public boolean isThreeMonitor() {
        return deviceType == MYDeviceTypeEnum.CAMERA_REAL_THIRD;
    }

    public boolean isFourMonitor() {
        return deviceType == MYDeviceTypeEnum.CAMERA_FOURTH;
    }

    @Override
    public String toString() {
        return "MYDeviceInfo{deviceId='" + deviceId + "', deviceName='" + deviceName + "', deviceModel='" + deviceModel
                + "', deviceType=" + deviceType + ", deviceProgram=" + deviceProgram + ", localMode=" + localMode + '}';
    }
}
