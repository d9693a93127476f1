package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.util.List;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.ActVmsDeviceList;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start, in Chinese (the cloud rows show for zh only): the store and its pay hand-over; packages
 * bought elsewhere are put on the user's devices from Mine, cloud storage; a cloud card's key gives its package; a 4G
 * card's data; auto-renew contracts signed elsewhere are cancelled, AI transcription packages put on devices. Nothing is
 * paid through the app.
 */
@Config(qualifiers = "zh-rCN")
public class CloudJobsTest extends AppStartRun {
    private static final long DAY = 86_400_000L;
    private final StandInSession session = new StandInSession(server);
    private static String features;

    /** This product offers auto-renew management (the setting belvirex.features), as the app reads it when it starts. */
    @org.junit.BeforeClass
    public static void autoPayOn() {
        features = System.getProperty(ComponentManager.SETTING_FEATURES);
        System.setProperty(ComponentManager.SETTING_FEATURES, "autoPay");
    }

    @org.junit.AfterClass
    public static void autoPayAsFound() {
        if (features == null) {
            System.clearProperty(ComponentManager.SETTING_FEATURES);
        } else {
            System.setProperty(ComponentManager.SETTING_FEATURES, features);
        }
    }

    private String csDisplay(String device) throws Exception {
        JsonObject o = session.post("v2/pay/vas_provision", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\",\"device_list\":\"" + device + "\"}}");
        return o.getAsJsonObject("body_info").getAsJsonArray("cs_prov_info").get(0).getAsJsonObject().get("cs_display").getAsString();
    }

    /** The device the user's package is on, as my packages list it ("" unused). */
    private String packageDevice(String pkgId) throws Exception {
        JsonObject o = session.post("v2/pay/my_vas_pkg", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\"}}");
        for (com.google.gson.JsonElement p : o.getAsJsonObject("body_info").getAsJsonArray("pkg_info")) {
            if (pkgId.equals(p.getAsJsonObject().get("pkgId").getAsString())) {
                return p.getAsJsonObject().get("device_id").getAsString();
            }
        }
        return null;
    }

    /** Taps the dialog's confirm button. */
    private static void confirm() throws InterruptedException {
        settle(2);
        ShadowDialog.getLatestDialog().findViewById(com.belvirex.lib_common_ui.R.id.tv_right).performClick();
    }

    /** The store a tap on the device's cloud icon on its home card opens. */
    private static CloudToH5Activity store(Activity home, String name) throws Exception {
        card(home, name).findViewById(R.id.htv_device_list_cloud).performClick();
        Activity store = MessagesJobsTest.open(home);
        while (!(store instanceof CloudToH5Activity)) {
            store = MessagesJobsTest.open(store);
        }
        return (CloudToH5Activity) store;
    }

