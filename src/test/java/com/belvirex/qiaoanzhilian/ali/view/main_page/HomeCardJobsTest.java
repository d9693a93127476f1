package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraLivePlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.server.StandInServer;

/** The home list from the start command, its devices recorded and bound at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeCardJobsTest {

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
        com.belvirex.qiaoanzhilian.ali.router.MixStacksManager.INSTANCE.setFlutterEngine(null);   // FlutterBoost anew, for this test's application
        com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost.getInstance().lazyInit();
    }

    /** The card's more menu, its settings entry: the device settings page (Flutter) the app opens. */
    private static Activity settings(Activity home, String name) throws Exception {
        Thread.sleep(1100);
        com.belvirex.common.util.CommonUtil.resetLastClickTime();   // a tap of an earlier test (its clock) is no double tap
        AppStartRun.card(home, name).findViewById(R.id.iv_device_list_more).performClick();
        AppStartRun.settle(2);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_device_setting).performClick();
        return AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
    }

    /** A tap on the settings page's row [settingType] (the page has no Dart side: its tap as the channel carries it). */
    private static void tapRow(int settingType) throws Exception {
        com.idlefish.flutterboost.FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger()
                .invokeFromDart("com.belvirex.belvirex_flutter/native", "device_setting_list_item", new java.util.HashMap<>(java.util.Map.of("settingType", settingType)), null);
        AppStartRun.settle(5);
    }

    /** Sets the time row [row] of [screen] to [hour]:[minute] through its picker. */
    private static void pickTime(Activity screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The dialog showing, its texts printed; taps the one reading [text] when given. */
    private static java.util.List<String> dialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> texts = AppStartRun.visibleTexts(d.getWindow().getDecorView());
        System.out.println("  dialog: " + texts);
        if (text != null) {
            tapText(d.getWindow().getDecorView(), text);
        }
        return texts;
    }

    private static boolean tapText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (tapText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A second later (the user came back to the list), taps the card's picture; the screen the app opened. */
    private static Intent tap(Activity home, String name) throws Exception {
        Thread.sleep(1100);   // the list takes no second tap within a second (CommonUiHelper.interruptOverClick)
        AppStartRun.settle(2);
        AppStartRun.card(home, name).findViewById(R.id.fl_device_list_cover).performClick();
        Intent next = AppStartRun.nextScreen(home);
        System.out.println("tap " + name + " -> " + (next == null ? "nothing" : next.getComponent().getShortClassName())
                + ", home: " + AppStartRun.visibleTexts(home.getWindow().getDecorView()));
        AppStartRun.dialogsOver(home).forEach(d -> System.out.println("  dialog: " + AppStartRun.visibleTexts(d.getWindow().getDecorView())));
        return next;
    }

    /** Each camera's card opens its player (one lens one picture, two lenses two), the lock's its lock home. */
    @Test
    public void eachHomeCardOpensItsPlayerAndTheLockItsHome() throws Exception {
        StandInServer server = AppStartRun.server();
        server.recordDevice("CAMONE1301", "JA-B15", "V2.1.0", 0).password("pw123456");
        server.recordDevice("CAMTWO1301", "JA-G5", "V2.1.0", 5).password("pw123456").feature("binocular_lens_type", "5");
        server.recordDevice("LOCKHM1301", "MQA-M1", "V1.0.3", 16);
        server.recordDevice("CAMOFF1301", "JA-B15", "V2.1.0", 0);
        server.setDeviceOnline("CAMOFF1301", false);
        Activity home = AppStartRun.home("13800001301", "CAMONE1301", "Porch", "CAMTWO1301", "Yard", "LOCKHM1301", "Door",
                "CAMOFF1301", "Shed");

        Intent porch = tap(home, "Porch");
        assertEquals(CameraLivePlayerActivity.class.getName(), porch.getComponent().getClassName());
        assertEquals("CAMONE1301", porch.getStringExtra("deviceUid"));
        assertEquals(1, DeviceConfig.getPlayerDeviceVideoCount(MainPageHelper.getDeviceInfoById("CAMONE1301")));
        Intent yard = tap(home, "Yard");
        assertEquals("CAMTWO1301", yard.getStringExtra("deviceUid"));
        assertEquals(2, DeviceConfig.getPlayerDeviceVideoCount(MainPageHelper.getDeviceInfoById("CAMTWO1301")));
        assertEquals(LockDetailActivity.class.getName(), tap(home, "Door").getComponent().getClassName());
        // the offline camera (its card says so): its player opens for it
        Intent shed = tap(home, "Shed");
        assertEquals("CAMOFF1301", shed.getStringExtra("deviceUid"));
        assertTrue(AppStartRun.visibleTexts(AppStartRun.follow(shed, 1).get(0).getWindow().getDecorView()).contains("Shed"));
    }

    /** Home: a camera card's playback entry opens the camera's cloud videos and leaves no loading dialog over home. */
    @Test
    public void aCardsPlaybackOpensItsVideosAndLeavesNoLoadingOverHome() throws Exception {
        AppStartRun.server().recordDevice("CAMPBK4701", "JA-B15", "V2.1.0", 0).password("pw123456");
        Activity home = AppStartRun.home("13800047001", "CAMPBK4701", "Porch");
        Thread.sleep(1100);
        AppStartRun.settle(2);
        AppStartRun.card(home, "Porch").findViewById(R.id.tv_device_list_playback).performClick();
        Intent videos = AppStartRun.nextScreen(home);
        AppStartRun.settle(2);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity.class.getName(), videos.getComponent().getClassName());
        assertFalse(com.belvirex.sdk.base_ui.loading.LoadingDialog.isShowing(home));
    }

    /** The settings page's Delete device, confirmed, unbinds the camera at the server; a cancelled one keeps it. */
    @Test
    public void deletingACameraFromItsSettingsUnbindsIt() throws Exception {
        AppStartRun.server().recordDevice("CAMDEL6401", "JA-B15", "V2.1.0", 0).password("pw123456");
        AppStartRun.server().recordDevice("CAMDEL6402", "JA-B15", "V2.1.0", 0).password("pw123456");
        com.belvirex.biz_dm.StandInSession user = AppStartRun.signIn("13800006401", "CAMDEL6401", "Porch", "CAMDEL6402", "Garage");
        Activity home = AppStartRun.home();
        settings(home, "Garage");
        tapRow(50);
        dialog(home.getString(R.string.cancel));   // the harmless mistake: cancelled
        tapRow(50);
        dialog(home.getString(R.string.confirm));
        for (int i = 0; i < 50 && user.listedDevices().contains("CAMDEL6402"); i++) {
            AppStartRun.settle(2);
        }
        assertEquals(java.util.List.of("CAMDEL6401"), user.listedDevices());
    }

    /** The settings page's firmware row offers the firmware the server has for the camera; none on offer, none offered. */
    @Test
    public void theFirmwareRowOffersTheFirmwareOnOffer() throws Exception {
        AppStartRun.server().recordDevice("CAMFW5201", "JA-B15", "V2.1.0", 0).password("pw123456");
        AppStartRun.server().recordDevice("CAMFW5202", "JA-B15", "V2.1.0", 0).password("pw123456");
        AppStartRun.server().recordFirmware("CAMFW5201", "V9.1.5", "http://127.0.0.1:1/fw.bin", "0123456789abcdef0123456789abcdef");
        Activity home = AppStartRun.home("13800005201", "CAMFW5201", "Porch", "CAMFW5202", "Shed");
        settings(home, "Porch");
        tapRow(48);
        assertTrue(dialog(null).contains(home.getString(R.string.new_version) + "V9.1.5"));
        settings(home, "Shed");
        tapRow(48);
        assertEquals(java.util.List.of(home.getString(R.string.current_latest_version_no_need_update)),
                AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
    }

    /**
     * Sharing, its alarm pushes and home: on the friend's phone a camera shared with them is not theirs (no share button, no rename in its
     * long-press menu); its player shows the controls the owner gave (playback off: talk and messages only); its bell
     * opens the share-message settings: the push period they set is answered on their phone, their bell off stays theirs
     * (the owner's stays on; reopened, the period row is hidden); deleted from home, it leaves their list only.
     */
    @Test
    public void aCameraSharedWithTheUserIsNotTheirOwn() throws Exception {
        AppStartRun.server().recordDevice("CAMSH4901", "JA-B15", "V2.1.0", 0).password("pw123456");
        new com.belvirex.biz_dm.StandInSession(AppStartRun.server()).register("13800004902", "pw123456");
        com.belvirex.biz_dm.StandInSession owner = AppStartRun.signIn("13800004901", "CAMSH4901", "Porch");
        String header = "{\"header\":{\"user_id\":\"" + com.belvirex.common.AccountManager.getUserId() + "\",\"token\":\""
                + com.belvirex.common.AccountManager.getToken() + "\"}";
        owner.post("v3/am/device_share", header + ",\"device_id\":\"CAMSH4901\",\"share_user\":\"13800004902\",\"operation\":\"0\",\"share_permissions\":\"[202,203,204,205]\"}");
        standin.device.StandInDevice camera = new standin.device.StandInDevice("CAMSH4901", "JA-B15").startMqtt("ssl://" + AppStartRun.broker().host()
                + ":" + AppStartRun.broker().sslPort(), AppStartRun.broker().clientSocketFactory(), com.belvirex.common.AccountManager.getUserId());
        Activity home = AppStartRun.home("13800004902");
        android.view.View card = AppStartRun.card(home, "Porch");
        assertEquals(android.view.View.GONE, card.findViewById(R.id.htv_device_list_share).getVisibility());
        card.findViewById(R.id.fl_device_list_cover).performLongClick();
        AppStartRun.settle(2);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("friend's menu: " + AppStartRun.visibleTexts(menu.getWindow().getDecorView()));
        assertEquals(android.view.View.GONE, menu.findViewById(R.id.edit_device_name_layout).getVisibility());
        menu.findViewById(R.id.delete_device_layout).performClick();
        AppStartRun.settle(2);
        dialog(home.getString(R.string.cancel));   // the harmless mistake: the delete cancelled
        Activity player = AppStartRun.follow(tap(home, "Porch"), 1).get(0);
        assertEquals(android.view.View.GONE, player.findViewById(R.id.vtv_sd_playback).getVisibility());   // playback not given
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.lin_voice_intercom).getVisibility());
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.vcl_message).getVisibility());
        android.view.View bell = player.findViewById(R.id.iv_notification);   // the owner's pushes are on
        assertEquals(android.view.View.VISIBLE, bell.getVisibility());
        bell.performClick();
        Activity share = AppStartRun.follow(AppStartRun.nextScreen(player), 1).get(0);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity.class.getName(), share.getClass().getName());
        assertEquals(android.view.View.VISIBLE, share.findViewById(R.id.enterItemViewPushPeriodSet).getVisibility());   // their pushes are on
        share.findViewById(R.id.enterItemViewPushPeriodSet).performClick();
        Activity period = AppStartRun.follow(AppStartRun.nextScreen(share), 1).get(0);
        period.findViewById(R.id.push_custom).performClick();
        pickTime(period, R.id.push_start_time, 9, 15);
        pickTime(period, R.id.push_stop_time, 17, 45);
        period.findViewById(R.id.push_save).performClick();
        com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitForToast(R.string.set_success);   // the camera's answer, on the friend's phone
        assertTrue(period.isFinishing());
        share.findViewById(R.id.switch_view_app_notify).performClick();   // their bell off
        com.belvirex.qiaoanzhilian.ali.view.setting.SettingsRun.waitForToast(R.string.set_success);
        assertEquals(1, owner.post("v5/device/queryDeviceSettings", header + ",\"device_id\":\"CAMSH4901\"}").getAsJsonObject("data")
                .getAsJsonObject("warnMsgPushSetting").get("pushEnable").getAsInt());   // the owner's stays on
        share.onBackPressed();
        bell.performClick();
        Activity again = AppStartRun.follow(AppStartRun.nextScreen(player), 1).get(0);
        assertEquals(android.view.View.GONE, again.findViewById(R.id.enterItemViewPushPeriodSet).getVisibility());
        camera.stop();
        AppStartRun.card(home, "Porch").findViewById(R.id.fl_device_list_cover).performLongClick();
        AppStartRun.settle(2);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_device_layout).performClick();
        AppStartRun.settle(2);
        dialog(home.getString(R.string.confirm));
        for (int i = 0; i < 50 && AppStartRun.visibleTexts(home.getWindow().getDecorView()).contains("Porch"); i++) {
            AppStartRun.settle(2);
        }
        assertFalse(AppStartRun.visibleTexts(home.getWindow().getDecorView()).contains("Porch"));
        java.util.List<Activity> relaunched = AppStartRun.startTheApp();
        assertFalse(AppStartRun.visibleTexts(relaunched.get(relaunched.size() - 1).getWindow().getDecorView()).contains("Porch"));
        assertTrue(owner.post("v5/am/queryDeviceList", header + "}").toString().contains("CAMSH4901"));   // the owner keeps it
    }
}
