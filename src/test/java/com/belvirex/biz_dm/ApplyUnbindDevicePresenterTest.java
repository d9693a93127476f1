/*
 * Drives binding and the apply-to-unbind flow against a StandInSession's server, switching
 * accounts with signIn between steps. Bind results are read by error number: "200" for bound, and
 * "441" for a device already held by another account, with that owner's user id in the body.
 * RecordingView turns each presenter callback into a short string that StandInSession.await
 * returns, so each presenter call is checked by one string compare.
 */
package com.belvirex.biz_dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.add_device.ApplyUnbindDevicePresenterImpl;
import com.belvirex.biz_dm.add_device.ApplyUnbindDeviceView;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;


/**
 * Bind, already bound, apply to unbind: a device bound with the v1 bind the LAN flow
 * sends is listed; a second account is told who has it, and gets it released through the app's
 * apply-to-unbind presenter with the verification code sent to its own account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class ApplyUnbindDevicePresenterTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static BindDeviceBean bind(String deviceId) {
        return StandInSession.bind(deviceId);
    }

    /**
     * Only device, phone and code vary; the other arguments are fixed. The result is the string of
     * whichever view callback fires.
     */
    private Object apply(String deviceId, String phone, String code) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        new ApplyUnbindDevicePresenterImpl(new RecordingView(got))
                .applyUnbindDevice(deviceId, "user", phone, "bought it second hand", "", "IPC", "1", code);
        return StandInSession.await(got);
    }

    @Test
    public void aDeviceBoundElsewhereIsReleasedOnAnApplicationWithTheCode() throws Exception {
        // signIn returns the account's user id, kept so the refused bind can be checked to name
        // this owner.
        String owner = session.signIn("13800000201");
        assertEquals("200", bind("CAMERA-0201").getError_no());
        assertEquals(Collections.singletonList("CAMERA-0201"), session.listedDevices());

        session.signIn("13800000202");
        BindDeviceBean refused = bind("CAMERA-0201");
        assertEquals("441", refused.getError_no());
        assertEquals(owner, refused.getBody_info().getOwner_user_id());

        AtomicReference<Object> sent = new AtomicReference<>();
        // The code is requested for the second account's own phone; the test then reads the code
        // the server issued for that phone and applies with it.
        new ApplyUnbindDevicePresenterImpl(new RecordingView(sent)).getVerificationCode("13800000202");
        assertEquals("codeSent", StandInSession.await(sent));
        assertEquals("applySuccess", apply("CAMERA-0201", "13800000202", session.server.verifyCode("13800000202")));

        // After the release the second account binds with "200" and is the only one listing the
        // device; switching back shows the first account's list empty, so the device moved and is
        // not shared.
        assertEquals("200", bind("CAMERA-0201").getError_no());
        assertEquals(Collections.singletonList("CAMERA-0201"), session.listedDevices());
        session.signIn("13800000201");
        assertTrue(session.listedDevices().isEmpty());
    }

    @Test
    public void anApplicationWithAWrongCodeLeavesTheDeviceWhereItIs() throws Exception {
        session.signIn("13800000203");
        bind("CAMERA-0203");
        session.signIn("13800000204");

        // A wrong code gives applyFail with the server's error code, and the later "441" bind
        // shows the device still belongs to the first account.
        assertEquals("applyFail E_006_003", apply("CAMERA-0203", "13800000204", "000000"));
        assertEquals("441", bind("CAMERA-0203").getError_no());
    }

    /**
     * Records success, both fail forms and the code results; the photo and upload callbacks do
     * nothing because these tests never use them.
     */
    private static final class RecordingView implements ApplyUnbindDeviceView {
        private final AtomicReference<Object> got;

        RecordingView(AtomicReference<Object> got) {
            this.got = got;
        }

        @Override
        public void applySuccess() {
            got.set("applySuccess");
        }

        @Override
        public void applyFail(String code, String message) {
            // Only the code is kept and the message is dropped, so assertions do not depend on the
            // server's wording.
            got.set("applyFail " + code);
        }

        @Override
        public void applyFail() {
            got.set("applyFail");
        }

        @Override
        public void getPhotoUrlSuccess(GetPhotoUrlRsp rsp) {
        }

        @Override
        public void getPhotoUrlFail(GetPhotoUrlRsp rsp) {
        }

        @Override
        public void getPhotoUrlFailure() {
        }

        @Override
        public void getGetVerificationCodeSuccess() {
            got.set("codeSent");
        }

        @Override
        public void getGetVerificationCodeFail(String msg) {
            got.set("codeFail " + msg);
        }

        @Override
        public void upLoadImgSuccess() {
        }

        @Override
        public void upLoadImgFail() {
        }
    }
}
