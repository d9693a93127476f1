package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.manager.MiaoYanAdxManager;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.ProtocolPromptDialog;
import com.belvirex.mqttlibrary.SSLConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.http.domain.ServerSetting;

import org.eclipse.paho.android.service.MqttService;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.broker.StandInBroker;
import standin.server.StandInServer;

/**
 * The app's start command (mvn -B -ntp test -Dtest=AppStartRun): the stand-in servers run on
 * 127.0.0.1, the app's server settings point at them, Robolectric boots the Application the manifest
 * names, launches the manifest's launcher activity and follows the activities each screen starts
 * (splash, then login or the main screen), printing each screen's class, its visible texts, its
 * dialogs and toasts. Screens wait as on a phone: the main looper runs on for up to
 * {@link #SCREEN_WAIT_S} s per screen so that ad timeouts and delayed jumps fire.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartRun {
    static final int SCREEN_WAIT_S = 12;
    public static StandInServer server;
    static StandInBroker broker;

    @BeforeClass
    public static void startServers() throws Exception {
        // Conscrypt reads android.os.Build$VERSION once and takes a failure to read it (no device) as "not Android"; a
        // coroutine worker's kotlin.random reading it first leaves it unreadable, and a later class's Conscrypt then throws
        Class.forName("org.conscrypt.Platform");
        server = new StandInServer().start();
        broker = new StandInBroker().start();
        server.setMqttBroker(broker.host(), broker.sslPort()); // the app dials ssl://
        System.setProperty(ServerSetting.SETTING_QA_SERVER_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_AD_CENTER_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_NETTY_SERVER_URL, server.baseUrl());
        System.setProperty(MiaoYanAdxManager.SETTING_ADX_BASE_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_HTTP_ENCRYPT, "false"); // the stand-in serves plain bodies
        System.setProperty(ComponentManager.SETTING_ONE_CLICK_APP_ID, "one-click-app-id"); // as the product has them
        System.setProperty(ComponentManager.SETTING_ONE_CLICK_APP_KEY, "one-click-app-key");
        System.setProperty(ComponentManager.SETTING_ADX_APP_ID, "7001");   // the own ad exchange's app and positions, as the product has them
        System.setProperty(ComponentManager.SETTING_ADX_SPLASH_ID, "7101");
        System.setProperty(ComponentManager.SETTING_ADX_FEED_ID, "7102");
        System.setProperty(ComponentManager.SETTING_ADX_INTERSTITIAL_ID, "7103");
        System.out.println("stand-in server " + server.baseUrl() + ", broker ssl://" + broker.host() + ":" + broker.sslPort());
    }

    @AfterClass
    public static void stopServers() {
        for (String p : new String[]{ServerSetting.SETTING_QA_SERVER_URL, ServerSetting.SETTING_AD_CENTER_URL,
                ServerSetting.SETTING_NETTY_SERVER_URL, MiaoYanAdxManager.SETTING_ADX_BASE_URL, ServerSetting.SETTING_HTTP_ENCRYPT,
                ComponentManager.SETTING_ONE_CLICK_APP_ID, ComponentManager.SETTING_ONE_CLICK_APP_KEY, ComponentManager.SETTING_ADX_APP_ID,
                ComponentManager.SETTING_ADX_SPLASH_ID, ComponentManager.SETTING_ADX_FEED_ID, ComponentManager.SETTING_ADX_INTERSTITIAL_ID}) {
            System.clearProperty(p);
        }
        broker.stop();
        server.stop();
    }

    /** A fresh install: the app's singletons outlive earlier tests in this JVM, so their account and consent go. */
    @Before
    public void freshInstall() {
        // Robolectric may run the test in the sandbox of an earlier class that had Conscrypt on; OkHttp keeps the TLS
        // platform it found then, which refuses the JDK trust manager this test has: it looks again
        okhttp3.internal.platform.Platform.Companion.resetForTests(
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(okhttp3.internal.platform.Platform.Companion, "findPlatform"));
        com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity();
        AccountManager.saveUserIdAndToken("", "", "", "");
        com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp.INSTANCE.mqttDestroy();   // no MQTT connection of an earlier test's account
        ComponentManager.isInit = false;
        ComponentManager.api = null;
        // FlutterBoost is set up again, for this test's application (its set-up in onCreate is once a process)
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);
        com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost.getInstance().lazyInit();
        for (String last : new String[]{"lastClickTime", "lastClickTime2"}) {   // the tap guards' clock starts anew per test
            org.robolectric.util.ReflectionHelpers.setStaticField(com.belvirex.common.util.CommonUtil.class, last, 0L);
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper.class, "firstTime", 0L);
        com.belvirex.miaoyan.adx.MiaoyanBidSdk.INSTANCE.uninit(null);   // the ad exchange's SDK starts anew, with this class's server
        server.setPasswordDecoder((key, sent) -> sent); // StandInSession signs in with the plain password
        // as Android does, binding Paho's MqttService hands the app the service's binder
        Application app = RuntimeEnvironment.getApplication();
        Intent mqtt = new Intent(app, MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(mqtt.getComponent(),
                Robolectric.buildService(MqttService.class, mqtt).create().get().onBind(mqtt));
        // the phone's media store and its gallery app, which opens on the media store's pictures
        Robolectric.buildContentProvider(standin.phone.StandInMediaStore.class).create(android.provider.MediaStore.AUTHORITY);
        android.content.ComponentName gallery = new android.content.ComponentName("com.android.gallery3d", standin.phone.StandInGallery.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        android.content.IntentFilter pictures = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataScheme("content");
        pictures.addDataAuthority(android.provider.MediaStore.AUTHORITY, null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pictures);
        // the broker's certificate where the app reads its MQTT CA (SSLConstant: files/mqtt_ca/ca.crt)
        File ca = new File(app.getFilesDir(), "mqtt_ca/" + SSLConstant.DEFAULT_CA);
        ca.getParentFile().mkdirs();
        try {
            Files.write(ca.toPath(), broker.certificate());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees in a window, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs the main looper on for tenths of a second (clock and real time, for the servers' answers). */
    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper on until the screen starts another of the app's screens, for up to {@link #SCREEN_WAIT_S} s. */
    public static Intent nextScreen(Activity screen) throws InterruptedException {
        for (int i = 0; i < SCREEN_WAIT_S * 10; i++) {
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { // not the system's permission requests
                return next;
            }
            settle(1);
        }
        return null;
    }

    /** The dialogs showing over the screen. */
    public static List<Dialog> dialogsOver(Activity screen) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) {
                shown.add(d);
            }
        }
        return shown;
    }

    /** Launches the intent's screen and follows the screens it starts, up to max; gives the screens opened. */
    public static List<Activity> follow(Intent next, int max) throws Exception {
        List<Activity> screens = new ArrayList<>();
        while (next != null && screens.size() < max) {
            int toasts = ShadowToast.shownToastCount();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            screens.add(screen);
            long shown = SystemClock.uptimeMillis();
            next = screens.size() < max ? nextScreen(screen) : null;
            long took = SystemClock.uptimeMillis() - shown;
            settle(10);
            System.out.println("screen " + screens.size() + ": " + screen.getClass().getName()
                    + (next == null ? "" : " (starts the next after " + took / 100 / 10.0 + " s)"));
            System.out.println("  texts: " + visibleTexts(screen.getWindow().getDecorView()));
            for (Dialog dialog : dialogsOver(screen)) {
                System.out.println("  dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + visibleTexts(ShadowToast.getLatestToast().getView()));
            }
        }
        return screens;
    }

    public static List<Activity> startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start, signed " + (AccountManager.getToken().isEmpty() ? "out" : "in") + ": " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String splash = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        return follow(new Intent(launcher).setClassName(app, splash), 3);
    }

    static Class<?> last(List<Activity> screens) {
        return screens.get(screens.size() - 1).getClass();
    }

    /**
     * Job tests from the start command. In the test class: {@code @BeforeClass AppStartRun.startServers()},
     * {@code @AfterClass AppStartRun.stopServers()}, {@code @Before new AppStartRun().freshInstall()}. A test records
     * its devices at the server ({@code AppStartRun.server().recordDevice("CAM1", "JA-B15", "V1.0.0", 0)}: one lens;
     * 5 two lenses; 16 a lock), then {@code home(phone, "CAM1", "Porch", ...)} binds each (id, name) to the account with
     * the API's bind call (signIn), launches the app from the launcher, agrees and logs in to the home screen (home());
     * {@code card(home, "Porch")} is
     * that device's card on the home list (tap its R.id.fl_device_list_cover), {@code nextScreen(home)} what a tap opened.
     */
    public static StandInServer server() {
        return server;
    }

    /** The broker the server names; the stand-in cameras join it (ssl:// host and TLS port, its client socket factory). */
    public static StandInBroker broker() {
        return broker;
    }

    public static NewMainDeviceListActivity home(String phone, String... idsAndNames) throws Exception {
        signIn(phone, idsAndNames);
        return home();
    }

    private static String signedIn;

    /** home's first half: the account (signed in over the API), its devices bound; a test may then set the server up further before home(). */
    public static StandInSession signIn(String phone, String... idsAndNames) throws Exception {
        signedIn = phone;
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);   // the user agreed at an earlier start
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        StandInSession session = new StandInSession(server);
        session.signIn(phone);
        for (int i = 0; i < idsAndNames.length; i += 2) {
            session.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                    + AccountManager.getToken() + "\",\"device_list\":\"" + idsAndNames[i] + "\"},\"operation\":\"0\",\"device_name\":\""
                    + idsAndNames[i + 1] + "\"}");
        }
        return session;
    }

    /**
     * home's second half: the app as installed here holds no account; launched, the user agrees and logs in, so that what
     * the app starts once the user agreed (its SDKs, the MQTT CA, the server's config) runs as on the phone; the home screen.
     */
    public static NewMainDeviceListActivity home() throws Exception {
        AccountManager.saveUserIdAndToken("", "", "", "");
        SharedPrefsManager.putBoolean("is_read_agree_protocal", false);
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", false);
        List<Activity> screens = AccountJobsTest.logIn(AccountJobsTest.loginScreen(), signedIn, "pw123456");
        assertEquals(NewMainDeviceListActivity.class, last(screens));
        return (NewMainDeviceListActivity) screens.get(screens.size() - 1);
    }

    /** The card of the device named [name] on the home list, once the list shows it (scrolled to). */
    public static View card(Activity home, String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recycler_view_device_list);
            for (int c = 0; list != null && c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.tv_device_list_name);
                if (title != null && name.contentEquals(title.getText())) {
                    return list.getChildAt(c);
                }
            }
            if (list != null) {   // the user scrolls on down the list, from its top again at its end
                list.scrollBy(0, list.canScrollVertically(1) ? list.getHeight() / 2 : -list.computeVerticalScrollOffset());
            }
            settle(1);
        }
        throw new AssertionError("no card " + name + " in " + visibleTexts(home.getWindow().getDecorView()));
    }

    /** First start: the splash, then the login screen under the privacy-consent dialog. */
    @Test
    public void firstStartSignedOut() throws Exception {
        List<Activity> screens = startTheApp();
        assertEquals(LoginActivity.class, last(screens));
        assertTrue("the consent gate shows", dialogsOver(screens.get(1)).get(0) instanceof ProtocolPromptDialog);
    }

    /** A signed-in user who agreed before: the splash's ads get no fill and it moves on to the main screen. */
    @Test
    public void signedInStart() throws Exception {
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        new StandInSession(server).signIn("13800000555");
        assertEquals(NewMainDeviceListActivity.class, last(startTheApp()));
    }
}
