package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.service.PublicService;
import com.belvirex.service.share.DeviceShareListener;
import com.belvirex.service.share.ShareOperation;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Issue 23, from the start command: the service facade after sign-in, and the server's H5 pages. */
public class StartJobsTest extends AppStartRun {

    /** A registered user starts the app, agrees and logs in: the main screen. */
    static Activity signedInMain(String phone) throws Exception {
        new StandInSession(server).register(phone, "pw123456");
        List<Activity> screens = AccountJobsTest.logIn(AccountJobsTest.loginScreen(), phone, "pw123456");
        return screens.get(screens.size() - 1);
    }

    /** The texts of the dialogs over the screen. */
    static List<String> dialogTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (Dialog d : dialogsOver(screen)) {
            texts.addAll(visibleTexts(d.getWindow().getDecorView()));
        }
        return texts;
    }

    private static Object share(String deviceId, String account) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        PublicService.getShareService().deviceShare(null, deviceId, account, null, ShareOperation.SHARE, new DeviceShareListener() {
            @Override
            public void onSuccess() {
                got.set("shared");
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                got.set(errCode);
            }
        });
        for (int i = 0; i < 50 && got.get() == null; i++) {
            settle(1);
        }
        return got.get();
    }

    /** Job 80: signed in, the service facade carries the session: it shares the user's camera; a repeat and an unknown account are refused. */
    @Test
    public void theServiceFacadeSharesACameraOnTheSignedInSession() throws Exception {
        new StandInSession(server).register("13800002302", "pw123456");
        Activity main = signedInMain("13800002301");
        StandInSession.bind("CAMSHARE0001");
        assertEquals("shared", share("CAMSHARE0001", "13800002302"));
        assertEquals("E_006_076", share("CAMSHARE0001", "13800002302"));   // the server keeps the share
        assertEquals("E_006_004", share("CAMSHARE0001", "13899999999"));
        assertFalse(AccountManager.getToken().isEmpty());   // still signed in
        assertFalse(main.isFinishing());
    }

    /** Job 21: Mine, help and feedback: the server's help page opens, no "illegal links". */
    @Test
    public void helpAndFeedbackOpensTheServersHelpPage() throws Exception {
        Activity main = signedInMain("13800002303");
        main.findViewById(R.id.tab_mine).performClick();
        settle(10);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);   // the phone is online
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        main.findViewById(R.id.rl_help_feedback).performClick();
        Activity help = follow(nextScreen(main), 1).get(0);
        String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        System.out.println("  page: " + url + " " + page(url));
        assertFalse(dialogTexts(help).contains(help.getString(R.string.illegal_links)));
        assertTrue(page(url).contains("Help and feedback"));
    }

    /** The page a URL serves (what the WebView shows). */
    static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
