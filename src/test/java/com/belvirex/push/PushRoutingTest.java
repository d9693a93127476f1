/*
 * Feeds push intents directly into AliPushMessageReceiver and the Honor message activity, then
 * reads the activity intent the app started from Robolectric's record. setUp initialises
 * SharedPrefsManager and PushManager, and signIn writes or blanks the login token and user id in
 * those preferences. Tapped notifications carry device_id and push_type as a JSON string under
 * EXTRA_EXT, while arriving notifications carry them in a Bundle under EXTRA_MAP. The tests expect
 * each push type to open its own page, and an arriving call to open login while signed out.
 */
package com.belvirex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.push.ali.AliPushMessageReceiver;
import com.belvirex.push.biz.PushType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push delivered to the app's Aliyun receiver is routed by its push type to the main screen (or to login when signed out). */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(app);
        PushManager.init(app);
    }

    /**
     * Blank strings mean signed out; both states write the same two keys, so each call overwrites
     * the previous one.
     */
    private void signIn(boolean in) {
        SharedPrefsManager.putString("login_token", in ? "tok" : "");
        SharedPrefsManager.putString("login_userid", in ? "u1" : "");
    }

    /**
     * Builds an opened-notification intent whose JSON, for example
     * {"device_id":"CAM","push_type":"203"}, is assembled by string concatenation, delivers it
     * synchronously and returns the next started activity, or null if none was started.
     */
    private Intent tap(String deviceId, String pushType) {
        Intent push = new Intent()
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_OPENED)
                .putExtra(MessageReceiver.EXTRA_EXT, "{\"device_id\":\"" + deviceId + "\",\"push_type\":\"" + pushType + "\"}");
        new AliPushMessageReceiver().onReceive(app, push);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushTypesPickTheirPages() {
        signIn(true);
        // getNextStartedActivity removes the intent it returns, so each tap reads only the
        // activity that its own push started.
        assertEquals(PushManager.FROM_CLOUD_STORAGE_RENEWAL, tap("CAM", PushType.EXPIRED).getStringExtra(PushManager.INTENT_FROM));
        assertEquals(PushManager.FROM_ON_TOUCH_VIDEO_CALL, tap("CAM", PushType.ONE_TOUCH_VIDEO_CALL).getStringExtra(PushManager.INTENT_FROM));
        assertEquals(PushManager.FROM_ELEVATOR_EMERGENCY_CALL, tap("CAM", PushType.ELEVATOR_EMERGENCY_CALL).getStringExtra(PushManager.INTENT_FROM));
        // The feedback reply opens a page without INTENT_FROM and passes the push type itself
        // under "push_type".
        Intent feedback = tap("CAM", PushType.PUSH_FEED_BACK_REPLY);
        assertNull(feedback.getStringExtra(PushManager.INTENT_FROM));
        assertEquals(PushType.PUSH_FEED_BACK_REPLY, feedback.getStringExtra("push_type"));
        // an unknown code opens the main screen on the device without a page
        Intent other = tap("CAM", "203");
        assertNull(other.getStringExtra(PushManager.INTENT_FROM));
        // The device id from the push's JSON reaches the main screen as "dev_uid".
        assertEquals("CAM", other.getStringExtra("dev_uid"));
    }

    @Test
    public void arrivingCallRingsOnlyWhenSignedIn() {
        signIn(false);
        Bundle extra = new Bundle();
        extra.putString("device_id", "CAMPUSH02");
        extra.putString("push_type", PushType.ONE_TOUCH_CALL);
        // The same Bundle is delivered twice, first signed out and then signed in, so only the
        // sign-in state differs between the two receptions.
        new AliPushMessageReceiver().onReceive(app, new Intent()
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_NOTIFICATION)
                .putExtra(MessageReceiver.EXTRA_MAP, extra));
        // Signed out, the arriving one-touch call opens the class named by
        // PushManager.LOGIN_ACTIVITY instead of a call page.
        assertEquals(PushManager.LOGIN_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn(true);
        new AliPushMessageReceiver().onReceive(app, new Intent()
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_NOTIFICATION)
                .putExtra(MessageReceiver.EXTRA_MAP, extra));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(PushManager.FROM_ON_TOUCH_CALL, call.getStringExtra(PushManager.INTENT_FROM));
        assertEquals("CAMPUSH02", call.getStringExtra("dev_uid"));
    }

    /** A second Honor notification, tapped while the first one's page is still open, opens its own device. */
    @Test
    public void aSecondHonorTapOpensItsOwnDevice() {
        signIn(true);
        // setup creates, starts and resumes the page with CAM1's intent; it is expected to start
        // an activity carrying device_id CAM1.
        org.robolectric.android.controller.ActivityController<com.belvirex.push.honor.HonorMessageActivity> page =
                org.robolectric.Robolectric.buildActivity(com.belvirex.push.honor.HonorMessageActivity.class,
                        new Intent().putExtra("device_id", "CAM1").putExtra("push_type", "203")).setup();
        assertEquals("CAM1", shadowOf(app).getNextStartedActivity().getStringExtra("device_id"));
        // newIntent delivers CAM2 to the same running page instance; the started intent must carry
        // CAM2, not CAM1 from the launch intent.
        page.newIntent(new Intent().putExtra("device_id", "CAM2").putExtra("push_type", "203"));
        assertEquals("CAM2", shadowOf(app).getNextStartedActivity().getStringExtra("device_id"));
    }
}
