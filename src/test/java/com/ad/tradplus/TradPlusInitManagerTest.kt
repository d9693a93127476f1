/*
 * Robolectric test of the TradPlus interstitial adapter under TopOn's custom-network API. Two
 * adapters start loading the same slot back to back, and the main looper is pumped until each
 * Recorder has heard a result. Each must get exactly one error and no loaded ad. The test then
 * checks that TradPlusSdk reports itself initialised and that a load without slot data fails
 * synchronously.
 */
package com.ad.tradplus

import android.content.Context
import android.os.Looper
import com.ad.tradplus.adapter.TradPlusInterstitialAdapter
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.BaseAd
import com.tradplus.ads.open.TradPlusSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** TradPlus interstitials as TopOn drives them: adapters loading together share one SDK start, then hear the no fill. */
@RunWith(RobolectricTestRunner::class)
class TradPlusInitManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private class Recorder : ATCustomLoadListener {
        val errors = mutableListOf<String>()
        override fun onAdCacheLoaded(vararg ads: BaseAd?) {
            errors += "loaded"
        }

        override fun onAdLoadError(errorCode: String?, errorMsg: String?) {
            errors += "$errorCode"
        }
    }

    /**
     * Anonymous subclass that plugs the Recorder into the inherited mLoadListener field, so load
     * results land in Recorder.errors.
     */
    private fun adapter(rec: Recorder) = object : TradPlusInterstitialAdapter() {
        init {
            mLoadListener = rec
        }
    }

    @Test
    fun concurrentLoadsWaitForOneStartAndThenGetNoFill() {
        val a = Recorder()
        val b = Recorder()
        val slot = mapOf<String, Any>("slot_id" to "tp-1", "app_id" to "tp-app")
        adapter(a).loadCustomNetworkAd(context, slot, emptyMap())
        adapter(b).loadCustomNetworkAd(context, slot, emptyMap())
        // Neither load may have answered synchronously: both results must come later, from the
        // main looper.
        assertTrue(a.errors.isEmpty() && b.errors.isEmpty())

        val deadline = System.currentTimeMillis() + 3000
        // Polls for up to 3000 ms, idling the paused main looper each round so posted callbacks
        // run. It stops early once both recorders have an entry; after a timeout, the size
        // assertions below fail.
        while ((a.errors.isEmpty() || b.errors.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(TradPlusSdk.getIsInit())
        assertEquals(1, a.errors.size)
        assertEquals(1, b.errors.size)
        assertTrue(a.errors[0] != "loaded" && b.errors[0] != "loaded")

        // a load without a slot fails at once, without waiting for anything
        val c = Recorder()
        adapter(c).loadCustomNetworkAd(context, emptyMap(), emptyMap())
        assertEquals(1, c.errors.size)
    }
}
