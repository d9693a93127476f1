/*
 * Integer codes identifying each row of the device-settings list, from 0 for none up to 55. They
 * run consecutively with no gaps or repeats. As fields of an interface they are implicitly public
 * static final compile-time constants. They can be used directly in switch cases and are inlined
 * into the code that uses them, so renumbering one means recompiling everything that reads it. The
 * trailing comments give the row each code stands for.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

public interface DeviceSettingType {
    /**
     * Zero means no setting, which matches the value an unassigned int field holds by default.
     */
    int JaDeviceSettingNone = 0;             //默认选项
    int JaDeviceSettingDeviceName = 1;       //设备名称
    int JaDeviceSettingIntelligentAlgorithm = 2;//智能算法
    int JaDeviceSettingAIIntelligentAnalysis = 3;//AI智能分析
    int JaDeviceSettingCloudRecording = 4;   //云端录制
    int JaDeviceSettingCloudStorageSwitch = 5;//云存储开关
    int JaDeviceSettingTrafficTopUp = 6;     //流量充值
    int JaDeviceSettingWeChatVideoCall = 7;  //微信视频通话
    int JaDeviceSettingPhoneReminder = 8;    //手机提醒
    int JaDeviceSettingRecordingSettings = 9;//录制设置
    int JaDeviceSettingDetectionAlarmManagement = 10;  //检测报警管理
    int JaDeviceSettingMuteOnLiveEnter = 11; //进入直播静音
    int JaDeviceSettingImageFlip = 12;       //图像翻转
    int JaDeviceSettingNightVisionMode = 13; //夜视模式
    int JaDeviceSettingCallMode = 14;        //呼叫方式
    int JaDeviceSettingDoorbellSettings = 15;//门铃设置
    int JaDeviceSettingScheduledShutdown = 16;//预定时间断电关机
    int JaDeviceSettingPrivacyMode = 17;     //隐私模式
    int JaDeviceSettingBuzzerAlarm = 18;     //蜂鸣报警
    int JaDeviceSettingWideDynamicRange = 19;   //宽动态范围
    int JaDeviceSettingDeviceImageFlip = 20;    //设备翻转
    int JaDeviceSettingVideoCall = 21;          //视频通话
    int JaDeviceSettingScreenSettings = 22;     //屏幕设置
    int JaDeviceSettingSmartLinkage = 23;       //智能联动
    int JaDeviceSettingPowerManagement = 24;    //电量管理
    int JaDeviceSettingVolumeSettings = 25;    //音量设置
    int JaDeviceSettingAutoTracking = 26;       //自动追踪
    int JaDeviceSettingHumanTracking = 27;      //人体追踪
    int JaDeviceSettingGimbalAutoCalibration = 28;//云台自动校准
    int JaDeviceSettingFillLightSettings = 29;  //补光灯设置
    int JaDeviceSettingIndicatorLightSwitch = 30;//指示灯开关
    int JaDeviceSettingWhiteLightSettings = 31; //白光设置
    int JaDeviceSettingLightControl = 32;       //灯光控制
    int JaDeviceSettingNightVisionSettings = 33; //夜视设置
    int JaDeviceSettingChildLockMode = 34;       //儿童锁模式
    int JaDeviceSettingBatteryStatus = 35;      //电池状态
    int JaDeviceSettingAutoFocusSwitch = 36;    //自动聚焦开关
    int JaDeviceSettingSoundDetection = 37;     //声音检测
    int JaDeviceSettingPIRSettings = 38;        //PIR设置
    int JaDeviceSettingRelay1Switch = 39;       //继电器1开关
    int JaDeviceSettingRelay2Switch = 40;       //继电器2开关
    int JaDeviceSettingAddSensor = 41;          //添加传感器
    int JaDeviceSettingSuperPowerSavingStopRecordingNotification = 42;//超低功耗停录通知
    int JaDeviceSettingDeviceShare = 43;        //设备分享
    int JaDeviceSettingTimeZone = 44;           //时区
    int JaDeviceSettingWiFiNetwork = 45;        //wifi网络
    int JaDeviceSettingDeviceParameters = 46;   //设备参数
    int JaDeviceSetting4GConfigurationDetails = 47;//4gl流量卡配置详情
    int JaDeviceSettingFirmwareVersion = 48;    //固件版本
    int JaDeviceSettingTransferDevice = 49;     //转移设备
    int JaDeviceSettingDeleteDevice = 50;       //删除设备
    int JaDeviceSettingNASNetworkStoragee = 51; //nas存储
    int JaDeviceSettingDeviceTimeSynchronization = 52;      //设备时间同步
    int JaDeviceSettingReminderBeforeGoingOut = 53;      //出门前提醒
    /**
     * The last two names start with a lowercase "ja". Code that refers to them must use that exact
     * spelling.
     */
    int jaDeviceSettingAiAudioTranscription = 54;          //AI音频转录
    int jaDeviceSettingAiAudioTranscriptionRecord = 55;    //AI音频转录录制
}
