/*
 * Checks AccountManager.switchOldPwd2New: a password stored in plain text under "password" moves
 * to encrypted storage under "pwd_new". The old key is cleared and the phone carries over. A
 * second call keeps the same password.
 */
package com.belvirex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerPasswordTest {

    @Test
    public void anOldPlainPasswordMovesIntoEncryptedStorageOnce() {
        SharedPrefsManager.putString("password", "secret-1");
        SharedPrefsManager.putString("login_username", "13800000000");

        AccountManager.switchOldPwd2New();

        assertEquals("secret-1", AccountManager.getPassword());
        assertEquals("13800000000", AccountManager.getPhone());
        // After the move the plain key holds nothing, and "pwd_new" holds something other than the
        // plain text.
        assertTrue(SharedPrefsManager.getString("password", "").isEmpty());
        String stored = SharedPrefsManager.getString("pwd_new", "");
        assertNotEquals("secret-1", stored);

        // With the plain key now empty, a second move must leave the stored password readable.
        AccountManager.switchOldPwd2New();
        assertEquals("secret-1", AccountManager.getPassword());
    }
}
