package com.belvirex.qiaoanzhilian.ali.view.setting;

import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.lastToast;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.text;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingScreenRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.ShareSettingActivity;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Jobs 63 (share a device: its permissions screen) and 64 (transfer a device), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DeviceShareTransferJobsTest {
    private static final String OWNER = "13800000630", FRIEND = "13800000631", DEVICE = "CAMSETB063";
    private SettingScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SettingScreenRig(OWNER, DEVICE);
        rig.session.signIn(FRIEND);
        rig.session.signIn(OWNER);
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    private ShareSettingActivity openShare(Intent extras) {
        return Robolectric.buildActivity(ShareSettingActivity.class, extras.setClass(RuntimeEnvironment.getApplication(),
                ShareSettingActivity.class).putExtra("DEVICE_INFO", rig.info)).setup().get();
    }

    /** A new share hands the chosen permissions and the account back to NewShareDeviceActivity (request 3). */
    @Test
    public void newShareReturnsTheChosenPermissionsAndAccount() {
        ShareSettingActivity screen = openShare(new Intent().putExtra("isPositiveShare", true).putExtra("account", FRIEND));
        screen.findViewById(R.id.iv_share_alarm_msg).performClick();
        screen.findViewById(R.id.tv_share_confirm).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("[201,202,203,204]", result.getStringExtra("DeviceSharePermission"));
        assertEquals(FRIEND, result.getStringExtra("account"));
    }

    /** An account's request approved shares the device; taking the share back removes it and returns the share. */
    @Test
    public void approvedShareIsKeptByTheServerAndTakenBack() throws Exception {
        ShareSettingActivity approve = openShare(new Intent().putExtra("applyShare", true).putExtra("username", FRIEND));
        approve.findViewById(R.id.tv_share_confirm).performClick();
        waitFor(approve::isFinishing);
        rig.session.signIn(FRIEND);
        assertEquals(Collections.singletonList(DEVICE), rig.session.listedDevices());
        rig.session.signIn(OWNER);

        QueryDeviceShareUsersResponse.DeviceShareInfo share = new QueryDeviceShareUsersResponse.DeviceShareInfo(DEVICE, null, FRIEND, "201,202,203,204,205");
        ShareSettingActivity existing = openShare(new Intent().putExtra("username", FRIEND)
                .putExtra("sharepermission", "[201,202,203,204,205]").putExtra("DeviceShareInfo", share));
        existing.findViewById(R.id.tv_share_cancel).performClick();
        waitFor(existing::isFinishing);
        assertTrue(shadowOf(existing).getResultIntent().getSerializableExtra("DeviceShareInfo") != null);
        rig.session.signIn(FRIEND);
        assertTrue(rig.session.listedDevices().isEmpty());
    }

    /** A token the server no longer takes (E_000_003) sends the user to the login screen. */
    @Test
    public void transferWithAStaleTokenGoesToLogin() throws Exception {
        TransferDeviceActivity screen = rig.open(TransferDeviceActivity.class);
        AccountManager.saveUserIdAndToken("CN", AccountManager.getUserId(), "stale-token", OWNER);
        ((EditText) screen.findViewById(R.id.et_transfer_account)).setText(FRIEND);
        screen.findViewById(R.id.tv_transfer_confirm).performClick();
        waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
