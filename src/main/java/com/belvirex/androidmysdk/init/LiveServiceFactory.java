/*
 * Hands out the SDK's process-wide services. The live, four-camera and pre-connect services are
 * created the first time they are asked for and reused after that. The four-camera service is
 * built on top of the live service, so asking for it first also creates the live service. Network,
 * CGI and MQTT come from their own singletons, and the setting service is looked up for the given
 * device on each call.
 */
package com.belvirex.androidmysdk.init;

import com.belvirex.androidmysdk.cgi.CgiSettingServiceImpl;
import com.belvirex.androidmysdk.cgi.ICgiSettingService;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.iface.FourCameraServiceInterface;
import com.belvirex.androidmysdk.live.iface.MYLiveServiceInterface;
import com.belvirex.androidmysdk.live.iface.MYPreConnectInterface;
import com.belvirex.androidmysdk.live.impl.FourCameraServiceImpl;
import com.belvirex.androidmysdk.live.impl.LiveServiceImpl;
import com.belvirex.androidmysdk.live.impl.PreConnectServiceImpl;
import com.belvirex.androidmysdk.setting.bean.strategy.SettingStrategyFactory;
import com.belvirex.androidmysdk.setting.iface.MYSettingInterface;
import com.belvirex.mqttlibrary.MqttInterface;
import com.belvirex.mqttlibrary.MqttServiceImpl;
import com.belvirex.sdk.http.INetworkService;

import org.jetbrains.annotations.NotNull;

/**
 * The SDK's services for the app: one live service (JaRTC / TUTK players per device), one
 * four-picture service on top of it, one pre-connect service, and the network, CGI and MQTT
 * services; the device-setting service is picked per device.
 */
public final class LiveServiceFactory {

    /**
     * Being volatile, together with the second check in each getter, lets a thread read a fully
     * built instance without locking once it is set; all three fields share the class lock.
     */
    private static volatile MYLiveServiceInterface liveService;
    private static volatile FourCameraServiceInterface fourCameraService;
    private static volatile MYPreConnectInterface preConnectService;

    private LiveServiceFactory() {
    }

    @NotNull
    public static MYLiveServiceInterface getLiveService() {
        if (liveService == null) {
            synchronized (LiveServiceFactory.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (liveService == null) liveService = new LiveServiceImpl();
            }
        }
        return liveService;
    }

    @NotNull
    public static FourCameraServiceInterface getFourCameraService() {
        if (fourCameraService == null) {
            synchronized (LiveServiceFactory.class) {
                // getLiveService() takes the same class lock, and Java monitors are reentrant, so
                // calling it while this thread holds the lock does not deadlock.
                if (fourCameraService == null) fourCameraService = new FourCameraServiceImpl(getLiveService());
            }
        }
        return fourCameraService;
    }

    @NotNull
    public static MYPreConnectInterface getPreConnectService() {
        if (preConnectService == null) {
            synchronized (LiveServiceFactory.class) {
                if (preConnectService == null) preConnectService = new PreConnectServiceImpl();
            }
        }
        return preConnectService;
    }

    @NotNull
    public static INetworkService getNetworkService() {
        return INetworkService.Companion.getInstance();
    }

    @NotNull
    public static ICgiSettingService getCgiSettingService() {
        return CgiSettingServiceImpl.INSTANCE;
    }

    @NotNull
    public static MqttInterface mqttService() {
        return MqttServiceImpl.INSTANCE;
    }

    /** The device's settings: over P2P in local mode, else over MQTT (SettingStrategyFactory). */
    @NotNull
    public static MYSettingInterface getSettingService(@NotNull MYDeviceInfo deviceInfo) {
        return SettingStrategyFactory.INSTANCE.getSettingStrategy(deviceInfo, null);
    }
}
