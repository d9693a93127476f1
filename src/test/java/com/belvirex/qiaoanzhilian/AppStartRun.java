package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.biz_am.manager.MiaoYanAdxManager;
import com.belvirex.sdk.http.domain.ServerSetting;
import com.belvirex.utils.aes.AesCfbUtils;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.broker.StandInBroker;
import standin.server.StandInServer;

/**
 * The app's start command (mvn -B -ntp test -Dtest=AppStartRun): the stand-in servers run on
 * 127.0.0.1, the app's server settings point at them, Robolectric boots the Application the manifest
 * names, launches the manifest's launcher activity and follows the activities each screen starts
 * (splash, then login or the main screen), printing each screen's class and its visible texts.
 * Screens wait as on a phone: the main looper runs on for up to {@link #SCREEN_WAIT_S} s per screen
 * so that ad timeouts and delayed jumps fire.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {
    static final int SCREEN_WAIT_S = 12;
    static final int MAX_SCREENS = 6;
    private static StandInServer server;
    private static StandInBroker broker;

    @BeforeClass
    public static void startServers() throws Exception {
        server = new StandInServer().start();
        broker = new StandInBroker().start();
        server.setMqttBroker(broker.host(), broker.port());
        // the login screen sends the password encrypted as the app does
        server.setPasswordDecoder((key, sent) -> {
            try {
                return AesCfbUtils.decrypt(key, sent);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        System.setProperty(ServerSetting.SETTING_QA_SERVER_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_AD_CENTER_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_NETTY_SERVER_URL, server.baseUrl());
        System.setProperty(MiaoYanAdxManager.SETTING_ADX_BASE_URL, server.baseUrl());
        System.out.println("stand-in server " + server.baseUrl() + ", broker " + broker.host() + ":" + broker.port());
    }

    @AfterClass
    public static void stopServers() {
        System.clearProperty(ServerSetting.SETTING_QA_SERVER_URL);
        System.clearProperty(ServerSetting.SETTING_AD_CENTER_URL);
        System.clearProperty(ServerSetting.SETTING_NETTY_SERVER_URL);
        System.clearProperty(MiaoYanAdxManager.SETTING_ADX_BASE_URL);
        if (broker != null) {
            broker.stop();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts.addAll(visibleTexts(g.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startTheAppAndFollowItsScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appClass = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).className;
        System.out.println("application: " + app.getClass().getName() + " (manifest: " + appClass + ")");
        if (appClass != null) {
            assertEquals("Robolectric boots the manifest's Application", appClass, app.getClass().getName());
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            System.out.println("the manifest names no launcher activity yet (SplashActivity waits for BelvirexApplication)");
        }
        Assume.assumeFalse("no launcher activity in the manifest yet", found.isEmpty());

        Intent next = new Intent(launcher).setClassName(app, found.get(0).activityInfo.name);
        List<String> screens = new ArrayList<>();
        while (next != null && screens.size() < MAX_SCREENS) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("screen " + (screens.size() + 1) + ": " + name + " (not in the build yet)");
                screens.add(name);
                break;
            }
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            screens.add(name);
            next = null;
            for (int s = 0; s < SCREEN_WAIT_S && next == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(screen).getNextStartedActivity();
                }
            }
            System.out.println("screen " + screens.size() + ": " + name + (screen.isFinishing() ? " (finished)" : ""));
            System.out.println("  texts: " + visibleTexts(screen.getWindow().getDecorView()));
            if (next != null && next.getComponent() == null) {
                System.out.println("  starts " + next);
                next = null;
            }
        }
        assertNotNull(screens.get(0));
    }
}
