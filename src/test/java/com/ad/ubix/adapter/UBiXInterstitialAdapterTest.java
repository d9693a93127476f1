/*
 * Robolectric tests of UBiXInterstitialAdapter through TradPlus's adapter interfaces, with the
 * network answering that it has no ad. One test loads a slot and expects load failure 40001 with a
 * message starting "UBiX no fill", and the adapter not ready. The other checks two things: a load
 * without a slot id fails synchronously, and a client-side bid's no fill reaches only the bidding
 * listener.
 */
package com.ad.ubix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The UBiX interstitial adapter as TradPlus drives it, with the network answering no fill. */
@RunWith(RobolectricTestRunner.class)
public class UBiXInterstitialAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Server extras in the form the adapter receives them: the slot_id under test plus a fixed
     * app_id.
     */
    private static Map<String, String> server(String slotId) {
        Map<String, String> m = new HashMap<>();
        m.put("slot_id", slotId);
        m.put("app_id", "app-1");
        return m;
    }

    @Test
    public void noFillReachesTheLoadListenerAsAUbixError() {
        // The one-element array lets the anonymous listener store the error it receives. If no
        // failure arrives it stays null, and the getErrorCode assertion below throws.
        final TPError[] failed = new TPError[1];
        UBiXInterstitialAdapter adapter = new UBiXInterstitialAdapter();
        adapter.loadAd(context, new HashMap<>(), server("slot-9"), new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd ad) {
                throw new AssertionError("no ad should load");
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
                failed[0] = error;
            }
        });
        // Runs the callbacks posted to the paused main looper, so the no-fill answer is delivered
        // before the assertions read failed[0].
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("40001", failed[0].getErrorCode());
        assertTrue(failed[0].getErrorMessage(), failed[0].getErrorMessage().startsWith("UBiX no fill"));
        assertTrue(!adapter.isReady());
    }

    @Test
    public void biddingNoFillGoesToTheBidListenerOnly() {
        final String[] bid = new String[2];
        final TPError[] loadFailed = new TPError[1];
        UBiXInterstitialAdapter adapter = new UBiXInterstitialAdapter();
        adapter.loadAd(context, new HashMap<>(), new HashMap<>(), new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd ad) {
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
                loadFailed[0] = error;
            }
        });
        // A load with no slot id fails at once, before any request.
        assertTrue(loadFailed[0].getErrorMessage().contains("configured incorrectly"));
        loadFailed[0] = null;

        // The bid reuses the adapter whose load just failed. loadFailed was reset above, so a
        // failure sent to the load listener during bidding would make the assertNull below fail.
        adapter.getC2SBidding(context, new HashMap<>(), server("slot-9"), new TPBaseAdapter.OnC2STokenListener() {
            @Override
            public void onC2SBiddingResult(Map<String, Object> result) {
                throw new AssertionError("no price without an ad");
            }

            @Override
            public void onC2SBiddingFailed(String code, String msg) {
                bid[0] = code;
                bid[1] = msg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("40001", bid[0]);
        assertNull(loadFailed[0]);
    }
}
