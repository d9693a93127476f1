/*
 * Exercises MiaoyanSplashAdapter as a TopOn (AnyThink) custom network against a local
 * StandInServer. bid passes the server's base URL and the unit id in serverExtra, then pumps the
 * main looper until the C2S listener delivers a result, for at most 10 s. The success test stocks
 * an ad, checks the price and currency, then triggers the result's win notice and waits for the
 * server to record it. tearDown uninitialises MiaoyanBidSdk and stops the server after every test.
 */
package com.belvirex.miaoyan.takuadapter

import android.app.Application
import android.os.Looper
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.BaseAd
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.takuadapter.custom.MiaoyanSplashAdapter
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

/** The own ADX as a TopOn custom network: a C2S bid from the stand-in ADX, then TopOn's win notice carried back. */
@RunWith(RobolectricTestRunner::class)
class MiaoyanSplashAdapterTest {

    private lateinit var server: StandInServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        MiaoyanBidSdk.uninit(app)
        server.stop()
    }

    private fun bid(unitId: String): ATBiddingResult {
        var result: ATBiddingResult? = null
        // unit_id and slot_id both carry the position, so bid("9001") targets the ad stocked at
        // position 9001.
        val serverExtra = mapOf<String, Any>("unit_id" to unitId, "slot_id" to unitId, "app_id" to "7", "adx_base_url" to server.baseUrl())
        MiaoyanSplashAdapter().startBiddingRequest(app, serverExtra, emptyMap(), object : ATBiddingListener {
            override fun onC2SBiddingResultWithCache(r: ATBiddingResult, baseAd: BaseAd?) {
                result = r
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no result arrived within 10 s, the !! throws NullPointerException and the test fails
        // here.
        return result!!
    }

    @Test
    fun bidCarriesTheAdxPriceAndTheWinNoticeReachesTheAdx() {
        server.stockAdxAd(9001L, 150.0)
        val r = bid("9001")
        assertTrue(r.errorMsg, r.isSuccess)
        assertEquals(150.0, r.price, 0.0)
        // The ADX price of 150.0 is passed on with RMB cents as its currency.
        assertEquals(ATAdConst.CURRENCY.RMB_CENT, r.currency)

        // Own price 150.0 and second price 90.0; both values are expected back in the win hit's
        // query.
        r.biddingNotice.notifyBidWin(150.0, 90.0, emptyMap())
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the server's recorded hits every 10 ms for up to 10 s; first then throws
        // NoSuchElementException if no win hit came.
        while (server.adxHits().none { it.startsWith("win?") } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val win = server.adxHits().first { it.startsWith("win?") }
        assertTrue(win, win.contains("price=150.0") && win.contains("second=90.0"))
    }

    @Test
    fun noFillIsAFailedBid() {
        // Nothing is stocked at 9002, so the ADX has no fill and the listener receives an
        // unsuccessful result.
        val r = bid("9002")
        assertFalse(r.isSuccess)
    }
}
