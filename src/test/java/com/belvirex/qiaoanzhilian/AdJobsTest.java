package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the start: ads after start-up from the own ad exchange, at the positions the start command's settings name. */
public class AdJobsTest extends AppStartRun {

    /** The home list's ad frame, once the user scrolled down to it. */
    private static ViewGroup feedFrame(NewMainDeviceListActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recycler_view_device_list);
        for (int i = 0; i < 50; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(1);
            View frame = list.findViewById(R.id.feed_ad_container);
            if (frame != null) {
                return (ViewGroup) frame;
            }
        }
        throw new AssertionError("no ad frame on " + visibleTexts(list));
    }

    private static String features;

    /** This build's home-ad switch on (the setting belvirex.features), as the app reads it when it starts. */
    @BeforeClass
    public static void homeAdOn() {
        features = System.getProperty(ComponentManager.SETTING_FEATURES);
        System.setProperty(ComponentManager.SETTING_FEATURES, "homeAd");
    }

    @AfterClass
    public static void homeAdAsFound() {
        if (features == null) {
            System.clearProperty(ComponentManager.SETTING_FEATURES);
        } else {
            System.setProperty(ComponentManager.SETTING_FEATURES, features);
        }
    }

    /**
     * Home asks the exchange for its feed (the settings' 7102) and interstitial (7103) positions: the stocked feed ad shows in the list's ad frame through the
     * app's renderer; the interstitial, not stocked, gets no fill.
     */
    @Test
    public void aStockedFeedAdShowsOnHomeAnUnstockedInterstitialGetsNoFill() throws Exception {
        server.stockAdxAd(7102, 180);
        int earlier = server.adxHits().size();   // the splash test's hits, when it ran first
        server.recordDevice("CAM7001", "JA-C10R", "V1.0.0", 0);
        NewMainDeviceListActivity home = home("13800007001", "CAM7001", "Porch");
        settle(30);
        ViewGroup frame = feedFrame(home);
        System.out.println("  ad frame: " + visibleTexts(frame));
        assertTrue(frame.isShown() && visibleTexts(frame).contains("stand-in ad 7102"));
        // the SDK's fill log at the exchange: the feed filled (0), the interstitial not (1004, no fill)
        List<String> fills = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("fill_result\\W+(\\d+)").matcher(server.adxHits().subList(earlier, server.adxHits().size()).toString());
        while (m.find()) {
            fills.add(m.group(1));
        }
        System.out.println("  fill results: " + fills);
        assertEquals(Arrays.asList("0", "1004"), fills.stream().sorted().collect(java.util.stream.Collectors.toList()));
    }

    /** The ad's "skip" (跳过) text view under v. */
    private static View skip(View v) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith("\u8df3\u8fc7")) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = skip(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The splash the launcher opens, signed in (the user agreed at an earlier start), while the app starts up. */
    private static Activity splash(String phone) throws Exception {
        signIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return follow(launcher.setClassName(app, app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name), 1).get(0);
    }

    /**
     * The splash asks the ad centre for its position's ad sources (none of its own), then the exchange for the settings'
     * splash position (7101): stocked, its ad shows on the splash through the app's renderer and home follows; unstocked
     * (no fill), the splash goes straight on to home.
     */
    @Test
    public void aStockedSplashAdShowsThenHomeAnUnstockedOneGoesStraightHome() throws Exception {
        Activity splash = splash("13800007004");
        Intent next = nextScreen(splash);
        System.out.println("  unstocked splash: " + visibleTexts(splash.getWindow().getDecorView()));
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());

        server.stockAdxAd(7101, 200);
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        com.belvirex.miaoyan.adx.MiaoyanBidSdk.INSTANCE.uninit(null);
        splash = splash("13800007003");
        settle(30);
        ViewGroup ad = splash.findViewById(R.id.fl_ad);
        System.out.println("  splash ad: " + visibleTexts(ad));
        assertTrue(ad.isShown() && visibleTexts(ad).contains("\u5e7f\u544a"));   // the ad's label
        next = nextScreen(splash);
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());

        // the user taps "skip" at once: home follows without waiting for the countdown
        com.belvirex.miaoyan.adx.MiaoyanBidSdk.INSTANCE.uninit(null);
        splash = splash("13800007005");
        settle(10);
        View skip = skip(splash.findViewById(R.id.fl_ad));
        System.out.println("  skip tapped: " + ((android.widget.TextView) skip).getText());
        skip.performClick();
        settle(2);
        next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(NewMainDeviceListActivity.class.getName(), next.getComponent().getClassName());
    }
}
