package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.lastToast;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.texts;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.OtherUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * From the start: signed in, the camera recorded at the server, home card "more" -> Settings, then
 * the item's native screen; each value is changed on the stand-in camera and read back on the screen, twice, and a
 * value the camera refuses shows the failure and keeps the old one.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsJobsTest {
    private SettingsRun run;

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

    @After
    public void tearDown() {
        if (run != null) run.stop();
    }

    private static boolean on(Activity screen, int switchId) {
        ImageView v = screen.findViewById(switchId);
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.icon_turn_on_blue;
    }

    /** Any MQTT setting, the time zone: two zones kept by the camera and shown; a refused one keeps the old. */
    @Test
    public void timeZoneIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800007601", "JA-TZ0076", "JA-B15", "Porch");
        run.settings();
        String kept = null;
        for (int row : new int[]{2, 4}) {
            Activity zones = run.item(44);
            SettingsRun.clickRow(zones.findViewById(R.id.lv_time_zone), row);
            waitFor(zones::isFinishing);
            kept = OtherUtil.getDateEn().get(row).getTime();
            assertEquals(kept, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ).get("value").getAsString());
            run.back(zones);
        }
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ);
        Activity zones = run.item(44);
        SettingsRun.clickRow(zones.findViewById(R.id.lv_time_zone), 6);
        waitForToast(R.string.set_fail);
        assertEquals(kept, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_TIMEZONE_REQ).get("value").getAsString());
        System.out.println("zones: " + texts(zones));
    }

    /** The human and motion switches kept by the camera and shown; a refused motion switch stays off. */
    @Test
    public void detectionSwitchesAreKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005301", "JA-DT0053", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(10);
        screen.findViewById(R.id.iv_human_switch).performClick();
        waitForToast(R.string.set_success);
        assertEquals(1, run.device.setting(66436).get("value").getAsInt());
        assertTrue(on(screen, R.id.iv_human_switch));
        screen.findViewById(R.id.iv_human_switch).performClick();
        waitForToast(R.string.set_success);
        assertEquals(0, run.device.setting(66436).get("value").getAsInt());
        assertTrue(!on(screen, R.id.iv_human_switch));
        boolean motion = on(screen, R.id.iv_motion_switch);
        run.device.refuse(66338);
        screen.findViewById(R.id.iv_motion_switch).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(motion, on(screen, R.id.iv_motion_switch));
        System.out.println("detection: " + texts(screen));
    }

    /** The motion area drawn on its screen (detection -> motion area), twice, kept by the camera; a refused one keeps the old. */
    @Test
    public void motionAreaIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005302", "JA-AR0053", "JA-B15", "Porch", "record_algorithm_list", "1");
        run.settings();
        Activity detection = run.item(10);
        int[][] taps = {{1, 24}, {1, 0}};   // cells tapped each time: 1 and 24 on; then 1 off, 0 on
        for (int[] cells : taps) {
            detection.findViewById(R.id.move_area_layout).performClick();
            Activity area = run.next(detection);
            android.widget.LinearLayout grid = area.findViewById(R.id.area_grid);
            for (int cell : cells) ((android.widget.LinearLayout) grid.getChildAt(cell / 5)).getChildAt(cell % 5).performClick();
            area.findViewById(R.id.area_save).performClick();
            waitFor(area::isFinishing);
            shadowOf(detection).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
            System.out.println("area kept: " + run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ).get("area_enable"));
        }
        com.google.gson.JsonArray kept = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ).getAsJsonArray("area_enable");
        assertEquals("[1, 0, 24]", "[" + kept.get(0) + ", " + kept.get(1) + ", " + (kept.get(24).getAsInt() == 1 ? 24 : 0) + "]");
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ);
        detection.findViewById(R.id.move_area_layout).performClick();
        Activity area = run.next(detection);
        ((android.widget.LinearLayout) ((android.widget.LinearLayout) area.findViewById(R.id.area_grid)).getChildAt(2)).getChildAt(2).performClick();
        area.findViewById(R.id.area_save).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(kept, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_MOTION_AREA_REQ).getAsJsonArray("area_enable"));
        area.findViewById(R.id.return_back).performClick();   // left after the refusal: reopened, the camera's cells show
        shadowOf(detection).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        detection.findViewById(R.id.move_area_layout).performClick();
        android.widget.LinearLayout grid = run.next(detection).findViewById(R.id.area_grid);
        java.util.function.IntPredicate on = cell -> ((android.graphics.drawable.ColorDrawable) ((android.widget.LinearLayout) grid.getChildAt(cell / 5))
                .getChildAt(cell % 5).getBackground()).getColor() == detection.getColor(R.color.time_period_select_color);
        assertTrue(on.test(0) && on.test(24) && !on.test(1) && !on.test(12));
    }

    /** The human area (detection -> human area) kept by the camera and counted on its row; a refused one shows the failure and returns nothing. */
    @Test
    public void humanAreaIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005303", "JA-HA0053", "JA-B15", "Porch", "record_algorithm_list", "66", "area_detection_and_alarm", "Y");
        run.settings();
        Activity detection = run.item(10);
        for (int[] cells : new int[][]{{0, 3}, {1}}) {   // quarters 0 and 3 kept; then 1 as well, refused
            if (cells.length == 1) run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_MOTION_AREA_REQ);
            detection.findViewById(R.id.people_area_layout).performClick();
            Activity area = run.next(detection);
            android.widget.LinearLayout grid = area.findViewById(R.id.area_grid);
            for (int cell : cells) ((android.widget.LinearLayout) grid.getChildAt(cell / 2)).getChildAt(cell % 2).performClick();
            area.findViewById(R.id.area_save).performClick();
            waitForToast(cells.length == 1 ? R.string.set_fail : R.string.set_success);
            if (!area.isFinishing()) area.findViewById(R.id.return_back).performClick();
            shadowOf(detection).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
            assertEquals("[1,0,0,1]", run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_HUMAN_MOTION_AREA_REQ).get("area_enable").toString());
            assertEquals("2" + SettingsRun.text(R.string.area), ((TextView) detection.findViewById(R.id.people_area_tv)).getText().toString());
        }
    }

    /** The PIR switch and strength kept by the camera and shown on reopening; a refused one keeps the old. */
    @Test
    public void pirIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005801", "JA-PIR0058", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(38);
        screen.findViewById(R.id.iv_pir_switch).performClick();
        waitForToast(R.string.set_success);
        screen.findViewById(R.id.rb_pir_high).performClick();
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ).get("pir_strength").getAsInt() == 3);
        waitForToast(R.string.set_success);
        run.back(screen);
        Activity again = run.item(38);
        waitFor(() -> ((RadioGroup) again.findViewById(R.id.rg_pir_sensitivity)).getCheckedRadioButtonId() == R.id.rb_pir_high);
        assertTrue(on(again, R.id.iv_pir_switch));
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ);
        again.findViewById(R.id.iv_pir_switch).performClick();
        waitForToast(R.string.set_fail);
        assertTrue(on(again, R.id.iv_pir_switch));
        assertEquals(1, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_PIR_REQ).get("pir_on").getAsInt());
    }

    /** The level and charging state the camera reports show on the battery screen and the power page. */
    @Test
    public void batteryShowsWhatTheCameraReports() throws Exception {
        run = new SettingsRun("13800005802", "JA-BAT0058", "JA-B15", "Porch");
        run.device.handleCommand("{\"cmd\":66432,\"capacity\":64,\"chargingStatus\":1}");
        run.settings();
        Activity battery = run.item(35);
        waitFor(() -> texts(battery).contains("64%"));
        assertTrue(texts(battery).contains(SettingsRun.text(R.string.charging)));
        run.back(battery);
        run.device.handleCommand("{\"cmd\":66432,\"capacity\":12,\"chargingStatus\":0}");
        Activity power = run.item(24);
        waitFor(() -> texts(power).contains(SettingsRun.text(R.string.not_charged)));
        System.out.println("power: " + texts(power));
    }

    /**
     * The alarm-push rate kept by the server and shown, twice; refused while the camera is offline, the old rate stays.
     * The rows under the switches show while they are on; the app notification turned off, its rows stay hidden on reopening.
     */
    @Test
    public void alarmPushRateIsKeptByTheServer() throws Exception {
        run = new SettingsRun("13800004901", "JA-PU0049", "JA-B15", "Porch");
        run.settings();
        Activity detection = run.item(10);
        detection.findViewById(R.id.rl_alarm_push).performClick();
        Activity push = run.next(detection);
        SettingsRun.settleFor(1000);
        assertEquals(android.view.View.VISIBLE, push.findViewById(R.id.alarm_msg_layout).getVisibility());
        assertEquals(android.view.View.VISIBLE, push.findViewById(R.id.ll_app_msg_push).getVisibility());
        push.findViewById(R.id.rl_alarm_push_rate).performClick();
        Activity rate = run.next(push);
        rate.findViewById(R.id.rl_push_5_minute).performClick();
        waitForToast(R.string.set_success);
        rate.findViewById(R.id.rl_push_1_hour).performClick();
        waitForToast(R.string.set_success);
        System.out.println("rate: " + texts(rate));
        AppStartRun.server().setDeviceOnline("JA-PU0049", false);   // the camera went offline: the server refuses, 1 hour stays
        rate.findViewById(R.id.rl_push_10_minute).performClick();
        waitForToast(R.string.set_fail);
        assertTrue(((com.belvirex.lib_common_ui.view.CheckItemView) rate.findViewById(R.id.rl_push_1_hour)).isChecked());
        run.back(rate);
        run.back(push);
        detection.findViewById(R.id.rl_alarm_push).performClick();
        Activity again = run.next(detection);
        SettingsRun.settleFor(1000);
        again.findViewById(R.id.rl_alarm_push_rate).performClick();
        Activity kept = run.next(again);   // the rate the server keeps, checked
        assertTrue(((com.belvirex.lib_common_ui.view.CheckItemView) kept.findViewById(R.id.rl_push_1_hour)).isChecked());
        assertTrue(!((com.belvirex.lib_common_ui.view.CheckItemView) kept.findViewById(R.id.rl_push_5_minute)).isChecked());
        run.back(kept);
        again.findViewById(R.id.switch_view_app_notify).performClick();   // the app notification off, then the screen left and reopened
        waitForToast(R.string.set_success);
        run.back(again);
        detection.findViewById(R.id.rl_alarm_push).performClick();
        Activity off = run.next(detection);
        SettingsRun.settleFor(1000);
        assertFalse(((com.belvirex.lib_common_ui.view.SwitchItemView) off.findViewById(R.id.switch_view_app_notify)).getSwitchStatus());
        assertEquals(android.view.View.GONE, off.findViewById(R.id.ll_app_msg_push).getVisibility());
        com.belvirex.lib_common_ui.view.SwitchItemView device = off.findViewById(R.id.indicator_light_rl);
        for (boolean on : new boolean[]{false, true}) {   // the device alarm switch off, then on again: the camera's answer kept
            device.performClick();
            waitForToast(R.string.set_success);
            SettingsRun.settleFor(1000);   // the camera's answer to the push schedule
            assertEquals(on, device.getSwitchStatus());
        }
        assertEquals(android.view.View.VISIBLE, off.findViewById(R.id.alarm_msg_layout).getVisibility());
    }

    /** A camera with the weekly push plan: Monday 09-11 h and Saturday 20 h drawn and saved, answered; the camera keeps them and, reopened, the grid shows them. */
    @Test
    public void weeklyPushPlanIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800004902", "JA-PP0049", "JA-B15", "Porch", "newalarm_message_push_time_setting", "Y");
        run.device.reportsTo((cmd, v) -> {   // the camera reports its plan to the cloud
            if (cmd == MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ) AppStartRun.server().reportProperties("JA-PP0049", v);
        });
        run.settings();
        Activity detection = run.item(10);
        int[] drawn = {9 * 7, 10 * 7, 20 * 7 + 5};   // hour * 7 + day from Monday
        for (int visit = 0; visit < 2; visit++) {
            Activity push = open(detection, R.id.rl_alarm_push);
            SettingsRun.settleFor(1000);
            Activity plan = open(push, R.id.rl_alarm_push_period_set);
            for (int c : new int[]{drawn[0], drawn[1], drawn[2], 8 * 7, 11 * 7, 20 * 7 + 6}) {   // empty at first; reopened, the drawn cells alone
                android.graphics.drawable.Drawable shown = planCell(plan, c).getBackground();
                assertEquals(visit == 1 && c != 8 * 7 && c != 11 * 7 && c != 20 * 7 + 6, shown instanceof android.graphics.drawable.ColorDrawable
                        && ((android.graphics.drawable.ColorDrawable) shown).getColor() == plan.getColor(R.color.time_period_select_color));
            }
            if (visit == 0) {
                TextView edit = plan.findViewById(R.id.tv_edit);
                edit.performClick();
                for (int c : drawn) planCell(plan, c).performClick();
                edit.performClick();
                waitForToast(R.string.set_success);
                assertEquals(SettingsRun.text(R.string.time_plan_edit), edit.getText().toString());
                com.google.gson.JsonObject kept = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_MSGPUSH_SCHEDULE_EXT_REQ).getAsJsonObject("newmsg_push_schedule");
                assertEquals("[\"09:00-11:00\"]", kept.get("week1").toString());
                assertEquals("[\"20:00-21:00\"]", kept.get("week6").toString());
            }
            run.back(plan);
            run.back(push);
        }
    }

    /** Cell [n] of a plan grid, scrolled into view. */
    private static TextView planCell(Activity plan, int n) {
        androidx.recyclerview.widget.RecyclerView grid = plan.findViewById(R.id.recycler_view);
        grid.scrollToPosition(n);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.bt_time);
    }

    /** Push time 06:00-18:00 on Wednesday and "person only" messages, kept by the camera, which reports them to the cloud: signed out and in again, both screens show them. */
    @Test
    public void pushTimeAndMessageTypeAreKeptAfterSigningInAgain() throws Exception {
        run = new SettingsRun("13800004903", "JA-PT0049", "JA-B15", "Hall", "support_set_push_message_type", "1");
        run.device.reportsTo((cmd, v) -> {   // the camera reports its push time and message type to the cloud
            if (cmd == 66406 || cmd == 66526) AppStartRun.server().reportProperties("JA-PT0049", v);
        });
        Activity push = alarmPush();
        Activity time = open(push, R.id.rl_alarm_push_period_set);
        time.findViewById(R.id.push_custom).performClick();
        pickHour(time, R.id.push_start_time, 6);
        pickHour(time, R.id.push_stop_time, 18);
        int[] days = {R.id.push_day1, R.id.push_day2, R.id.push_day3, R.id.push_day4, R.id.push_day5, R.id.push_day6, R.id.push_day7};
        for (int d = 0; d < 7; d++) if (d != 2) time.findViewById(days[d]).performClick();   // Wednesday alone
        time.findViewById(R.id.push_save).performClick();
        waitForToast(R.string.set_success);
        Activity type = open(push, R.id.rl_alarm_type);
        ((android.view.ViewGroup) type.findViewById(R.id.ll_setting_options)).getChildAt(1).performClick();   // person only
        waitForToast(R.string.set_success);
        run.back(type);
        run.back(push);
        run.signOutAndIn("13800004903");
        push = alarmPush();
        time = open(push, R.id.rl_alarm_push_period_set);
        System.out.println("push time: " + texts(time));
        assertTrue(((com.belvirex.lib_common_ui.view.CheckItemView) time.findViewById(R.id.push_custom)).isChecked());
        assertEquals("06:00-18:00", ((TextView) time.findViewById(R.id.push_start_time)).getText() + "-" + ((TextView) time.findViewById(R.id.push_stop_time)).getText());
        for (int d = 0; d < 7; d++) assertEquals(d == 2, ((android.widget.CheckBox) time.findViewById(days[d])).isChecked());
        run.back(time);
        TextView person = (TextView) ((android.view.ViewGroup) open(push, R.id.rl_alarm_type).findViewById(R.id.ll_setting_options)).getChildAt(1);
        assertEquals(R.drawable.icon_select21, shadowOf(person.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    /** Settings -> detection and alarm -> alarm push: the alarm push screen, its settings loaded. */
    private Activity alarmPush() throws Exception {
        run.settings();
        Activity detection = run.item(10);
        Activity push = open(detection, R.id.rl_alarm_push);
        SettingsRun.settleFor(1000);
        return push;
    }

    /** The screen a tap on [id] of [screen] opens. */
    private Activity open(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return run.next(screen);
    }

    /** The NAS item opens the NAS screen once the camera reports its card; a NAS the camera finds on its LAN is added with its login and kept. */
    @Test
    public void nasFoundOnTheLanIsAdded() throws Exception {
        run = new SettingsRun("13800005601", "JA-NAS0056", "JA-B15", "Porch");
        run.device.sdCard(32768, 16384);
        run.device.sambaOnLan("nas1", "192.168.1.20");
        run.settings();
        Activity nas = run.item(51);
        assertEquals("NasAddActivity", nas.getClass().getSimpleName());
        ListView list = nas.findViewById(R.id.lv_nas_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ((android.widget.EditText) nas.findViewById(R.id.et_user_name)).setText("alice");
        ((android.widget.EditText) nas.findViewById(R.id.et_pwd)).setText("pw");
        nas.findViewById(R.id.tx_confirm).performClick();
        waitFor(nas::isFinishing);
        Activity config = run.next(nas);
        assertEquals("NasStorageConfigActivity", config.getClass().getSimpleName());
        assertTrue(run.device.handleCommand("{\"cmd\":66497}").contains("\"samba_user_name\":\"alice\""));
        // the storage screen reads the NAS the camera keeps: its name, online, storing paused (no directory chosen yet)
        TextView name = config.findViewById(R.id.tx_nas_name), time = config.findViewById(R.id.tx_duration_value);
        waitFor(() -> "nas1".equals(name.getText().toString()));
        assertEquals(android.view.View.GONE, config.findViewById(R.id.iv_nas_offline).getVisibility());
        assertEquals(SettingsRun.text(R.string.nas_transmission_pause), ((TextView) config.findViewById(R.id.tx_transmission_status)).getText().toString());
        for (int[] keep : new int[][]{{1, 7}, {2, 30}, {3, 30}}) {   // keep 7 days, then 30, kept by the camera; a refused 90 keeps 30
            if (keep[0] == 3) run.device.refuse(66505);
            config.findViewById(R.id.cl_duration_set).performClick();
            SettingsRun.settleFor(500);
            ((android.view.ViewGroup) AppStartRun.dialogsOver(config).get(0).findViewById(R.id.ll_items)).getChildAt(keep[0]).performClick();
            SettingsRun.settleFor(1000);
            waitFor(() -> (keep[1] + SettingsRun.text(R.string.day)).equals(time.getText().toString()));
            assertTrue(run.device.handleCommand("{\"cmd\":66503}").contains("\"store_time\":" + keep[1] * 86400));
        }
        System.out.println("NAS storage: " + texts(config));
    }

    /** Wi-Fi detection shows the signal and delay the camera measures (-68 dBm: middle; 150 ms: poor). */
    @Test
    public void wifiDetectionShowsTheCamerasMeasurement() throws Exception {
        run = new SettingsRun("13800005702", "JA-WD0057", "JA-B15", "Porch", "wifi_detect", "Y");
        run.device.handleCommand("{\"cmd\":66524,\"wifirssi\":-68,\"packet_loss_rate\":\"1%\",\"net_delay\":\"150\"}");
        run.settings();
        Activity options = run.item(45);
        options.findViewById(R.id.rl_wifi_detection).performClick();
        Activity detection = run.next(options);
        TextView rssi = detection.findViewById(R.id.tv_rssi);
        waitFor(() -> "-68dBm".equals(rssi.getText().toString()));
        assertEquals(SettingsRun.text(R.string.same_as), ((TextView) detection.findViewById(R.id.tv_signal_strength)).getText().toString());
        assertEquals("150ms(" + SettingsRun.text(R.string.poor_network) + ")", ((TextView) detection.findViewById(R.id.tv_network_delay)).getText().toString());
        run.device.handleCommand("{\"cmd\":66524,\"wifirssi\":-50,\"packet_loss_rate\":\"0%\",\"net_delay\":\"20\"}");
        detection.findViewById(R.id.tv_retest).performClick();
        waitFor(() -> "-50dBm".equals(rssi.getText().toString()));
        assertEquals(SettingsRun.text(R.string.strong), ((TextView) detection.findViewById(R.id.tv_signal_strength)).getText().toString());
        run.device.refuse(66524);   // the camera refuses the retest: the screen shows no failure (its own rule), the last measurement stays
        detection.findViewById(R.id.tv_retest).performClick();
        SettingsRun.settleFor(2000);
        assertEquals("-50dBm", rssi.getText().toString());
        System.out.println("wifi detection: " + texts(detection));
    }

    /** The Wi-Fi switch: the camera joins the network chosen (Office5G, then Guest), and the reopened list marks it connected; a cancelled password sends nothing. */
    @Test
    public void wifiSwitchIsReadBackFromTheCamera() throws Exception {
        run = new SettingsRun("13800005703", "JA-WS0057", "JA-B15", "Porch", "wifi_detect", "Y");
        run.device.handleCommand("{\"cmd\":66416,\"current_ssid\":\"HomeNet\",\"wifilist\":[{\"ssid\":\"HomeNet\",\"signal\":-40,\"enctype\":\"WPA2\"},"
                + "{\"ssid\":\"Office5G\",\"signal\":-60,\"enctype\":\"WPA2\"},{\"ssid\":\"Guest\",\"signal\":-75,\"enctype\":\"WPA2\"}]}");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.belvirex.basic.permission.PermissionConstant.CONFIG_NETWORK_PERMISSIONS);
        run.settings();
        String[][] nets = {{"1", "Office5G", "office-pass1", "sure_tv"}, {"2", "Guest", "guestpw99", "sure_tv"}, {"1", "Guest", "", "cancel_tv"}};
        String connected = "HomeNet";
        for (String[] net : nets) {
            Activity options = run.item(45);
            options.findViewById(R.id.rl_wifi_switch).performClick();
            Activity wifi = run.next(options);
            ListView list = wifi.findViewById(R.id.listview);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
            assertEquals(connected, connectedRow(list));
            SettingsRun.clickRow(list, Integer.parseInt(net[0]));
            waitFor(() -> AppStartRun.dialogsOver(wifi).stream().anyMatch(d -> d.findViewById(R.id.input_share_account_et) != null));
            android.app.Dialog ask = AppStartRun.dialogsOver(wifi).stream().filter(d -> d.findViewById(R.id.input_share_account_et) != null).findFirst().get();
            ((android.widget.EditText) ask.findViewById(R.id.input_share_account_et)).setText(net[2]);
            ask.findViewById("sure_tv".equals(net[3]) ? R.id.sure_tv : R.id.cancel_tv).performClick();
            if ("sure_tv".equals(net[3])) {
                waitFor(() -> AppStartRun.dialogsOver(wifi).stream().anyMatch(d -> d.findViewById(R.id.tv_finish) != null));
                AppStartRun.dialogsOver(wifi).stream().filter(d -> d.findViewById(R.id.tv_finish) != null).findFirst().get().findViewById(R.id.tv_finish).performClick();
                AppStartRun.nextScreen(wifi);   // back to the device list (its start is left aside)
            }
            SettingsRun.settleFor(1000);
            assertEquals(net[1], run.device.setting(66417).get("ssid").getAsString());
            connected = net[1];
            System.out.println("Wi-Fi list: " + texts(wifi));
        }
        assertEquals("guestpw99", run.device.wifiPwd());
    }

    /** The SSID of the list's row marked connected. */
    private static String connectedRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (SettingsRun.text(R.string.connected).equals(((TextView) row.findViewById(R.id.connect_state_tv)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.wifi_ssid_tv)).getText().toString();
            }
        }
        return null;
    }

    /** On a MiFi camera (lens type 13): the hotspot it reported shows on with its name; the switch turns it off and on at the camera, which reports it, so reopened settings read it back; a refused tap keeps it. */
    @Test
    public void mifiHotspotSwitchReachesTheCamera() throws Exception {
        run = new SettingsRun("13800005704", "JA-MF0057", "JA-B15", 13, "Barn");
        AppStartRun.server().reportMifi("JA-MF0057", "barn-hs", "barnpass1", 1);
        run.device.reportsTo((cmd, v) -> {   // the camera reports its hotspot to the cloud
            if (cmd == 66561) AppStartRun.server().reportMifi("JA-MF0057", v.get("mifi_ssid").getAsString(), v.get("mifi_pwd").getAsString(), v.get("mifi_switch").getAsInt());
        });
        run.settings();
        Activity details = run.item(47);
        com.belvirex.lib_common_ui.view.SwitchItemView hotspot = details.findViewById(R.id.rl_hot_spot_switch);
        android.view.View nameRow = details.findViewById(R.id.lin_hot_spot_name_pass);
        assertEquals("barn-hs", ((TextView) details.findViewById(R.id.tv_hot_spot_name)).getText().toString());
        assertTrue(hotspot.getSwitchStatus() && nameRow.getVisibility() == android.view.View.VISIBLE);
        for (int on : new int[]{0, 1}) {
            hotspot.performClick();
            waitFor(() -> hotspot.getSwitchStatus() == (on == 1));
            assertEquals(on == 1 ? android.view.View.VISIBLE : android.view.View.GONE, nameRow.getVisibility());
            assertEquals(on, run.device.setting(66561).get("mifi_switch").getAsInt());
            assertEquals("barn-hs", run.device.setting(66561).get("mifi_ssid").getAsString());
        }
        hotspot.performClick();   // off, then the settings reopened from home read it back
        waitFor(() -> !hotspot.getSwitchStatus());
        run.back(details);
        run.back(run.page);
        run.settings();
        Activity again = run.item(47);
        com.belvirex.lib_common_ui.view.SwitchItemView reread = again.findViewById(R.id.rl_hot_spot_switch);
        assertFalse(reread.getSwitchStatus());
        assertEquals(android.view.View.GONE, again.findViewById(R.id.lin_hot_spot_name_pass).getVisibility());
        run.device.refuse(66561);   // a refused tap: the switch stays off, as the camera keeps it
        reread.performClick();
        SettingsRun.settleFor(2000);
        assertFalse(reread.getSwitchStatus());
        assertEquals(0, run.device.setting(66561).get("mifi_switch").getAsInt());
        System.out.println("MiFi details: " + texts(again));
    }

    /** The page's items follow the features the server lists for each device. */
    @Test
    public void settingItemsFollowTheDevicesFeatures() throws Exception {
        run = new SettingsRun("13800005001", "JA-LS0050", "JA-B15", "Porch", "video_on_off", "Y", "pager_433_switch", "Y");
        run.settings();
        java.util.Map<Integer, Boolean> porch = run.visible();
        assertEquals(true, porch.get(16));
        assertEquals(true, porch.get(41));
        assertEquals(false, porch.get(29));
        System.out.println("Porch items: " + porch);
    }

    /** Taps the radio button [id] and waits for the camera's answer (set_success or set_fail). */
    private static void pick(Activity screen, int id, int toast) throws Exception {
        screen.findViewById(id).performClick();
        waitForToast(toast);
    }

    /** The fill light's mode kept by the camera and shown; a refused one puts the old one back. */
    @Test
    public void fillLightModeIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005402", "JA-FL0054", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(29);
        pick(screen, R.id.rb_fill_light_detect, R.string.set_success);
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE).get("filllight_mode").getAsInt() == 2);
        pick(screen, R.id.rb_fill_light_off, R.string.set_success);
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE).get("filllight_mode").getAsInt() != 2);
        int off = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE).get("filllight_mode").getAsInt();
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE);
        pick(screen, R.id.rb_fill_light_auto, R.string.set_fail);
        waitFor(() -> ((RadioGroup) screen.findViewById(R.id.rg_fill_light_mode)).getCheckedRadioButtonId() == R.id.rb_fill_light_off);
        assertEquals(off, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FILL_LIGHT_MODE).get("filllight_mode").getAsInt());
    }

    /** Sets a time row of a period screen to [hour]:00 through its picker. */
    private static void pickHour(Activity screen, int row, int hour) {
        screen.findViewById(row).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The light intensity, 70 % then 30 %, and a timed plan of two periods, kept by the camera and shown on reopening; a refused 90 % and a refused third period keep the old. */
    @Test
    public void lightIntensityAndTimedPlanAreKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005404", "JA-LI0054", "JA-B15", "Porch");
        run.settings();
        String[] shown = {"0%", "70%", "30%"};   // on opening: what the camera took last
        int[] levels = {70, 30, 90};
        for (int i = 0; i < 3; i++) {
            if (i == 2) run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING);
            Activity screen = run.item(31);
            TextView value = screen.findViewById(R.id.tv_lighting_value);
            assertEquals(shown[i], value.getText().toString());
            com.warkiz.widget.IndicatorSeekBar bar = screen.findViewById(R.id.sb_lighting);
            bar.setProgress(levels[i]);
            bar.getOnSeekChangeListener().onStopTrackingTouch(bar);
            String now = i == 2 ? "30%" : levels[i] + "%";
            SettingsRun.settleFor(1000);
            waitFor(() -> now.equals(value.getText().toString()));
            assertEquals(i == 2 ? 30 : levels[i], run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING).get("lighting_level").getAsInt());
            screen.findViewById(R.id.return_back).performClick();
            run.close(screen);
        }
        Activity night = run.item(13);
        SettingsRun.dart("device_setting_night_vision_mode_list_item", java.util.Collections.singletonMap("settingType", 3));
        Activity plan = run.next(night);
        int[][] periods = {{19, 6, 5}, {12, 13, 7}, {14, 15, 7}};   // start and end hour, days from Monday; the third refused
        for (int i = 0; i < 3; i++) {
            if (i == 2) run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE_EXT);
            plan.findViewById(R.id.tx_add_time).performClick();
            Activity period = run.next(plan);
            pickHour(period, R.id.rl_time_slot_start, periods[i][0]);
            pickHour(period, R.id.rl_time_slot_end, periods[i][1]);
            android.widget.LinearLayout days = period.findViewById(R.id.ll_time_period_weeks);
            for (int d = periods[i][2]; d < 7; d++) ((android.widget.CheckBox) days.getChildAt(d)).setChecked(false);
            period.findViewById(R.id.tv_time_slot_save).performClick();
            shadowOf(plan).receiveResult(period.getIntent(), shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
            int listed = i == 2 ? 2 : i + 1;
            if (i == 2) waitForToast(R.string.light_time_set_fail);
            waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) plan.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == listed);
        }
        plan.findViewById(R.id.return_back).performClick();
        shadowOf(night).receiveResult(plan.getIntent(), shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        waitFor(() -> kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH) == 3);   // a plan saved: timed full colour
        run.close(night);
        Activity nightAgain = run.item(13);
        SettingsRun.dart("device_setting_night_vision_mode_list_item", java.util.Collections.singletonMap("settingType", 4));
        Activity again = run.next(nightAgain);
        androidx.recyclerview.widget.RecyclerView rows = again.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AppStartRun.visibleTexts(rows).contains("19:00 - 06:00\n" + String.join(", ", java.util.Arrays.copyOf(again.getResources().getStringArray(R.array.time_period_week_days), 5))));
        com.google.gson.JsonObject kept = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SCHEDULE_EXT).getAsJsonObject("newflood_light_schedule");
        assertEquals("[\"19:00-06:00\",\"12:00-13:00\"]", kept.get("week1").toString());
        assertEquals("[\"12:00-13:00\"]", kept.get("week7").toString());
        System.out.println("light plan: " + texts(again));
    }

    /** Light intensity opened and left unchanged: back on the settings page, which stays open. */
    @Test
    public void lightIntensityLeftUnchangedReturnsToSettings() throws Exception {
        run = new SettingsRun("13800005405", "JA-LI0055", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(31);
        screen.findViewById(R.id.return_back).performClick();
        run.close(screen);
        assertFalse(run.page.isFinishing());
    }

    /** A two-lamp doorbell's top lamp set to 60 %; reopened, smart mode tapped before any answer: the camera keeps the lamp at 60 %. */
    @Test
    public void lightModeOfATwoLampDoorbellKeepsItsLevel() throws Exception {
        run = new SettingsRun("13800005406", "JA-LI0056", "JA-B15", 14, "Door", "support_lighting_brightness_setting", "1");
        run.settings();
        Activity screen = run.item(31);
        com.warkiz.widget.IndicatorSeekBar top = screen.findViewById(R.id.top_sb_lighting);
        top.setProgress(60);
        top.getOnSeekChangeListener().onStopTrackingTouch(top);
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING) != null);
        SettingsRun.settleFor(1000);
        screen.findViewById(R.id.return_back).performClick();
        run.close(screen);
        run.item(31).findViewById(R.id.lin_intelligent_model).performClick();
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING).get("lighting_mode").getAsInt() == 0);
        assertEquals(60, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_LIGHTING_BRIGHTING).get("lighting_level").getAsInt());
    }

    /** The privacy mask on, then off, kept by the camera and shown; a refused one keeps it off. */
    @Test
    public void privacyMaskIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005902", "JA-PM0059", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(17);
        for (int expected : new int[]{2, 1}) {   // 2 closes the cover, 1 opens it
            screen.findViewById(R.id.iv_privacy_mode_switch).performClick();
            waitForToast(R.string.set_success);
            assertEquals(expected, run.device.setting(0x10399).get("value").getAsInt());
            assertEquals(expected == 2, on(screen, R.id.iv_privacy_mode_switch));
        }
        run.device.refuse(0x10399);
        screen.findViewById(R.id.iv_privacy_mode_switch).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(false, on(screen, R.id.iv_privacy_mode_switch));
        assertEquals(1, run.device.setting(0x10399).get("value").getAsInt());
    }

    /**
     * An Ali camera's privacy mode on, kept by the IoT cloud and shown; with the cloud out of reach a tap tells of the
     * failure and keeps it on, also for the settings page. (Home's "more" shows an Ali camera's settings only for a row
     * status the stand-in server does not give, so the screen opens as settings item 17 opens it, with the listed camera.)
     */
    @Test
    public void aliPrivacyModeIsKeptByTheCloud() throws Exception {
        standin.aliyun.AliIotCloud cloud = new standin.aliyun.AliIotCloud().start();
        com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl.getInstance().setDefaultHost(cloud.host());
        try {
            AppStartRun.server().recordDevice("ALIPM0000005903", "JA-A1", "V2.1.0", 0).ali();
            cloud.record("ALIPM0000005903", standin.aliyun.AliIotCloud.KIND_CAMERA, 2);
            run = new SettingsRun("13800005903", "ALIPM0000005903", "JA-A1", "Ali porch");
            Activity screen = AppStartRun.follow(new android.content.Intent(run.home,
                    com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity.class).putExtra("DEVICE_INFO",
                    com.belvirex.biz.main_page.MainPageHelper.getDeviceInfoById("ALIPM0000005903")), 1).get(0);
            screen.findViewById(R.id.iv_privacy_mode_switch).performClick();
            waitForToast(R.string.set_success);
            assertTrue(on(screen, R.id.iv_privacy_mode_switch));
            waitFor(() -> cloud.value("ALIPM0000005903", "PtzCovrePlan") != null);
            assertTrue(cloud.value("ALIPM0000005903", "PtzCovrePlan").contains("\"mode\":2"));
            cloud.stop();
            screen.findViewById(R.id.iv_privacy_mode_switch).performClick();
            waitForToast(R.string.set_fail);
            assertTrue(on(screen, R.id.iv_privacy_mode_switch));
            screen.findViewById(R.id.return_back).performClick();
            assertEquals(1, ((com.raldatro.lib_common_data.bean.ali.NewDeviceInfo) shadowOf(screen).getResultIntent()
                    .getSerializableExtra("DEVICE_INFO")).getPtzCoverState());
        } finally {
            com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl.getInstance().setDefaultHost(null);
            cloud.stop();
        }
    }

    /** Linkage on, then off, kept by the camera; 433 MHz sensors: none in range, then one pairs and is listed. */
    @Test
    public void linkageAndSensorsAreKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800006101", "JA-LK0061", "JA-B15", "Porch");
        run.settings();
        Activity linkage = run.item(23);
        for (int expected : new int[]{1, 0}) {
            linkage.findViewById(R.id.switch_view).performClick();
            waitFor(() -> run.device.setting(88008) != null && run.device.setting(88008).get("value").getAsInt() == expected);
            SettingsRun.settleFor(1000);
        }
        System.out.println("linkage: " + texts(linkage) + " toast " + lastToast());
        run.back(linkage);
        Activity sensors = run.item(41);
        sensors.findViewById(R.id.tx_pair).performClick();
        SettingsRun.settleFor(1500);
        assertEquals(android.view.View.VISIBLE, sensors.findViewById(R.id.cl_sensor_empty).getVisibility());
        run.device.sensorInPairingRange("S-433-1", 1, "door sensor");
        sensors.findViewById(R.id.tx_pair).performClick();
        waitFor(() -> sensors.findViewById(R.id.cl_sensor).getVisibility() == android.view.View.VISIBLE);
        System.out.println("sensors: " + texts(sensors) + " toast " + lastToast());
    }

    /** The phone-reminder item of a camera without the service opens its purchase page, with the server's page. */
    @Test
    public void phoneReminderOpensItsPurchasePage() throws Exception {
        run = new SettingsRun("13800006202", "JA-PR0062", "JA-B15", "Porch");
        run.settings();
        Activity buy = run.item(8);
        System.out.println("phone reminder: " + buy.getClass().getSimpleName() + " " + buy.getIntent().getExtras() + " " + texts(buy));
        assertTrue(String.valueOf(buy.getIntent().getStringExtra("page_url")).startsWith("http"));
    }

    /** With the service open, phone reminder numbers added to both slots (each with the code sent to it) are kept and listed, the first then deleted; a malformed one is refused. */
    @Test
    public void phoneReminderNumbersAreKeptByTheServer() throws Exception {
        AppStartRun.server().recordPhoneReminder("JA-PN0062", 86_400_000L);
        run = new SettingsRun("13800006204", "JA-PN0062", "JA-B15", "Porch");
        run.settings();
        assertEquals(true, run.visible().get(8));
        Activity screen = run.item(8);
        String[] numbers = {"13900000001", "13900000002"};
        int[][] slots = {{R.id.tx_add1, R.id.tx_phone1}, {R.id.tx_add2, R.id.tx_phone2}};
        for (int i = 0; i < 2; i++) {
            String number = numbers[i];
            screen.findViewById(slots[i][0]).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.EditText phone = dialog.findViewById(R.id.et_phone_number);
            phone.setText("12345");
            ((TextView) dialog.findViewById(R.id.et_verification_code)).setText("000000");
            dialog.findViewById(R.id.bt_ok).performClick();
            assertEquals(SettingsRun.text(R.string.input_correct_mobile_number), lastToast());
            phone.setText(number);
            dialog.findViewById(R.id.tx_verification_code).performClick();
            android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) dialog.findViewById(R.id.web_view_code)).getChildAt(0);
            Object verify = shadowOf(page).getJavascriptInterface("verify");   // the user passes the captcha
            java.lang.reflect.Method pass = verify.getClass().getMethod("cancelVerificationCode", int.class, int.class,
                    String.class, String.class, String.class, String.class, String.class);
            pass.setAccessible(true);
            pass.invoke(verify, 0, 0, "lot", "captcha", "pass", "time", "");
            waitFor(() -> AppStartRun.server().verifyCode(number) != null);
            ((TextView) dialog.findViewById(R.id.et_verification_code)).setText(AppStartRun.server().verifyCode(number));
            dialog.findViewById(R.id.bt_ok).performClick();
            TextView listed = screen.findViewById(slots[i][1]);
            waitFor(() -> number.equals(listed.getText().toString()));
        }
        System.out.println("phone reminder: " + texts(screen));
        screen.findViewById(R.id.tx_delete1).performClick();   // the first deleted: the second stays listed
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.belvirex.lib_common_ui.R.id.tv_ok).performClick();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tx_phone1)).getText().length() == 0);
        assertEquals("13900000002", ((TextView) screen.findViewById(R.id.tx_phone2)).getText().toString());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tx_add1).getVisibility());
    }

    /** The device renamed twice, each name kept by the server; a blank name is refused on the screen. */
    @Test
    public void renameReachesTheServer() throws Exception {
        run = new SettingsRun("13800005101", "JA-NM0051", "JA-B15", "Porch");
        run.settings();
        com.belvirex.biz_dm.StandInSession session = new com.belvirex.biz_dm.StandInSession(AppStartRun.server());
        for (String name : new String[]{"Garden", "Yard 2"}) {
            Activity screen = run.item(1);
            ((android.widget.EditText) screen.findViewById(R.id.et_nick_name)).setText(name);
            screen.findViewById(R.id.tv_nick_name_save).performClick();
            waitFor(screen::isFinishing);
            assertEquals(name, session.listedNames().get(0));
            run.back(screen);
        }
        Activity screen = run.item(1);
        ((android.widget.EditText) screen.findViewById(R.id.et_nick_name)).setText("   ");
        screen.findViewById(R.id.tv_nick_name_save).performClick();
        waitForToast(R.string.setpages_input_device_name);
        assertEquals("Yard 2", session.listedNames().get(0));
    }

    /** A malformed account is refused on the screen; a known one takes the device over at the server. */
    @Test
    public void transferHandsTheDeviceOver() throws Exception {
        com.belvirex.biz_dm.StandInSession session = new com.belvirex.biz_dm.StandInSession(AppStartRun.server());
        session.register("13800006499", "pw123456");
        run = new SettingsRun("13800006401", "JA-TR0064", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(49);
        android.widget.EditText account = screen.findViewById(R.id.et_transfer_account);
        account.setText("not-an-account");
        screen.findViewById(R.id.tv_transfer_confirm).performClick();
        waitForToast(R.string.input_correct_mobile_number_or_email);
        account.setText("13899999999");   // nobody's account: the server's refusal shows, the device stays
        screen.findViewById(R.id.tv_transfer_confirm).performClick();
        waitFor(() -> lastToast() != null && !lastToast().equals(SettingsRun.text(R.string.input_correct_mobile_number_or_email)));
        System.out.println("unknown account: " + lastToast());
        assertEquals(1, session.listedDevices().size());
        account.setText("13800006499");
        screen.findViewById(R.id.tv_transfer_confirm).performClick();
        waitFor(screen::isFinishing);
        assertTrue(session.listedDevices().isEmpty());
    }

    private int kept(int cmd) {
        return run.device.setting(cmd) == null ? -1 : run.device.setting(cmd).get("value").getAsInt();
    }

    /** The camera switched off, then on again (through its notice), kept by the camera and shown; a refused switch shows the failure and keeps it on. */
    @Test
    public void cameraSwitchIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005901", "JA-CS0059", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(16);
        android.view.View button = screen.findViewById(R.id.v_camera_switch);
        java.util.function.IntSupplier shown = () -> shadowOf(button.getBackground()).getCreatedFromResId();
        button.performClick();
        waitFor(() -> shown.getAsInt() == R.drawable.icon_turn_off_blue);
        assertEquals(1, kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF));
        button.performClick();
        SettingsRun.settleFor(500);
        android.app.Dialog notice = AppStartRun.dialogsOver(screen).get(0);
        System.out.println("camera switch notice: " + AppStartRun.visibleTexts(notice.getWindow().getDecorView()));
        notice.findViewById(R.id.confirm).performClick();
        waitFor(() -> shown.getAsInt() == R.drawable.icon_turn_on_blue);
        assertEquals(0, kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF));
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF);
        button.performClick();
        waitForToast(R.string.set_fail);
        assertEquals(R.drawable.icon_turn_on_blue, shown.getAsInt());
        assertEquals(0, kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_VIDEO_ON_OFF));
    }

    private static boolean nightModeShown(int type) {
        Object shown = SettingsRun.dart("device_setting_night_vision_mode_list_init_data", java.util.Collections.singletonMap("settingType", type));
        return Boolean.TRUE.equals(((java.util.Map<?, ?>) shown).get("switchStatus"));
    }

    /** The last subtitle the settings page gave item [type]. */
    private static Object subtitle(int type) {
        Object last = null;
        for (Object[] event : com.idlefish.flutterboost.FlutterBoost.instance().getEventsSentToFlutter()) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) event[1];
            if ("device_setting_list_init_data_sub_status_title".equals(m.get("type")) && Integer.valueOf(type).equals(m.get("settingType"))) {
                last = m.get("subStatusTitle");
            }
        }
        return last;
    }

    /** The night-vision mode kept by the camera, shown on its page and, once closed, on the settings row; a refused one keeps the old. */
    @Test
    public void nightVisionModeIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005403", "JA-NV0054", "JA-B15", "Porch");
        run.settings();
        int[][] modes = {{2, 2, R.string.intelligent_full_color}, {6, 1, R.string.full_day_full_color}};   // row, pattern, row text
        for (int[] mode : modes) {
            Activity page = run.item(13);
            SettingsRun.dart("device_setting_night_vision_mode_list_item", java.util.Collections.singletonMap("settingType", mode[0]));
            waitFor(() -> nightModeShown(mode[0]));
            assertEquals(mode[1], kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH));
            run.close(page);
            assertEquals(SettingsRun.text(mode[2]), subtitle(13));
        }
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH);
        run.item(13);
        SettingsRun.dart("device_setting_night_vision_mode_list_item", java.util.Collections.singletonMap("settingType", 1));
        waitForToast(R.string.set_fail);
        assertTrue(nightModeShown(6));
        assertEquals(1, kept(MqttCommand.MQTTYPE_USER_IPCAM_SET_FLOOD_LIGHT_SWITCH));
    }

    /** The screen of a screen device always on, then off, kept by the camera and shown; a refused one keeps it off. */
    @Test
    public void screenDisplayIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800006203", "JA-SC0062", "JA-B15", "Porch");
        run.settings();
        Activity screen = run.item(22);
        screen.findViewById(R.id.rb_screen_always_on).performClick();
        waitForToast(R.string.set_success);
        assertEquals(2, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING).get("lcd_display_type").getAsInt());
        screen.findViewById(R.id.rb_screen_off).performClick();
        waitForToast(R.string.set_success);
        assertEquals(1, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING).get("lcd_display_type").getAsInt());
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING);
        screen.findViewById(R.id.rb_screen_always_on).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(R.id.rb_screen_off, ((RadioGroup) screen.findViewById(R.id.rg_screen_display)).getCheckedRadioButtonId());
        assertEquals(1, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_LCD_DISPLAY_SETTING).get("lcd_display_type").getAsInt());
        System.out.println("screen: " + texts(screen));
    }

    /** The firmware the server offers shows its version; its OK sends it to the camera. */
    @Test
    public void offeredFirmwareReachesTheCamera() throws Exception {
        AppStartRun.server().recordFirmware("JA-FW0052", "V1.0.5", "http://127.0.0.1/fw/1.0.5.bin", "5eb63bbbe01eeed0");
        run = new SettingsRun("13800005201", "JA-FW0052", "JA-B15", "Porch");
        run.settings();
        SettingsRun.settleFor(2000);
        SettingsRun.dart("device_setting_list_item", java.util.Collections.singletonMap("settingType", 48));
        SettingsRun.settleFor(2000);
        android.app.Dialog offer = AppStartRun.dialogsOver(run.page).get(0);
        String shown = String.valueOf(AppStartRun.visibleTexts(offer.getWindow().getDecorView()));
        System.out.println("firmware offer: " + shown);
        assertTrue(shown.contains("V1.0.5"));
        offer.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ) != null);
        assertEquals("V1.0.5", run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ).get("version").getAsString());
    }

    /** The SD card screen shows the card the camera reports. */
    @Test
    public void sdCardScreenShowsTheCamerasCard() throws Exception {
        run = new SettingsRun("13800005501", "JA-SD0055", "JA-B15", "Porch");
        run.device.sdCard(32768, 16384);
        run.settings();
        Activity sd = run.item(9);
        waitFor(() -> texts(sd).contains(SettingsRun.text(R.string.memory_card_has_been_recognized)));
        System.out.println("sd card: " + texts(sd));
    }

    /** Taps OK on the dialog over [screen] that shows [text] (CommonOptionDialog / NormalDialog). */
    private static void confirm(Activity screen, int text) throws Exception {
        java.util.function.Supplier<android.app.Dialog> asking = () -> AppStartRun.dialogsOver(screen).stream().filter(d -> d.findViewById(R.id.tv_ok) != null
                && AppStartRun.visibleTexts(d.getWindow().getDecorView()).contains(SettingsRun.text(text))).findFirst().orElse(null);
        waitFor(() -> asking.get() != null);
        System.out.println("dialog: " + AppStartRun.visibleTexts(asking.get().getWindow().getDecorView()));
        asking.get().findViewById(R.id.tv_ok).performClick();
    }

    /** The format button empties the camera's card, shown on reopening; a refused format shows the failure and the card keeps its recordings. */
    @Test
    public void formattingEmptiesTheCamerasCard() throws Exception {
        run = new SettingsRun("13800005502", "JA-SF0055", "JA-B15", "Porch");
        run.device.sdCard(32768, 16384);
        run.settings();
        Activity sd = run.item(9);
        waitFor(() -> texts(sd).contains(SettingsRun.text(R.string.memory_card_has_been_recognized)));
        sd.findViewById(R.id.bt_format).performClick();
        confirm(sd, R.string.delete_sd_remind);
        confirm(sd, R.string.formatted_success);
        waitFor(sd::isFinishing);
        run.back(sd);
        Activity again = run.item(9);
        TextView free = again.findViewById(R.id.sd_residual_capacity_tv);
        TextView total = again.findViewById(R.id.sd_total_capacity_tv);
        waitFor(() -> texts(again).contains(SettingsRun.text(R.string.memory_card_has_been_recognized)));
        assertEquals(total.getText().toString(), free.getText().toString());
        assertTrue(free.getText().toString().endsWith(" G"));
        System.out.println("formatted: " + texts(again) + " free " + free.getText() + " of " + total.getText());
        run.device.sdCard(32768, 8192);   // the camera recorded since
        run.device.refuse(66354);
        again.findViewById(R.id.bt_format).performClick();
        confirm(again, R.string.delete_sd_remind);
        waitForToast(R.string.sdcard_formatting_failed);
        assertTrue(run.device.handleCommand("{\"cmd\":66418}").contains("\"sdcard_free\":8192"));
    }

    /** The 4G hotspot's name and password, twice, kept by the camera; a short password is refused on the screen. */
    @Test
    public void hotspotIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005701", "JA-HS0057", "JA-B15", "Porch");
        run.settings();
        Activity details = run.item(47);
        for (String[] hotspot : new String[][]{{"cam-net", "12345678"}, {"yard-ap", "pass5678x"}}) {
            details.findViewById(R.id.tv_hot_spot_name).performClick();
            Activity screen = run.next(details);
            ((android.widget.EditText) screen.findViewById(R.id.editText_name)).setText(hotspot[0]);
            ((android.widget.EditText) screen.findViewById(R.id.editText_pass)).setText(hotspot[1]);
            screen.findViewById(R.id.tv_add_to_group).performClick();
            waitFor(screen::isFinishing);
            assertEquals(hotspot[0], run.device.setting(66561).get("mifi_ssid").getAsString());
            assertEquals(hotspot[1], run.device.setting(66561).get("mifi_pwd").getAsString());
            shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            SettingsRun.settleFor(1000);
            System.out.println("4G details: " + texts(details));
        }
        details.findViewById(R.id.tv_hot_spot_name).performClick();
        Activity screen = run.next(details);
        ((android.widget.EditText) screen.findViewById(R.id.editText_pass)).setText("short");
        screen.findViewById(R.id.tv_add_to_group).performClick();
        assertEquals(SettingsRun.text(R.string.hotspot_password_short), lastToast());
        assertEquals("yard-ap", run.device.setting(66561).get("mifi_ssid").getAsString());
        run.device.refuse(66561);   // the camera refuses: the failure shows, the screen stays, the camera keeps yard-ap
        ((android.widget.EditText) screen.findViewById(R.id.editText_name)).setText("lane-ap");
        ((android.widget.EditText) screen.findViewById(R.id.editText_pass)).setText("lane5678x");
        screen.findViewById(R.id.tv_add_to_group).performClick();
        waitForToast(R.string.set_fail);
        assertTrue(!screen.isFinishing());
        assertEquals("yard-ap", run.device.setting(66561).get("mifi_ssid").getAsString());
    }

    /** A doorbell's ringtone volume (doorbell settings -> ringtone), loud then middle, kept by the camera; a refused one keeps the old. */
    @Test
    public void ringtoneVolumeIsKeptByTheDoorbell() throws Exception {
        run = new SettingsRun("13800006002", "JA-RT0060", "JA-B15", 2, "Door");
        run.settings();
        Activity doorbell = run.item(15);
        doorbell.findViewById(R.id.rl_doorbell_ringtone).performClick();
        Activity screen = run.next(doorbell);
        com.warkiz.widget.IndicatorSeekBar bar = screen.findViewById(R.id.sb_volume);
        for (int level : new int[]{2, 1}) {
            bar.setProgress(level * 50);
            bar.getOnSeekChangeListener().onStopTrackingTouch(bar);
            waitForToast(R.string.set_success);
            assertEquals(level, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR).get("ringtone_volume").getAsInt());
        }
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR);
        bar.setProgress(0);
        bar.getOnSeekChangeListener().onStopTrackingTouch(bar);
        waitForToast(R.string.set_fail);
        assertEquals(50, bar.getProgress());
        assertEquals(1, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_DOORBELL_ATTR).get("ringtone_volume").getAsInt());
        System.out.println("ringtone: " + texts(screen));
    }

    /** The intercom mode simplex, then duplex, kept as the user's habit and shown on reopening. */
    @Test
    public void intercomModeIsKept() throws Exception {
        run = new SettingsRun("13800006001", "JA-IC0060", "JA-B15", "Porch");
        run.settings();
        for (int mode : new int[]{R.id.rb_intercom_simplex, R.id.rb_intercom_duplex}) {
            Activity screen = run.item(14);
            screen.findViewById(mode).performClick();
            waitForToast(R.string.set_success);
            run.back(screen);
            Activity again = run.item(14);
            assertEquals(mode, ((RadioGroup) again.findViewById(R.id.rg_intercom_mode)).getCheckedRadioButtonId());
            run.back(again);
        }
    }

    /** Sharing with oneself or a malformed account is refused on the screen; a registered friend gets the permissions screen, and the share keeps those picked there, then those changed from the friend's row; taken back, the row leaves. */
    @Test
    public void shareRefusesMistakesAndOpensTheFriendsPermissions() throws Exception {
        new com.belvirex.biz_dm.StandInSession(AppStartRun.server()).register("13800006399", "pw123456");
        run = new SettingsRun("13800006301", "JA-SH0063", "JA-B15", "Porch");
        run.settings();
        Activity share = run.item(43);
        android.widget.EditText account = share.findViewById(R.id.et_clear_edittext);
        account.setText("13800006301");
        share.findViewById(R.id.tv_ok).performClick();
        assertEquals(SettingsRun.text(R.string.can_not_share_to_yourself), lastToast());
        account.setText("not-an-account");
        share.findViewById(R.id.tv_ok).performClick();
        assertEquals(SettingsRun.text(R.string.input_correct_mobile_number_or_email), lastToast());
        account.setText("13800006399");
        share.findViewById(R.id.tv_ok).performClick();
        Activity permissions = run.next(share);
        assertEquals("13800006399", permissions.getIntent().getStringExtra("account"));
        System.out.println("share permissions: " + texts(permissions));
        permissions.findViewById(R.id.iv_share_playback).performClick();   // shared without playback
        permissions.findViewById(R.id.tv_share_confirm).performClick();
        shadowOf(share).receiveResult(permissions.getIntent(), shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());
        waitFor(() -> AppStartRun.dialogsOver(share).stream().anyMatch(d -> AppStartRun.visibleTexts(d.getWindow().getDecorView())
                .contains(SettingsRun.text(R.string.share_success_content))));
        run.back(share);
        Activity again = run.item(43);   // the friend's row opens the permissions the share keeps
        ListView friends = again.findViewById(R.id.listview);
        waitFor(() -> friends.getChildCount() == 1);
        friends.getChildAt(0).performClick();
        Activity kept = run.next(again);
        assertFalse(on(kept, R.id.iv_share_playback));
        assertTrue(on(kept, R.id.iv_share_intercom));
        kept.findViewById(R.id.iv_share_intercom).performClick();   // the friend's permissions changed: intercom off
        kept.findViewById(R.id.tv_share_confirm).performClick();
        waitForToast(R.string.set_success);
        run.back(again);
        Activity list = run.item(43);
        ListView rows = list.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity changed = run.next(list);
        assertFalse(on(changed, R.id.iv_share_intercom));
        changed.findViewById(R.id.tv_share_cancel).performClick();   // the share taken back: the row leaves at once
        waitForToast(R.string.set_success);
        shadowOf(list).receiveResult(changed.getIntent(), shadowOf(changed).getResultCode(), shadowOf(changed).getResultIntent());
        assertEquals(android.view.View.GONE, rows.getVisibility());
    }

    /** Refused answers: linkage, sensor pairing, the battery query, adding a NAS and the offered upgrade each show the failure; the camera keeps nothing. */
    @Test
    public void refusedSettingsShowTheFailure() throws Exception {
        AppStartRun.server().recordFirmware("JA-RF0061", "V1.0.5", "http://127.0.0.1/fw/1.0.5.bin", "5eb63bbbe01eeed0");
        run = new SettingsRun("13800006102", "JA-RF0061", "JA-B15", "Porch");
        run.device.sdCard(32768, 16384);
        run.device.sambaOnLan("nas1", "192.168.1.20");
        run.device.sensorInPairingRange("S-433-1", 1, "door sensor");
        for (int cmd : new int[]{88008, 66492, 66432, 66498, MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ}) run.device.refuse(cmd);
        run.settings();
        SettingsRun.settleFor(2000);
        SettingsRun.dart("device_setting_list_item", java.util.Collections.singletonMap("settingType", 48));
        SettingsRun.settleFor(2000);
        AppStartRun.dialogsOver(run.page).get(0).findViewById(R.id.tv_ok).performClick();
        waitForToast(R.string.firmware_upgrade_abnormal);
        assertEquals(null, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ));
        Activity linkage = run.item(23);
        linkage.findViewById(R.id.switch_view).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(null, run.device.setting(88008));
        run.back(linkage);
        Activity sensors = run.item(41);
        sensors.findViewById(R.id.tx_pair).performClick();
        waitForToast(R.string.pair_fail_please_try_again_later);
        assertTrue(sensors.findViewById(R.id.cl_sensor).getVisibility() != android.view.View.VISIBLE);
        run.back(sensors);
        Activity battery = run.item(35);
        waitFor(() -> texts(battery).contains(SettingsRun.text(R.string.setpages_battery_unknown)));
        run.back(battery);
        Activity nas = run.item(51);
        ListView list = nas.findViewById(R.id.lv_nas_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ((android.widget.EditText) nas.findViewById(R.id.et_user_name)).setText("alice");
        ((android.widget.EditText) nas.findViewById(R.id.et_pwd)).setText("pw");
        nas.findViewById(R.id.tx_confirm).performClick();
        waitForToast(R.string.nas_memory_not_exist);
        assertTrue(!nas.isFinishing());
        System.out.println("refused NAS: " + texts(nas));
    }

    /** A low-power camera's recording power mode (SD card screen), ultra saving then performance, kept by the camera; a refused one keeps the old. */
    @Test
    public void powerSavingModeIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005803", "JA-PS0058", "JA-B15", "Porch", "support_low_power_power_saving_mode", "Y");
        run.device.sdCard(32768, 16384);
        run.settings();
        Activity sd = run.item(9);
        sd.findViewById(R.id.enterItemRecordMode).performClick();
        Activity screen = run.next(sd);
        for (int[] mode : new int[][]{{R.id.mode_ultra_power_saving, 2}, {R.id.mode_performance, 0}}) {
            screen.findViewById(mode[0]).performClick();
            waitForToast(R.string.set_success);
            assertEquals(mode[1], run.device.setting(66523).get("power_saving_mode").getAsInt());
        }
        run.device.refuse(66523);
        screen.findViewById(R.id.mode_power_saving).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(0, run.device.setting(66523).get("power_saving_mode").getAsInt());
        System.out.println("power saving: " + texts(screen));
    }

    /** The recording mode chosen on the SD card screen, all-day then event, kept by the camera; a refused one keeps the old. */
    @Test
    public void recordingModeIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005503", "JA-RM0055", "JA-B15", "Porch", "event_video_full_day_video_options", "Y");
        run.device.sdCard(32768, 16384);
        run.settings();
        Activity sd = run.item(9);
        sd.findViewById(R.id.enterItemRecordMode).performClick();
        Activity screen = run.next(sd);
        android.widget.LinearLayout options = screen.findViewById(R.id.ll_setting_options);
        for (int[] mode : new int[][]{{1, 2}, {0, 1}}) {
            options.getChildAt(mode[0]).performClick();
            waitForToast(R.string.set_success);
            assertEquals(mode[1], run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE).get("value").getAsInt());
        }
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE);
        options.getChildAt(1).performClick();
        waitForToast(R.string.set_fail);
        assertEquals(1, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE).get("value").getAsInt());
        System.out.println("record mode: " + texts(screen));
    }
    /** Gimbal calibration (settings item 28): cancelled first (the mistake: the camera gets nothing), then confirmed: the live player opens over home, the camera calibrates and the player tells so. */
    @Test
    public void gimbalCalibrationFromTheSettingsRunsOnTheLivePlayer() throws Exception {
        run = new SettingsRun("13800003806", "JA-PC0038", "JA-B15", "Dock");
        run.device.startP2p("");   // its stream, for the player (the server holds no password for it)
        run.settings();
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_ok}) {
            AppStartRun.settle(11);   // no fast second tap
            SettingsRun.dart("device_setting_list_item", java.util.Collections.singletonMap("settingType", 28));
            waitFor(() -> AppStartRun.dialogsOver(run.page).stream().anyMatch(d -> d.isShowing() && d.findViewById(button) != null));
            android.app.Dialog asking = AppStartRun.dialogsOver(run.page).stream().filter(d -> d.findViewById(button) != null).findFirst().get();
            System.out.println("calibration: " + AppStartRun.visibleTexts(asking.getWindow().getDecorView()));
            asking.findViewById(button).performClick();
        }
        Activity player = run.next(run.home);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity.class, player.getClass());
        waitForToast(R.string.ptz_calibration_success);
        assertEquals(1, run.device.calibrations());
    }

    /** The voice screen (item 37) from home: it talks to the camera over the P2P session home's pre-connect opened (no "Status invalid"), its loading closes; its buzzer switch shows, and with the state unread a tap says so. */
    @Test
    public void voiceScreenTalksOverTheSessionHomeOpened() throws Exception {
        standin.device.StandInDevice lens = new standin.device.StandInDevice("JA-VC0060", "JA-B15").startP2p("");   // its P2P side, on as home opens
        try {
            run = new SettingsRun("13800006001", "JA-VC0060", "JA-B15", "Porch");
            run.settings();
            Activity voice = run.item(37);
            waitFor(() -> !texts(voice).isEmpty() && AppStartRun.dialogsOver(voice).stream().noneMatch(android.app.Dialog::isShowing));
            assertTrue(!org.robolectric.shadows.ShadowToast.showedCustomToast(SettingsRun.text(R.string.status_invalid_please_exit_refresh), com.belvirex.lib_common_ui.R.id.toast_message));
            System.out.println("voice: " + texts(voice));
            voice.findViewById(R.id.buzzer_alarm_switch).performClick();
            waitForToast(R.string.get_device_param_failed);
        } finally {
            lens.stop();
        }
    }

    /** The correction of a three-lens linkage camera: the camera answers the init after its motor reset, while the picture plays; a confirm before that does nothing; the second gun lens is picked through its notice; then confirm sends the correction (66543) and the finish screen opens. */
    @Test
    public void linkageCorrectionOfAThreeLensCameraIsSent() throws Exception {
        run = new SettingsRun("13800006104", "JA-LC0061", "JA-B15", 5, "Tower", "support_intelligent_linkage", "Y", "software_framework", "IRONMAN", "false_yuntai_control", "Y");
        run.device.startP2p("");
        run.settings();
        Activity linkage = run.item(23);
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();   // the correction screen in front, as Android reports it
        top.topActivity = new android.content.ComponentName(linkage, com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.LinkageCorrectionNewActivity.class);
        shadowOf(linkage.getSystemService(android.app.ActivityManager.class)).setTasks(java.util.List.of(top));
        linkage.findViewById(R.id.linkage_correction_layout).performClick();
        com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.LinkageCorrectionNewActivity correction =
                (com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.LinkageCorrectionNewActivity) run.next(linkage);
        correction.findViewById(R.id.confirm_tv).performClick();   // too early: the motors still reset
        assertEquals(null, run.device.setting(66543));
        waitFor(() -> correction.liveEnable);
        correction.findViewById(R.id.gun2_tv).performClick();   // the second gun lens: a notice with one button, named
        TextView know = AppStartRun.dialogsOver(correction).stream().filter(d -> d.findViewById(R.id.confirm) != null).findFirst().get().findViewById(R.id.confirm);
        assertEquals(SettingsRun.text(R.string.got_it), know.getText().toString());
        know.performClick();
        waitFor(() -> run.device.setting(66542) != null && run.device.setting(66542).get("gun").getAsInt() == 2);
        correction.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> run.device.setting(66543) != null);
        Activity finish = run.next(correction);
        assertEquals("LinkageCorrectionFinishActivity", finish.getClass().getSimpleName());
        System.out.println("correction: " + run.device.setting(66543) + " finish " + texts(finish));
    }

    /** The anti-flicker screen turned (Android builds it anew), then a mode tapped: its notice shows, the screen still knows its camera. */
    @Test
    public void antiFlickerModeTappedAfterTheScreenTurns() throws Exception {
        run = new SettingsRun("13800006201", "JA-AF0062", "JA-B15", "Porch");
        com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AntiFlickerSettingActivity.start(run.home,
                com.belvirex.biz.main_page.MainPageHelper.getDeviceListData().get(0));
        org.robolectric.android.controller.ActivityController<com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AntiFlickerSettingActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.AntiFlickerSettingActivity.class,
                        AppStartRun.nextScreen(run.home)).setup();
        screen.recreate();
        screen.get().findViewById(R.id.view_50hz).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Smart recording that needs only cry detection, confirmed on its notice: the camera's car detection is left alone. */
    @Test
    public void smartRecordingNeedingCryDetectionLeavesCarDetection() throws Exception {
        run = new SettingsRun("13800006202", "JA-SR0062", "JA-B15", "Porch", "support_smart_record_type", "1", "smart_record_algorithm_list", "16");
        run.device.sdCard(32768, 16384);
        run.settings();
        Activity sd = run.item(9);
        sd.findViewById(R.id.enterItemRecordMode).performClick();
        Activity screen = run.next(sd);
        android.widget.LinearLayout options = screen.findViewById(R.id.ll_setting_options);
        options.getChildAt(3).performClick();
        waitFor(() -> AppStartRun.dialogsOver(screen).stream().anyMatch(d -> d.findViewById(R.id.tv_ok) != null));
        AppStartRun.dialogsOver(screen).stream().filter(d -> d.findViewById(R.id.tv_ok) != null).findFirst().get().findViewById(R.id.tv_ok).performClick();
        SettingsRun.settleFor(3000);
        com.google.gson.JsonObject car = run.device.setting(MqttCommand.MQTTYPE_CAR_DETECTION);
        com.google.gson.JsonObject cry = run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_CRY_DETETION_REQ);
        com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.DetectSwitchTracker.getInstance().reset();
        assertEquals(null, car);
        assertEquals("{\"value\":1}", String.valueOf(cry));
    }
}
