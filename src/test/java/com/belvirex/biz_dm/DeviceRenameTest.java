/*
 * Checks that renaming a bound device through NicknameChangedPresenterImpl changes the name the
 * device list reports, and that another account is refused. setUp signs in one account and binds a
 * camera as that account, so each test starts with one device named "camera". rename turns the
 * presenter's two callbacks into one value, "renamed" or the failure code, and waits for it on the
 * main looper.
 */
package com.belvirex.biz_dm;

import static org.junit.Assert.assertEquals;

import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Bind success (name the device): a bound device renamed through the app's presenter lists under its new name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DeviceRenameTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000501");
        // bind is static and builds its header from the saved account, so it must run after
        // signIn; it always sends the name "camera", which the refusal test expects to see
        // unchanged.
        StandInSession.bind("CAMERA-0501");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private Object rename(String deviceId, String name) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        new NicknameChangedPresenterImpl().notifyNicknameChanged(deviceId, name, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {
                got.set("renamed");
            }

            @Override
            public void onFailed(String code) {
                got.set(code);
            }
        });
        // await idles the main looper every 10 ms for up to 500 rounds, about five seconds, and
        // fails with "no answer" if neither callback ran.
        return StandInSession.await(got);
    }

    @Test
    public void aRenamedDeviceListsUnderItsNewName() throws Exception {
        assertEquals("renamed", rename("CAMERA-0501", "Front door"));
        assertEquals(Collections.singletonList("Front door"), session.listedNames());
    }

    @Test
    public void anotherAccountsDeviceCannotBeRenamed() throws Exception {
        session.signIn("13800000502");
        // the pages send the user to sign in again only on E_000_003; this is the server's own refusal
        assertEquals("E_008_007", rename("CAMERA-0501", "Mine now"));
        // listedNames reads the signed-in user's list, so the owner must sign in again to see the
        // name.
        session.signIn("13800000501");
        assertEquals(Collections.singletonList("camera"), session.listedNames());
    }
}
