/*
 * Checks that GrayPolicysConfig.isOpenTimeAlum reads the policy map stored in shared preferences
 * under GRAY_POLICYS. It stays false with no map, with text that is not a map and with "0", and
 * turns true only for "1".
 */
package com.belvirex.biz_dm.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.constant.CommonModelConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gray policy that turns on the cloud list's time album: off without a policy map, with a bad one, on with "1". */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class GrayPolicysConfigTest {

    @Test
    public void timeAlbumFollowsTheStoredPolicyMap() {
        // Preferences must be initialised before the first read; at this point nothing is stored
        // under the key.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        assertFalse(GrayPolicysConfig.isOpenTimeAlum());
        // Text that does not parse as a map gives false instead of an exception.
        SharedPrefsManager.putString(CommonModelConstant.GRAY_POLICYS, "[not a map");
        assertFalse(GrayPolicysConfig.isOpenTimeAlum());
        SharedPrefsManager.putString(CommonModelConstant.GRAY_POLICYS, "{\"time_alum\":\"0\"}");
        assertFalse(GrayPolicysConfig.isOpenTimeAlum());
        SharedPrefsManager.putString(CommonModelConstant.GRAY_POLICYS, "{\"time_alum\":\"1\"}");
        assertTrue(GrayPolicysConfig.isOpenTimeAlum());
    }
}
