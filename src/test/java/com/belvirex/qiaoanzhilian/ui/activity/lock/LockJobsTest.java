/*
 * Two checks of the lock code. First, LockUserManagerAdapter rows are bound from LockUserInfo
 * beans built here and read back through the holders' TextViews. Second, LockWakeupHelper's
 * wake-up delivers a LockWakeUpRepeatBean over the default EventBus. The wake-up test registers a
 * subscriber, arms the alarm and pumps the main looper until an event arrives. It then unregisters
 * the subscriber and cancels the wake-up in finally, whether or not the event came.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockUserManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Door lock: keeping the lock awake and listing the lock's users with their credentials. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)   // as the lock's start-command tests beside it: OkHttp takes its platform from the first provider
public class LockJobsTest {

    /**
     * A credential bean with only its type set. The test passes types 2 then 1, so the expected
     * "PIN、Fingerprint" checks that the adapter puts them in type order.
     */
    private static LockUserListResponse.LockUserPrintInfo credential(int type) {
        LockUserListResponse.LockUserPrintInfo p = new LockUserListResponse.LockUserPrintInfo();
        p.setType(type);
        return p;
    }

    /**
     * A user bean with name, role type and credentials. With no credentials the list is empty,
     * which the adapter shows as "No credentials".
     */
    private static LockUserListResponse.LockUserInfo user(String name, int type, LockUserListResponse.LockUserPrintInfo... credentials) {
        LockUserListResponse.LockUserInfo u = new LockUserListResponse.LockUserInfo();
        u.setUserName(name);
        u.setType(type);
        u.setSmartLockFingerprintList(Arrays.asList(credentials));
        return u;
    }

    @Test
    public void usersAreListedWithTheirRoleAndCredentialsInTypeOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // Rows are inflated from the application context, so it gets an AppCompat theme first.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LockUserManagerAdapter adapter = new LockUserManagerAdapter(app, null);
        adapter.setData(Arrays.asList(
                user("Dad", 0, credential(2), credential(1)),
                user("Guest", 1)));
        FrameLayout parent = new FrameLayout(app);

        // Both rows use view type 0, and each holder is created under a bare FrameLayout as a
        // RecyclerView parent would be.
        LockUserManagerAdapter.UserManagerViewHold admin = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(admin, 0);
        assertEquals("Dad", admin.mNameTv.getText().toString());
        // Role type 0 shows as Administrator; the guest row shows that type 1 is User.
        assertEquals("Administrator", admin.mUserTypeTv.getText().toString());
        assertEquals("PIN、Fingerprint", admin.mPwdTv.getText().toString());

        LockUserManagerAdapter.UserManagerViewHold guest = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(guest, 1);
        assertEquals("User", guest.mUserTypeTv.getText().toString());
        assertEquals("No credentials", guest.mPwdTv.getText().toString());
    }

    /** What an open lock screen receives from the wake-up worker. */
    public static class Screen {
        /**
         * Atomic because EventBus delivers on the posting thread, which may not be the thread of
         * the test loop that reads it.
         */
        final AtomicReference<LockWakeUpRepeatBean> got = new AtomicReference<>();

        @Subscribe
        public void onResponse(LockWakeUpRepeatBean event) {
            got.set(event);
        }
    }

    @Test
    public void theWakeUpWorkerTellsOpenLockScreensToKeepTheLockAwake() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class); // as Android does at the app's start
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            LockWakeupHelper.setAlarm(0);
            // Up to 200 rounds of a 10 ms sleep plus a main-looper idle, about 2 s in all, ending
            // early once an event arrives. The assertion after the loop reports a miss.
            for (int i = 0; i < 200 && screen.got.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("the worker posted nothing", screen.got.get());
            assertEquals(LockConstant.WAKE_UP_TYPE, screen.got.get().getType());
        } finally {
            // The subscriber is unregistered and the wake-up cancelled even when the test fails,
            // so neither reaches later tests.
            EventBus.getDefault().unregister(screen);
            LockWakeupHelper.cancelWakeup();
        }
    }
}
