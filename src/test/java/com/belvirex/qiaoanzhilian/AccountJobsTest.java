package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.NewDeviceLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RegisterActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.WxBindOldAccountAcitvity;
import com.belvirex.utils.aes.AesCfbUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * The start and account jobs from the app's start through its screens against the stand-in
 * server; the first starts are the start command's two runs, inherited.
 */
public class AccountJobsTest extends AppStartRun {
    private static final String PHONE = "13800000777";

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The user passes the web captcha the screen opened: the page answers through its "verify" bridge. */
    static void passCaptcha(Activity screen, int viewId) throws Exception {
        WebView page = (WebView) ((ViewGroup) screen.findViewById(viewId)).getChildAt(0);
        Object verify = shadowOf(page).getJavascriptInterface("verify");
        Method answer = verify.getClass().getMethod("cancelVerificationCode", int.class, int.class,
                String.class, String.class, String.class, String.class, String.class);
        answer.setAccessible(true);
        answer.invoke(verify, 0, 0, "lot", "captcha", "pass", "time", "");
    }

    /** Types the code the server sent to the phone into the screen's code boxes. */
    static void typeCode(Activity screen, int id, String phone) {
        ((VerifyCodeView) screen.findViewById(id)).getEditText().setText(server.verifyCode(phone));
    }

