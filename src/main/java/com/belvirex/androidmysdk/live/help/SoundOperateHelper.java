/*
 * Plays one camera channel's audio on the phone and ties that playback to an activity's lifecycle.
 * Starting stops any prior stream on the channel and starts it muted. It also posts a 5-second
 * timeout that restarts the stream until the camera's retStartListen callback reports success on
 * the current channel. That success marks the helper open, notifies the voice listener once per
 * opening, and unmutes if a caller asked for sound through setSoundToPhoneEnabled or by switching
 * to a non-zero channel. onPause stops audio and unregisters the callback, onResume registers it
 * again, and onDestroy or release stops all further timeouts and callbacks.
 */
package com.belvirex.androidmysdk.live.help;

import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.listener.MYVoiceMonitorListener;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.util.AudioConfigHelp;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundOperateHelper implements DefaultLifecycleObserver {

    public static final String TAG = "MYSDK-SoundOperateHelper";
    public static final int TIME_OUT = 5000;
    /**
     * When no success has arrived after TIME_OUT ms, this calls startSoundToPhone again, which
     * posts the timeout again. Retries therefore repeat every 5 s until success, pause or release.
     */
    private final Runnable timeoutRunnable = () -> {
        if (!this.isDestroyed.get()) {
            if (!this.isOpen.get()) {
                startSoundAllToPhone();
            }
        }
    };
    private MYCamera mMYCamera;
    private WeakReference<AppCompatActivity> activityRef;
    private Handler mHandler;
    /**
     * Set only by release; it stops a timeout that is already queued from restarting audio.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);

    /**
     * True after a success callback on the current channel. onPause and resetOpened clear it, so
     * the next start opens the stream again.
     */
    private final AtomicBoolean isOpen = new AtomicBoolean(false);
    private int mChannel = 0;

    private final AtomicBoolean openSound = new AtomicBoolean(false);
    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void retStartListen(Camera camera, int channel, Boolean success) {
            super.retStartListen(camera, channel, success);
            // Any retStartListen cancels the pending timeout, even one for another channel.
            removeTimeOut();
            if (mChannel == channel) {
                if (success != null && success) {
                    LogUtils.d(TAG, "监听初始化成功！retStartListen success！" + isOpen.get());
                    // onSuccess and the unmute fire only on the change from not open to open;
                    // later successes while open only keep isOpen true.
                    if (!isOpen.get()) {
                        if(mOnSoundOpenedListener != null){
                            mOnSoundOpenedListener.onSuccess();
                        }
                        // The flag is cleared after use, so each enable request unmutes at most
                        // once.
                        if(mOnSoundOpenedOnceEnableChange != null && onceCallBackChange) {
                            setSoundToPhoneMute(false);
                            mOnSoundOpenedOnceEnableChange.onChange(true);
                            onceCallBackChange = false;
                        }
                    }
                    isOpen.set(true);
                } else {
                    if (!isOpen.get()) {
                        LogUtils.d(TAG, "监听执行初始化");
                    }
                }
            }
        }
    };

    private MYVoiceMonitorListener mOnSoundOpenedListener;

    private final OnSoundOpenedOnceEnableChange mOnSoundOpenedOnceEnableChange;
    /**
     * Set when a caller wants audible sound once the stream opens; read and cleared by the success
     * callback.
     */
    private boolean onceCallBackChange = false;
    public SoundOperateHelper(AppCompatActivity activityRef, MYCamera MYCamera, int channel,
                              OnSoundOpenedOnceEnableChange mOnSoundOpenedOnceEnableChange) {
        this.mMYCamera = MYCamera;
        this.mChannel = channel;
        this.activityRef = new WeakReference<>(activityRef);
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one, usually the main thread.
        activityRef.getLifecycle().addObserver(this);
        mHandler = new Handler();

        this.mMYCamera.TK_registerIOTCListener(listener);
        this.mOnSoundOpenedOnceEnableChange = mOnSoundOpenedOnceEnableChange;
    }

    private void removeTimeOut() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutRunnable);
        }
    }


    private void setSoundToPhoneMute(boolean mute) {
        if (mMYCamera == null) return;
        LogUtils.d(TAG, "是否静音: " + mute);
        mMYCamera.TK_setSoundToPhoneMute(mChannel, mute);
    }

    private void startSoundAllToPhone() {
        startSoundToPhone(mChannel, false);
    }

    private void stopSoundToPhone() {
        if (mMYCamera == null) return;
        mMYCamera.TK_stopSoundToPhone(mChannel);
    }

    /**********************   Lifecycle   **********************/

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // release runs first so the observer and callback are gone before the default handling.
        release();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mMYCamera != null) {
            // Clearing isOpen here means that after resume a start call opens the stream again
            // instead of assuming it is still live.
            isOpen.set(false);
            removeTimeOut();
            stopSoundToPhone();
            mMYCamera.TK_unregisterIOTCListener(listener);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Only the callback is registered again here; audio is not restarted.
        mMYCamera.TK_registerIOTCListener(listener);

    }

    public void release() {
        isDestroyed.set(true);
        removeTimeOut();
        // With mHandler null, later start calls can no longer post the retry timeout.
        mHandler = null;
        if (mMYCamera != null) {
            mMYCamera.TK_unregisterIOTCListener(listener);
        }
        mOnSoundOpenedListener = null;
        AppCompatActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        activityRef = null;
    }

    public void resetOpened() {
        LogUtils.d(TAG, "reset opened");
        isOpen.set(false);
    }

    public void setOnSoundOpenedListener(MYVoiceMonitorListener onSoundOpenedListener) {
        mOnSoundOpenedListener = onSoundOpenedListener;

    }


    public boolean setSoundToPhoneEnabled(boolean enable) {
        // This local shadows the class's log tag inside this method.
        boolean TAG = true;//标记是否执行
        // Always returns true. When open, enable only toggles mute. When not open, disable cancels
        // a pending unmute, and enable starts muted and unmutes on the first success.
        if (isOpen.get()) {
            if (mMYCamera != null) {
                setSoundToPhoneMute(!enable);
            }
        } else {
            if (enable) {
                onceCallBackChange = true;
                startSoundToPhone(mChannel,true);
            } else {
                onceCallBackChange = false;
            }
        }
        return TAG;
    }

    public void startSoundToPhone(int channel, boolean once) {
        LogUtils.d(TAG, "开启监听，startSoundToPhone channel = " + channel + " ,isOpen = " + isOpen.get());
        // Switching channels stops the old channel and resets isOpen. For example, when open on 0,
        // startSoundToPhone(2,false) stops 0, sets the unmute flag because 2 is not 0, starts 2
        // muted and posts the timeout; success on 2 then unmutes and calls onChange(true).
        if(channel != mChannel){
            stopSoundToPhone();
            mChannel = channel;
            if (mChannel!=0) {
                onceCallBackChange = true;
            }
            resetOpened();
        }
        mChannel = channel;
        openSound.set(once);
        // When already open on the same channel nothing is restarted and no timeout is posted.
        if (!isOpen.get()) {
            startSoundToPhoneChannel();
            //启动超时定时器
            if (mHandler != null) {
                // Removing before posting keeps at most one pending timeout.
                mHandler.removeCallbacks(timeoutRunnable);
                mHandler.postDelayed(timeoutRunnable, TIME_OUT);
            }
        }
    }

    public void startSoundToPhone16K() {
        // Unlike startSoundToPhoneChannel, this sets no camera-side timeout, selects the 16K
        // listener config, and leaves isOpen and the retry timer unchanged.
        if (mMYCamera == null) return;
        LogUtils.d(TAG, "开启监听支持16K增益");
        mMYCamera.TK_stopSoundToPhone(mChannel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioConfigHelp.setListenerConfig(true);
            mOnSoundOpenedOnceEnableChange.updateAudioState(MYLiveHelper.AudioState.LISTENING);
        }
        mMYCamera.TK_startSoundToPhone(mChannel, false);
        mMYCamera.TK_setSoundToPhoneMute(mChannel, true);
    }

    public void startSoundToPhoneChannel() {
        if (mMYCamera == null) return;
        // The order is: set the camera-side timeout, stop, then start muted. The muted start means
        // audio is heard only after a success callback or setSoundToPhoneEnabled unmutes it.
        mMYCamera.TK_setSoundToPhoneTimeout(mChannel, 5 * 1000L);
        mMYCamera.TK_stopSoundToPhone(mChannel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioConfigHelp.setListenerConfig(false);
            mOnSoundOpenedOnceEnableChange.updateAudioState(MYLiveHelper.AudioState.LISTENING);
        }
        mMYCamera.TK_startSoundToPhone(mChannel, false);
        mMYCamera.TK_setSoundToPhoneMute(mChannel, true);
    }

    public void startSoundToPhone() {
        startSoundToPhone(mChannel,false);
    }

    /**
     * onChange(true) reports the automatic unmute after success; updateAudioState receives
     * LISTENING whenever a start runs on Android M or later.
     */
    public interface OnSoundOpenedOnceEnableChange {
        void onChange(boolean open);
        void updateAudioState(MYLiveHelper.AudioState audioState);
    }
}
