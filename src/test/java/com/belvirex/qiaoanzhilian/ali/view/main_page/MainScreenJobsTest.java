package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.util.GetAdsCallTracer;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.push.biz.PushType;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity;
import com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoPlayActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.EditGroupingNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupDetailsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.belvirex.qiaoanzhilian.AppStartRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;

/** The main screen from the start command (AppStartRun), for a signed-in user whose camera Porch is bound at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private static int run;
    private StandInSession s;
    private String phone;   // each test's own account and camera on the class's servers
    private String porch;

    private static String features;

    /** This product offers the repair service on Mine (the setting belvirex.features, read when the app starts). */
    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
        features = System.getProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_FEATURES);
        System.setProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_FEATURES, "repair");
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
        if (features == null) {
            System.clearProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_FEATURES);
        } else {
            System.setProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_FEATURES, features);
        }
    }

    @Before
    public void setUp() throws Exception {
        new AppStartRun().freshInstall();
        s = new StandInSession(AppStartRun.server());
        s.server.appSettings.clear();   // no release, banner or switch of an earlier test
        run++;
        phone = "1380000" + (1130 + run);
        porch = "CAMHOME" + (100 + run);
        s.server.recordDevice(porch, "JA-B15", "V2.1.0", 0).password("pw123456");
        AppStartRun.signIn(phone, porch, "Porch");
        MixStacksManager.INSTANCE.setFlutterEngine(null);   // FlutterBoost is set up again, for this test's application
        LazyFlutterBoost.getInstance().lazyInit();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear(); // its roots were an earlier test's app's folders
    }

    @After
    public void tearDown() {
        com.belvirex.biz.main_page.MainPageHelper.getDeviceListData().clear(); // the devices (and their groups) of this test's account
    }

    private String header(String uid) {
        return "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\"" + AccountManager.getToken() + "\",\"device_list\":\"" + uid + "\"}";
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the main looper (and lets the server answer) until the screen shows the text. */
    public static void awaitText(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(a.getWindow().getDecorView()).contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(text + " not in " + texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains(text));
    }

    /** The app from the launcher to the main screen. */
    private static NewMainDeviceListActivity startMain() throws Exception {
        return AppStartRun.home();
    }

    /** Runs the main looper (the clock on by 200 ms a step, the server answering meanwhile) until done. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the activity (or the app) was asked to start next, after the looper ran. */
    static Intent started(Activity a) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            next = shadowOf(a).getNextStartedActivity();
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void homeShowsTheAccountsDevices() throws Exception {
        awaitText(startMain(), "Porch");
        String aliToken = PushServiceFactory.getCloudPushService().getDeviceId();   // the Aliyun push token is reported
        await(() -> aliToken.equals(s.server.pushToken(AccountManager.getUserId(), "ali")));
    }

    @Test
    public void theGroupStripShowsTheServersGroupsAndItsControlOpensGroupSettings() throws Exception {
        s.post("v3/am/addGrouping", header("") + ",\"groupingName\":\"Garden\"}");
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
        awaitText(main, "Garden");
        main.homeFragment.img_more_groups.performClick();
        Intent settings = started(main);
        assertEquals(GroupingSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // the group settings list the group; its details move Porch into it
        Activity groups = Robolectric.buildActivity(GroupingSettingsActivity.class, settings).setup().get();
        awaitText(groups, "Garden");
        groups.findViewById(R.id.lin_item).performClick();
        Activity details = Robolectric.buildActivity(GroupDetailsActivity.class, started(groups)).setup().get();
        details.findViewById(R.id.lin_add_devices_to_this_group).performClick();
        Activity add = Robolectric.buildActivity(AddDeviceToGroupingActivity.class, started(details)).setup().get();
        awaitText(add, "Porch");
        add.findViewById(R.id.iv_select).performClick();
        add.findViewById(R.id.tv_add_to_group).performClick();
        awaitText(Robolectric.buildActivity(GroupDetailsActivity.class, started(add)).setup().get(), "Porch");
    }

    /** The names on the home list's cards, sorted. */
    private static List<String> cards(Activity main) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view_device_list);
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView name = list.getChildAt(c).findViewById(R.id.tv_device_list_name);
            if (name != null && name.isShown()) names.add(name.getText().toString());
        }
        java.util.Collections.sort(names);
        return names;
    }

    /** Taps the group tab named [name] (null: the first, all devices) on the home strip. */
    private static void tab(Activity main, String name) {
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(R.id.rv_groups);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = tabs.getChildAt(i).findViewById(R.id.tv_groups_name);
            if (name == null ? i == 0 : name.contentEquals(tab.getText())) {
                tab.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in " + texts(tabs));
    }

    /** At a start, "All devices" shows every camera, the grouped one too; Office shows its camera, the empty Kitchen none. */
    @Test
    public void allDevicesShowsTheGroupedCamerasToo() throws Exception {
        String garage = "CAMGAR" + (100 + run);
        s.server.recordDevice(garage, "JA-B15", "V2.1.0", 0).password("pw123456");
        s.post("v3/am/device_bind_unbind", header(garage) + ",\"operation\":\"0\",\"device_name\":\"Garage\"}");
        int office = s.post("v3/am/addGrouping", header("") + ",\"groupingName\":\"Office\"}").get("groupingId").getAsInt();
        s.post("v3/am/addGrouping", header("") + ",\"groupingName\":\"Kitchen\"}");
        s.post("v3/am/addDeviceToGrouping", header(porch) + ",\"groupingId\":" + office + "}");
        NewMainDeviceListActivity main = startMain();
        awaitText(main, "Kitchen");
        tab(main, "Office");
        await(() -> cards(main).equals(List.of("Porch")));
        tab(main, "Kitchen");   // a group holding nothing
        await(() -> cards(main).isEmpty());
        tab(main, null);
        await(() -> cards(main).equals(List.of("Garage", "Porch")));
        AppStartRun.settle(20);
        System.out.println("  all devices: " + AppStartRun.visibleTexts(main.homeFragment.getView()));
        assertEquals(List.of("Garage", "Porch"), cards(main));
    }

    private String groups() throws Exception {
        return s.post("v3/am/queryGroupingList", header("") + "}").get("groupingList").toString();
    }

    /** From the home group control a group is created, renamed and deleted through the group screens. */
    @Test
    public void aGroupIsCreatedRenamedAndDeletedThroughTheGroupScreens() throws Exception {
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
        awaitText(main, "Porch");
        main.homeFragment.img_more_groups.performClick();
        Activity settings = Robolectric.buildActivity(GroupingSettingsActivity.class, started(main)).setup().get();
        settings.findViewById(R.id.rl_add_groups).performClick();
        Activity add = Robolectric.buildActivity(AddGroupingActivity.class, started(settings)).setup().get();
        ((TextView) add.findViewById(R.id.et_grouping_name)).setText("Garden");
        add.findViewById(R.id.tv_added).performClick();
        Activity devices = Robolectric.buildActivity(AddDeviceToGroupingActivity.class, started(add)).setup().get();
        assertTrue(groups().contains("\"Garden\""));
        devices.findViewById(R.id.return_back).performClick();   // no devices picked: on to the new group's details
        Activity details = Robolectric.buildActivity(GroupDetailsActivity.class, started(devices)).setup().get();
        details.findViewById(R.id.rl_groups_name).performClick();
        Intent edit = started(details);
        Activity editor = Robolectric.buildActivity(EditGroupingNameActivity.class, edit).setup().get();
        ((TextView) editor.findViewById(R.id.et_grouping_name)).setText("Yard");
        editor.findViewById(R.id.tv_save).performClick();
        await(editor::isFinishing);
        shadowOf(details).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        awaitText(details, "Yard");
        assertTrue(groups().contains("\"Yard\""));
        details.findViewById(R.id.tv_delete_group).performClick();
        await(details::isFinishing);
        assertEquals("[]", groups());
    }

    /** An alarm push reaches the manifest's Aliyun receiver and shows; its tap leads the main screen on to the device's alarm messages. */
    @Test
    public void aTappedAlarmPushLeadsTheMainScreenToTheDevicesAlarmMessages() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        MessageReceiver.deliver(app, "Person detected", "Porch", java.util.Map.of("device_id", porch, "push_type", PushType.PERSON));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Person detected", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertNull(shadowOf(app).getNextStartedActivity());   // an alarm waits for its tap
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Activity main = Robolectric.buildActivity(NewMainDeviceListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent page = started(main);
        assertEquals(MessageListActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(porch, page.getStringExtra("dev_uid"));
    }

    /** The multi-screen view from home: two cameras picked in its device window are saved and shown as tiles; OK with none picked saves nothing. */
    @Test
    public void theMultiScreenViewShowsTheCamerasPickedInItsWindow() throws Exception {
        s.server.recordDevice(porch + "G", "JA-B15", "V2.1.0", 0).password("pw123456");
        s.post("v3/am/device_bind_unbind", header(porch + "G") + ",\"operation\":\"0\",\"device_name\":\"Garage\"}");
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
        awaitText(main, "Garage");
        com.belvirex.common.util.CommonUtil.resetLastClickTime(); // a tap of an earlier test is not a double tap
        main.findViewById(R.id.img_four_pic).performClick();
        Activity four = AppStartRun.follow(started(main), 1).get(0);
        assertEquals(FourPicturesActivity.class, four.getClass());
        android.widget.PopupWindow window = pickWindow(four);
        window.getContentView().findViewById(R.id.tv_comfirm).performClick();   // the mistake: nothing picked
        AppStartRun.settle(5);
        assertEquals("[]", s.post("v5/am/getUserMultiScreenList", header("") + "}").getAsJsonObject("data").get("rows").toString());
        String lens = String.format(four.getString(R.string.ball), "");   // a one-lens camera's tile: its name and lens
        for (int row = 0; row < 2; row++) {   // Porch picked, then Garage beside it
            window = pickWindow(four);
            ((androidx.recyclerview.widget.RecyclerView) window.getContentView().findViewById(R.id.recyle_view))
                    .findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_view).performClick();
            window.getContentView().findViewById(R.id.tv_comfirm).performClick();
            List<String> tiles = row == 0 ? List.of("Porch" + lens) : List.of("Porch" + lens, "Garage" + lens);
            await(() -> texts(four.getWindow().getDecorView()).containsAll(tiles));
            System.out.println("  four pictures: " + AppStartRun.visibleTexts(four.getWindow().getDecorView()));
        }
        assertEquals(2, s.post("v5/am/getUserMultiScreenList", header("") + "}").getAsJsonObject("data").getAsJsonArray("rows").size());
    }

    /** The four-picture view's device window, opened from its choose-devices button, listing the account's cameras. */
    private static android.widget.PopupWindow pickWindow(Activity four) throws InterruptedException {
        com.belvirex.common.util.CommonUtil.resetLastClickTime();
        four.findViewById(R.id.iv_choose_dev).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppStartRun.settle(5);
        System.out.println("  device window: " + AppStartRun.visibleTexts(window.getContentView()));
        return window;
    }

    @Test
    public void theSearchIconOpensTheAiSearchPage() throws Exception {
        Activity main = startMain();
        awaitText(main, "Porch");
        com.belvirex.common.util.CommonUtil.resetLastClickTime();
        main.findViewById(R.id.img_search).performClick();
        Intent page = started(main);
        assertEquals(BelvirexFlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ai_search", page.getStringExtra("url"));
    }

    /** The live player's title lists the account's cameras of its kind as the server's device search finds them; a two-lens one is not offered. */
    @Test
    public void theLivePlayersTitleListsTheCamerasTheSearchFinds() throws Exception {
        for (String[] cam : new String[][]{{"G", "0", "Garage"}, {"Y", "5", "Yard"}}) {
            s.server.recordDevice(porch + cam[0], "JA-B15", "V2.1.0", Integer.parseInt(cam[1])).password("pw123456");
            s.post("v3/am/device_bind_unbind", header(porch + cam[0]) + ",\"operation\":\"0\",\"device_name\":\"" + cam[2] + "\"}");
        }
        NewMainDeviceListActivity main = startMain();
        awaitText(main, "Garage");
        Thread.sleep(1100);   // no double tap
        AppStartRun.card(main, "Porch").findViewById(R.id.fl_device_list_cover).performClick();
        Activity player = AppStartRun.follow(AppStartRun.nextScreen(main), 1).get(0);
        player.findViewById(R.id.navigation_bar).findViewById(R.id.tv_title).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view) != null);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(List.of("Porch", "Garage"), texts(list));
    }

    /** The operator's announcement shows over home as the server's page while its window is open. */
    @Test
    public void theOperatorsAnnouncementShowsOverHome() throws Exception {
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        china.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));   // as the app compares them
        long now = new java.util.Date().getTime();
        s.server.appSettings.put("announcement.text", "Service window tonight");
        s.server.appSettings.put("announcement.start", china.format(new java.util.Date(now - 3_600_000)));
        s.server.appSettings.put("announcement.end", china.format(new java.util.Date(now + 3_600_000)));
        awaitText(startMain(), "Porch");
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_iknow) != null));
        android.webkit.WebView web = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Service window tonight"));
        }
    }

    @Test
    public void theIntelligentTabListsTheAlgorithmsOnSale() throws Exception {
        Activity main = startMain();
        awaitText(main, "Porch");
        View tab = main.findViewById(R.id.tab_algo);
        await(() -> tab.getAlpha() == 1);   // shown once the server's list offers the store
        tab.performClick();
        awaitText(main, "Face recognition");
    }

    /** The app update the server offers, from its dialog to the installer. */
    @Test
    public void anAppUpdateTheServerOffersShowsItsDialog() throws Exception {
        s.server.releaseApp("99.0.0", "PK old".getBytes());
        Activity main = startMain();
        awaitText(main, "Porch");
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()   // the check runs 2 s after start
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("99.0.0")));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // put off: nothing fetched
        for (Intent i; (i = shadowOf(main).getNextStartedService()) != null; ) {   // the app's MQTT service alone
            assertEquals(org.eclipse.paho.android.service.MqttService.class.getName(), i.getComponent().getClassName());
        }
        byte[] apk = "PK new app".getBytes();
        s.server.releaseApp("99.1.0", apk);   // a later release, at the next start
        main = startMain();
        awaitText(main, "Porch");
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("99.1.0")));
        System.out.println("  update dialog: " + AppStartRun.visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // its update button starts the download service, which fetches the APK, checks its md5 and opens the installer
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        while (service.getComponent().getClassName().equals(org.eclipse.paho.android.service.MqttService.class.getName())) {
            service = shadowOf(main).getNextStartedService();
        }
        assertNotNull(main.getPackageManager().resolveService(service, 0));   // the manifest declares it, as a phone needs
        Robolectric.buildIntentService(com.belvirex.biz.app_update.ApkDownloadService.class, service).create().startCommand(0, 1);
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.belvirex.qiaoanzhilian.fileprovider", install.getData().getAuthority());
        assertEquals(new String(apk), new String(Files.readAllBytes(new File(PathConfig.PATH_APK, "99.1.0").toPath())));
    }

    /** The operator's home banners: an H5 link opens its page, a deep link its screen; a banner without a link opens nothing. */
    @Test
    public void aBannerTheOperatorPutOnHomeOpensItsH5Page() throws Exception {
        s.server.appSettings.put("banners.2", "[{\"id\":7,\"name\":\"Spring offer\",\"h5Link\":\"https://h5.invalid/offer.html\",\"imageLink\":\"https://h5.invalid/offer.png\"},"
                + "{\"id\":8,\"name\":\"News\",\"h5Link\":\"belvirex_goto://system_message_list\",\"imageLink\":\"https://h5.invalid/news.png\"},"
                + "{\"id\":9,\"name\":\"Blank\",\"h5Link\":\"\",\"imageLink\":\"https://h5.invalid/blank.png\"}]");
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
        awaitText(main, "Porch");
        com.youth.banner.Banner banner = main.homeFragment.getView().findViewById(R.id.banner);
        View layout = main.homeFragment.getView().findViewById(R.id.banner_layout);
        await(() -> layout.getVisibility() == View.VISIBLE);
        String[] opens = {CloudToH5Activity.class.getName(), com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity.class.getName(), null};
        for (int page = 0; page < 3; page++) {
            int at = page + 1;   // the looping banner's pages follow its copy of the last
            banner.setCurrentItem(at, false);
            androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
            await(() -> banner.getCurrentItem() == at && pages.findViewHolderForAdapterPosition(at) != null);   // shown, as it turns
            pages.findViewHolderForAdapterPosition(at).itemView.performClick();
            Intent next = AppStartRun.nextScreen(main);
            assertEquals(opens[page], next == null ? null : next.getComponent().getClassName());
            if (page == 0) assertEquals("Spring offer", next.getStringExtra("page_title"));
            if (next != null) System.out.println("  banner " + page + ": " + AppStartRun.visibleTexts(AppStartRun.follow(next, 1).get(0).getWindow().getDecorView()));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")   // the list's footer ad below the (online) camera's card is in view
    public void anUnfilledHomeFeedAdStaysHiddenAndIsAskedForAgainAfterItsPause() throws Exception {
        java.util.Set<String> features = ControlFunctionsHelp.getFeatures();
        ControlFunctionsHelp.setFeatures(java.util.Collections.singleton("homeAd"));
        String adx = System.clearProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_ADX_APP_ID);   // a product without the own ad exchange
        ControlFunctionsHelp.setAdxAppId("");
        try {
            int retries = GetAdsCallTracer.count("HomeAdHelper.showNativeAd.retryMakeAdRequest");
            NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
            awaitText(main, "Porch");
            await(() -> GetAdsCallTracer.count("HomeAdHelper.showNativeAd.retryMakeAdRequest") > retries);   // 10 s after the no fill
            assertEquals(View.GONE, main.findViewById(R.id.native_ad_view).getVisibility());
        } finally {
            System.setProperty(com.belvirex.qiaoanzhilian.ComponentManager.SETTING_ADX_APP_ID, adx);
            ControlFunctionsHelp.setFeatures(features);
        }
    }

    /** The main screen on its Mine tab (the last tab). */
    private NewMainDeviceListActivity mineTab() throws Exception {
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) startMain();
        awaitText(main, "Porch");
        main.findViewById(R.id.tab_mine).performClick();
        awaitText(main, main.getString(R.string.help_feedback));
        return main;
    }

    /** The H5 page the screen's WebView loaded, as the server serves it (no "illegal links" notice over it). */
    static String shownPage(Activity screen) throws Exception {
        android.webkit.WebView web = screen.findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && texts(d.getWindow().getDecorView()).contains(screen.getString(R.string.illegal_links)));
        }
        String url = shadowOf(web).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            System.out.println("  " + AppStartRun.visibleTexts(screen.getWindow().getDecorView()) + " page " + url + ": " + page);
            return page;
        }
    }

    /** On Mine, help tapped offline says so and opens nothing; online, help and then repair open the server's pages. */
    @Test
    public void mineHelpAndRepairOpenTheServersPages() throws Exception {
        NewMainDeviceListActivity main = mineTab();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.rl_help_feedback).performClick();   // the phone is offline
        AppStartRun.settle(5);
        assertEquals(main.getString(R.string.ykfsdk_notnetwork), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        android.net.ConnectivityManager cm = main.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        main.findViewById(R.id.rl_help_feedback).performClick();
        assertTrue(shownPage(AppStartRun.follow(started(main), 1).get(0)).contains("<h1>Help and feedback</h1>"));
        main.findViewById(R.id.rl_repair_service).performClick();   // this product offers repair (belvirex.features)
        Activity repair = AppStartRun.follow(started(main), 1).get(0);
        assertEquals(RepairActivity.class, repair.getClass());
        assertTrue(shownPage(repair).contains("<h1>Repair</h1>"));
    }

    /** Mine, about us: the user agreement and the privacy policy show the server's pages; backing out of one before it loads leaves About as it was. */
    @Test
    public void mineAboutUsOpensTheLegalPages() throws Exception {
        s.server.appSettings.put("legal.agreement", "Be kind to cameras");
        NewMainDeviceListActivity main = mineTab();
        main.findViewById(R.id.rl_about_us).performClick();
        Activity about = AppStartRun.follow(started(main), 1).get(0);
        assertFalse(about.findViewById(R.id.app_version_rl).isEnabled());   // up to date: the version row takes no tap
        about.findViewById(R.id.rl_user_agreement).performClick();
        Intent agreement = started(about);
        assertTrue(shownPage(AppStartRun.follow(agreement, 1).get(0)).contains("User agreement</h1><p>Be kind to cameras"));
        about.findViewById(R.id.privacy_policy_rl).performClick();
        assertTrue(shownPage(AppStartRun.follow(started(about), 1).get(0)).contains("<h1>Privacy policy</h1>"));
        // the agreement again, and back at once, before the server named its page
        org.robolectric.android.controller.ActivityController<CommonProblemActvity> page =
                Robolectric.buildActivity(CommonProblemActvity.class, agreement).setup();
        page.get().findViewById(R.id.return_back).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        AppStartRun.settle(10);
        System.out.println("  back on " + AppStartRun.visibleTexts(about.getWindow().getDecorView()));
        assertTrue(AppStartRun.visibleTexts(about.getWindow().getDecorView()).contains(about.getString(R.string.user_agreement)));
    }

    /** The share icon on the owner's card opens the device's share management. */
    @Test
    public void theShareIconOnTheOwnersCardOpensItsShareManagement() throws Exception {
        NewMainDeviceListActivity main = startMain();
        AppStartRun.card(main, "Porch").findViewById(R.id.htv_device_list_share).performClick();
        Intent share = started(main);
        assertEquals(com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(porch, ((NewDeviceInfo) share.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void theBannerShowsOnlyForSwitchStatusOne() throws Exception {
        AtomicReference<Boolean> shown = new AtomicReference<>();
        GetBannerViewListener view = new GetBannerViewListener() {
            @Override
            public void getBannerDetailSuccess(GetBannerDetailResponse r) {
            }

            @Override
            public void getBannerSwitchSuccess(boolean enable) {
                shown.set(enable);
            }
        };
        s.server.appSettings.put("bannerSwitch." + CommonManager.sAppId, "1");
        new NewMainPagePresenter(null).getBannerSwitch(view);
        assertTrue(StandInSession.await(shown));
        shown.set(null);
        s.server.appSettings.put("bannerSwitch." + CommonManager.sAppId, "2");
        new NewMainPagePresenter(null).getBannerSwitch(view);
        assertFalse(StandInSession.await(shown));
    }

    /** A release offered at the start shows its update prompt on home; home closed, the prompt no longer takes the download's progress. */
    @Test
    public void anUpdatePromptLetsGoOfTheDownloadWhenItsScreenCloses() throws Exception {
        java.util.Map<?, ?> receivers = org.robolectric.util.ReflectionHelpers.getField(
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers");
        int before = receivers.size();
        s.server.appSettings.put("appVersion", "99.0.0");
        NewMainDeviceListActivity main = startMain();
        await(() -> AppStartRun.dialogsOver(main).stream().anyMatch(d -> d.findViewById(R.id.tv_update_versionName) != null));
        assertTrue(receivers.size() > before);
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        main.finish();   // the user leaves home
        phone.callActivityOnPause(main);
        phone.callActivityOnStop(main);
        phone.callActivityOnDestroy(main);
        assertEquals(before, receivers.size());
    }

    /** The help page's "switch Wi-Fi" before any Bluetooth screen ran since the app started, Bluetooth allowed but off: it asks to turn Bluetooth on. */
    @Test
    public void theHelpPagesSwitchWifiAsksToTurnBluetoothOnBeforeAnyBluetoothScreenRan() throws Exception {
        com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase.getInstance().bleManager = null;   // as at the app's start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Intent help = new Intent(RuntimeEnvironment.getApplication(), CommonProblemActvity.class).putExtra("url", "about:blank").putExtra("title", "Help");
        CommonProblemActvity page = Robolectric.buildActivity(CommonProblemActvity.class, help).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        ((CommonProblemActvity.NewAndroidJsInterface) bridge).goSwitchWifi(porch);
        List<String> shown = new ArrayList<>();
        for (android.app.Dialog d : AppStartRun.dialogsOver(page)) {
            shown.addAll(AppStartRun.visibleTexts(d.getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.str_ble_is_open)));
    }

    /** The page calls its bridge on the WebView's own thread: "switch Wi-Fi" with Bluetooth off still asks, on the screen, to turn Bluetooth on. */
    @Test
    public void theHelpPagesSwitchWifiFromThePagesThreadAsksToTurnBluetoothOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Intent help = new Intent(RuntimeEnvironment.getApplication(), CommonProblemActvity.class).putExtra("url", "about:blank").putExtra("title", "Help");
        CommonProblemActvity page = Robolectric.buildActivity(CommonProblemActvity.class, help).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        Thread pageThread = new Thread(() -> ((CommonProblemActvity.NewAndroidJsInterface) bridge).goSwitchWifi(porch), "JavaBridge");
        pageThread.start();
        pageThread.join();
        AppStartRun.settle(5);
        List<String> shown = new ArrayList<>();
        for (android.app.Dialog d : AppStartRun.dialogsOver(page)) {
            shown.addAll(AppStartRun.visibleTexts(d.getWindow().getDecorView()));
        }
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.str_ble_is_open)));
    }

    /** An H5 help page opened without a device (as the indicator description is): its "switch Wi-Fi" for the offline Porch, Bluetooth on, opens Bluetooth provisioning for Porch. */
    @Test
    public void aHelpPageWithoutADeviceSwitchesWifiForTheCameraThePageNames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        s.server.setDeviceOnline(porch, false);
        NewMainDeviceListActivity main = startMain();
        awaitText(main, "Porch");
        CommonProblemActvity.startWith(main, "about:blank", "Help", "{\"device_network\":\"wifi\"}");
        CommonProblemActvity page = Robolectric.buildActivity(CommonProblemActvity.class, started(main)).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("webkit");
        ((CommonProblemActvity.NewAndroidJsInterface) bridge).goSwitchWifi(porch);
        Intent next = started(page);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(porch, next.getStringExtra("deviceId"));
    }
}
