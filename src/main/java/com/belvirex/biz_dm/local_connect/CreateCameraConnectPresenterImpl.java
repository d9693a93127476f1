/*
 * Connects the app to a camera during local setup and reports the outcome to a
 * CreateCameraConnectView. onCreateCameraConnect first tears down any previous camera, then takes
 * one of two paths. With cgiAuth it sets a LAN P2P auth key through the CGI setting service and
 * reports from that callback. Otherwise it creates a camera through P2PManager, registers the
 * shared IOTC listener and reconnects the camera with conApAndStart. Connection results then
 * arrive asynchronously on the listener, which posts them to the UI thread before calling the
 * view, and onUnRegisterConnect detaches the listener.
 */
package com.belvirex.biz_dm.local_connect;

import android.os.SystemClock;
import android.util.Log;

import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.HandlerTools;
import com.belvirex.common.callback.ConnectInfo;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.p2p.P2PManager;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class CreateCameraConnectPresenterImpl implements CreateCameraConnectPresenter {

    /**
     * Camera of the latest non-CGI connect; the listener reads the device ID, password and local
     * mode for its ConnectInfo from here, and a CGI-path call leaves it as it was.
     */
    private MYCamera mCamera;
    private CreateCameraConnectView createCameraConnectView;
    private String ssid;
    /**
     * Stored so that the CGI callback, which runs later, builds its ConnectInfo from this field
     * rather than from the parameter.
     */
    private boolean localMode = true;

    /**
     * One listener instance serves every connect call, so registering and unregistering on mCamera
     * always refer to the same object. Session and channel results get identical handling.
     */
    private InterfaceCtrl.IRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveChannelInfo(final Camera camera, final int avChannel, final int resultCode) {
            super.receiveChannelInfo(camera, avChannel, resultCode);
            LogUtils.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + resultCode);
            // Posting to the UI thread lets the switch update the view directly, whatever thread
            // delivered the callback.
            HandlerTools.getInstance().postToUi(() -> {
                // 1 不处理；2 为连接成功；其余按连接失败处理
                switch (resultCode) {
                    case Camera.CONNECTION_STATE_CONNECTING:
                        break;
                    case Camera.CONNECTION_STATE_CONNECTED:
                        LogUtils.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                        // A CONNECTED code alone is not enough: success is reported only when both
                        // the session and channel 0 are up. Either callback can trigger it, so the
                        // view may receive connectSuccess from both.
                        if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                            createCameraConnectView.connectSuccess(new ConnectInfo(mCamera.getDeviceId(), mCamera.getDevicePassword(), mCamera.isLocalMode()),
                                    ssid);
                        }
                        break;
                    default:
                        // Every code other than connecting and connected is passed to the view
                        // unchanged as the failure reason.
                        createCameraConnectView.connectFail(new ConnectInfo(mCamera.getDeviceId(), mCamera.getDevicePassword(), mCamera.isLocalMode()), resultCode, ssid);
                        break;
                }
            });
        }

        @Override
        public void receiveSessionInfo(final Camera camera, final int resultCode) {
            super.receiveSessionInfo(camera, resultCode);
            LogUtils.e("leleTest", "CreateCameraConnectPresenterImpl receiveSessionInfo=" + resultCode);
            HandlerTools.getInstance().postToUi(() -> {
                // 1 不处理；2 为连接成功；其余按连接失败处理
                switch (resultCode) {
                    case Camera.CONNECTION_STATE_CONNECTING:
                        break;
                    case Camera.CONNECTION_STATE_CONNECTED:
                        LogUtils.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                        if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                            createCameraConnectView.connectSuccess(new ConnectInfo(mCamera.getDeviceId(), mCamera.getDevicePassword(), mCamera.isLocalMode()),
                                    ssid);
                        }
                        break;
                    default:
                        createCameraConnectView.connectFail(new ConnectInfo(mCamera.getDeviceId(), mCamera.getDevicePassword(), mCamera.isLocalMode()), resultCode, ssid);
                        break;
                }
            });
        }
    };

    public CreateCameraConnectPresenterImpl(CreateCameraConnectView createCameraConnectView) {
        this.createCameraConnectView = createCameraConnectView;
    }

    /**
     * Restarts channel 0 on the given camera: stop, disconnect, wait, then connect with the fixed
     * account name and start again. The 500 ms sleep blocks the calling thread, which is the
     * thread that invoked onCreateCameraConnect.
     */
    public static void conApAndStart(MYCamera camera, String deviceId, String devicePwd) {
        // Session and channel states are only logged before the teardown; they do not change the
        // steps that follow.
        boolean sessionConnNetState = camera.TK_isSessionConnected();
        LogUtils.d("leleTest", "sessionConnected = " + sessionConnNetState);

        boolean channelConnNetState = camera.TK_isChannelConnected(0);
        LogUtils.d("leleTest", "channelConnected = " + channelConnNetState);

        camera.TK_stop(0);
        camera.TK_disconnect();
        SystemClock.sleep(500);

        Log.v("TAG", "ap直连判断session是否连接并start--1");

        camera.TK_connect(deviceId, "user", devicePwd);
        camera.TK_start(0);

    }

    @Override
    public void onCreateCameraConnect(String ssid, String deviceID, String password
            , boolean localMode, boolean cgiAuth) {
        LogUtils.e("leleTest", "onCreateCameraConnect wifiName = " + ssid + " ，deviceID = " + deviceID);
        // ssid is stored first so that every later success or failure report, from either path,
        // carries it.
        this.ssid = ssid;
        // Drops the previous camera's listener and connection before a new attempt, so its
        // callbacks no longer reach the view.
        if (mCamera != null) {
            if (iRegisterIOTCListener != null) {
                mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                Log.v("leleTest", "断开connect");
            }
        }
        this.localMode = localMode;
        if (cgiAuth) {
            // Two-level lookup: the prefs value stored under local_deviceID is itself used as the
            // key under which the old password is read.
            String oldPwd = SharedPrefsManager.getString(SharedPrefsManager.getString("local_deviceID", ""), "");
            // The new password fills both key arguments, and the stored password is passed as the
            // old key.
            LiveServiceFactory.getCgiSettingService().setDeviceLanP2PAuthKey(password, password, oldPwd, (isSuccess, errorMessage) -> {
                ConnectInfo connectInfo = new ConnectInfo(deviceID, password, this.localMode);
                connectInfo.rtcDevice = true;
                if (isSuccess) {
                    createCameraConnectView.connectSuccess(connectInfo, ssid);
                } else {
                    // A failure maps to code 6, or to code 5 when the service reports exactly the
                    // message wrong old key, so the view can tell a rejected old key apart from
                    // other failures.
                    int errCode = 6;
                    if ("wrong old key".equals(errorMessage)) {
                        errCode = 5;
                    }
                    createCameraConnectView.connectFail(connectInfo, errCode, ssid);
                }
            });
        } else {
            // The device info is registered with P2PManager before getCameraByUid, so the lookup
            // finds the camera just created for this ID.
            MYDeviceInfo myDeviceInfo = new MYDeviceInfo();
            myDeviceInfo.setDeviceName("5EF6");
            myDeviceInfo.setDeviceId(deviceID);
            myDeviceInfo.setDevicePassword(password);
            myDeviceInfo.setLocalMode(localMode);
            P2PManager.getInstance().createCamera(myDeviceInfo);
            mCamera = P2PManager.getInstance().getCameraByUid(deviceID);
            // The listener is registered before conApAndStart, so state changes caused by the
            // restart reach it.
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            conApAndStart(mCamera, deviceID, password);
        }
    }

    @Override
    public void onUnRegisterConnect() {
        // Only the listener is detached; no stop or disconnect is issued here, and a later
        // onCreateCameraConnect still tears down mCamera.
        if (mCamera != null) {
            LogUtils.e("leleTest", "onUnRegisterConnect----------");
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
    }
}
