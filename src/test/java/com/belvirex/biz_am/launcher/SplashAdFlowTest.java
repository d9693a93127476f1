/*
 * Runs the launcher's ad code under Robolectric against the HTTP server a StandInSession owns. It
 * covers AdDisplayUtil's show-ads query and recommendation switch, own-ads delivery, the ADX
 * splash load through MiaoYanAdxManager, the hot-start SplashAdActivity and a streamed download.
 * setUp points both server URLs of the network service at that server and saves an empty account.
 * tearDown undoes the ADX SDK init, the ADX URL property and the session, so each test starts
 * signed out. Results from callbacks come back through AtomicReference holders or a synchronized
 * list, and the tests wait on them while pumping the main looper.
 */
package com.belvirex.biz_am.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.biz_am.manager.MiaoYanAdxAdError;
import com.belvirex.biz_am.manager.MiaoYanAdxAdInfo;
import com.belvirex.biz_am.manager.MiaoYanAdxManager;
import com.belvirex.biz_am.manager.MiaoYanAdxSplashExtraInfo;
import com.belvirex.biz_am.manager.MiaoYanAdxSplashListener;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.miaoyan.adx.MiaoyanBidSdk;
import com.belvirex.myads.bean.MYAdsApplyResponse;
import com.belvirex.myads.bean.MYAdsDeliveryResponse;
import com.belvirex.myads.bean.MYAdsRequestResponse;
import com.belvirex.myads.callbacklistener.MYAdsBiddingListener;
import com.belvirex.myads.utils.MYAdsInitManager;
import com.belvirex.myads.utils.MyAdsInitManagerBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The launcher's ad decisions against the stand-in ad centre and ADX: switches, no fill, timeouts, a shown splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class SplashAdFlowTest {
    /**
     * Each test gets a fresh session whose server answers account, ad-centre and ADX requests;
     * tests stop that server to make calls fail.
     */
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        // the ad centre is the same stand-in server
        com.belvirex.sdk.http.MYNetworkService.INSTANCE.initialize(RuntimeEnvironment.getApplication(), false, 15, false, null,
                new com.belvirex.sdk.http.bean.ExternalServerUrls(session.server.baseUrl(), session.server.baseUrl(), null, false));
        // Saving an empty id and token leaves the app signed out, which the first answer of the
        // cold-start test depends on.
        AccountManager.saveUserIdAndToken("", "", "", "");
    }

    @After
    public void tearDown() {
        // Undoes what loadSplash set up, so the next test's init starts from a fresh SDK and the
        // default ADX base URL.
        MiaoyanBidSdk.INSTANCE.uninit(RuntimeEnvironment.getApplication());
        System.clearProperty(MiaoYanAdxManager.SETTING_ADX_BASE_URL);
        session.stop();
    }

    /**
     * Joins the two callback flags as "isDisplay/splash", so a single string compare checks both.
     */
    private static String query(AdDisplayUtil util) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        util.queryAdIsDisplay("6.4", (isDisplay, splash) -> answer.set(isDisplay + "/" + splash));
        return StandInSession.await(answer);
    }

    @Test
    public void coldStartShowsAdsOnlyForASignedInUserWhoLeftRecommendationOn() throws Exception {
        AdDisplayUtil util = new AdDisplayUtil(RuntimeEnvironment.getApplication());
        // no account: no ad, answered at once
        assertEquals("false/false", query(util));

        // Once signed in, the query reaches the server, which answers yes to both flags.
        session.signIn("13800000301");
        assertEquals("true/true", query(util));

        // the user turns recommendation off: the switch read back at the next start keeps ads off
        util.userAdRecommendSwitchClose(0);
        // Idling the main looper for one second lets any delayed main-thread work from the close
        // call run before the switch is read back from the server.
        AtomicReference<String> done = new AtomicReference<>();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        util.getUserAdRecommendSwitch(() -> done.set("done"));
        StandInSession.await(done);
        assertFalse(AccountManager.getAdDisplay());
    }

    @Test
    public void coldStartQueryTimesOutWithTheStoredFlagWhenTheAdCentreIsDown() throws Exception {
        // The stored flag is set to true before the server stops, so a "true" in the answer can
        // only come from local storage.
        session.signIn("13800000302");
        AccountManager.setAdDisplay(true);
        session.server.stop();
        AdDisplayUtil util = new AdDisplayUtil(RuntimeEnvironment.getApplication());
        AtomicReference<String> answer = new AtomicReference<>();
        util.queryAdIsDisplay("6.4", (isDisplay, splash) -> answer.set(isDisplay + "/" + splash));
        // the failed call answers "not asked" with the stored flag; so does the 3 s timeout
        shadowOf(Looper.getMainLooper()).idleFor(AdDisplayUtil.QUERY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertEquals("false/true", StandInSession.await(answer));
    }

    @Test
    public void ownAdsDeliveryWhenTheAdCentreIsDownGoesOnAsAFailedDelivery() throws Exception {
        session.signIn("13800000303");
        session.server.stop();
        // The builder gets only the application and an ad id; the same id goes in the request map
        // as positionId.
        MYAdsInitManager manager = new MyAdsInitManagerBuilder().setApplication(RuntimeEnvironment.getApplication()).setAdsId("10001").build();
        AtomicReference<String> result = new AtomicReference<>();
        // Only the two delivery callbacks record anything; with the server stopped the request
        // must end in deliveryFailed and not in any other callback.
        manager.getDeliveryData(Collections.singletonMap("positionId", "10001"), new MYAdsBiddingListener() {
            @Override public void deliverySuccess(MYAdsDeliveryResponse response) { result.set("delivery"); }
            @Override public void deliveryFailed() { result.set("failed"); }
            @Override public void applyForSuccess(MYAdsApplyResponse response) { }
            @Override public void applyForFailed() { }
            @Override public void requestSuccess(MYAdsRequestResponse response) { }
            @Override public void requestFailed() { }
            @Override public void toNewLoginActivity() { }
        });
        assertEquals("failed", StandInSession.await(result));
    }

    /**
     * Points the ADX base URL at the session server through a system property, initialises the
     * manager and loads a splash into a detached FrameLayout; it returns once any listener
     * callback has fired or the polling below gives up.
     */
    private List<String> loadSplash(String positionId) throws InterruptedException {
        System.setProperty(MiaoYanAdxManager.SETTING_ADX_BASE_URL, session.server.baseUrl());
        MiaoYanAdxManager.getInstance().init(RuntimeEnvironment.getApplication(), "7", positionId, "u1", "", "");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        MiaoYanAdxManager.getInstance().loadSplashAd(activity, container, positionId, 1080, 1920, new MiaoYanAdxSplashListener() {
            @Override public void onAdLoaded(boolean hotStartFlag) { events.add("loaded"); }
            @Override public void onNoAdError(MiaoYanAdxAdError adError) { events.add("noAd"); }
            @Override public void onAdShow(MiaoYanAdxAdInfo adInfo) { events.add("show"); }
            @Override public void onAdClick(MiaoYanAdxAdInfo adInfo) { events.add("click"); }
            @Override public void onAdDismiss(MiaoYanAdxAdInfo adInfo, MiaoYanAdxSplashExtraInfo extra) { events.add("dismiss"); }
            @Override public void onSkipToMain() { events.add("skip"); }
            @Override public void onAdLoadTimeout() { events.add("timeout"); }
        });
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // callbacks posted there run; it returns whatever events arrived, possibly none.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void adxSplashWithoutFillIsReportedAsNoAd() throws Exception {
        // Nothing is stocked for this position, so exactly one "noAd" event is expected and the
        // manager must not record a shown splash.
        assertEquals(Collections.singletonList("noAd"), loadSplash("9101"));
        assertFalse(MiaoYanAdxManager.getInstance().hasSplashShown());
    }

    @Test
    public void adxSplashWithABidIsShownAndClosesItselfAfterItsTime() throws Exception {
        // Stocks one bid of 120.0 for this position so the load gets a fill.
        session.server.stockAdxAd(9102L, 120.0);
        List<String> events = loadSplash("9102");
        assertTrue(events.toString(), events.contains("loaded"));
        // Advancing the main clock by SPLASH_SHOW_MS lets the splash's own timer run out, which
        // must produce "dismiss" without any click.
        shadowOf(Looper.getMainLooper()).idleFor(MiaoYanAdxManager.SPLASH_SHOW_MS, TimeUnit.MILLISECONDS);
        assertTrue(events.toString(), events.contains("dismiss"));
    }

    @Test
    public void hotStartSplashWithoutFillClosesItself() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs its queued work, after which the activity must be finishing.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the fusion SDK had no ad: the page leaves", splash.isFinishing());
    }

    @Test
    public void theStreamedDownloadByAddressDeliversTheContent() throws Exception {
        // Asks the main API for a full URL on the session server and blocks for the first
        // emission; the body is read as text and must begin with an HTML tag.
        Object body = com.belvirex.sdk.http.RequestUtils.createMainApi(com.belvirex.biz_am.AMApiV3.class)
                .getiFLYTEK(session.server.baseUrl() + "h5/announcement").blockingFirst();
        assertTrue(((okhttp3.ResponseBody) body).string().startsWith("<html>"));
    }
}
