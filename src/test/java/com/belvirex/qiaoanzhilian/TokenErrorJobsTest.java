package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.Test;

import java.util.List;

/** Job 12: a token the server no longer knows sends the user back to login, signed out (BelvirexApplication.onTokenIllegal). */
public class TokenErrorJobsTest extends AppStartRun {

    @Test
    public void job12_signedInOnAnotherPhoneTheAppReturnsToLoginSignedOut() throws Exception {
        StandInSession session = AppStartRun.signIn("13800001201");
        AppStartRun.home();
        // the same account signs in on another phone, its password sent as the app sends it (home() signed in through the
        // login screen, so the server reads passwords so): the server drops this phone's token
        String password = com.belvirex.utils.aes.AesCfbUtils.encrypt("QiaoAn" + "other" + "13800001201" + "Pixel", "pw123456");
        session.post("v5/am/login", "{\"phone_no\":\"13800001201\",\"package_name\":\"other\",\"phone_model\":\"Pixel\",\"password\":\"" + password + "\"}");
        List<Activity> screens = startTheApp();
        assertEquals(LoginActivity.class, last(screens));
        assertEquals("", SharedPrefsManager.getString("login_token", "x"));
    }
}
