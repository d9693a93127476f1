package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.AppStartRun.follow;
import static com.belvirex.qiaoanzhilian.AppStartRun.nextScreen;
import static com.belvirex.qiaoanzhilian.AppStartRun.settle;
import static com.belvirex.qiaoanzhilian.AppStartRun.visibleTexts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AccountJobsTest;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.idlefish.flutterboost.FlutterBoost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodChannel;
import standin.device.StandInDevice;
import standin.server.StandInServer;

/**
 * Settings jobs as a user runs them: the camera recorded at the stand-in server and bound by the user, the app
 * started from the launcher to home, the stand-in camera on the broker the server names; home card "more" ->
 * Settings opens the Flutter page device_setting, whose taps are the channel calls its Dart page makes
 * (device_setting_list_item {settingType}). The app is signed in through its consent and login screens (AppStartRun.home).
 */
public final class SettingsRun {
    static final String CHANNEL = "com.belvirex.belvirex_flutter/native";
    Activity home;
    final StandInDevice device;
    final String name;
    Activity page;

    /** The camera [id] of [model] with its features (name, value ...), named [name] by [phone]; the app started to home. */
    SettingsRun(String phone, String id, String model, String name, String... features) throws Exception {
        this(phone, id, model, 0, name, features);
    }

    /** As above, a device of lens type [lens] (2: a doorbell). */
    SettingsRun(String phone, String id, String model, int lens, String name, String... features) throws Exception {
        StandInServer.Recorded r = AppStartRun.server().recordDevice(id, model, "V1.0.0", lens);
        for (int i = 0; i + 1 < features.length; i += 2) {
            r.feature(features[i], features[i + 1]);
        }
        this.name = name;
        // a fresh app process (the app's singletons outlive earlier tests in this JVM): no tap yet (the fast-tap guard
        // keeps its last tap on a clock each test restarts), no MQTT service, no Flutter engine
        com.belvirex.common.util.CommonUtil.resetLastClickTime();
        com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp.INSTANCE.mqttDestroy();
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);
        home = AppStartRun.home(phone, id, name);
        device = new StandInDevice(id, model).startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
    }

    /** Mine -> personal information -> log out, then the user signs in again on the login screen the app opens: home anew. */
    void signOutAndIn(String phone) throws Exception {
        home.findViewById(R.id.tab_mine).performClick();
        settle(10);
        home.findViewById(R.id.rl_personal_information).performClick();
        Activity info = next(home);
        info.findViewById(R.id.exit_app_btn).performClick();
        AppStartRun.dialogsOver(info).get(0).findViewById(R.id.tv_ok).performClick();
        List<Activity> screens = AccountJobsTest.logIn((LoginActivity) next(info), phone, "pw123456");
        home = screens.get(screens.size() - 1);
    }

    /** Home card "more" -> Settings: the device_setting page the app opens. */
    Activity settings() throws Exception {
        AppStartRun.card(home, name).findViewById(R.id.iv_device_list_more).performClick();
        settle(2);
        for (Dialog d : AppStartRun.dialogsOver(home)) {
            if (d.findViewById(R.id.rl_device_setting) != null) d.findViewById(R.id.rl_device_setting).performClick();
        }
        List<Activity> opened = follow(nextScreen(home), 1);
        page = opened.get(0);
        return page;
    }

    /** A tap on setting item [type] of the Flutter page: the native screen the app opens for it. */
    Activity item(int type) throws Exception {
        dart("device_setting_list_item", Collections.singletonMap("settingType", type));
        Intent next = nextScreen(page);
        assertNotNull("item " + type + " opened nothing; toast " + lastToast(), next);
        return follow(next, 1).get(0);
    }

    /** The screen [screen] opens next. */
    Activity next(Activity screen) throws Exception {
        Intent next = nextScreen(screen);
        assertNotNull(screen.getClass().getSimpleName() + " opened nothing; toast " + lastToast(), next);
        return follow(next, 1).get(0);
    }

    /** Leaves [screen] as the user does (back), to the settings page. */
    void back(Activity screen) throws InterruptedException {
        if (!screen.isFinishing()) screen.onBackPressed();
        settle(5);
    }

    /** Leaves [screen] (back, which on a phone ends in its finish()); as Android does, its result goes to the settings page that opened it for one. */
    void close(Activity screen) throws InterruptedException {
        screen.finish();
        org.robolectric.Shadows.shadowOf(page).receiveResult(screen.getIntent(),
                org.robolectric.Shadows.shadowOf(screen).getResultCode(), org.robolectric.Shadows.shadowOf(screen).getResultIntent());
        settle(5);
    }

    /** A tap on row [row] of a list. */
    static void clickRow(android.widget.ListView list, int row) {
        org.robolectric.Shadows.shadowOf(list).performItemClick(row);
    }

    static void settleFor(int ms) throws InterruptedException {
        settle(ms / 100);
    }

    /** The items the page shows (device_setting_list_visible): setting type -> shown. */
    @SuppressWarnings("unchecked")
    Map<Integer, Boolean> visible() {
        return (Map<Integer, Boolean>) dart("device_setting_list_visible", null);
    }

    /** A call of the Dart page on the app's channel; gives its answer. */
    static Object dart(String method, Object args) {
        AtomicReference<Object> answer = new AtomicReference<>();
        FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger().invokeFromDart(CHANNEL, method, args,
                new MethodChannel.Result() {
                    @Override public void success(Object result) { answer.set(result); }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                });
        return answer.get();
    }

    void stop() {
        device.stop();
    }

    /** What a screen shows. */
    static List<String> texts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(com.belvirex.lib_common_ui.R.id.toast_message)).getText().toString();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Runs the app on until [done] (a toast the test waits for is cleared first by the caller). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;   // the camera answers in real time, over the broker
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(1);
        }
        assertTrue("timed out; last toast: " + lastToast(), done.getAsBoolean());
    }

    /** Runs until the toast [res] shows, the toasts shown before left aside. */
    public static void waitForToast(int res) throws InterruptedException {
        waitFor(() -> ShadowToast.showedCustomToast(text(res), com.belvirex.lib_common_ui.R.id.toast_message));
        ShadowToast.reset();
    }
}
