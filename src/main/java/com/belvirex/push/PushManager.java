package com.belvirex.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.sdk.logger.LogUtils;

/**
 * Where a push goes once it arrives or is tapped. Every route opens the main screen
 * (NewMainDeviceListActivity) with the device and an INTENT_FROM code (or the push type), and the
 * main screen opens the page for it once the device is known; a signed-out user is sent to login.
 */
public class PushManager {
    private static final String TAG = "PushManager";

    public static final String MAIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity";
    public static final String LOGIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity";

    public static final String INTENT_FROM = "INTENT_FROM";
    public static final String FROM_NOTIFICATION = "INTENT_FROM_NOTIFICATION";
    public static final String FROM_ELEVATOR_EMERGENCY_CALL = "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL";
    public static final String FROM_ON_TOUCH_CALL = "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL";
    public static final String FROM_ON_TOUCH_VIDEO_CALL = "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL";
    public static final String FROM_CLOUD_STORAGE_RENEWAL = "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL";
    public static final String FROM_LT_FLOW_CARD = "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD";
    public static final String FROM_AI_AUDIO_TRANSCRIPTION = "INTENT_FROM_NOTIFICATION_AI_AUDIO_TRANSCRIPTION";
    public static final String FROM_L2_PLAYBACK = "NTENT_FROM_L2_PLAYBACK";

    /** The app, set when it starts (push services run without a screen). */
    public static Application application;

    /** True while a call screen opened from an Honor notification is up, so the ringing push does not ring again. */
    public static boolean isHonorIntent;

    public static void init(Application app) {
        application = app;
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SharedPrefsManager.getString("login_token", ""))
                && !TextUtils.isEmpty(SharedPrefsManager.getString("login_userid", ""));
    }

    /** The vivo push service runs on vivo phones only. */
    public static boolean isSupportVivoPush(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static void tokenErrorToLogin(Context context) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static Intent main(Context context, String devUid, String from) {
        Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (devUid != null) {
            intent.putExtra("dev_uid", devUid);
        }
        if (from != null) {
            intent.putExtra(INTENT_FROM, from);
        }
        return intent;
    }

    private static void open(Context context, String devUid, String from) {
        LogUtils.i(TAG, "open " + from + " for " + devUid);
        context.startActivity(main(context, devUid, from));
    }

    /** A one-touch call: ringing on arrival, or tapped in the notification (fromNotification). */
    public static void toPlayActivity(Context context, String devUid, boolean fromNotification) {
        Intent intent = main(context, devUid, FROM_ON_TOUCH_CALL);
        intent.putExtra("from_notification", fromNotification);
        context.startActivity(intent);
    }

    public static void onTouchCallActivity(Context context, String devUid) {
        open(context, devUid, FROM_ON_TOUCH_VIDEO_CALL);
    }

    public static void toVideoCallPlayActivity(Context context, String devUid) {
        open(context, devUid, FROM_ON_TOUCH_VIDEO_CALL);
    }

    public static void toMessageListActivity(Context context, String devUid) {
        open(context, devUid, FROM_NOTIFICATION);
    }

    public static void toL2PlaybackActivity(Context context, String devUid) {
        open(context, devUid, FROM_L2_PLAYBACK);
    }

    public static void toTrafficPacketActivity(Context context, String devUid) {
        open(context, devUid, FROM_LT_FLOW_CARD);
    }

    public static void toCloudStorageRenewal(Context context, String devUid) {
        open(context, devUid, FROM_CLOUD_STORAGE_RENEWAL);
    }

    public static void toDeviceSetActivity(Context context, String devUid) {
        open(context, devUid, FROM_ELEVATOR_EMERGENCY_CALL);
    }

    /** The feedback reply opens the system tab of the main screen's messages. */
    public static void toFeedBackReply(Context context) {
        Intent intent = main(context, null, null);
        intent.putExtra("push_type", com.belvirex.push.biz.PushType.PUSH_FEED_BACK_REPLY);
        context.startActivity(intent);
    }

    /** A system message opens the page its path names. */
    public static void handleSystemPushMsg(Context context, String path, String pushType) {
        Intent intent = main(context, null, null);
        intent.putExtra("path", path);
        intent.putExtra("push_type", pushType);
        context.startActivity(intent);
    }

    /** A push of no special kind opens the main screen on the device. */
    public static void handleCommonPushMsg(Context context, String devUid) {
        open(context, devUid, null);
    }

    /** The result of an AI transcription: the main screen tells it and opens the text at path. */
    public static void showAiAudioTransStatuToast(Context context, String devUid, String path, boolean success) {
        Intent intent = main(context, devUid, FROM_AI_AUDIO_TRANSCRIPTION);
        intent.putExtra("path", path);
        intent.putExtra("status", success ? "1" : "0");
        context.startActivity(intent);
    }

    /** A tapped vendor notification: the main screen routes it by its push type. */
    public static void turnOnActivity(Context context, String devUid, String pushType) {
        Intent intent = main(context, null, null);
        intent.putExtra("device_id", devUid);
        intent.putExtra("push_type", pushType);
        context.startActivity(intent);
    }
}
