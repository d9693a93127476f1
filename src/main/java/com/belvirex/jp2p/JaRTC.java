/*
 * Java binding to native RTC code. The static block loads two native libraries when the class is
 * first initialized, and every method is a native call that returns an int status. rtcInitiate
 * takes the RtcEventCallback through which the native side reports events, and the per-connection
 * methods take a connect_id.
 */
package com.belvirex.jp2p;

import android.content.Context;

import com.belvirex.jp2p.bean.RtcCameraArgs;
import com.belvirex.jp2p.bean.RtcConnectArgs;
import com.belvirex.jp2p.bean.RtcInitArgs;

class JaRTC {
    static {
            // The libraries load in this order on first use of the class. If either one is
            // missing, class initialization fails with UnsatisfiedLinkError and no native method
            // can be reached.
            System.loadLibrary("rtcsdk");
        System.loadLibrary("ja-rtc");
    }

    /**
     * The single instance, created during class initialization right after both libraries load.
     * The private constructor prevents any other instance.
     */
    public static JaRTC sInstance = new JaRTC();

    private JaRTC() {
    }

    // 全局初始化
    public native int rtcInitiate(Context ancontext, RtcInitArgs initArgs, RtcEventCallback rtcEventCallback);

    // 全局退出清理
    public native int RtcForappTerminate();

    // 点对点连接P2P
    public native int RtcForappStartP2P(RtcConnectArgs connectArgs);

    // 断开P2P连接
    public native int RtcForappStopP2P(int connect_id);

    // 设置log级别
    public native int RtcForappSetLogLevel(int log_level);

    // 设置是否自动接收图像或音频流
    public native int RtcForappSetShouldReceive(int connect_id, int type,  boolean should_receive);

    // 开启/关闭麦克风(true:开启麦克风)
    public native int RtcForappEnableMicrophone(int connect_id,  boolean enable);

    // 开启/关闭扬声器(true:开启扬声器)
    public native int RtcForappEnableSpeaker(int connect_id,  boolean enable);

    // 启动摄像机抓图模式
    public native int RtcForappOpenCamera(int connect_id,  RtcCameraArgs args);

    // 关闭摄像机抓图模式
    public native int RtcForappShutCamera(int connect_id);

    // 开始/暂停录像(true:录像)
    public native int RtcForappEnableRecording(int connect_id, int type,  boolean enable);

    // 截图
    public native int RtcForappSnipVideoFrame(int connect_id, int type,String fileName);

    // 发送自定义数据
    public native int RtcForappSendUserData(int connect_id,  byte[] buf,  int buf_len);

    // 枚举麦克风设备
    public native int RtcForappEnumerateMicrophone();

    // 切换麦克风设备
    public native int RtcForappSwitchMicrophone(String device_id);

    // 枚举扬声器设备
    public native int RtcForappEnumerateSpeaker();

    // 切换扬声器设备
    public native int RtcForappSwitchSpeaker(String device_id);

    // 枚举摄像头设备
    public native int RtcForappEnumerateCamera();

    // 开始检测nat类型
    public native int RtcForappDetectNatType(int connect_id);

}
