/*
 * Callback-style API for setting up and querying a device over its local CGI interface. The steps
 * are numbered in the comments: check LAN P2P support, set the auth key, then send the Wi-Fi
 * credentials. Most operations come in two overloads, one taking a LifecycleOwner and one without.
 * setLocalRtspAuthKey has a single form, with the owner as its last argument.
 */
package com.belvirex.androidmysdk.cgi;

import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.cgi.bean.DeviceWifi;
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener;
import com.belvirex.androidmysdk.cgi.listener.DeviceInfoListener;
import com.belvirex.androidmysdk.cgi.listener.DeviceNetworkStateListener;
import com.belvirex.androidmysdk.cgi.listener.PlatformResultListener;
import com.belvirex.androidmysdk.cgi.listener.SendWifiInfoResultListener;
import com.belvirex.androidmysdk.cgi.listener.SetAuthKeyResultListener;
import com.belvirex.androidmysdk.cgi.listener.SetRtspKeyListener;
import com.belvirex.androidmysdk.cgi.listener.SupportResultListener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICgiSettingService {

    //1、首先获取是否支持局域网支持
    public void getAPLanP2PSupport(@org.jetbrains.annotations.Nullable  LifecycleOwner owner, @org.jetbrains.annotations.Nullable SupportResultListener listener);

    //2、设置sdk生成的验证码
    public void setDeviceLanP2PAuthKey(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @org.jetbrains.annotations.Nullable String appkey, @NotNull String deviceId, @org.jetbrains.annotations.Nullable String authKey, @org.jetbrains.annotations.Nullable SetAuthKeyResultListener listener);

    public void setDeviceLanP2PAuthKey(@org.jetbrains.annotations.Nullable String appkey, @NotNull String deviceId, @org.jetbrains.annotations.Nullable  String authKey,  @org.jetbrains.annotations.Nullable SetAuthKeyResultListener listener);


    //3、发送wifi账号密码信息
    public void sendWifiInfoToDevice(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @org.jetbrains.annotations.Nullable  String channel, @NotNull  String wifiName, @NotNull  String wifiPwd, @NotNull  String auth, @NotNull  String deviceId, @org.jetbrains.annotations.Nullable  String httpVersion,  @org.jetbrains.annotations.Nullable SendWifiInfoResultListener listener);

    public void sendWifiInfoToDevice(@org.jetbrains.annotations.Nullable  String channel, @NotNull String wifiName, @NotNull  String wifiPwd, @NotNull  String auth, @NotNull String deviceId, @org.jetbrains.annotations.Nullable String httpVersion, @org.jetbrains.annotations.Nullable SendWifiInfoResultListener listener);

    //设置rtsp验证码 和 authId 和 authKey
    public void setLocalRtspAuthKey(@NotNull String deviceId,  @org.jetbrains.annotations.Nullable String authId,  @NotNull String authKey,  @org.jetbrains.annotations.Nullable SetRtspKeyListener listener,  @org.jetbrains.annotations.Nullable LifecycleOwner owner);


    //获取设备网络连接状态
    public void getDeviceNetworkState(@org.jetbrains.annotations.Nullable String channel, @org.jetbrains.annotations.Nullable DeviceNetworkStateListener listener);

    /**
     * Lifecycle-aware variant. channel may still be null here.
     */
    public void getDeviceNetworkState(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @org.jetbrains.annotations.Nullable  String channel, @org.jetbrains.annotations.Nullable DeviceNetworkStateListener listener);


    //获取设备平台信息
    public void getDevicePlatformInfo(@NotNull DeviceWifi deviceWifi, @org.jetbrains.annotations.Nullable  String wifiName, @org.jetbrains.annotations.Nullable  String wifiPwd,@org.jetbrains.annotations.Nullable  PlatformResultListener listener);

    /**
     * deviceWifi is the only required argument. The Wi-Fi name and password may be null.
     */
    public void getDevicePlatformInfo(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @NotNull DeviceWifi deviceWifi, @org.jetbrains.annotations.Nullable String wifiName, @org.jetbrains.annotations.Nullable String wifiPwd, @org.jetbrains.annotations.Nullable PlatformResultListener listener);

    //获取设备信息
    public void getDeviceInfo(@NotNull final String channel, @NotNull Map<String, String> params, @org.jetbrains.annotations.Nullable DeviceInfoListener listener);

    /**
     * channel and params are required. params is a string map, the same shape CgiApiService sends
     * as query parameters.
     */
    public void getDeviceInfo(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @NotNull String channel, @NotNull Map<String, String> params, @org.jetbrains.annotations.Nullable DeviceInfoListener listener);


    /**
     * url is required and querys may be null, the same split as the two callCgi endpoints with and
     * without a query map.
     */
    public void callCig(@org.jetbrains.annotations.Nullable LifecycleOwner owner, @NotNull String url, @org.jetbrains.annotations.Nullable Map<String, String> querys, @org.jetbrains.annotations.Nullable CallCgiResultListener listener);

    /**
     * Owner-less form of callCig.
     */
    public void callCig(@NotNull String url, @org.jetbrains.annotations.Nullable Map<String, String> querys, @org.jetbrains.annotations.Nullable  CallCgiResultListener listener);

}
