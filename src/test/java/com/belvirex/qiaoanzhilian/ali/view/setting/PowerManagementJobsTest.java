package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.AppStartRun.follow;
import static com.belvirex.qiaoanzhilian.AppStartRun.nextScreen;
import static com.belvirex.qiaoanzhilian.AppStartRun.settle;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.texts;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricDaysChangeFragment;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;

import standin.device.StandInDevice;

/**
 * A doorbell's power management (L2ElectricManagerActivity, its 30-day page ElectricDaysChangeFragment) from the start:
 * a battery doorbell (lens type 24, the new Ling) recorded at the server, home card "more" -> Settings -> power management.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PowerManagementJobsTest {
    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void freshInstall() throws Exception {
        new AppStartRun().freshInstall();
    }

    /**
     * Reads the Y of each entry of the chart's first data set, in entry order, as a list string
     * such as "[80.0, 64.0]". The chart must already have data, so callers wait until getData() is
     * non-null.
     */
    private static String bars(com.github.mikephil.charting.charts.BarChart chart) {
        java.util.List<Float> ys = new java.util.ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) ys.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
        return ys.toString();
    }

    /** Power saving then standard (performance) mode, kept by the camera; a refused one keeps the old; the 24-hour page charts the levels and wake-ups the camera reported to the server; the 30-day page shows its charts. */
    @Test
    public void doorbellPowerModeIsKeptByTheCamera() throws Exception {
        String id = "JA-PM0024";
        AppStartRun.server().recordDevice(id, "JA-D1", "V1.0.0", 24).feature("support_battery_power", "Y");
        // The two level reports, 3 h and 1 h ago, are what the 24-hour level chart must show in
        // time order: 80 then 64.
        long now = System.currentTimeMillis();   // what the camera reported to the server: two levels, three wake-ups
        AppStartRun.server().reportBattery(id, now - 3 * 3600_000L, 80);
        AppStartRun.server().reportBattery(id, now - 3600_000L, 64);
        long hour = now - now % 3600_000L;   // the wake-ups fall a minute or two into their hour, so the first two share one
        // Example: now 10:25 gives hour 10:00, and the wake-ups fall at 07:01, 07:02 and 09:01.
        // That makes two in the 07:00 bucket and one in the 09:00 bucket, the "[2.0, 1.0]"
        // asserted below.
        for (long ago : new long[]{3 * 3600_000L, 3 * 3600_000L - 60_000L, 3600_000L}) AppStartRun.server().reportWakeUp(id, hour - ago + 60_000L);
        // Resets three singletons before home opens: the last-click time the tap guard compares
        // against, the MQTT helper's connection and the Flutter engine reference.
        com.belvirex.common.util.CommonUtil.resetLastClickTime();
        com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp.INSTANCE.mqttDestroy();
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);
        Activity home = AppStartRun.home("13800002401", id, "Garden");
        // The device connects over SSL with the broker's socket factory and the account's user id,
        // so it can only start once home has signed in.
        StandInDevice device = new StandInDevice(id, "JA-D1").startMqtt("ssl://" + AppStartRun.broker().host() + ":"
                + AppStartRun.broker().sslPort(), AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        try {
            AppStartRun.card(home, "Garden").findViewById(R.id.iv_device_list_more).performClick();
            settle(2);
            // More than one dialog may sit over home, so only the one that holds the settings row
            // gets the tap.
            for (Dialog d : AppStartRun.dialogsOver(home)) {
                if (d.findViewById(R.id.rl_device_setting) != null) d.findViewById(R.id.rl_device_setting).performClick();
            }
            Activity page = follow(nextScreen(home), 1).get(0);
            // Reports to the native side that the Flutter settings list tapped item 24 (power
            // management); the next screen it starts is read below.
            SettingsRun.dart("device_setting_list_item", Collections.singletonMap("settingType", 24));
            Activity screen = follow(nextScreen(page), 1).get(0);
            assertTrue(screen instanceof L2ElectricManagerActivity);
            System.out.println("power management: " + texts(screen));
            assertTrue(texts(screen).contains(SettingsRun.text(R.string.mode_power_saving_title)));
            com.github.mikephil.charting.charts.BarChart levels = screen.findViewById(R.id.hourLevelBarChart);
            com.github.mikephil.charting.charts.BarChart wakeUps = screen.findViewById(R.id.hourWakeUpBarChart);
            // The charts fill asynchronously from the server's reports, so the test waits before
            // reading bars.
            SettingsRun.waitFor(() -> levels.getData() != null && wakeUps.getData() != null);
            assertEquals("[80.0, 64.0]", bars(levels));
            assertEquals("[2.0, 1.0]", bars(wakeUps));
            assertEquals(android.view.View.GONE, screen.findViewById(R.id.tv_no_hour_battery_data).getVisibility());
            // Each pair is a mode row and the power_saving_mode value the camera must keep after
            // the tap: 1 for power saving, 10 for performance.
            for (int[] mode : new int[][]{{R.id.lin_power_saving_mode, 1}, {R.id.lin_performance_mode, 10}}) {
                screen.findViewById(mode[0]).performClick();
                waitForToast(R.string.set_success);
                assertEquals(mode[1], device.setting(66523).get("power_saving_mode").getAsInt());
            }
            // From here the device refuses command 66523, so the tap shows set_fail and the value
            // kept stays 10 from the last accepted tap.
            device.refuse(66523);
            screen.findViewById(R.id.lin_power_saving_mode).performClick();
            waitForToast(R.string.set_fail);
            assertEquals(10, device.setting(66523).get("power_saving_mode").getAsInt());
            TabLayout tabs = screen.findViewById(R.id.mTabLayout);
            // Tab 1 is the 30-day page, and settle lets its fragment attach and lay out.
            tabs.getTabAt(1).select();
            settle(5);
            android.view.View days = null;
            // Scans the attached fragments for the 30-day page. If none is attached, days stays
            // null and the assertion below fails.
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof ElectricDaysChangeFragment) days = f.getView();
            }
            assertNotNull("the 30-day page shows", days);
            assertNotNull(days.findViewById(R.id.dayLevelBarChart));
            System.out.println("30 days: " + AppStartRun.visibleTexts(days) + " levels " + bars(days.findViewById(R.id.dayLevelBarChart)));
        } finally {
            device.stop();
        }
    }

    /** The power management screen, on its 30-day page, turned (built anew by the system) keeps its pages open. */
    @Test
    public void powerManagementSurvivesTurningThePhone() throws Exception {
        String id = "JA-PM0025";
        AppStartRun.server().recordDevice(id, "JA-D1", "V1.0.0", 24).feature("support_battery_power", "Y");
        com.belvirex.common.util.CommonUtil.resetLastClickTime();
        com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp.INSTANCE.mqttDestroy();
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);
        Activity home = AppStartRun.home("13800002402", id, "Garden");
        AppStartRun.card(home, "Garden").findViewById(R.id.iv_device_list_more).performClick();
        settle(2);
        for (Dialog d : AppStartRun.dialogsOver(home)) {
            if (d.findViewById(R.id.rl_device_setting) != null) d.findViewById(R.id.rl_device_setting).performClick();
        }
        Activity page = follow(nextScreen(home), 1).get(0);
        SettingsRun.dart("device_setting_list_item", Collections.singletonMap("settingType", 24));
        Activity screen = follow(nextScreen(page), 1).get(0);
        assertTrue(screen instanceof L2ElectricManagerActivity);
        ((TabLayout) screen.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        settle(5);
        // recreate() rebuilds the activity the way a rotation does, with the 30-day tab selected
        // beforehand.
        screen.recreate();
        settle(5);
        // The top activity must be a new L2ElectricManagerActivity instance, not the one
        // recreated, and it must still show its mode rows.
        Activity turned = com.belvirex.basic.component.ActivityManager.getInstance().getTopActivity();
        assertTrue(turned instanceof L2ElectricManagerActivity && turned != screen);
        assertTrue(texts(turned).contains(SettingsRun.text(R.string.mode_power_saving_title)));
    }
}
