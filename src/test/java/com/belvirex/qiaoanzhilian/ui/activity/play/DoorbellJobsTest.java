package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DismantleAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.StandInDevice;

/** Job 45 (doorbell) just after binding: the install guide (and its anti-tamper alarm link) leads to the doorbell's event page, whose live card plays the doorbell (the home card's path: DoorbellHomeJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DoorbellJobsTest {
    private static final String UID = "JADB0000000000004501";
    private final StandInDevice bell = new StandInDevice(UID, "JA-D1").startP2p("pw123456");
    private StandInSession session;

    @After
    public void tearDown() {
        bell.stop();
        session.stop();
        MainPageHelper.getDeviceListData().clear();
    }

    @Test
    public void job45_theInstallGuideLeadsToTheEventPageWhoseLiveCardPlaysTheDoorbell() throws Exception {
        session = new StandInSession();
        com.belvirex.lib_common_ui.toast.ToastUtil.init(org.robolectric.RuntimeEnvironment.getApplication());
        session.signIn("13800004501");
        StandInSession.bind(UID);
        LockScreenJobsTest.onWifi();
        NewDeviceInfo d = LivePlayerJobsTest.listed(UID);
        d.getDeviceInfo().setBinocularLensType(2); // a doorbell
        // just bound: the install guide comes first, then the doorbell's event page
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.homeToPlayerActivity(home, d, true, false);
        DoorbellInstallStepOneActivity guide = Robolectric.buildActivity(DoorbellInstallStepOneActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        for (int step = 1; step <= 2; step++) {
            guide.findViewById(R.id.next_step_tv).performClick();
        }
        // the last step's link to the anti-tamper alarm; coming back goes on to the event page
        guide.findViewById(R.id.tv_setting).performClick();
        Intent alarm = shadowOf(guide).getNextStartedActivity();
        assertEquals(DismantleAlarmActivity.class.getName(), alarm.getComponent().getClassName());
        Robolectric.buildActivity(DismantleAlarmActivity.class, alarm).setup().get().finish();
        shadowOf(guide).receiveResult(alarm, Activity.RESULT_OK, null);
        DoorbellCloudPlayBackTransitionActivity events = Robolectric.buildActivity(DoorbellCloudPlayBackTransitionActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        RecyclerView list = events.findViewById(R.id.rcy_event);
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.firstRow(list) != null && events.findViewById(R.id.cl_bell_cloud_live_show) != null);
        events.findViewById(R.id.cl_bell_cloud_live_show).performClick();
        Intent live = shadowOf(events).getNextStartedActivity();
        assertEquals(DoorbellPlayerActivity.class.getName(), live.getComponent().getClassName());

        DoorbellPlayerActivity player = Robolectric.buildActivity(DoorbellPlayerActivity.class, live).setup().get();
        LockScreenJobsTest.waitFor(() -> LockScreenJobsTest.plays(player));
    }
}
