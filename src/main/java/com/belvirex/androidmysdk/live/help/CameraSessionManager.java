/*
 * Tracks open camera sessions in two LRU caches keyed by device uid, one for P2P cameras with
 * capacity 16 and one for RTC cameras with capacity 5. Each cache entry stores the placeholder
 * "1", so only the keys and their order count. When a cache evicts an entry, the listener set in
 * the constructor looks the camera up by uid and disconnects it, which limits how many live
 * connections are held. Callers add or remove entries as cameras connect and disconnect and keep
 * each camera's last connect time up to date. disConnectAllSessions tears down both pools at once,
 * and a shared instance comes from getInstance.
 */
package com.belvirex.androidmysdk.live.help;

import sync.SessionLock;

import com.belvirex.androidmysdk.base.JaLruCache;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import com.belvirex.sdk.logger.LogUtils;

import java.util.ArrayList;

/**
 * 描述：会话管理器、会话超出最大数，自动释放会话
 *
 */
public class CameraSessionManager {

    /**
     * 最大会话数
     */
    private static final int MAX_SESSION_COUNT = 16;

    private static final int MAX_RTC_CAMERA_SESSION_COUNT = 5;
    private static final String TAG = "MYSDK-PreConnect-SessionManager";

    /**
     * The maps are used directly through the cache's map field; any put, remove or clear here
     * changes what the eviction listener can later drop.
     */
    private final JaLruCache p2pSessionList;
    private final JaLruCache rtcSessionList;

    private static CameraSessionManager sessionManager;

    public CameraSessionManager() {
        p2pSessionList = new JaLruCache(MAX_SESSION_COUNT);
        rtcSessionList = new JaLruCache(MAX_RTC_CAMERA_SESSION_COUNT);
        // On P2P eviction, a known camera has channel 0 stopped and is then disconnected; an
        // unknown uid is dropped from the cache without any call.
        p2pSessionList.onEntryEvictedListener = (key, oldValue) -> {
            String deviceId = key;
            MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(deviceId);
            if (p2PCamera != null) {
                LogUtils.e(TAG, "触发会话淘汰，断开连接: p2PCamera--:" + p2PCamera.getDeviceName() + " ,uid = " + deviceId);
                p2PCamera.TK_stop(0);
                p2PCamera.TK_disconnect();
            }
        };
        // RTC eviction only calls disconnect; there is no separate stop step as on the P2P side.
        rtcSessionList.onEntryEvictedListener = (key, oldValue) -> {
            String deviceId = key;
            RtcCamera rtcCamera = RtcCameraManager.getCamera(deviceId);
            if (rtcCamera != null) {
                LogUtils.e(TAG, "触发会话淘汰，断开连接: p2PCamera--:" + rtcCamera.getName() + " ,uid = " + deviceId);
                rtcCamera.disconnect();
            }
        };
    }

    public static CameraSessionManager getInstance() {
        if (sessionManager == null) {
            // Double-checked creation under the SessionLock class monitor, so concurrent first
            // callers build one instance.
            synchronized (SessionLock.class) {
                if (sessionManager == null) {
                    sessionManager = new CameraSessionManager();
                }
            }
        }
        return sessionManager;
    }

    /**
     * 增加连接数据
     */
    public void addConnectData(String uid) {
        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        // A uid with no known P2P camera is not added, so it can never be evicted or disconnected
        // through this pool.
        if (p2PCamera == null) return;
        LogUtils.d(TAG, "会话池新增连接: p2PCamera--:" + p2PCamera.getDeviceName() + ",uid = " + uid);
        p2pSessionList.map.put(uid, "1");
        p2PCamera.setLastConnectTime(System.currentTimeMillis());
    }

    /**
     * 断开所有连接
     */
    public void disConnectAllSessions() {

        LogUtils.w(TAG, "断开所有连接-disConnectAllSessions, size = " + p2pSessionList.map.size());
        // The loop walks a copy of the keys and the map is cleared once afterwards, which also
        // drops uids whose camera can no longer be found.
        ArrayList<String> connectedList = new ArrayList<>(p2pSessionList.map.keySet());
        for (String uid : connectedList) {
            MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
            if (p2PCamera == null) continue;
            LogUtils.i(TAG, "断开连接- " + p2PCamera.getDeviceName() + " ,uid = " + p2PCamera.getDeviceId());
            p2PCamera.TK_stop(0);
            p2PCamera.TK_disconnect();
        }
        p2pSessionList.map.clear();

        LogUtils.w(TAG, "断开所有RTC连接-disConnectAllSessions, size = " + rtcSessionList.map.size());
        ArrayList<String> rtcConnectedList = new ArrayList<>(rtcSessionList.map.keySet());
        for (String uid : rtcConnectedList) {
            RtcCamera p2PCamera = RtcCameraManager.getCamera(uid);
            if (p2PCamera == null) continue;
            LogUtils.i(TAG, "断开连接- " + p2PCamera.getName() + " ,uid = " + p2PCamera.getUid());
            p2PCamera.disconnect();
        }
        rtcSessionList.map.clear();
    }

    /**
     * 移除连接数据
     *
     * @param resetLastConnectTime true 重置 false 保持
     */
    public void removeConnectData(String uid, Boolean resetLastConnectTime) {
        //获取设备
        MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
        if (p2PCamera != null) {
            // The entry is removed by the camera's deviceId, not by the uid argument. If no camera
            // is found for uid, nothing is removed even when that uid is in the map.
            p2pSessionList.map.remove(p2PCamera.getDeviceId());

            // The Boolean parameter is unboxed here, so passing null throws a
            // NullPointerException.
            if (resetLastConnectTime) {
                p2PCamera.setLastConnectTime(0);
            }
            LogUtils.e(TAG, "会话连接断开， p2PCamera--:" + p2PCamera.getDeviceName() + " ,uid = " + p2PCamera.getDeviceId());
        }
    }

    /**
     * 重置会话池中所有设备的预连接尝试次数
     */
    public void resetTryCount() {
        LogUtils.d(TAG, ">>>>重置所有设备的TryCount");
        // Only cameras in the P2P pool have their pre-connect try count reset; RTC sessions are
        // not touched.
        ArrayList<String> connectedList = new ArrayList<>(p2pSessionList.map.keySet());
        for (String uid : connectedList) {
            if(uid == null){
                continue;
            }
            MYCamera p2PCamera = P2pCameraManager.INSTANCE.getCameraById(uid);
            if(p2PCamera == null){
                continue;
            }
            p2PCamera.setPreConnectTryCount(0);
        }
    }

    /**
     * The RTC pool is keyed by the camera's own getUid. Connecting adds the entry and stamps the
     * current time, while disconnecting removes it and sets the time to 0; an unknown uid changes
     * nothing.
     */
    public void updateRtcConnectData(String uid, boolean isConnect) {
        RtcCamera p2PCamera = RtcCameraManager.getCamera(uid);
        if (p2PCamera != null) {
            if (isConnect) {
                rtcSessionList.map.put(p2PCamera.getUid(), "1");
                p2PCamera.setLastConnectTime(System.currentTimeMillis());
                LogUtils.d(TAG, "会话池新增连接 ,rtcCamera--:" + p2PCamera.getName() + " ,uid = " + p2PCamera.getUid() + " 主动关闭  ");
            } else {
                rtcSessionList.map.remove(p2PCamera.getUid());
                p2PCamera.setLastConnectTime(0);
                LogUtils.e(TAG, "会话连接断开 ,rtcCamera--:" + p2PCamera.getName() + " ,uid = " + p2PCamera.getUid() + " 主动关闭  ");
            }
        }
    }
}
