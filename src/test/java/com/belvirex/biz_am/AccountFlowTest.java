package com.belvirex.biz_am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.reset_pwd.OnSetPasswordListener;
import com.belvirex.biz_am.reset_pwd.SetPasswordModelImpl;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.utils.aes.AesCfbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/** Register, log in and reset a forgotten password through the biz_am presenters, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class AccountFlowTest {
    private static final String PHONE = "13800000123";
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        com.belvirex.common.CommonManager.init(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getFilesDir().getPath(), false);
        // the server reads the login password as the app encrypts it
        session.server.setPasswordDecoder((key, sent) -> {
            try {
                return AesCfbUtils.decrypt(key, sent);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        AccountManager.saveUserIdAndToken("", "", "", "");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A view that records the first callback it gets that is not a progress call: "name:args". */
    @SuppressWarnings("unchecked")
    private static <T> T view(Class<T> type, AtomicReference<String> first) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            if (!m.getName().contains("Progress") && first.get() == null) {
                StringBuilder s = new StringBuilder(m.getName());
                if (args != null) {
                    for (Object a : args) {
                        s.append(':').append(a);
                    }
                }
                first.set(s.toString());
            }
            return null;
        });
    }

    private String register(String phone, String password) throws Exception {
        AtomicReference<String> code = new AtomicReference<>();
        IdentifyPresenterImpl identify = new IdentifyPresenterImpl(view(IIdentifyView.class, code));
        identify.getAuthCode(phone, password, "0");
        assertEquals("getAuthCodeSuccess", StandInSession.await(code));
        AtomicReference<String> reg = new AtomicReference<>();
        new IdentifyPresenterImpl(view(IIdentifyView.class, reg)).register(phone, session.server.verifyCode(phone), password, "");
        return StandInSession.await(reg);
    }

    private String login(String phone, String password) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new LoginPresenterImpl(view(ILoginView.class, result)).login(phone, password,
                RuntimeEnvironment.getApplication().getPackageName());
        return StandInSession.await(result);
    }

    @Test
    public void registerThenLogInStoresTheSession() throws Exception {
        assertEquals("onRegisterSuccess", register(PHONE, "pw123456"));
        assertEquals("onLoginSuccess", login(PHONE, "pw123456"));
        assertFalse(AccountManager.getToken().isEmpty());
        assertEquals(PHONE, AccountManager.getPhone());
        // the same account cannot be registered twice
        assertTrue(register(PHONE, "pw123456").startsWith("onRegisterFailure"));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        register(PHONE, "pw123456");
        assertTrue(login(PHONE, "wrong-pass").startsWith("onLoginFailureResult"));
        assertEquals("", AccountManager.getToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        register(PHONE, "pw123456");
        AtomicReference<String> sent = new AtomicReference<>();
        RetrievePresenterImpl retrieve = new RetrievePresenterImpl(view(RetrieveView.class, sent));
        retrieve.onRetrieveCode(PHONE, "", RuntimeEnvironment.getApplication());
        assertEquals("onSuccess", StandInSession.await(sent).split(":")[0]);

        // a wrong code is refused with the server's text (shown through onSuccess), the mailed one passes
        AtomicReference<String> wrong = new AtomicReference<>();
        new RetrievePresenterImpl(view(RetrieveView.class, wrong)).onCheckIdentifyCode(PHONE, "000000");
        assertEquals("onSuccess", StandInSession.await(wrong).split(":")[0]);
        AtomicReference<String> right = new AtomicReference<>();
        new RetrievePresenterImpl(view(RetrieveView.class, right)).onCheckIdentifyCode(PHONE, session.server.verifyCode(PHONE));
        assertEquals("onCheckIdentifySuccess", StandInSession.await(right));

        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("auth_code", session.server.verifyCode(PHONE));
        AtomicReference<String> reset = new AtomicReference<>();
        new SetPasswordModelImpl().onSetPassword("newpw789", false, intent, view(OnSetPasswordListener.class, reset));
        assertEquals("onSuccess", StandInSession.await(reset).split(":")[0]);
        assertTrue(login(PHONE, "pw123456").startsWith("onLoginFailureResult"));
        assertEquals("onLoginSuccess", login(PHONE, "newpw789"));
    }
}
