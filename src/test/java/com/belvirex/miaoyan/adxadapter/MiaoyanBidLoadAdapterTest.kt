/*
 * Drives the MYADX load adapter end to end through the ads framework against a local
 * StandInServer. setUp starts the server, gives MYAdsManager the application and initialises
 * MiaoyanBidPlatformManager with the server's base URL and splash position 9001, then blocks until
 * the init callback names the platform. tearDown uninitialises MiaoyanBidSdk and stops the server
 * after every test. Each test stocks an ad at a position on the server, loads it through the
 * adapter that AdsAdapterFactory returns for "MYADX", and pumps the main looper with waitFor until
 * the returned Deferred completes; win notices are checked against the hits the server recorded.
 */
package com.belvirex.miaoyan.adxadapter

import android.app.Application
import android.os.Looper
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.AdsAdapterFactory
import com.belvirex.ads.adapter.AdsPlatformConfig
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.listener.AdsInitCallback
import com.belvirex.ads.listener.OnLoadAdsResultCallback
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The own ADX as one platform of the ads framework: started with its base-URL setting, it bids through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MiaoyanBidLoadAdapterTest {

    private lateinit var server: StandInServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer().start()
        MYAdsManager.getInstance().setApplication(app)
        // Set only by the init callback; waitFor idles the main looper so that callback can run,
        // and the assertion then checks that the reported platform name is "MYADX".
        var started: String? = null
        MiaoyanBidPlatformManager().init(
            AdsPlatformConfig(app, "7", mapOf("adx_base_url" to server.baseUrl(), "splashPositionId" to "9001")),
            object : AdsInitCallback {
                override fun initAdSdkSuccess(platformType: String?) {
                    started = platformType
                }

                // A failed init leaves started null, so setUp waits the full 10 s and then fails
                // the equality check against null.
                override fun initAdSdkFailed(platformType: String?) = Unit
            },
        )
        waitFor { started != null }
        assertEquals("MYADX", started)
    }

    @After
    fun tearDown() {
        MiaoyanBidSdk.uninit(app)
        server.stop()
    }

    /**
     * Polls cond, idling the Robolectric main looper between checks so posted callbacks run, and
     * sleeps 10 ms per round; after 10 000 ms it returns without failing, so a timeout surfaces in
     * the caller's next assertion or call.
     */
    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Loads a splash with a null callback and returns the finished bean; getCompleted throws
     * IllegalStateException if the Deferred is still running after the wait.
     */
    private fun load(bean: MYAdsLoadedBean): MYAdsLoadedBean {
        val d: Deferred<MYAdsLoadedBean> = AdsAdapterFactory.getLoadAdapter("MYADX")!!.onLoadSplashAds(app, bean, null)
        waitFor { d.isCompleted }
        return d.getCompleted()
    }

    @Test
    fun filledSplashBidWinsAndReportsTheRunnerUpPrice() {
        // Position 9001 matches splashPositionId from setUp; the stocked price 120.0 comes back as
        // the bean's price and as the adapter's bidding price for source "adx-1".
        server.stockAdxAd(9001L, 120.0)
        val bean = load(MYAdsLoadedBean(sourceId = "adx-1", posId = "9001", isBidding = true))
        assertTrue(bean.loadAdsSuccess)
        assertEquals(120.0, bean.price, 0.0)
        assertEquals("MYADX", bean.sdkType)
        assertTrue(bean.splashAd!!.isReady())

        val adapter = AdsAdapterFactory.getLoadAdapter("MYADX")!!
        assertEquals(120.0, adapter.getBiddingPrice("adx-1"), 0.0)
        bean.biddingResult = 0
        // The loaded bean is passed as both bean arguments, and the rival bean is priced at 80.0;
        // the win hit is then expected to carry price=120.0 and second=80.0.
        adapter.reportBiddingResult(bean, bean, MYAdsLoadedBean(sourceId = "other", price = 80.0))

        // The win notice arrives at the server asynchronously, so the test waits until a recorded
        // hit starts with "win?".
        waitFor { server.adxHits().any { it.startsWith("win?") } }
        val win = server.adxHits().first { it.startsWith("win?") }
        assertTrue(win, win.contains("price=120.0") && win.contains("second=80.0"))
    }

    @Test
    fun interstitialShowsAsADialogAndClosesItselfAfterFiveSeconds() {
        server.stockAdxAd(9004L, 60.0)
        var dismissedWith = -1
        var exposed = 0
        val callback = object : OnLoadAdsResultCallback {
            override fun onAdExposed(bean: MYAdsLoadedBean?) {
                exposed++
            }

            override fun onAdClick(bean: MYAdsLoadedBean?) = Unit

            override fun onAdDismissed(bean: MYAdsLoadedBean?, closeType: Int) {
                dismissedWith = closeType
            }
        }
        val adapter = AdsAdapterFactory.getLoadAdapter("MYADX")!!
        // Loading with adType 4 yields a bean that holds interstitialAd rather than splashAd.
        val d = adapter.onLoadAds(app, MYAdsLoadedBean(sourceId = "adx-4", posId = "9004", adType = 4), callback)
        waitFor { d.isCompleted }
        val bean = d.getCompleted()
        assertEquals(4, bean.adType)
        assertTrue(bean.interstitialAd!!.isReady())

        // show needs a running Activity to host the dialog, so Robolectric builds one and takes it
        // through setup.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        bean.interstitialAd!!.show(activity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, exposed)
        // Advancing the main looper's clock by 5 s fires the dismiss timer that show scheduled;
        // the callback then records close type 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(3, dismissedWith)
    }

    @Test
    fun unstockedPositionCompletesUnfilledWithTheServersReason() {
        // Nothing is stocked at 9002, so the server answers with no fill: the bean fails and
        // carries the server's reason text, and no price is kept, so getBiddingPrice gives 0.0 for
        // "adx-2".
        val bean = load(MYAdsLoadedBean(sourceId = "adx-2", posId = "9002"))
        assertFalse(bean.loadAdsSuccess)
        assertEquals("无广告填充", bean.loadErrorMsg)
        assertEquals(0.0, AdsAdapterFactory.getLoadAdapter("MYADX")!!.getBiddingPrice("adx-2"), 0.0)
    }
}
