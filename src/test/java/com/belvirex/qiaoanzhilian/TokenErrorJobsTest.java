package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.domain.ServerSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/** Job 12: a token the server no longer knows sends the user from any screen back to login, signed out (BelvirexApplication.onTokenIllegal). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TokenErrorJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
        System.setProperty(ServerSetting.SETTING_QA_SERVER_URL, server.baseUrl());
        System.setProperty(ServerSetting.SETTING_HTTP_ENCRYPT, "false");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerSetting.SETTING_QA_SERVER_URL);
        System.clearProperty(ServerSetting.SETTING_HTTP_ENCRYPT);
        server.stop();
    }

    @Test
    public void staleTokenReturnsToLoginSignedOut() {
        com.belvirex.basic.component.ActivityManager.getInstance().finishAllActivity(); // no screens of earlier runs
        AccountManager.saveUserIdAndToken("CN", "10001", "stale-token", "13800138000");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        try {
            RequestUtils.INSTANCE.createMainApi(CloudApiV5.class).getDeviceListV5(RequestUtils.INSTANCE.createRequestBody(params)).blockingFirst();
        } catch (RuntimeException refused) {
            // E_000_003 arrives as an ApiException; the global token listener does the rest
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPrefsManager.getString("login_token", "x"));
    }
}
