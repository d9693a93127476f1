/*
 * Runs MiaoyanBidSdk against a StandInServer whose base URL is passed to init, so the init call,
 * bids and tracking hits all go to that server. Each test inits the SDK and waits for its callback
 * on the main looper. It then builds a bid with BidRequestBuilder from the SDK's hostConfig and
 * posts it with BidRequestClient. The server is stocked with an ADX ad per position and records
 * every tracking URL it receives, which waitForHit polls. tearDown uninits the SDK and stops the
 * server after each test.
 */
package com.belvirex.miaoyan.adx

import android.app.Application
import android.os.Looper
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.engine.TrackingReporter
import com.belvirex.miaoyan.adx.network.BidRequestBuilder
import com.belvirex.miaoyan.adx.network.BidRequestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The own ADX SDK against the stand-in bid server, reached through the SDK's base-URL setting. */
@RunWith(RobolectricTestRunner::class)
class MiaoyanBidSdkTest {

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

    private fun initSdk() {
        var result: Boolean? = null
        // The callback leaves result null until init finishes. The loop idles the main looper
        // until then, or for at most 10 seconds, and the assert requires success.
        MiaoyanBidSdk.init(app, 7L, baseUrl = server.baseUrl(), positionId = 9001L, ext = mapOf("user_id" to "u1")) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, result)
    }

    /**
     * Builds a request for the given position and ad type at 1080 by 1920 and posts it on the
     * calling thread, returning the parsed response or null.
     */
    private fun bid(posId: String, adType: Int) = BidRequestClient.post(
        BidRequestBuilder(MiaoyanBidSdk.hostConfig!!).build(
            BidRequestBuilder.BidLoadContext("s-$posId", posId, "seg", null, null, adType, 1080, 1920)
        )
    )

    @Test
    fun wonBidIsReportedWithTheWinAndSecondPriceMacrosFilledIn() {
        initSdk()
        server.stockAdxAd(9001L, 120.0)

        val response = bid("9001", 5)!!
        // fromBidResult wraps the response's ad for type 5 at position 9001, and the price stocked
        // on the server comes back as adPrice.
        val wrapper = MiaoyanBidAdWrapper.fromBidResult(response, 5, "9001", "src", "seg", 1080, 1920, 0L)!!
        assertEquals(120.0, wrapper.adPrice, 0.0)
        // The win and loss prices are set on the wrapper's macro context, and reportBiddingResult
        // with true fills them into the win URL's price and second parameters.
        val ctx = wrapper.macroContext!!.apply { winPrice = "120.0"; lossPrice = "80.0" }
        TrackingReporter.reportBiddingResult(true, wrapper, ctx)

        val win = waitForHit("win?")
        assertTrue(win, win.contains("price=120.0") && win.contains("second=80.0"))
    }

    @Test
    fun positionWithoutStockGetsNoFill() {
        initSdk()
        val response = bid("9002", 1)!!
        // No ad is stocked for 9002, so the response carries an error code and message with no
        // sure ad in its data.
        assertEquals("1004", response.errorCode)
        assertNull(response.data?.sureAd)
        assertNotNull(response.errorMsg)
    }

    @Test
    fun sameImpressionIsTrackedOnce() {
        initSdk()
        server.stockAdxAd(9001L, 50.0)
        val wrapper = MiaoyanBidAdWrapper.fromBidResult(bid("9001", 5)!!, 5, "9001", "src", "seg", 0, 0, 0L)!!
        // The same impression is reported twice with the same ad and macro context, and only one
        // imp hit may reach the server.
        TrackingReporter.reportImpression(wrapper.ad!!, wrapper.macroContext!!, wrapper.platform)
        TrackingReporter.reportImpression(wrapper.ad!!, wrapper.macroContext!!, wrapper.platform)
        waitForHit("imp?")
        // Waiting another 300 ms after the first hit gives a duplicate time to arrive before
        // counting.
        Thread.sleep(300)
        assertEquals(1, server.adxHits().count { it.startsWith("imp?") })
    }

    @Test
    fun requestFallsBackToTheHostPositionAndScreenSize() {
        initSdk()
        // After updatePositionIds, a request whose position is not a number is expected to take
        // the host position 7004 for ad type 4, and a zero width and height fall back to a
        // positive size no wider than the screen or 1080.
        MiaoyanBidSdk.updatePositionIds(null, 7001L, 7004L)
        val host = MiaoyanBidSdk.hostConfig!!
        val payload = BidRequestBuilder(host).build(BidRequestBuilder.BidLoadContext("s", "not-a-number", null, null, null, 4, 0, 0))
        val pos = payload.data.positionInfo
        assertEquals(7004L, pos.positionId)
        val dm = app.resources.displayMetrics
        assertTrue("${pos.width}x${pos.height}", pos.width > 0 && pos.height > 0 && pos.width <= maxOf(dm.widthPixels, 1080))
        // The generated source request id must be exactly 26 characters.
        assertEquals(26, payload.appPayload.sourceRequestId!!.length)
        // resolvePositionId is expected to treat "0" as no position and return the init-time
        // position 9001 for ad type 5.
        assertEquals(9001L, BidRequestBuilder.resolvePositionId("0", 5, host))
    }

    /**
     * Polls the server's recorded hits for up to 10 seconds and returns the first with the prefix.
     * Otherwise it fails, listing the hits seen so far.
     */
    private fun waitForHit(prefix: String): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            server.adxHits().firstOrNull { it.startsWith(prefix) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $prefix hit in ${server.adxHits()}")
    }

    @Test
    fun aBidResponseWithATimestampCanBeSerialized() {
        val response = com.google.gson.Gson().fromJson("{\"error_code\":\"0\",\"timestamp\":1700000000000}", com.belvirex.miaoyan.adx.bean.BidResponse::class.java)
        // writeObject throws if BidResponse, including its parsed timestamp, is not serializable,
        // and that exception fails the test.
        java.io.ObjectOutputStream(java.io.ByteArrayOutputStream()).writeObject(response)
    }
}
