/*
 * Sets up the P2P camera SDK and offers LAN search plus camera registry operations. initSDK must
 * run first. It configures the session alive timeout and auto wake-up, picks privateKey from the
 * app's package name, and passes that key and the license key to PlayHelp. Camera add, lookup,
 * removal and disconnect calls all forward to the shared P2pCameraManager.INSTANCE, keyed by UID.
 * getInstance returns one instance through the Inner holder.
 */
package com.belvirex.p2p;

import android.app.Application;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.st_LanSearchInfo;
import com.tutk.kalay.camera.CameraAllChannel;

import java.util.ArrayList;
import java.util.List;

public class P2PManager implements IP2PManager {

    private static final String TAG = "P2PManager";

    /**
     * This is public and static, and holds the key chosen by the most recent initSDK call.
     */
    public static String privateKey = "";
    public static String sdkLicensekey = "YOUR_SDK_LICENSE_KEY";
    public static List<CameraAllChannel> mAllChannelArrayList = new ArrayList<CameraAllChannel>();

    public static P2PManager getInstance() {
        return Inner.INSTANCE;
    }

    private P2PManager() {

    }

    public void initSDK(Application application, String appName) {
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // 按应用包名选择对应的私钥，com.belvirex.leanfu 保持当前私钥不变
        if (appName.equals("com.lieju.lws.escanu")) {
            privateKey = "YOUR_PRIVATE_KEY_1";
        } else if (appName.equals("com.ypfun.yiban")) {
            privateKey = "YOUR_PRIVATE_KEY_2";
        } else if (!appName.equals("com.belvirex.leanfu")) {
            if (appName.equals("com.belvirex.AndroidArmySeeCloud")) {
                privateKey = "YOUR_PRIVATE_KEY_3";
            } else if (appName.equals("com.belvirex.Androidhaowang")) {
                privateKey = "YOUR_PRIVATE_KEY_4";
            }else if(appName.equals("com.belvirex.AndroidDeLiCamera")){
                privateKey = "YOUR_PRIVATE_KEY_5";
            }else if(appName.equals("com.belvirex.AndroidTCLCamera")){
                privateKey = "YOUR_PRIVATE_KEY_6";
            }else if(appName.equals("com.belvirex.AndroidMiMaiVision")){
                privateKey = "YOUR_PRIVATE_KEY_7";
            }
        }
        PlayHelp.getInstance().initSDK(application, privateKey, sdkLicensekey);
    }


    @Override
    public List<LanSearchInfo> searchLan() {
        // The default of 2 becomes a 2000 ms search in searchLan(int).
        return searchLan(2);
    }

    @Override
    public List<LanSearchInfo> searchLan(int ping) {
        List<LanSearchInfo> array = new ArrayList<LanSearchInfo>();
        // Seconds are converted to milliseconds, so 3 becomes 3000. The int multiplication
        // overflows for values above 2147483.
        st_LanSearchInfo[] st_LanSearchInfos = Camera.TK_LanSearch(ping * 1000);
        // When the search returns nothing, the caller gets an empty list, never null.
        if (st_LanSearchInfos == null) {
            return array;
        }
        LanSearchInfo info;
        for (st_LanSearchInfo item : st_LanSearchInfos) {
            info = new LanSearchInfo();
            // The byte fields are decoded with the platform default charset. trim drops leading
            // and trailing NUL padding and spaces, meaning every character up to U+0020.
            info.UID = new String(item.UID).trim();
            info.IP = new String(item.IP).trim();
            info.port = item.port;
            array.add(info);

        }
        return array;
    }

    @Override
    public void createCamera(MYDeviceInfo deviceInfo) {
        P2pCameraManager.INSTANCE.addCameraMap(deviceInfo);

    }

    /**
     * The lookup uses the same registry that createCamera fills.
     */
    public MYCamera getCameraByUid(String uuid) {
        return P2pCameraManager.INSTANCE.getCameraById(uuid);
    }

    public void removeCameraByUid(String uuid) {
        P2pCameraManager.INSTANCE.removeCameraById(uuid);
    }

    public void disConnectAllDisconnect() {
        P2pCameraManager.INSTANCE.disConnectAllDisconnect();
    }


    /**
     * INSTANCE is created when Inner is first initialised, on the first getInstance call. JVM
     * class initialisation ensures this happens once, even across threads.
     */
    public static class Inner {
        private static P2PManager INSTANCE = new P2PManager();

        private Inner() {
        }
    }

}
