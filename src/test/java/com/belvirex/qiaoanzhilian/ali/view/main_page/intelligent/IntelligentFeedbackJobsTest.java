package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.MessageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback on an AI event (IntelligentEventFeedbackActivity, opened from the message detail): submit reports it inaccurate with the description. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentFeedbackJobsTest {
    private StandInSession s;

    @Before
    public void setUp() throws Exception {
        s = new StandInSession();
        String userId = s.signIn("13800000119");
        s.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + userId + "\",\"token\":\"" + AccountManager.getToken()
                + "\",\"device_list\":\"CAMAI0002\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Hall\"}");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private IntelligentEventFeedbackActivity submit(String eventId, String text) throws InterruptedException {
        MessageData msg = new MessageData();
        msg.setEid("CAMAI0002");
        msg.setEvent_id(eventId);
        msg.setEvent_date("20261217");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        IntelligentEventFeedbackActivity.start(detail, "CAMAI0002", msg);
        Intent started = shadowOf(detail).getNextStartedActivity();
        IntelligentEventFeedbackActivity a = Robolectric.buildActivity(IntelligentEventFeedbackActivity.class, started).setup().get();
        ((EditText) a.findViewById(R.id.et_description)).setText(text);
        a.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    @Test
    public void submitReportsTheEventInaccurateWithTheDescriptionAndCloses() throws Exception {
        String eventId = s.server.addDeviceEvent("CAMAI0002", 1, "Person detected");
        assertTrue(submit(eventId, "It was a cat").isFinishing());
        JsonObject held = s.server.deviceEvent("CAMAI0002", eventId);
        assertEquals("0", held.get("event_accurate").getAsString());
        assertEquals("It was a cat", held.get("feedback").getAsString());
    }

    @Test
    public void aRefusedSubmitKeepsTheScreenOpen() throws Exception {
        assertFalse(submit("999", "It was a cat").isFinishing());
    }
}
