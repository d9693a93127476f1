/*
 * These tests cover settings screens reached from a camera's settings: security password, alarm
 * push type, firmware, sharing and a pass over several items. Each test builds a SettingsRun for
 * its camera and opens the settings, then opens an item by its number. Item 46 is device details,
 * 10 is detection and 43 is members. A test acts on that screen, and for most items asserts what
 * the device then holds for the matching MqttCommand type. tearDown stops the run when one was
 * created, and the servers are shared by the whole class.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.texts;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Which alarms are pushed, the security password, firmware from the device details and sharing a device, from
 * the start: signed in, the camera recorded at the server, home card "more" -> Settings -> the item.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CameraDetailJobsTest {
    /**
     * Assigned by each test, and null if the test failed before creating it, hence the guard in
     * tearDown.
     */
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

    /** Device details -> security: a password typed twice is kept by the camera, twice; a confirmation that differs is refused. */
    @Test
    public void securityPasswordIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800005103", "JA-SP0051", "JA-B15", "Porch");
        run.settings();
        Activity detail = run.item(46);
        // Two passwords are saved one after the other, so the second check shows that a later save
        // replaces the earlier one on the camera.
        for (String pwd : new String[]{"safe2468", "safe1357"}) {
            detail.findViewById(R.id.rl_changepwd).performClick();
            Activity screen = run.next(detail);
            ((EditText) screen.findViewById(R.id.security_pwd_new)).setText(pwd);
            ((EditText) screen.findViewById(R.id.security_pwd_confirm)).setText(pwd);
            screen.findViewById(R.id.security_pwd_save).performClick();
            // The screen finishing on its own marks a successful save, and only then is the
            // camera's setting read.
            waitFor(screen::isFinishing);
            assertEquals(pwd, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD).get("security_password").getAsString());
        }
        detail.findViewById(R.id.rl_changepwd).performClick();
        Activity screen = run.next(detail);
        ((EditText) screen.findViewById(R.id.security_pwd_new)).setText("safe9999");
        ((EditText) screen.findViewById(R.id.security_pwd_confirm)).setText("safe9998");
        screen.findViewById(R.id.security_pwd_save).performClick();
        // A refused confirmation leaves the screen open, so a fixed settle is used here instead of
        // waiting for it to finish.
        SettingsRun.settleFor(1000);
        System.out.println("security: " + texts(screen) + " toast " + SettingsRun.lastToast());
        assertFalse(screen.isFinishing());
        // The camera still holds "safe1357", the last password that was accepted.
        assertEquals("safe1357", run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_CHANGE_SECURITY_PASSWORD).get("security_password").getAsString());
    }

    /** Detection -> alarm push -> message type: person only, then all, kept by the camera; a refused one keeps the last. */
    @Test
    public void pushedAlarmTypeIsKeptByTheCamera() throws Exception {
        run = new SettingsRun("13800004903", "JA-AT0049", "JA-B15", "Porch");
        run.settings();
        Activity detection = run.item(10);
        detection.findViewById(R.id.rl_alarm_push).performClick();
        Activity push = run.next(detection);
        SettingsRun.settleFor(1000);
        push.findViewById(R.id.rl_alarm_type).performClick();
        Activity types = run.next(push);
        LinearLayout rows = types.findViewById(R.id.ll_setting_options);
        // The index of the clicked row is the push_alarm_type the camera gets: row 1 sends 1, then
        // row 0 sends 0.
        for (int type : new int[]{1, 0}) {
            rows.getChildAt(type).performClick();
            waitForToast(R.string.set_success);
            assertEquals(type, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE).get("push_alarm_type").getAsInt());
        }
        // After refuse, the next set of this type fails: clicking row 1 shows set_fail and the
        // camera keeps 0.
        run.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE);
        rows.getChildAt(1).performClick();
        waitForToast(R.string.set_fail);
        System.out.println("types: " + texts(types));
        assertEquals(0, run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_PUSH_ALARM_TYPE).get("push_alarm_type").getAsInt());
    }

    /** Device details mark the server's newer firmware and, on OK, tell the camera to install it; with none the row says it is the latest. */
    @Test
    public void detailsSendTheOfferedFirmwareToTheCamera() throws Exception {
        AppStartRun.server().recordFirmware("JA-FW0052", "V1.0.5", "http://127.0.0.1:1/fw/1.0.5.bin", "5eb63bbbe01eeed093cb22bb8f5acdc3");
        run = new SettingsRun("13800005203", "JA-FW0052", "JA-B15", "Porch");
        run.settings();
        Activity detail = run.item(46);
        // The new-firmware mark must show, meaning the offer has loaded, before the row click
        // opens the upgrade dialog.
        waitFor(() -> detail.findViewById(R.id.iv_fw_new).isShown());
        detail.findViewById(R.id.rl_fw_update).performClick();
        System.out.println("firmware dialog: " + AppStartRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitForToast(R.string.device_rebooting_wait);
        // The upgrade request carries the version and URL recorded at the server for this camera.
        assertEquals("V1.0.5", run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ).get("version").getAsString());
        assertEquals("http://127.0.0.1:1/fw/1.0.5.bin", run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ).get("url").getAsString());
    }

    /** Nothing on offer: the row says the firmware is the latest and the camera is told nothing. */
    @Test
    public void detailsWithoutNewerFirmwareSayItIsTheLatest() throws Exception {
        run = new SettingsRun("13800005204", "JA-FW0053", "JA-B15", "Porch");
        run.settings();
        Activity detail = run.item(46);
        // No mark is expected here, so a fixed wait gives the check time for the mark to appear if
        // it were going to.
        SettingsRun.settleFor(2000);
        assertFalse(detail.findViewById(R.id.iv_fw_new).isShown());
        detail.findViewById(R.id.rl_fw_update).performClick();
        waitForToast(R.string.good_current_latest_version);
        // A null setting here means the camera received no upgrade request at all.
        assertNull(run.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_REMOTE_UPGRADE_REQ));
    }

    /** Members -> an account typed in: a registered friend gets the device with the chosen rights; an unknown one is invited. */
    @Test
    public void sharingWithAFriendListsTheDeviceForThem() throws Exception {
        com.belvirex.biz_dm.StandInSession friend = new com.belvirex.biz_dm.StandInSession(AppStartRun.server());
        // The token is read right after the friend's signIn and before SettingsRun is built;
        // reading it later would take whatever token AccountManager holds at that time.
        String friendId = friend.signIn("13800006311"), friendToken = com.belvirex.common.AccountManager.getToken();
        run = new SettingsRun("13800006310", "JA-SH0063", "JA-B15", "Porch");
        run.settings();
        Activity members = run.item(43);
        EditText account = members.findViewById(R.id.et_clear_edittext);
        account.setText("13800006399");   // the harmless mistake: nobody has this account
        members.findViewById(R.id.tv_ok).performClick();
        SettingsRun.settleFor(1500);
        System.out.println("unknown account: " + AppStartRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(members.getString(R.string.the_account_you_entered_is_not_registered)));
        // The dialog is dismissed so that the next latest-dialog check refers only to dialogs
        // opened after it.
        ShadowDialog.getLatestDialog().dismiss();
        account.setText("13800006311");
        members.findViewById(R.id.tv_ok).performClick();
        android.content.Intent opened = AppStartRun.nextScreen(members);
        Activity rights = AppStartRun.follow(opened, 1).get(0);
        rights.findViewById(R.id.tv_share_confirm).performClick();
        assertTrue(rights.isFinishing());
        // Robolectric does not carry the rights screen's result back by itself, so its result code
        // and intent are passed to members here by hand.
        shadowOf(members).receiveResult(opened, shadowOf(rights).getResultCode(), shadowOf(rights).getResultIntent());
        String friendsList = "{\"header\":{\"user_id\":\"" + friendId + "\",\"token\":\"" + friendToken + "\"}}";
        // Polls the friend's device list until the shared camera appears in it; any failure of the
        // request fails the test as an AssertionError.
        waitFor(() -> {
            try {
                return friend.post("v5/am/queryDeviceList", friendsList).toString().contains("JA-SH0063");   // the friend's list
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SettingsRun.settleFor(500);
        System.out.println("members: " + texts(members) + " dialog " + AppStartRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** The settings items open their screens and each shows its views (no screen closes on open). */
    @Test
    public void settingsItemsOpenTheirScreens() throws Exception {
        run = new SettingsRun("13800002401", "JA-SC0024", "JA-B15", "Porch");
        run.settings();
        // Each pair holds the settings item number and the simple class name of the screen it must
        // open; item 23 also opens its linkage correction screen.
        String[][] items = {{"2", "AlgorithmInstallActivity"}, {"9", "NewSDCardActivity"}, {"31", "LightIntensityActivity"},
                {"37", "DeviceVoiceActivity"}, {"45", "NewWifiListActivity"}, {"47", "Config4GDetailActivity"}, {"23", "IntelligentLinkageActivity"}};
        for (String[] item : items) {
            // Reset before each item, because the items are opened one after another with no pause
            // between the clicks.
            com.belvirex.common.util.CommonUtil.resetLastClickTime();
            Activity screen = run.item(Integer.parseInt(item[0]));
            SettingsRun.settleFor(500);
            System.out.println("item " + item[0] + ": " + screen.getClass().getSimpleName() + " " + texts(screen));
            assertEquals(item[1], screen.getClass().getSimpleName());
            assertFalse(screen.isFinishing());
            if (item[0].equals("23")) {
                screen.findViewById(R.id.linkage_correction_layout).performClick();
                Activity correction = run.next(screen);
                assertEquals("LinkageCorrectionNewActivity", correction.getClass().getSimpleName());
                assertFalse(correction.isFinishing());
            }
            // Returns to settings so that the next item is opened from the same page.
            run.back(screen);
        }
    }
}
