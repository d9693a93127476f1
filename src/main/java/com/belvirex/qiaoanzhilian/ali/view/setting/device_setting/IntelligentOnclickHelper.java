/*
 * Checks whether a device is reachable before a setting is applied, with a loading dialog shown
 * while it checks. isOnclick reports online at once for devices that are not low-power, or when
 * the camera's session is already connected. Otherwise it reconnects the camera and arms a
 * 10-second timeout on mP2PHandler. If the timeout fires before removeTimeOut is called, it calls
 * the stored TimeoutInterface and dismisses the dialog. Nothing in this class cancels the timeout,
 * so the caller is expected to call removeTimeOut and dismissWaitDialog once the device comes
 * online.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

public class IntelligentOnclickHelper {

    private String TAG = IntelligentOnclickHelper.this.getClass().getSimpleName();

    /**
     * Created in the constructor, so it is bound to the constructing thread's looper and the
     * timeout runs on that thread.
     */
    private Handler mP2PHandler;
    private Activity mActivity;
    private MYCamera mCamera;
    public TimeoutInterface mTimeoutInterface;

    public interface TimeoutInterface {
        void InstallTimeout();
    }

    public IntelligentOnclickHelper(NewDeviceInfo deviceInfo,Activity activity) {
        mP2PHandler = new Handler();
        mActivity = activity;
        String uid = deviceInfo.getUId();
        // The camera is looked up by uid and may be null; isOnclick then skips the session check
        // and the reconnect but still arms the timeout.
        mCamera = DeviceUtil.getCamera(uid);
        Log.i(TAG,"mCamera = "+mCamera);
    }

    public void dismissWaitDialog() {
        // The activity must be a FragmentActivity, or this cast and the one in showWaitDialog
        // throw ClassCastException.
        LoadingDialog.dismiss((FragmentActivity) mActivity);
    }

    public void isOnclick(NewDeviceInfo mDeviceInfo, L2DeviceOnlineListener listener, TimeoutInterface timeoutListen) {
        showWaitDialog();
        mTimeoutInterface = timeoutListen;

        // Only when a listener is given: a non-low-power device with a null listener falls through
        // to the session check below.
        if (!DeviceConfig.isLowPowerDevice(mDeviceInfo) && listener!=null){
            dismissWaitDialog();
            listener.getDeviceOnLine(true);
            return;
        }
        boolean sessionConnected = false;
        if (mCamera != null) {
            sessionConnected = mCamera.TK_isSessionConnected();
        }
        Log.i(TAG,"isSessionConnected = "+sessionConnected);
        if (sessionConnected) {
            if(listener!=null) {
                listener.getDeviceOnLine(true);
            }
        } else {
            if (mCamera != null) {
                IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
                IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                if (!mDeviceInfo.isLocalMode()) {
                    // In cloud mode the old session is dropped first, and the 300 ms sleep blocks
                    // the calling thread before the new connect.
                    mCamera.TK_disconnect();
                    SystemClock.sleep(300);

                    String devicePwd = mDeviceInfo.getDevicePasswd();
                    // The first eight characters of the device password are passed as the random
                    // value; a password shorter than eight characters makes substring throw.
                    String deviceRandom = devicePwd.substring(0, 8);
                    mCamera.TK_connect(mCamera.getDeviceId(), "admin", mCamera.getDevicePassword(), deviceRandom, AccountManager.getTutkRegion());
                } else {
                    // In local mode the camera connects as "user", with no random value and no
                    // region.
                    mCamera.TK_connect(mCamera.getDeviceId(),"user",mCamera.getDevicePassword());
                }
            }
            requestTimeOut();
        }
    }

    public void removeTimeOut() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    public void requestTimeOut() {
        // Each call posts one more copy of the runnable; removeTimeOut clears every pending copy,
        // since removeCallbacks removes all posts of that Runnable.
        mP2PHandler.postDelayed(timeoutRunnable, 10 * 1000);
    }

    public void showWaitDialog() {
        LoadingDialog.show((FragmentActivity) mActivity, mActivity.getString(R.string.setting));
    }
    public   Runnable timeoutRunnable = () -> {
        Log.e(TAG, "timeout");
        if (mTimeoutInterface != null) {
            mTimeoutInterface.InstallTimeout();
        }
        dismissWaitDialog();
    };
}
