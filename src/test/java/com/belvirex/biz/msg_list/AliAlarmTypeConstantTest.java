/*
 * Checks under Robolectric that getAlarmEventMsg gives a known event type its own string resource
 * and a type it does not know the "other" resource.
 */
package com.belvirex.biz.msg_list;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text a cloud alarm event shows in the message list: its type's own, else the cloud's description. */
@RunWith(RobolectricTestRunner.class)
public class AliAlarmTypeConstantTest {

    @Test
    public void knownTypesShowTheirTextAndUnknownOnesTheCloudsDescription() {
        // The expected texts are read from the app's resources through this context rather than
        // written out, so the test holds in any locale.
        Context context = RuntimeEnvironment.getApplication();
        AliAlarmMessageInfo info = new AliAlarmMessageInfo();
        info.setEventType(AliAlarmTypeConstant.EVENT_HUMAN);
        assertEquals(context.getString(com.belvirex.biz.R.string.ali_alarm_event_human), AliAlarmTypeConstant.getAlarmEventMsg(info, context));

        // Any type outside the known set must take the fallback branch and show the "other" text.
        info.setEventType(99);
        assertEquals(context.getString(com.belvirex.biz.R.string.ali_alarm_event_other), AliAlarmTypeConstant.getAlarmEventMsg(info, context));
    }
}
