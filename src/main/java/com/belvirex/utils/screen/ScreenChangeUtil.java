/*
 * Turns raw sensor tilt into coarse screen angles and reports a change to a listener only while
 * the system auto-rotate setting is on. initScreenChange stores the listener, reads that setting,
 * starts watching it and enables the detector; destroy disables the detector and stops watching.
 * The detector drops repeats, accepts at most one change per two seconds and lets the listener
 * veto a change, while setCurrentOrientation and updateLastTime let callers resync its state.
 */
package com.belvirex.utils.screen;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * @描述 竖屏横屏转换功能
 */
public class ScreenChangeUtil {


    private Context context;

    /**
     * Mirror of the system auto-rotate switch, refreshed on init and whenever the setting changes;
     * while false, angle changes are still tracked but not reported.
     */
    private boolean isAutoChange = false;

    private final RotationObserver rotationObserver;

    private final ScreenOrientationDetector screenOrientationDetector;

    private ScreenChangeListener screenChangeListener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this class must be
     * built on a thread that has one; setting-change callbacks arrive there.
     */
    private final Handler handler = new Handler();

    private long lastChangeTime = 0;

    public ScreenChangeUtil(Context context) {
        this.context = context;
        // context must already be assigned here because the observer's constructor reads it to get
        // the ContentResolver.
        rotationObserver = new RotationObserver(handler);
        screenOrientationDetector = new ScreenOrientationDetector(context, SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * 屏幕方向变化监听
     */
    public interface ScreenChangeListener {

        /**
         * 屏幕方向变化监听
         *
         * @param isFixedChange 是否为竖屏方向（0 或 180 度）
         * @param orientation   角度
         */
        void onScreenChangeListener(boolean isFixedChange, int orientation);

        boolean isCanScreenChange();

    }

    public class ScreenOrientationDetector extends OrientationEventListener {

        private int currentOrientation = 0;

        public ScreenOrientationDetector(Context context) {
            super(context);
        }

        public ScreenOrientationDetector(Context context, int rate) {
            super(context, rate);
        }


        @Override
        public void onOrientationChanged(int rotation) {
            if (rotation == ORIENTATION_UNKNOWN) {
                return;
            }
            int orientation = getOrientation(rotation);
            // getOrientation only yields 0, 90 or 270, so in practice this flag is true exactly
            // for 0.
            boolean isFixedChange = orientation == 0 || orientation == 180;
            if (orientation == currentOrientation) {
                return;
            }
            // A reading within 2000 ms of the last accepted change is dropped without updating
            // currentOrientation, so the same angle can still be accepted later.
            if (System.currentTimeMillis() - lastChangeTime <= 2000) {
                return;
            }
            if (!screenChangeListener.isCanScreenChange()) {
                return;
            }
            // State is committed before the auto-rotate check, so with auto-rotate off the
            // detector keeps following the device silently.
            lastChangeTime = System.currentTimeMillis();
            this.currentOrientation = orientation;
            if (isAutoChange && screenChangeListener != null) {
                screenChangeListener.onScreenChangeListener(isFixedChange, orientation);
            }

        }

        public int getOrientation(int rotation) {
            // Buckets the 0-359 sensor angle: 100 maps to 90, 200 maps to 0, 300 maps to 270, and
            // readings below 45 or above 315 map to 0.
            if (rotation >= 45 && rotation <= 315) {
                if (rotation > 45 && rotation < 135) {
                    return 90;
                } else if (rotation > 135 && rotation < 225) {
                    return 0;
                } else if (rotation > 225 && rotation < 315) {
                    return 270;
                }
            }
            return 0;
        }

        public void setCurrentOrientation(int orientation) {
            this.currentOrientation = orientation;
        }
    }

    public void destroy() {
        screenOrientationDetector.disable();
        rotationObserver.stopObserver();
    }

    public class RotationObserver extends ContentObserver {

        public ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            // 获取 ContentResolver
            mResolver = context.getContentResolver();
        }

        //自动旋转设置改变时会调用
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            setScreenOrientation();//刷新自动旋转状态
        }

        /**
         * 开始监听，注册
         */
        public void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        /**
         * 停止监听，取消注册
         */
        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * 初始化屏幕旋转
     */
    public void initScreenChange(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
        setScreenOrientation();
        rotationObserver.startObserver();//注册自动旋转设置监听
        screenOrientationDetector.enable();
    }


    //读取系统自动旋转开关
    private void setScreenOrientation() {
        try {
            isAutoChange = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            isAutoChange = false;
        }
    }

    public void setCurrentOrientation(boolean isHorizontalScreen) {
        // context must be an Activity, otherwise the cast throws ClassCastException. Requested
        // orientations other than the four listed keep the default of 0.
        int screenOrientation = ((Activity) context).getRequestedOrientation();

        int orientation = 0;
        switch (screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                orientation = 270;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                orientation = 90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                orientation = 0;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                orientation = 180;
                break;
        }
        // After this sync, the next sensor reading at the same angle counts as a repeat rather
        // than a change.
        screenOrientationDetector.setCurrentOrientation(orientation);
    }

    /**
     * 获取当前屏幕状态
     *
     * @return true 横屏
     * false 竖屏
     */
    public static boolean getScreenOrientationLandscape(Activity activity) {
        // Reads the applied configuration, not the requested orientation; square or undefined
        // configurations return false.
        Configuration mConfiguration = activity.getResources().getConfiguration();//获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void onResume() {
        rotationObserver.startObserver();//生命周期onResume()中 注册
    }

    public void onPause() {
    }


    public void updateLastTime(long newTime) {
        // Setting this to the current time makes the detector ignore sensor changes for the next
        // two seconds.
        lastChangeTime = newTime;
    }

}