    /** The text of the last toast (the app's toasts have their own view). */
    static List<String> toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return visibleTexts(ShadowToast.getLatestToast().getView());
    }

    /** Taps the view, then runs the looper until the app shows a new toast (the server's answer); its text. */
    static List<String> toastOnTap(Activity screen, int view) throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        screen.findViewById(view).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == before; i++) {
            settle(1);
        }
        return toast();
    }

    /** A first start to the login screen, the consent dialog agreed. */
    static LoginActivity loginScreen() throws Exception {
        // the login screen sends the password encrypted as the app does
        server.setPasswordDecoder((key, sent) -> {
            try {
                return AesCfbUtils.decrypt(key, sent);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        List<Activity> screens = startTheApp();
        LoginActivity login = (LoginActivity) screens.get(1);
        Dialog consent = dialogsOver(login).get(0);
        consent.findViewById(R.id.tx_agree_tips).performClick();
        consent.findViewById(R.id.bt_confirm).performClick();
        login.findViewById(R.id.iv_select).performClick(); // the login terms
        return login;
    }

    /** Types the account on the login screen and taps login; gives the screens that follow. */
    public static List<Activity> logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.et_clear_edittext, phone);
        type(login, R.id.et_show_edittext, password);
        login.findViewById(R.id.tv_login).performClick();
        return follow(nextScreen(login), 2);
    }

    /** The first start's dialog links the agreement and the policy; nothing consent-bound starts before the user agrees on it and on the login terms. */
    @Test
    public void consentGate() throws Exception {
        LoginActivity login = (LoginActivity) startTheApp().get(1);
        Dialog consent = dialogsOver(login).get(0);
        TextView prompt = consent.findViewById(R.id.tx_protocol_prompt);
        for (int[] doc : new int[][]{{R.string.raldatro_user_agreement, R.string.user_agreement}, {R.string.raldatro_privacy_policy, R.string.privacy_policy}}) {
            int at = prompt.getText().toString().indexOf(login.getString(doc[0]));   // a tap on the document's name, as the link's movement method takes it
            ((android.text.Spanned) prompt.getText()).getSpans(at, at, android.text.style.ClickableSpan.class)[0].onClick(prompt);
            android.content.Intent page = nextScreen(login);
            assertEquals(login.getString(doc[1]), page.getStringExtra("title"));
            follow(page, 1);
        }
        consent.findViewById(R.id.bt_confirm).performClick();   // not ticked
        assertTrue("confirm needs the tick", consent.isShowing());
        System.out.println("  unticked: " + toast());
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

    /** A registered user logs in with the password and reaches the main screen, signed in. */
    @Test
    public void passwordLogin() throws Exception {
        new StandInSession(server).register(PHONE, "pw123456");
        LoginActivity login = loginScreen();
        type(login, R.id.et_clear_edittext, PHONE);
        type(login, R.id.et_show_edittext, "PW123456");   // the wrong case
        assertEquals(List.of(login.getString(R.string.data_err_account_or_password)), toastOnTap(login, R.id.tv_login));
        Thread.sleep(3000);   // the login button takes no second tap within 3 s
        settle(10);   // nor the login within a second ("You are tapping too fast")
        assertEquals("", AccountManager.getToken());
        List<Activity> next = logIn(login, PHONE, "pw123456");
        assertEquals(NewMainDeviceListActivity.class, last(next));
        assertFalse(AccountManager.getToken().isEmpty());
        assertTrue(ComponentManager.isInit);
    }

    /** On a new phone: the server asks for a code, the user passes the captcha, types a wrong code, then the code sent. */
    @Test
    public void newPhoneLoginAsksForACode() throws Exception {
        new StandInSession(server).register("13800000778", "pw123456");
        ControlFunctionsHelp.setFeatures(Collections.singleton("loginVerifyCode"));
        AccountManager.setPhoneIdentifier2("oaid-of-a-new-phone");
        Activity codeScreen = logIn(loginScreen(), "13800000778", "pw123456").get(0);
        assertEquals(NewDeviceLoginActivity.class, codeScreen.getClass());
        codeScreen.findViewById(R.id.tv_retrieve_get_code).performClick();
        passCaptcha(codeScreen, R.id.web_view_code);
        settle(10);
        type(codeScreen, R.id.et_get_code, "000000");
        System.out.println("  wrong code: " + toastOnTap(codeScreen, R.id.tv_retrieve_next_button));
        assertEquals("", AccountManager.getToken());
        type(codeScreen, R.id.et_get_code, server.verifyCode("13800000778"));
        codeScreen.findViewById(R.id.tv_retrieve_next_button).performClick();
        assertEquals(NewMainDeviceListActivity.class, last(follow(nextScreen(codeScreen), 1)));
    }

    /** The carrier's one-click sign-in is unavailable here: registering falls back to the register screen. */
    @Test
    public void oneClickUnavailableFallsBackToRegister() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_register_count).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    /** WeChat is not installed on this phone: the app says so. */
    @Test
    public void wechatLoginWithoutWechat() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_select).performClick();   // the login terms unticked again
        login.findViewById(R.id.iv_wechat_login).performClick();
        System.out.println("  unticked: " + toast());
        assertFalse(toast().contains(login.getString(R.string.please_install_wechat_login)));
        login.findViewById(R.id.iv_select).performClick();
        for (int view : new int[]{R.id.iv_wechat_login, R.id.tx_wechat_login}) {
            login.findViewById(view).performClick();
            assertEquals(login.getString(R.string.please_install_wechat_login), toast().get(0));
        }
    }

    /** Register with the code sent after the captcha, then the login screen logs the new account in. */
    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_register_count).performClick();
        Activity register = follow(nextScreen(login), 1).get(0);
        new StandInSession(server).register(PHONE, "pw123456");
        type(register, R.id.et_clear_register_edittext, PHONE);   // already registered
        settle(10);
        Dialog inUse = dialogsOver(register).get(0);
        System.out.println("  registered: " + visibleTexts(inUse.getWindow().getDecorView()));
        assertTrue(visibleTexts(inUse.getWindow().getDecorView()).contains(register.getString(R.string.account_already_in_use)));
        inUse.findViewById(R.id.tv_left).performClick();
        type(register, R.id.et_clear_register_edittext, "13800000779");
        type(register, R.id.et_show_register_edittext, "pw123456789");
        register.findViewById(R.id.iv_select).performClick();
        register.findViewById(R.id.tv_register_next_button).performClick();
        settle(10);
        passCaptcha(register, R.id.web_view_code_reg);
        Activity code = follow(nextScreen(register), 1).get(0);
        ((VerifyCodeView) code.findViewById(R.id.vf_code_view)).getEditText().setText("000000");
        code.findViewById(R.id.tv_register_button).performClick();
        settle(10);
        System.out.println("  wrong code: " + toast());
        assertFalse(code.isFinishing());
        typeCode(code, R.id.vf_code_view, "13800000779");
        code.findViewById(R.id.tv_register_button).performClick();
        assertEquals(NewMainDeviceListActivity.class, last(follow(nextScreen(code), 2)));
    }

    /** A forgotten password is reset with the code sent after the captcha; the new one logs in. */
    @Test
    public void resetForgottenPassword() throws Exception {
        new StandInSession(server).register("13800000780", "pw123456");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_password).performClick();
        Activity forgot = follow(nextScreen(login), 1).get(0);
        type(forgot, R.id.et_retrieve_username, "13800000780");
        forgot.findViewById(R.id.tv_retrieve_next_button).performClick();
        settle(10);
        passCaptcha(forgot, R.id.web_view_code);
        Activity code = follow(nextScreen(forgot), 1).get(0);
        typeCode(code, R.id.et_get_code, "13800000780");
        code.findViewById(R.id.tv_retrieve_next_button).performClick();
        Activity set = follow(nextScreen(code), 1).get(0);
        type(set, R.id.et_set_password, "abc");
        set.findViewById(R.id.tv_set_password_confirm).performClick();
        System.out.println("  abc: " + toast());
        assertNull(shadowOf(set).getNextStartedActivity());
        type(set, R.id.et_set_password, "newpw789");
        set.findViewById(R.id.tv_set_password_confirm).performClick();
        LoginActivity again = (LoginActivity) follow(nextScreen(set), 1).get(0);
        type(again, R.id.et_clear_edittext, "13800000780");
        type(again, R.id.et_show_edittext, "pw123456");   // the old password
        assertEquals(List.of(again.getString(R.string.data_err_account_or_password)), toastOnTap(again, R.id.tv_login));
        Thread.sleep(3000);
        settle(10);
        assertEquals(NewMainDeviceListActivity.class, last(logIn(again, "13800000780", "newpw789")));
    }

    /** Taps the view on the screen; gives the screen the app opened. */
    static Activity open(Activity screen, int view) throws Exception {
        screen.findViewById(view).performClick();
        return follow(nextScreen(screen), 1).get(0);
    }

    /** The home screen of the signed-in account, on its Mine tab. */
    static Activity mine(String phone) throws Exception {
        Activity main = home(phone);
        main.findViewById(R.id.tab_mine).performClick();
        settle(10);
        return main;
    }

    /**
     * Mine, the account's information: a wrong old password is refused, the right one changes it; log out
     * (cancelled first) ends the session, and the login screen takes the new password.
     */
    @Test
    public void changePasswordThenLogOutAndBackIn() throws Exception {
        Activity info = open(mine("13800000781"), R.id.rl_personal_information);
        Activity change = open(info, R.id.rl_change_password);
        type(change, R.id.et_old_password, "pw000000");
        type(change, R.id.et_new_password, "newpw789");
        change.findViewById(R.id.tv_change_password_confirm).performClick();
        settle(10);
        System.out.println("  wrong old password: " + toast());
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_password, "pw123456");
        change.findViewById(R.id.tv_change_password_confirm).performClick();
        settle(10);
        System.out.println("  right: " + toast());
        assertTrue(change.isFinishing());
        info.findViewById(R.id.exit_app_btn).performClick();
        System.out.println("  log out: " + dialogTexts(info));
        dialogsOver(info).get(0).findViewById(R.id.tv_cancel).performClick();
        settle(10);
        assertFalse(AccountManager.getToken().isEmpty());
        info.findViewById(R.id.exit_app_btn).performClick();
        dialogsOver(info).get(0).findViewById(R.id.tv_ok).performClick();
        LoginActivity login = (LoginActivity) follow(nextScreen(info), 1).get(0);
        assertEquals("", AccountManager.getToken());
        assertEquals(NewMainDeviceListActivity.class, last(logIn(login, "13800000781", "newpw789")));
    }

    /** The texts of the dialogs over the screen. */
    static List<String> dialogTexts(Activity screen) {
        List<String> texts = new java.util.ArrayList<>();
        for (Dialog d : dialogsOver(screen)) {
            texts.addAll(visibleTexts(d.getWindow().getDecorView()));
        }
        return texts;
    }

    /** Mine, About, account security: deleting the account (captcha, a wrong code, then the code sent) removes it at the server. */
    @Test
    public void deleteAccount() throws Exception {
        StandInSession session = new StandInSession(server);
        Activity security = open(open(mine("13800000783"), R.id.rl_about_us), R.id.rl_account_security_new);
        Activity logoff = open(security, R.id.tv_account_logoff);
        logoff.findViewById(R.id.tx_log_out).performClick();
        passCaptcha(logoff, R.id.web_view_code);
        Activity code = follow(nextScreen(logoff), 1).get(0);
        ((VerifyCodeView) code.findViewById(R.id.vf_code_view)).getEditText().setText("000000");
        code.findViewById(R.id.tv_register_button).performClick();
        settle(10);
        System.out.println("  wrong code: " + toast());
        assertFalse(AccountManager.getToken().isEmpty());
        typeCode(code, R.id.vf_code_view, "13800000783");
        code.findViewById(R.id.tv_register_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(code).getComponent().getClassName());
        assertEquals("0", session.post("v3/am/checkAccountRegisterStatus", "{\"phoneNo\":\"13800000783\"}")
                .get("error_code").getAsString());
    }

    /** WeChat bind to an account on a new phone: after the code login the WeChat code is sent to bind (the stand-in refuses it). */
    @Test
    public void wechatBindOnANewPhoneBindsAfterTheCode() throws Exception {
        LoginActivity login = loginScreen();
        new StandInSession(server).register("13800000784", "pw123456");
        ControlFunctionsHelp.setFeatures(Collections.singleton("loginVerifyCode"));
        AccountManager.setPhoneIdentifier2("oaid-of-a-new-phone");
        Activity bind = follow(new android.content.Intent(login, WxBindOldAccountAcitvity.class).putExtra("wx_auth_code", "wx-code"), 1).get(0);
        type(bind, R.id.et_clear_register_edittext, "13800000784");
        type(bind, R.id.et_show_register_edittext, "pw123456");
        bind.findViewById(R.id.tv_register_next_button).performClick();
        Activity codeScreen = follow(nextScreen(bind), 1).get(0);
        assertEquals(NewDeviceLoginActivity.class, codeScreen.getClass());
        codeScreen.findViewById(R.id.tv_retrieve_get_code).performClick();
        passCaptcha(codeScreen, R.id.web_view_code);
        settle(10);
        type(codeScreen, R.id.et_get_code, server.verifyCode("13800000784"));
        System.out.println("  bind: " + toastOnTap(codeScreen, R.id.tv_retrieve_next_button));
        assertFalse("the bind is refused, so the screen stays", codeScreen.isFinishing());
    }
}
