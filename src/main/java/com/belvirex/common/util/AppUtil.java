/*
 * Static Android helpers that report app version, device details, identifiers and which activity
 * is on top, check whether packages are installed, and change window or runtime flags. Many
 * methods read the Application stored by init, so init must run first: getAppVersionCode,
 * getVersionCode and isRtlLayout dereference it directly and throw NullPointerException before
 * then, while getImei and getOaid check for null. The two isTopActivity overloads match by
 * substring, and the identifier getters fall back from OAID to the ANDROID_ID setting.
 */
package com.belvirex.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.sdk.logger.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtil {

    /**
     * Set only by init and null until then; every method that reads it shares this one instance.
     */
    private static Application application;
    /**
     * Package names of other apps, in the form isInstallApp and isInstallAppNew take.
     */
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    public static final String TM_PACKAGE_NAME = "com.tmall.wireless";
    public static final String JD_PACKAGE_NAME = "com.jingdong.app.mall";
    public static final String TAO_BAO_PACKAGE_NAME = "com.taobao.taobao";


    /**
     * On Android P (API 28) and above this sets the hidden field ActivityThread.mHiddenApiWarningShown to true
     * through reflection. Every reflection failure is only printed, so callers never see an
     * exception.
     */
    public static void closeAndroidPDialog() {
        try {
            // The constructor is only looked up and made accessible and is never kept or invoked;
            // a failure is printed and the second block still runs.
            Class mClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor mConstructor = mClass.getDeclaredConstructor(String.class);
            mConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The reflection step runs only on Android P and above. Below P the method returns here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // invoke with a null receiver works only for a static method; any other outcome throws
            // and is printed by the catch below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // The flag is set on the live ActivityThread instance returned above, not on the
            // class.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns versionCode as a string, or "" when the manager or package info is null or the
     * lookup throws.
     */
    public static String getAppVersionCode() {
        PackageManager manager = application.getPackageManager();
        String code = "";
        if (manager == null) {
            return code;
        } else {
            try {
                PackageInfo info = manager.getPackageInfo(application.getPackageName(), 1);
                if (null == info) {
                    return code;
                } else {
                    // Concatenating onto "" turns the int into text, for example versionCode 42
                    // gives "42".
                    return code.concat(info.versionCode + "").trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Returns -1 only when the package is not found; other exceptions, such as
     * NullPointerException before init, are not caught here.
     */
    public static int getVersionCode() {
        int code = -1;
        try {
            code = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Must run before the other helpers; a second call replaces the stored Application.
     */
    public static void init(Application application) {
        AppUtil.application = application;
    }

    /**
     * The catch covers every exception, including NullPointerException before init, and yields "";
     * a versionName that is null is returned as is.
     */
    public static String getAppVersionName() {
        try {
            return application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins the fields with underscores into one subject line; the timestamp uses the device time
     * zone.
     */
    public static String getMailTitle() {
        String appVersion = getAppVersionName();
        String factory = Build.MANUFACTURER;
        String systemVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; Locale.ENGLISH keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String sendTime = format.format(new Date());
        return "示例应用错误报告_App版本：" + appVersion + "_" +
                "厂商：" + factory + "_" +
                "Android版本：" + systemVersion + "_" +
                "手机型号：" + phoneModel + "_" +
                "时间：" + sendTime;
    }

    /**
     * Scans the installed list linearly with a case-insensitive comparison; the list holds only
     * the packages the system lets this app see.
     */
    public static boolean isInstallApp(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getRunningTasks(1) returns at most the most recent task, and its top activity is checked.
     */
    public static boolean isTopActivity(Activity activity) {
        boolean isTop = false;
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (null == runningTaskInfoList || runningTaskInfoList.isEmpty())
            return false;
        ComponentName cn = runningTaskInfoList.get(0).topActivity;
        if (null == cn) {
            return false;
        }
        // A substring test on the simple name, so "MainActivity" matches "com.app.MainActivity"
        // and also "com.app.MainActivityNew".
        isTop = cn.getClassName().contains(activity.getClass().getSimpleName());
        return isTop;
    }

    /**
     * 方法描述：根据包名判断该应用程序是否已经安装
     */
    public static boolean isInstallAppNew(Context context, String packageName) {
        // 1.获取packagemanager
        PackageManager manager = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException for a package that is not installed; that is
        // printed and gives false. Unlike isInstallApp, the name must match exactly.
        try {
            // 2.根据包名获取应用的基本信息
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "" unless the stored agreement flag is true; then it gives the OAID, or the
     * ANDROID_ID setting when the OAID is empty, which needs init to have run.
     */
    public static String getID() {
        boolean isAgreePrivacyPolicy = SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
        String id = "";
        if (isAgreePrivacyPolicy) {
            String oaId = AccountManager.getOaId();
            if (TextUtils.isEmpty(oaId)) {
                id = Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                id = oaId;
            }
        } else {
            id = "";
        }
        return id;
    }


    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Reads /proc/<pid>/cmdline, whose arguments end in NUL characters with no newline, so
     * readLine returns the whole content.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips characters up to ' ', which includes the trailing NUL, so
                // "com.app:remote\0" becomes "com.app:remote"; NULs between arguments remain.
                processName = processName.trim();
            }
            // The finally block still closes the reader after this return; an empty file makes
            // readLine return null, which is returned.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception was printed.
        return null;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getManufacturer() {
        // Maps a null or empty value to "" so callers can concatenate without a null check.
        String PHONE_MANUFACTURER = Build.MANUFACTURER;
        if (TextUtils.isEmpty(PHONE_MANUFACTURER)) {
            PHONE_MANUFACTURER = "";
        }
        return PHONE_MANUFACTURER;
    }


    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getPhoneModel() {
        String PHONE_MODEL = Build.MODEL;
        if (TextUtils.isEmpty(PHONE_MODEL)) {
            PHONE_MODEL = "";
        }
        return PHONE_MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    //获取 User-Agent
    public static String getUserAgent() {

        String userAgent = "";
        try {
            // Any exception yields "" instead of propagating.
            userAgent = WebSettings.getDefaultUserAgent(AppUtil.application);
        } catch (Exception e) {
            userAgent = "";
        }
        return userAgent;
    }


    /**
     * Unlike getID, this does not check the agreement flag; an empty OAID falls back to ANDROID_ID
     * unless AccountManager.getUnOaIdIsNull() is true or init has not run, which both give "".
     */
    public static String getOaid() {
        String oaId = AccountManager.getOaId();
        if (TextUtils.isEmpty(oaId)) {
            if (AccountManager.getUnOaIdIsNull() || null == application) {
                oaId = "";
            } else {
                oaId = Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return oaId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {

        if (application == null) {
            return null;
        }
        // From API 30 onward null is returned without asking; on Q and below the call is made, and
        // any exception, such as a missing permission, yields null.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Activity.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei;
        } catch (Exception e) {
            return null;
        }
    }


    //判断是否为从右到左的布局
    public static boolean isRtlLayout() {
        // Reads the Application's configuration, not an activity's, and throws
        // NullPointerException before init.
        Configuration config = application.getResources().getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        return false;
    }

    public static void keepScreenOn(Activity activity) {
        //保持屏幕常亮
        try {
            // Both flags stay on the window until cleared, so the screen stays on while this
            // activity is shown.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isTopActivity(Context context, String activityName) {
        boolean isTop = false;
        // A null context or empty name gives false at once; later exceptions are printed and also
        // leave false.
        if (context == null || TextUtils.isEmpty(activityName)) return false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
            if (null == runningTaskInfoList || runningTaskInfoList.isEmpty())
                return false;
            ComponentName cn = runningTaskInfoList.get(0).topActivity;
            if (null == cn) {
                return false;
            }
            String topName=cn.getClassName();
            LogUtils.d("isTopActivity","topName:"+topName);
            // Matches when the top activity's full class name contains activityName, so "Main"
            // matches any top class whose name contains it.
            isTop =  !TextUtils.isEmpty(topName)&&topName.contains(activityName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return isTop;
    }
}
