// Stand-in for the WifiUtils library (not served): scans for Wi-Fi networks and joins one by SSID/password
// through the platform WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

@SuppressWarnings("deprecation")
public final class WifiUtils implements WifiConnectorBuilder, WifiConnectorBuilder.WifiUtilsBuilder {
    private static final String TAG = "WifiUtils";
    private static final long CONNECT_TIMEOUT_MS = 30_000L;
    private static Logger sLogger;

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScanResultsListener mScanListener;
    private String mSsid;
    private String mPassword;
    private ConnectionSuccessListener mConnectionListener;
    private BroadcastReceiver mReceiver;

    private WifiUtils(Context context) {
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtilsBuilder withContext(Context context) {
        return new WifiUtils(context);
    }

    public static void forwardLog(Logger logger) {
        sLogger = logger;
    }

    private static void log(String message) {
        if (sLogger != null) sLogger.log(Log.DEBUG, TAG, message);
    }

    @Override
    public WifiUtilsBuilder scanWifi(ScanResultsListener scanResultsListener) {
        mScanListener = scanResultsListener;
        return this;
    }

    @Override
    public WifiConnectorBuilder connectWith(String ssid, String password) {
        mSsid = ssid;
        mPassword = password;
        return this;
    }

    @Override
    public WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener listener) {
        mConnectionListener = listener;
        return this;
    }

    @Override
    public void start() {
        if (mSsid != null) {
            connect();
        } else if (mScanListener != null) {
            scan();
        }
    }

    private void register(BroadcastReceiver receiver, String action) {
        unregister();
        mReceiver = receiver;
        mContext.registerReceiver(receiver, new IntentFilter(action));
    }

    private void unregister() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
                // not registered any more
            }
            mReceiver = null;
        }
    }

    private void scan() {
        final ScanResultsListener listener = mScanListener;
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregister();
                log("scan finished");
                listener.onScanResults(mWifiManager.getScanResults());
            }
        }, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (!mWifiManager.startScan()) {
            unregister();
            log("scan refused, giving the last results");
            listener.onScanResults(mWifiManager.getScanResults());
        }
    }

    private boolean connected() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info != null && ("\"" + mSsid + "\"").equals(info.getSSID());
    }

    private void connect() {
        final ConnectionSuccessListener listener = mConnectionListener;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + mSsid + "\"";
        if (mPassword == null || mPassword.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + mPassword + "\"";
        }
        int id = mWifiManager.addNetwork(config);
        if (id == -1 || !mWifiManager.enableNetwork(id, true)) {
            log("cannot join " + mSsid);
            // This stub reports failures as plain strings such as "COULD_NOT_CONNECT" and
            // "TIMEOUT_OCCURRED". The WifiUtils library passes its ConnectionErrorCode enum to
            // failed() instead.
            if (listener != null) listener.failed("COULD_NOT_CONNECT");
            return;
        }
        mWifiManager.reconnect();
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (connected()) {
                    finishConnect(true);
                }
            }
        }, WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mHandler.postDelayed(() -> finishConnect(connected()), CONNECT_TIMEOUT_MS);
    }

    private void finishConnect(boolean success) {
        if (mReceiver == null) return;
        unregister();
        mHandler.removeCallbacksAndMessages(null);
        log((success ? "joined " : "timed out joining ") + mSsid);
        if (mConnectionListener != null) {
            if (success) mConnectionListener.success();
            else mConnectionListener.failed("TIMEOUT_OCCURRED");
        }
    }

    /** Stops waiting for a network being joined; its listener hears nothing more. */
    @Override
    public void cancelAutoConnect() {
        unregister();
        mHandler.removeCallbacksAndMessages(null);
    }
}
