/*
 * Checks AliAlarmPushMessgePresenterImpl.isAlarmEvent, the filter that decides which events appear
 * in the alarm list: motion, sound and person events pass, while doorbell and face events do not.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import static org.junit.Assert.assertEquals;

import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.biz.msg_list.AliAlarmTypeConstant;
import com.belvirex.biz_dm.BizTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cloud camera's alarm list keeps the motion, sound and person events the alarm types name, and no others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class AliAlarmMessageRulesTest {
    /**
     * Builds a bare AliAlarmMessageInfo carrying only the event type, so the presenter's decision
     * can rest on nothing else.
     */
    private static boolean listed(int type) {
        AliAlarmMessageInfo info = new AliAlarmMessageInfo();
        info.setEventType(type);
        return AliAlarmPushMessgePresenterImpl.isAlarmEvent(info);
    }

    @Test
    public void onlyAlarmTypesAreListed() {
        assertEquals(true, listed(AliAlarmTypeConstant.EVENT_MOTION));
        assertEquals(true, listed(AliAlarmTypeConstant.EVENT_SOUND));
        assertEquals(true, listed(AliAlarmTypeConstant.EVENT_HUMAN));
        // Doorbell and face are checked as events that must be kept out of the list.
        assertEquals(false, listed(AliAlarmTypeConstant.EVENT_DOORBELL));
        assertEquals(false, listed(AliAlarmTypeConstant.EVENT_FACE));
    }
}
