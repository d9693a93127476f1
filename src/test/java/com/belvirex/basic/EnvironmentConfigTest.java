/*
 * Checks EnvironmentConfig's saved request headers, which apply only while the test environment is
 * enabled. With it off, Global reports production, getHeaders is empty and JSON passes through
 * unchanged. Once it is enabled, Global reports the test environment, and addHeaderToJsonString
 * adds the headers under "httpHeaders" next to the existing fields.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.setting.Global;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentConfigTest {

    @Before
    public void openStore() {
        // each test has its own application: point the store at it
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedHeadersCountOnlyWhileTheTestEnvironmentIsOn() throws Exception {
        // Saving headers does not enable them, and the environment stays production.
        EnvironmentConfig.INSTANCE.saveHeader(Collections.singletonList(new Pair<>("X-Route-Tag", "dev")));
        assertTrue(Global.isPrdEnv());
        assertTrue(EnvironmentConfig.getHeaders().isEmpty());
        // While the environment is disabled, the input string is returned unchanged.
        assertEquals("{\"a\":1}", EnvironmentConfig.addHeaderToJsonString("{\"a\":1}"));

        EnvironmentConfig.INSTANCE.setEnable(true);
        assertTrue(Global.isTestEnv());
        assertEquals("dev", EnvironmentConfig.getHeaders().get(0).getSecond());
        JSONObject json = new JSONObject(EnvironmentConfig.addHeaderToJsonString("{\"a\":1}"));
        // Each header name becomes a key of the "httpHeaders" object, and the original field "a"
        // is kept.
        assertEquals("dev", json.getJSONObject("httpHeaders").getString("X-Route-Tag"));
        assertEquals(1, json.getInt("a"));

        // Both setEnabled and INSTANCE.setEnable toggle the same switch; turning it off ends the
        // test environment.
        EnvironmentConfig.setEnabled(false);
        assertFalse(Global.isTestEnv());
    }
}
