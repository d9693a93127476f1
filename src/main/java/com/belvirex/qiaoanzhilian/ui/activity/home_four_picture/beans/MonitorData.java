/*
 * A mutable holder with no logic beyond getters and setters: each getter returns the stored value
 * or reference as it is, and each setter replaces it without checks. Besides device facts, it
 * holds references to the tile's views and a CountDownTimer, so an instance stays bound to the
 * views it was given until a setter swaps them. Each field is null, 0 or false until set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.view.MYVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView;

/**
 * One tile of the multi-screen page: a channel of a device with the views that show it (monitor,
 * status cover, status text) and the device facts the page reads from the list response.
 * showType 0 is a device tile, 1 the add-device placeholder.
 */
public class MonitorData {
    /**
     * The SDK device this tile shows; null for a tile that was never given a device.
     */
    private MYDeviceInfo myDeviceInfo;
    /**
     * The online state is kept as a string, not a boolean, and is null until set.
     */
    private String isOnline;
    /**
     * 0 until set, so an unset channel cannot be told apart from channel 0.
     */
    private int channel;
    private int showType;
    /**
     * The monitor, status cover and status text views are stored by reference; this class never
     * creates or releases them.
     */
    private MYVideoMonitor myVideoMonitor;
    private String supportMultiMotor;
    private CameraStatusView cameraStatusView;
    private TextView tvStatus;
    /**
     * These flags are kept as raw strings, not parsed, and are null until set.
     */
    private String ptzHideMode;
    private String fcPackageStatus;
    private String fcVasType;
    private boolean filterOpen;
    /**
     * 0 until set; this class does not interpret the value.
     */
    private long mqttOfflineTime;
    private String videoOnOffEnable;
    /**
     * An int kept as given; 0 until set.
     */
    private int binocularLensType;
    private String deviceModel;
    private String deviceModelFilter;
    /**
     * false until set.
     */
    private boolean lowPowerConsumption;
    /**
     * The timer is only stored here; this class never starts or cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Leaves showType at 0, so a no-argument instance is a device tile.
     */
    public MonitorData() {
    }

    /**
     * Sets only showType; for example, new MonitorData(1) still has a null device, channel 0 and
     * no views.
     */
    public MonitorData(int showType) {
        this.showType = showType;
    }

    public MYDeviceInfo getMyDeviceInfo() {
        return myDeviceInfo;
    }

    public void setMyDeviceInfo(MYDeviceInfo myDeviceInfo) {
        this.myDeviceInfo = myDeviceInfo;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public MYVideoMonitor getMyVideoMonitor() {
        return myVideoMonitor;
    }

    public void setMyVideoMonitor(MYVideoMonitor myVideoMonitor) {
        this.myVideoMonitor = myVideoMonitor;
    }

    public String getSupportMultiMotor() {
        return supportMultiMotor;
    }

    public void setSupportMultiMotor(String supportMultiMotor) {
        this.supportMultiMotor = supportMultiMotor;
    }

    public CameraStatusView getCameraStatusView() {
        return cameraStatusView;
    }

    public void setCameraStatusView(CameraStatusView cameraStatusView) {
        this.cameraStatusView = cameraStatusView;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public void setTvStatus(TextView tvStatus) {
        this.tvStatus = tvStatus;
    }

    public String getPtzHideMode() {
        return ptzHideMode;
    }

    public void setPtzHideMode(String ptzHideMode) {
        this.ptzHideMode = ptzHideMode;
    }

    public String getFcPackageStatus() {
        return fcPackageStatus;
    }

    public void setFcPackageStatus(String fcPackageStatus) {
        this.fcPackageStatus = fcPackageStatus;
    }

    public String getFcVasType() {
        return fcVasType;
    }

    public void setFcVasType(String fcVasType) {
        this.fcVasType = fcVasType;
    }

    public boolean isFilterOpen() {
        return filterOpen;
    }

    public void setFilterOpen(boolean filterOpen) {
        this.filterOpen = filterOpen;
    }

    public long getMqttOfflineTime() {
        return mqttOfflineTime;
    }

    public void setMqttOfflineTime(long mqttOfflineTime) {
        this.mqttOfflineTime = mqttOfflineTime;
    }

    public String getVideoOnOffEnable() {
        return videoOnOffEnable;
    }

    public void setVideoOnOffEnable(String videoOnOffEnable) {
        this.videoOnOffEnable = videoOnOffEnable;
    }

    public int getBinocularLensType() {
        return binocularLensType;
    }

    public void setBinocularLensType(int binocularLensType) {
        this.binocularLensType = binocularLensType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModelFilter() {
        return deviceModelFilter;
    }

    public void setDeviceModelFilter(String deviceModelFilter) {
        this.deviceModelFilter = deviceModelFilter;
    }

    public boolean isLowPowerConsumption() {
        return lowPowerConsumption;
    }

    public void setLowPowerConsumption(boolean lowPowerConsumption) {
        this.lowPowerConsumption = lowPowerConsumption;
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }
}
