package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 46: the device's alarm messages of today, held by the stand-in server, are listed on its message screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class AlarmMessagesJobsTest {
    private StandInCamera camera;
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-MSG0046");
        session = new StandInSession();
        session.signIn("13800000460");
        StandInSession.bind("JA-MSG0046");
    }

    @After
    public void tearDown() {
        session.stop();
        camera.stop();
    }

    @Test
    public void todaysAlarmsAreListed() throws Exception {
        session.server.addDeviceEvent("JA-MSG0046", 1, "motion");
        session.server.addDeviceEvent("JA-MSG0046", 3, "person");
        // as IntentUtil.enterMessageList opens it
        MessageListActivity screen = camera.open(MessageListActivity.class, new Intent().putExtra("dev_uid", "JA-MSG0046"));
        StandInCamera.await(() -> screen.mMsgRecycleView.getAdapter() != null && screen.mMsgRecycleView.getAdapter().getItemCount() == 2);
    }
}
