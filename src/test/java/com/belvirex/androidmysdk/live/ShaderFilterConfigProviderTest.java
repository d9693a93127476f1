/*
 * Checks that shader filter presets loaded from a server properties map resolve by key: a string
 * value acts as an alias naming another preset, and a key absent from the map yields the "default"
 * preset.
 */
package com.belvirex.androidmysdk.live;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.belvirex.androidmysdk.live.config.ShaderFilterConfig;
import com.belvirex.androidmysdk.live.config.ShaderFilterConfigProvider;
import com.belvirex.storage.sp.SdkSharedPrefsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Shader filter presets from the server properties: an alias key leads to its preset, an unknown key to "default". */
@RunWith(RobolectricTestRunner.class)
public class ShaderFilterConfigProviderTest {
    @Test
    public void aliasKeyResolvesToItsPresetAndUnknownKeyFallsBackToDefault() {
        // SdkSharedPrefsService is initialised with the Robolectric application before the
        // provider is updated, so the update runs with the prefs service ready.
        SdkSharedPrefsService.initialize(RuntimeEnvironment.getApplication());
        ShaderFilterConfigProvider.updateFromProperties(Collections.singletonMap(
                ShaderFilterConfigProvider.KEY_PROP_SHADER_FILTER,
                "{\"default\":{\"contrast\":1.0},\"2x\":\"ultra\",\"ultra\":{\"contrast\":1.5,\"unsharp\":0.3}}"));

        // "2x" maps to the string "ultra", so resolving it follows the alias and yields the ultra
        // object: contrast 1.5, unsharp 0.3.
        ShaderFilterConfig alias = ShaderFilterConfigProvider.resolve("2x");
        assertEquals(1.5f, alias.getContrast(), 0f);
        assertEquals(0.3f, alias.getUnsharp(), 0f);
        // Neither preset in the JSON sets saturation, so the expected 1.1 is a value the resolved
        // config supplies when the JSON leaves it out.
        assertEquals(1.1f, alias.getSaturation(), 0f);

        // "4x" is not a key of the JSON, so resolution falls back to "default", whose contrast is
        // 1.0.
        ShaderFilterConfig fallback = ShaderFilterConfigProvider.resolve("4x");
        assertEquals(1.0f, fallback.getContrast(), 0f);
    }
}
