package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.Test;

import java.util.List;

/** A token the server no longer knows sends the user back to login, signed out (BelvirexApplication.onTokenIllegal). */
public class TokenErrorJobsTest extends AppStartRun {

    @Test
    public void signedInOnAnotherPhoneTheAppReturnsToLoginSignedOut() throws Exception {
        StandInSession session = AppStartRun.signIn("13800001201");
        AppStartRun.home();
        // the same account signs in on another phone, its password sent as the app sends it (home() signed in through the
        // login screen, so the server reads passwords so): the server drops this phone's token
        signInElsewhere(session, "13800001201");
        List<Activity> screens = startTheApp();
        assertEquals(LoginActivity.class, last(screens));
        assertEquals("", SharedPrefsManager.getString("login_token", "x"));
    }

    private static void signInElsewhere(StandInSession session, String phone) throws Exception {
        String password = com.belvirex.utils.aes.AesCfbUtils.encrypt("QiaoAn" + "other" + phone + "Pixel", "pw123456");
        session.post("v5/am/login", "{\"phone_no\":\"" + phone + "\",\"package_name\":\"other\",\"phone_model\":\"Pixel\",\"password\":\"" + password + "\"}");
    }

    /** While the app is open: signed in on another phone meanwhile, the user's logout is refused for the token; back to login, signed out. */
    @Test
    public void droppedWhileOpenTheLogoutReturnsToLoginSignedOut() throws Exception {
        StandInSession session = AppStartRun.signIn("13800001202");
        Activity main = AppStartRun.home();
        signInElsewhere(session, "13800001202");
        main.findViewById(R.id.tab_mine).performClick();
        settle(10);
        Activity info = AccountJobsTest.open(main, R.id.rl_personal_information);
        info.findViewById(R.id.exit_app_btn).performClick();
        dialogsOver(info).get(0).findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class, last(follow(nextScreen(info), 1)));
        assertEquals("", SharedPrefsManager.getString("login_token", "x"));
    }
}
