/*
 * Drives ApplyUnbindDeviceActivity under Robolectric against a StandInSession. In each test one
 * account binds a device, then a second account opens the screen for that device, and the test
 * checks what the submitted unbind request did at the server. Each test builds its own session in
 * setUp and stops it in tearDown. Helpers sign in, open the screen with its intent extras, fill
 * the form, and pump the main looper while polling, because the screen's network answers arrive on
 * it.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * Already bound, apply to unbind, through the screen HasBeenBoundActivity opens: the applicant asks for a
 * code on the screen, fills in the form and submits; the stand-in server releases the device from its owner. A wrong
 * code keeps the screen open with the server's refusal shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class ApplyUnbindDeviceActivityTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        // ToastUtil is given the application before any screen shows a toast; lastToast then reads
        // the view ToastUtil builds.
        com.belvirex.lib_common_ui.toast.ToastUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Signs the account in and keeps its phone where the app's login keeps it. */
    private void signIn(String phone) throws Exception {
        session.signIn(phone);
        // The session sign-in only reaches the server; the screen pre-fills its contact phone from
        // AccountManager, which the first test checks.
        AccountManager.setPhone(phone);
    }

    private ApplyUnbindDeviceActivity open(String deviceId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ApplyUnbindDeviceActivity.class)
                .putExtra("deviceId", deviceId).putExtra("device_name", "IPC").putExtra("product_key", "1");
        ActivityController<ApplyUnbindDeviceActivity> c = Robolectric.buildActivity(ApplyUnbindDeviceActivity.class, intent);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests click them.
        return c.setup().get();
    }

    private static void fill(ApplyUnbindDeviceActivity a, String bindPhone, String code) {
        ((EditText) a.findViewById(R.id.et_bind_phone)).setText(bindPhone);
        ((EditText) a.findViewById(R.id.et_reason)).setText("bought it second hand");
        ((EditText) a.findViewById(R.id.et_verify_code)).setText(code);
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    private static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.belvirex.lib_common_ui.R.id.toast_message)).getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, so
        // callbacks posted from network threads get to run; the loop ends early once the condition
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message carries the last toast, so a timeout shows what the screen last said.
        assertTrue("timed out; last toast: " + lastToast(), done.getAsBoolean());
    }

    @Test
    public void theApplicantGetsTheDeviceReleasedFromTheScreen() throws Exception {
        // The owner signs in only at the server and binds the device; AccountManager is not
        // touched until the applicant signs in.
        session.signIn("13800000301");
        assertEquals("200", StandInSession.bind("CAMERA-0301").getError_no());
        signIn("13800000302");

        ApplyUnbindDeviceActivity a = open("CAMERA-0301");
        assertEquals("13800000302", ((EditText) a.findViewById(R.id.et_contact_phone)).getText().toString());
        // The code request has been answered once the code-sent toast shows; waiting for it keeps
        // the code read below from being fetched before the server issued it.
        a.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> a.getString(R.string.apply_unbind_code_sent).equals(lastToast()));

        // The code is the one the server issued to the applicant's own phone, while the bind phone
        // is the owner's.
        fill(a, "13800000301", session.server.verifyCode("13800000302"));
        a.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the activity, so isFinishing is the success signal.
        waitFor(a::isFinishing);

        // After the release, binding the device again answers 200, and the owner, signed back in,
        // lists no devices.
        assertEquals("200", StandInSession.bind("CAMERA-0301").getError_no());
        session.signIn("13800000301");
        assertTrue(session.listedDevices().isEmpty());
    }

    @Test
    public void aWrongCodeKeepsTheScreenOpenAndTheDeviceWithItsOwner() throws Exception {
        session.signIn("13800000303");
        StandInSession.bind("CAMERA-0303");
        signIn("13800000304");

        ApplyUnbindDeviceActivity a = open("CAMERA-0303");
        // A code the server never issued.
        fill(a, "13800000303", "000000");
        a.findViewById(R.id.tv_submit).performClick();
        // The button is disabled as soon as the request goes out and enabled again when the
        // refusal comes back; waiting for it to be enabled again is how the test knows the answer
        // arrived.
        assertFalse(a.findViewById(R.id.tv_submit).isEnabled());
        waitFor(() -> a.findViewById(R.id.tv_submit).isEnabled());

        assertFalse(a.isFinishing());
        // A new bind answers 441 here, unlike the 200 after a granted release.
        assertEquals("441", StandInSession.bind("CAMERA-0303").getError_no());
    }
}
