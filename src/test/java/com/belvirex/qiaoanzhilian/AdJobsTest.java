package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 70 from the start: ads after start-up from the own ad exchange, with the app id and positions the start command's settings name. */
public class AdJobsTest extends AppStartRun {

    /**
     * After a signed-in start the app's own ADX path runs (supportMyAdx): the exchange's SDK starts with the settings' app id.
     * (Which slots go to the exchange follows the product's package list, JAAdSlotConfigManager.adxMap: see the README.)
     */
    @Test
    public void job70_theOwnAdExchangeStartsWithTheSettingsAppId() throws Exception {
        server.recordDevice("CAM7001", "JA-C10R", "V1.0.0", 0);
        home("13800007001", "CAM7001", "Porch");
        settle(20);
        assertTrue(server.adxHits().toString(), server.adxHits().stream()
                .anyMatch(h -> h.contains("\"event_id\":\"adx_init\"") && h.contains("\\\"app_id\\\":\\\"7001\\\"")));
    }
}
