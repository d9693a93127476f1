/*
 * Renders a won splash ad with AdRenderer.render into a full-screen FrameLayout on a Robolectric
 * activity and follows its tracking through the StandInServer. setUp inits MiaoyanBidSdk against
 * the server. The test stocks position 9001, bids for ad type 5 and wraps the response. Advancing
 * the main looper's clock drives the renderer. After 100 ms the impression hit must carry a real
 * width. A tap on the ad image then sends a click hit with the touch points. Six more seconds let
 * the countdown call the close callback once and remove the ad view.
 */
package com.belvirex.miaoyan.adx.render

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvirex.miaoyan.adx.MiaoyanBidSdk
import com.belvirex.miaoyan.adx.bean.MiaoyanBidAdWrapper
import com.belvirex.miaoyan.adx.network.BidRequestBuilder
import com.belvirex.miaoyan.adx.network.BidRequestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/**
 * A won ADX splash rendered into the launch screen: seen -> impression tracked with the view size; tapped after
 * that -> click tracked with the touch point; the countdown then closes it and takes its view away.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRenderTest {

    private lateinit var server: StandInServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer().start()
        var ok: Boolean? = null
        // setUp waits only until the callback arrives and does not check that init succeeded.
        MiaoyanBidSdk.init(app, 7L, baseUrl = server.baseUrl(), positionId = 9001L) { ok = it }
        waitFor { ok != null }
    }

    @After
    fun tearDown() {
        MiaoyanBidSdk.uninit(app)
        server.stop()
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper each turn. It returns
     * quietly on timeout, so callers must check the outcome themselves.
     */
    private fun waitFor(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the first recorded hit with the prefix. If none arrived in time, first throws and
     * fails the test.
     */
    private fun hit(prefix: String): String {
        waitFor { server.adxHits().any { it.startsWith(prefix) } }
        return server.adxHits().first { it.startsWith(prefix) }
    }

    @Test
    fun seenThenTappedThenClosedByTheCountdown() {
        server.stockAdxAd(9001L, 100.0)
        val response = BidRequestClient.post(
            BidRequestBuilder(MiaoyanBidSdk.hostConfig!!).build(
                BidRequestBuilder.BidLoadContext("s", "9001", null, null, null, 5, 0, 0)
            )
        )!!
        val wrapper = MiaoyanBidAdWrapper.fromBidResult(response, 5, "9001", "src", "seg", 0, 0, 0L)!!

        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        var clicks = 0
        var closes = 0
        AdRenderer.render(activity, container, activity, wrapper, 5, null, { clicks++ }, { closes++ })
        // Idling for 100 ms lets the ad be laid out and seen, so the impression can use its
        // measured size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val imp = hit("imp?")
        // The width macro must be filled and not zero, which requires the view size to be known
        // when the impression is sent.
        assertTrue(imp, !imp.contains("__WIDTH__") && !imp.contains("w=0"))

        // The ad image is the first child of the renderer's view, which is in turn the container's
        // first child.
        val image = (container.getChildAt(0) as ViewGroup).getChildAt(0)
        val t = SystemClock.uptimeMillis()
        // Down at (12, 34) and up at (13, 35) go straight to the image. The click URL must carry
        // the down x and y, the up x, and type 1.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12f, 34f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 13f, 35f, 0))
        assertEquals(1, clicks)
        val click = hit("click?")
        assertTrue(click, click.contains("dx=12") && click.contains("dy=34") && click.contains("ux=13") && click.contains("type=1"))

        // Six seconds covers the splash countdown. Afterwards the close callback has run once and
        // the container is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, closes)
        assertEquals(0, container.childCount)
    }
}
