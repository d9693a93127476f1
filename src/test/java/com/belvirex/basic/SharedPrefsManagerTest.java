package com.belvirex.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsManagerTest {

    @Before
    public void openStore() {
        // each test has its own application: point the store at it
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesReadsAndRemoves() {
        SharedPrefsManager.putString("login_token", "t-1");
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        SharedPrefsManager.putLong("last", 42L);

        assertEquals("t-1", SharedPrefsManager.getString("login_token", ""));
        assertTrue(SharedPrefsManager.getBoolean("is_read_agree_protocal", false));
        assertEquals(42L, SharedPrefsManager.getLong("last", 0L));
        // a key stored with another type reads as the default
        assertEquals(7, SharedPrefsManager.getInt("login_token", 7));

        SharedPrefsManager.remove("login_token");
        assertEquals("none", SharedPrefsManager.getString("login_token", "none"));
        assertNull(SharedPrefsManager.getString("login_token", null));
        SharedPrefsManager.putString("login_token", "");
        assertEquals("", SharedPrefsManager.getString("login_token", null));
        // the values sit in the app's own preferences file
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences(SharedPrefsManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("is_read_agree_protocal", false));
    }

    @Test
    public void encryptedValueIsNotStoredPlainAndReadsBack() {
        SharedPrefsManager.putStringEncrypt("PASSWORD", "secret-pwd");

        String stored = SharedPrefsManager.getString("PASSWORD", "");
        assertNotEquals("secret-pwd", stored);
        assertFalse(stored.contains("secret"));
        assertEquals("secret-pwd", SharedPrefsManager.getDecryptString("PASSWORD", ""));
        // the key is the one kept in the store (what a restarted app reads back)
        SharedPrefsManager.putString("sp_value_cipher_key", "MDEyMzQ1Njc4OWFiY2RlZg==");
        assertNotEquals("secret-pwd", SharedPrefsManager.getDecryptString("PASSWORD", ""));
        SharedPrefsManager.putStringEncrypt("PASSWORD", "secret-pwd");
        assertEquals("secret-pwd", SharedPrefsManager.getDecryptString("PASSWORD", ""));
        // a value that is not encrypted comes back as stored
        SharedPrefsManager.putString("PASSWORD", "plain");
        assertEquals("plain", SharedPrefsManager.getDecryptString("PASSWORD", ""));
    }
}
