package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;

import com.belvirex.miaoyan.adx.MiaoyanBidSdk;
import com.belvirex.miaoyan.adx.network.HostConfig;

import org.junit.Test;

/** Job 70 from the start: ads after start-up from the own ad exchange, with the app id and positions the start command's settings name. */
public class AdJobsTest extends AppStartRun {

    /**
     * After a signed-in start the app's own ADX path runs (supportMyAdx): the exchange's SDK holds the settings' splash,
     * feed and interstitial positions. (Which slots go to the exchange follows the product's package list,
     * JAAdSlotConfigManager.adxMap: see the README.)
     */
    @Test
    public void job70_theOwnAdExchangeRunsWithTheSettingsPositions() throws Exception {
        server.recordDevice("CAM7001", "JA-C10R", "V1.0.0", 0);
        home("13800007001", "CAM7001", "Porch");
        settle(20);
        HostConfig config = MiaoyanBidSdk.INSTANCE.getHostConfig();
        System.out.println("  exchange: " + config);
        assertEquals(Long.valueOf(7101), config.getPositionId());
        assertEquals(Long.valueOf(7102), config.getFeedPositionId());
        assertEquals(Long.valueOf(7103), config.getInterstitialPositionId());
    }
}
