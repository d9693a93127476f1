/*
 * Sends camera control requests over a P2P camera link. Each method builds a payload, from the
 * AVIOCtrlDefine or AVIOCTRLDEFs helpers or as an empty four-byte body, and hands it with a
 * command code to the wrapped MYCamera on one AV channel. The channel starts at 0 and every
 * command goes to whatever setChannel last stored, so setChannel should run once the channel
 * exists and before other calls. Replies are not read in this class.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.setting.help.SettingP2pHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

import java.util.Calendar;

public class P2PCommander {

    /**
     * Fixed at construction; every request goes through this camera.
     */
    private final MYCamera CAMERA;
    /**
     * Channel every request targets; 0 until setChannel is called.
     */
    private int firstCreateChannel = 0;

    public P2PCommander(MYCamera camera) {
        CAMERA = camera;
    }


    //同步手机时间
    public void syncPhoneTime(){
        Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        // Epoch seconds shifted by the local zone offset minus 28800000 ms, that is 8 hours. At an
        // offset of +8 h the two cancel and plain epoch seconds are sent; at offset 0 the value is
        // 8 hours earlier.
        long phoneTime = (System.currentTimeMillis() - ((long) 28800000) + ((long) zoneOffset)) / 1000;
        // The seconds value is packed little-endian as the payload.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, SettingP2pHelper.SYNC_PHONE_TIME, Packet.longToByteArray_Little(phoneTime));
        LogUtils.e("IOTCamera", "同步手机时间:" + phoneTime);
    }

    //获取设备时区
    public void getTimeZone(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            // With device info, the new time-zone query goes out only if feature 2043 is listed or
            // daylight saving support is reported; otherwise nothing is sent, though the log below
            // still prints.
            if (newDeviceInfo.getFeatureList() != null && newDeviceInfo.getFeatureList().contains(2043)) {
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, SettingP2pHelper.GET_NEW_TIME_ZONE, new byte[4]);
            }else if(newDeviceInfo.getSupportIsDls()){
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, SettingP2pHelper.GET_NEW_TIME_ZONE, new byte[4]);
            }
            LogUtils.e("IOTCamera", "获取设备时区11:5042");
        } else {
            // Without device info, the older request, code 5024, is sent with a time-zone payload
            // instead.
            CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
            LogUtils.e("IOTCamera", "获取设备时区22:5024");
        }

    }

    //获取镜像翻转
    public void getFlip() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        LogUtils.e("IOTCamera", "翻转模式:66418");
    }

    //获取过曝
    public void getOverexposure() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 262290, new byte[4]);
    }

    //获取清晰度
    public void getClarity() {
        CAMERA.commandGetQVGAWithChannel(firstCreateChannel);
    }

    //获取音量
    public void getVolume() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, SettingP2pHelper.GET_VOLUME, new byte[4]);
    }

    //设置音量
    public void setVolume(int volume, int index) {
        // Volume and index are cast to byte, so values above 127 wrap: 200 becomes -56.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306377, AVIOCtrlDefine.SMsgAVIoctrlSetVolumeReq.parseConent(0, (byte) volume, (byte) index));
    }

    // 获取当前设备运营商和信号强度
    public void getOperatorsAndSignals() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306424, new byte[4]);
    }

    //获取变焦变倍
    public void getZoom() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 69635, new byte[4]);
        LogUtils.e("IOTCamera", "获取变焦变倍:69635");
    }

    //获取三目变焦变倍
    public void getZoomThree() {
        LogUtils.i("IOTCamera", "获取三目变焦变倍 倍数");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306381, new byte[4]);
    }

    //获取回放录像报警时间列表
    public void getAlarmRecordTimeList(int event,long seartime) {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 327696, AVIOCtrlDefine.SMsgAVIoctrlAlarmRecordReq.parseContent(event, seartime));
        LogUtils.e("IOTCamera", "获取回放录像报警时间列表:327696");
    }

    //获取回放录像事件列表
    public void getPlaybackList(int event, long startTime, int playbackType) {
        // Start time arrives in milliseconds and is sent in whole seconds: 90500 becomes 90.
        long startSeconds = startTime / 1000;
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66328, AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(event, startSeconds, (byte) playbackType, (byte) 0));
        LogUtils.e("IOTCamera", "获取回放录像事件列表列表:66328");
    }

    //获取侦测事件录像
    public void getDetectEventsVideoList(int event, long startTime, int eventType, NewDeviceInfo newDeviceInfo) {
        long startSeconds = startTime / 1000;
        // The extended request format is used only when device info is present and both the
        // time-cursor and event-end-time checks pass.
        boolean isSupport = newDeviceInfo != null && DeviceConfig.supportTimeCursor(newDeviceInfo) && DeviceConfig.supportEventEndTime(newDeviceInfo) ;
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306373, AVIOCtrlDefine.SMsgAVIoctrlEventRecordListReq.parseConent(event, startSeconds, eventType, (byte) 0, isSupport));
        LogUtils.e("IOTCamera", "获取侦测事件录像:805306373");
    }

    //获取SDCard信息
    public void getSDCardState() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, SettingP2pHelper.DEVICE_INFO, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
    }

    //获取互联网信息
    public void getInternetStatus() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 327698, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
    }

    //请求I帧
    public void setIpCam() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306375, AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0));
    }

    public void setAppCamera(int width){
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306444, AVIOCtrlDefine.SMsgAVIoctrlCloseAppCameraReq.parseContent(0,width));
    }

    /**
     * Only stores the channel: later commands use it, and nothing already sent is repeated.
     */
    public void setChannel(int avChannel) {
        firstCreateChannel = avChannel;
    }

    public void getVideoCallInfo(String userId, int screenWidth, String version) {
        // User id, screen width and version travel in one request, with the first field fixed at
        // 0.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 854, AVIOCtrlDefine.SMsgAVIoctrlGetVideocallInfoReg.parseContent(0, userId, screenWidth, version));
    }

    public void setVideoCallStart(int type, int value1, int value2, int value3, int value4, int value5, int value6) {
        // Each of the six values is cast to byte before packing, keeping only its low 8 bits.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel,850, AVIOCtrlDefine.SMsgAVIoctrlGetVideoCallStartReq.parseContent(type,(byte)value1,(byte)value2,(byte)value3,(byte)value4,(byte)value5,(byte)value6));
    }

    public void setVideoCallStop() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 852, new byte[4]);

    }

    public void setLinkageReq(int width, int height, int cameraNo) {
        LogUtils.i("P2PCommander","x = " + width + ",y = " + height + ", cameraNumber = " + cameraNo);
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 32796, AVIOCtrlDefine.SMsgAVIoctrlSetLinkageReq.parseContent(width, height, cameraNo));
    }

    public void setZoomThree(int zoom) {
        LogUtils.i("IOTCamera", "设置三目变焦变倍");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306383, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom));
    }

}
