/*
 * Asks each listed ad platform's load adapter for a splash ad and checks that every request
 * finishes within three seconds with no fill, no ready ad and no bidding price. The application is
 * first registered with the ads manager. Next, startNetworks initialises four platform managers
 * and pumps the Robolectric main looper until their success callbacks arrive. Each splash load
 * returns a deferred that completes with the same bean it was given. The test therefore pairs each
 * bean with its deferred and inspects the bean's fields once every deferred is done.
 */
package com.belvirex.ads.adapter

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.belvirex.ads.MYAdsManager
import com.belvirex.ads.adapter.impl.QuMengPlatformManagerAdapter
import com.belvirex.ads.adapter.impl.TakuPlatformManagerAdapter
import com.belvirex.ads.adapter.impl.UbixPlatformManagerAdapter
import com.belvirex.ads.adapter.impl.YouLiangHuiPlatformManagerAdapter
import com.belvirex.ads.bean.MYAdsLoadedBean
import com.belvirex.ads.listener.AdsInitCallback
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A splash request sent to every ad platform the factory knows: each network (stand-in, no fill) answers, every
 * load completes unfilled within the time a splash screen waits, and nothing is left ready to show.
 */
@RunWith(RobolectricTestRunner::class)
class AdsLoadAdapterNoFillTest {

    /** Networks whose SDK needs no separate start (Octopus, Baidu, LingYe), or whose platform manager starts it below. */
    private val platforms = listOf(
        "MYADX", "TakuADX", "Ubix", "OctopusMobile", "GuangDianTong", "BaiDuLianMeng", "SHANGHAILINGYE", "qttunion",
    )

    /**
     * Returns the platform types reported as started, not the managers. The loop runs until the
     * set holds as many entries as there are managers (four) or 3000 ms pass. Each 10 ms round
     * idles the main looper so that callbacks posted there can run. A failure callback adds
     * nothing, so a failed start shows up as a smaller set in the caller's assertion; a repeated
     * success for one type cannot count twice, because a set drops duplicates.
     */
    private fun startNetworks(app: Application): Set<String> {
        val started = mutableSetOf<String>()
        val callback = object : AdsInitCallback {
            override fun initAdSdkSuccess(platformType: String?) {
                started += platformType!!
            }

            override fun initAdSdkFailed(platformType: String?) = Unit
        }
        val managers = listOf(TakuPlatformManagerAdapter(), UbixPlatformManagerAdapter(), YouLiangHuiPlatformManagerAdapter(), QuMengPlatformManagerAdapter())
        for (m in managers) m.init(AdsPlatformConfig(app, "app-1", emptyMap<String, Any>()).setAppName("app"), callback)
        val deadline = System.currentTimeMillis() + 3000
        while (started.size < managers.size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return started
    }

    @Test
    fun splashRequestGetsNoFillFromEveryNetworkInTime() {
        val app: Application = RuntimeEnvironment.getApplication()
        MYAdsManager.getInstance().setApplication(app)
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(setOf("TakuADX", "Ubix", "GuangDianTong", "qttunion"), startNetworks(app))

        // Each platform gets its own source and position: index i maps to posId 9100 + i, so the
        // first platform uses "9100" and the eighth "9107". The sourceId "s-<type>" is used again
        // below to query the bidding price.
        val loads = platforms.mapIndexed { i, type ->
            val adapter = AdsAdapterFactory.getLoadAdapter(type)!!
            assertEquals(type, adapter.getPlatformType())
            adapter.setActivity(activity)
            val bean = MYAdsLoadedBean(sourceId = "s-$type", posId = (9100 + i).toString(), sdkType = type, timeOut = 3000)
            bean to adapter.onLoadSplashAds(app, bean, null)
        }

        // Same 3000 ms budget as each bean's timeOut. Idling the main looper lets adapter
        // callbacks posted there complete the deferreds.
        val deadline = System.currentTimeMillis() + 3000
        while (loads.any { !it.second.isCompleted } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val pending = loads.filter { !it.second.isCompleted }.map { it.first.sdkType }
        assertTrue("still waiting on $pending", pending.isEmpty())
        for ((bean, deferred) in loads) {
            // getCompleted may only be called on a completed deferred, which the pending check
            // above has already ensured. The completed value must be the very bean passed to
            // onLoadSplashAds.
            assertEquals(bean, (deferred as CompletableDeferred).getCompleted())
            // Every splash load is expected to leave the bean's adType at 5.
            assertEquals(5, bean.adType)
            assertFalse("${bean.sdkType} filled", bean.loadAdsSuccess)
            assertFalse("${bean.sdkType} has a ready splash ad", bean.splashAd?.isReady == true)
        }
        // nothing ready: no adapter reports a bidding price for the unfilled sources
        for (type in platforms) {
            // Each adapter is fetched again from the factory by type. The price for its unfilled
            // source must be exactly 0.0, since the delta is zero.
            assertEquals(0.0, AdsAdapterFactory.getLoadAdapter(type)!!.getBiddingPrice("s-$type"), 0.0)
        }
    }
}