    /**
     * The card's cloud icon opens the device's store; a WeChat pay link the page follows tells the user to install
     * WeChat while it is missing, then goes to WeChat. Nothing becomes paid.
     */
    @Test
    public void theCardsCloudIconOpensTheStoreAndItsWeChatPayGoesToWeChat() throws Exception {
        server.recordDevice("CAM6501", "JA-C10R", "V1.0.0", 0);
        server.recordDevice("CAM6502", "JA-C10R", "V1.0.0", 0);
        Activity main = home("13800006501", "CAM6501", "Porch", "CAM6502", "Garage");
        for (String name : new String[]{"Porch", "Garage"}) {
            CloudToH5Activity store = store(main, name);
            assertTrue(store.getIntent().getStringExtra("page_url").contains("h5/vas?device_id=CAM650"));
            WebViewClient page = shadowOf(store.mWebView).getWebViewClient();
            String pay = "weixin://wap/pay?prepayid=wx-" + name;
            if (name.equals("Porch")) {   // WeChat not installed yet
                assertTrue(page.shouldOverrideUrlLoading(store.mWebView, pay));
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(store).getNextStartedActivity());
                PackageInfo weChat = new PackageInfo();
                weChat.packageName = "com.tencent.mm";
                shadowOf(store.getPackageManager()).installPackage(weChat);
            }
            assertTrue(page.shouldOverrideUrlLoading(store.mWebView, pay));
            Intent handOver = shadowOf(store).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, handOver.getAction());
            assertEquals(pay, handOver.getDataString());
            store.finish();
        }
        assertEquals("UN_OPEN", csDisplay("CAM6501"));
    }

    /** Mine, cloud storage: a cloud package goes on Porch and off it again, a VMS package on Yard (its device chosen after a tap with none). */
    @Test
    public void packagesBoughtElsewhereArePutOnDevicesFromMine() throws Exception {
        session.signIn("13800006601");
        server.recordPaidPackage(AccountManager.getUserId(), "SUB-6601", 30 * DAY);
        server.recordVmsPackage(AccountManager.getUserId(), "VMS-6601", "14", 30 * DAY);
        Activity main = home("13800006601", "CAM6601", "Porch", "CAM6602", "Yard");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        CloudStorageSetActivity packages = (CloudStorageSetActivity) MessagesJobsTest.open(main);

        MessagesJobsTest.tapRow(packages, "cloud storage", R.id.btn_use_onbind);
        confirm();
        Activity devices = MessagesJobsTest.open(packages);
        MessagesJobsTest.tapRow(devices, "Porch", R.id.btn_background);
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();
        settle(10);
        assertEquals("OPEN", csDisplay("CAM6601"));
        MessagesJobsTest.tapRow(packages, "cloud storage", R.id.btn_use_unbind);   // taken off Porch again
        confirm();
        settle(10);
        assertEquals("UN_OPEN", csDisplay("CAM6601"));

        MessagesJobsTest.tapRow(packages, "视频VIP VMS package", R.id.btn_use_onbind);
        confirm();
        ActVmsDeviceList vms = (ActVmsDeviceList) MessagesJobsTest.open(packages);
        vms.findViewById(R.id.tv_cloud_device_foot).performClick();   // no device chosen yet: a toast, nothing bound
        assertEquals("", packageDevice("VMS-6601"));
        MessagesJobsTest.tapRow(vms, "Yard", 0);
        vms.findViewById(R.id.tv_cloud_device_foot).performClick();
        settle(10);
        assertEquals("CAM6602", packageDevice("VMS-6601"));
    }

    /** With nothing bought: Mine, cloud storage shows the empty view. */
    @Test
    public void withNothingBoughtMyPackagesShowTheEmptyView() throws Exception {
        Activity main = home("13800006609", "CAM6609", "Porch");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        Activity packages = MessagesJobsTest.open(main);
        assertTrue(packages.findViewById(R.id.rl_cloud_storage_error).isShown());
    }

    /** Mine, cloud storage lists the data packages of the SIMs in the user's 4G cameras; a SIM the carrier never issued has none. */
    @Test
    public void myPackagesListTheDataPackagesOfTheCamerasSims() throws Exception {
        server.recordDevice("CAM6801", "JA-C10R", "V1.0.0", 0).sim("89860000000000006801");
        server.recordDevice("CAM6802", "JA-C10R", "V1.0.0", 0).sim("89860000000000006802");
        server.recordDevice("CAM6803", "JA-C10R", "V1.0.0", 0).sim("89860000000000006809");   // not issued
        server.recordSimCard("89860000000000006801", "4G 10GB", 10240, 2048, 30 * DAY);
        server.recordSimCard("89860000000000006802", "4G 2GB", 2048, 2048, 30 * DAY);   // used up
        Activity main = home("13800006801", "CAM6801", "Gate", "CAM6802", "Barn", "CAM6803", "Field");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        Activity packages = MessagesJobsTest.open(main);
        androidx.recyclerview.widget.RecyclerView list = packages.findViewById(R.id.lv_cloud_storage);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);   // the user scrolls the list
        List<String> texts = visibleTexts(list);
        System.out.println("  packages: " + texts);
        assertTrue(texts.toString(), texts.contains("4G 10GB") && texts.contains("4G 2GB"));
        assertTrue(texts.toString(), texts.contains("Used traffic: 2.00G/10.00G") && texts.contains("Used traffic: 2.00G/2.00G"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * A 4G camera whose SIM has no data left (used up, or expired) says so on its home card; the tip opens the
     * recharge store of that SIM's data package (nothing is paid through it); a SIM the carrier never issued gets no store.
     */
    @Test
    public void aCardOutOfDataOpensTheRechargeStoreOfItsSim() throws Exception {
        String[] sims = {"89860000000000006811", "89860000000000006812", "89860000000000006819"};
        for (int i = 0; i < 3; i++) {
            server.recordDevice("CAM681" + (i + 1), "JA-C10R", "V1.0.0", 0).sim(sims[i]).feature("whether_4G_device", "Y");
        }
        server.recordSimCard(sims[0], "4G 2GB", 2048, 2048, 30 * DAY);   // used up
        server.recordSimCard(sims[1], "4G 1GB", 1024, 100, -DAY);   // expired; the third SIM was never issued
        Activity main = home("13800006811", "CAM6811", "Gate", "CAM6812", "Barn", "CAM6813", "Field");
        for (String name : new String[]{"Gate", "Barn", "Field"}) {
            View tip = card(main, name).findViewById(R.id.tv_device_list_tips);
            System.out.println("  " + name + ": " + visibleTexts(tip));
            Thread.sleep(1100);   // a user's pace: the tap guard drops a tap within a (real) second of the last
            tip.performClick();
            Intent next = nextScreen(main);
            if (name.equals("Field")) {
                assertNull(next);
                System.out.println("  no store opened; toast: " + ShadowToast.getTextOfLatestToast());
                continue;
            }
            Activity store = follow(next, 1).get(0);
            while (!(store instanceof CloudToH5Activity)) {
                store = MessagesJobsTest.open(store);
            }
            String url = store.getIntent().getStringExtra("page_url");
            String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            System.out.println("  store page: " + page);
            assertTrue(page, page.contains("SIM " + sims[name.equals("Gate") ? 0 : 1]));
            store.finish();
        }
    }

    /** On the store page, "cloud card keys": an unknown key is refused, a recorded card's key opens its package on the device, once. */
    @Test
    public void aRecordedCloudCardGivesItsPackageOnce() throws Exception {
        server.recordCloudCard("CARD-6701-KEY", "30-day cloud card", 30);
        server.recordDevice("CAM6701", "JA-C10R", "V1.0.0", 0);
        Activity main = home("13800006701", "CAM6701", "Porch");
        Activity store = store(main, "Porch");
        store.findViewById(R.id.function_tv).performClick();
        Activity card = MessagesJobsTest.open(store);
        for (String key : new String[]{"0000-1111-2222", "CARD-6701-KEY"}) {
            ((EditText) card.findViewById(R.id.et_card_password)).setText(key);
            card.findViewById(R.id.tv_confirm).performClick();
            settle(10);
        }
        assertEquals("UN_OPEN", csDisplay("CAM6701"));
        Activity trial = MessagesJobsTest.open(card);
        trial.findViewById(R.id.tv_cloud_probation_confirm).performClick();
        assertEquals("OnRefresh", nextScreen(trial).getStringExtra("OnRefresh"));   // back home
        assertEquals("OPEN", csDisplay("CAM6701"));
        ((EditText) card.findViewById(R.id.et_card_password)).setText("CARD-6701-KEY");   // the same card again
        card.findViewById(R.id.tv_confirm).performClick();
        settle(10);
        assertNull(shadowOf(card.getApplication()).getNextStartedActivity());
    }

    /**
     * Mine, cloud storage lists the package still valid and drops the one run out (status 3); put on Porch, the
     * valid one (status 1) offers unbinding; no auto-renew contract was signed, so its manage button stays hidden.
     */
    @Test
    public void myPackagesDropARunOutPackageAndTheBoundOneOffersUnbinding() throws Exception {
        session.signIn("13800006602");
        server.recordPaidPackage(AccountManager.getUserId(), "SUB-6602", 30 * DAY);
        server.recordPaidPackage(AccountManager.getUserId(), "SUB-6603", -DAY);
        Activity main = home("13800006602", "CAM6603", "Porch");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        CloudStorageSetActivity packages = (CloudStorageSetActivity) MessagesJobsTest.open(main);
        MessagesJobsTest.tapRow(packages, "cloud storage", R.id.btn_use_onbind);
        confirm();
        Activity devices = MessagesJobsTest.open(packages);
        MessagesJobsTest.tapRow(devices, "Porch", R.id.btn_background);
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();
        settle(10);
        assertEquals("OPEN", csDisplay("CAM6603"));
        androidx.recyclerview.widget.RecyclerView list = packages.findViewById(R.id.lv_cloud_storage);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("  packages: " + visibleTexts(list));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.btn_use_unbind).isShown());
        assertTrue(!packages.findViewById(R.id.function_tv).isShown());
    }

    /**
     * Auto-renew contracts signed outside the app for Porch and Yard: Mine, cloud storage offers their management,
     * which lists both; a cancel backed out of keeps them, a confirmed one ends Porch's contract and Yard's stays.
     */
    @Test
    public void autoRenewSignedElsewhereIsListedAndCancelledFromMine() throws Exception {
        session.signIn("13800006604");
        server.recordPaidPackage(AccountManager.getUserId(), "SUB-6604", 30 * DAY);
        server.recordAutoRenewContract(AccountManager.getUserId(), "CAM6604", "Cloud 30 days", "9.90", "0");
        server.recordAutoRenewContract(AccountManager.getUserId(), "CAM6605", "Cloud 7 days", "4.90", "1");
        Activity main = home("13800006604", "CAM6604", "Porch", "CAM6605", "Yard");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        Activity packages = MessagesJobsTest.open(main);
        settle(10);
        packages.findViewById(R.id.function_tv).performClick();
        Activity manage = MessagesJobsTest.open(packages);
        settle(10);
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.rv_auto_pay);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("  contracts: " + visibleTexts(list));
        assertTrue(visibleTexts(list).containsAll(java.util.Arrays.asList("Cloud 30 days", "Porch", "Cloud 7 days", "Yard")));
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_ok}) {   // the mistake: backed out of the first time
            MessagesJobsTest.tapRow(manage, "Porch", R.id.tv_btn);
            settle(2);
            System.out.println("  dialog: " + visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            settle(10);
            assertEquals(id == R.id.tv_ok ? 1 : 2, server.autoRenewContracts(AccountManager.getUserId()));
        }
        System.out.println("  then: " + visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();   // the success note; the list reloads
        settle(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("  contracts: " + visibleTexts(list));
        assertTrue(visibleTexts(list).contains("Yard") && !visibleTexts(list).contains("Porch"));
    }

    /**
     * An AI audio transcription package bought elsewhere shows in Mine, cloud storage with its time left; put to
     * use, its device list shows no package on Porch and Yard; confirming with none chosen binds nothing, choosing Yard puts it there.
     */
    @Test
    public void aTranscriptionPackageBoughtElsewhereIsPutOnADeviceFromMine() throws Exception {
        session.signIn("13800006901");
        server.recordAiTranscriptionPackage(AccountManager.getUserId(), "AI-6901", 10 * 3600 + 30 * 60, 30 * DAY);
        Activity main = home("13800006901", "CAM6901", "Porch", "CAM6902", "Yard");
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_cloud_storage).performClick();
        Activity packages = MessagesJobsTest.open(main);
        androidx.recyclerview.widget.RecyclerView list = packages.findViewById(R.id.lv_cloud_storage);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("  packages: " + visibleTexts(list));
        MessagesJobsTest.tapRow(packages, "AI audio transcription", R.id.btn_use_onbind);
        confirm();
        Activity devices = MessagesJobsTest.open(packages);
        settle(10);
        System.out.println("  devices: " + visibleTexts(devices.getWindow().getDecorView()));
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();   // the mistake: no device chosen
        settle(5);
        assertEquals("", packageDevice("AI-6901"));
        MessagesJobsTest.tapRow(devices, "Yard", 0);
        devices.findViewById(R.id.tv_cloud_device_foot).performClick();
        assertEquals("OnRefresh", nextScreen(devices).getStringExtra("OnRefresh"));   // back home
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals("CAM6902", packageDevice("AI-6901"));
    }
}
