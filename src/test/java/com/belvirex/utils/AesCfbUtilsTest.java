/*
 * Checks that AesCfbUtils round-trips a password only with the same key, and that
 * AppSecretUtils.decrypt returns the input it does not decode.
 */
package com.belvirex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvirex.utils.aes.AesCfbUtils;
import com.belvirex.utils.aes.AppSecretUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCfbUtilsTest {

    @Test
    public void passwordRoundTripsOnlyWithTheSameKey() throws Exception {
        String key = "QiaoAn2138000000";
        // The ciphertext must differ from the password and decrypt back to it with the same key.
        String sent = AesCfbUtils.encrypt(key, "pwd123456");

        assertNotEquals("pwd123456", sent);
        assertEquals("pwd123456", AesCfbUtils.decrypt(key, sent));
        // A key that differs only in its last character must not recover the password.
        assertNotEquals("pwd123456", AesCfbUtils.decrypt("QiaoAn2138000001", sent));
    }

    @Test
    public void hiddenStringsAreNotDecoded() {
        // Empty and plain input come back unchanged, and null comes back as an empty string.
        assertEquals("", AppSecretUtils.decrypt(""));
        assertEquals("abc", AppSecretUtils.decrypt("abc"));
        assertEquals("", AppSecretUtils.decrypt(null));
    }
}
