package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privacy-consent gate at start: the consent-bound SDKs (WeChat ...) wait for the agreement, then start once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class ComponentManagerConsentTest {

    @Before // an earlier start in this JVM may have agreed and started the SDKs
    @After
    public void reset() {
        SharedPrefsManager.putBoolean("is_read_agree_protocal", false);
        ComponentManager.isInit = false;
        ComponentManager.api = null;
        System.clearProperty(ComponentManager.SETTING_FEATURES);
    }

    @Test
    public void sdksWaitForTheAgreementAndStartOnce() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(ComponentManager.SETTING_FEATURES, "loginVerifyCode, tools");
        ComponentManager.initComponents(app);
        // the build's product switches are set from the build and the features setting
        assertEquals(BuildConfig.FLAVOR, ControlFunctionsHelp.getFlavor());
        assertTrue(ControlFunctionsHelp.loginCheckVerifyCode() && ControlFunctionsHelp.supportTools());
        assertTrue(ComponentManager.mWidth > 0 && ComponentManager.mHeight > 0);
        assertSame("push handlers reach the app", app, com.belvirex.push.PushManager.application);
        // not agreed yet: nothing consent-bound has started
        assertFalse(ComponentManager.isAreePrivacyPolicy());
        assertFalse(ComponentManager.isInit);
        assertNull(ComponentManager.api);

        // the login screen's agree(): the flag, then the deferred init
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        ComponentManager.agreePrivacyPolicyInit();
        assertTrue(ComponentManager.isInit);
        assertNotNull(ComponentManager.api);
        Object api = ComponentManager.api;
        ComponentManager.agreePrivacyPolicyInit();
        assertSame("a second agreement does not start the SDKs again", api, ComponentManager.api);

        // the next start with the agreement on record starts them at once
        ComponentManager.isInit = false;
        ComponentManager.api = null;
        ComponentManager.initComponents(app);
        assertTrue(ComponentManager.isInit);
    }
}
