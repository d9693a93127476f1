package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.utils.aes.AesCfbUtils;

import org.junit.Test;

import java.util.List;

/**
 * Jobs 1-12, the account jobs, from the app's start through its screens against the stand-in server
 * (jobs 1-3 are the start command's runs, inherited).
 */
public class AccountJobsTest extends AppStartRun {
    private static final String PHONE = "13800000777";

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A first start to the login screen, the consent dialog agreed. */
    static LoginActivity loginScreen() throws Exception {
        List<Activity> screens = startTheApp();
        LoginActivity login = (LoginActivity) screens.get(1);
        Dialog consent = dialogsOver(login).get(0);
        consent.findViewById(R.id.tx_agree_tips).performClick();
        consent.findViewById(R.id.bt_confirm).performClick();
        return login;
    }

    /** Types the account on the login screen, ticks the terms and taps login; gives the screens that follow. */
    static List<Activity> logIn(LoginActivity login, String phone, String password) throws Exception {
        // the login screen sends the password encrypted as the app does
        server.setPasswordDecoder((key, sent) -> {
            try {
                return AesCfbUtils.decrypt(key, sent);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        type(login, R.id.et_clear_edittext, phone);
        type(login, R.id.et_show_edittext, password);
        login.findViewById(R.id.iv_select).performClick();
        login.findViewById(R.id.tv_login).performClick();
        return follow(nextScreen(login), 2);
    }

    /** Job 4: nothing consent-bound starts before the user agrees on the first start's dialog and login terms. */
    @Test
    public void consentGate() throws Exception {
        LoginActivity login = (LoginActivity) startTheApp().get(1);
        Dialog consent = dialogsOver(login).get(0);
        consent.findViewById(R.id.bt_confirm).performClick();
        assertTrue("confirm needs the tick", consent.isShowing());
        consent.findViewById(R.id.tx_agree_tips).performClick();
        consent.findViewById(R.id.bt_confirm).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SharedPrefsManager.getBoolean("is_agree_user_agreement_privacy_policy", false));
        type(login, R.id.et_clear_edittext, PHONE);
        type(login, R.id.et_show_edittext, "pw123456");
        login.findViewById(R.id.tv_login).performClick();
        assertFalse("the login terms are not ticked", ComponentManager.isInit);
        login.findViewById(R.id.iv_select).performClick();
        assertTrue(ComponentManager.isAreePrivacyPolicy());
    }

    /** Job 5: a registered user logs in with the password and reaches the main screen, signed in. */
    @Test
    public void passwordLogin() throws Exception {
        new StandInSession(server).register(PHONE, "pw123456");
        List<Activity> next = logIn(loginScreen(), PHONE, "pw123456");
        assertEquals(NewMainDeviceListActivity.class, last(next));
        assertFalse(AccountManager.getToken().isEmpty());
        assertTrue(ComponentManager.isInit);
    }
}
