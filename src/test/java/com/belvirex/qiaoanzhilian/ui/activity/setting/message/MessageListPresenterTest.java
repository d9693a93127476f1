/*
 * Signs a StandInSession in, seeds its server with device events or system messages, and calls
 * MessageListPresenterImpl, whose answers reach the anonymous view below. Each view method parks
 * its argument in one AtomicReference, which StandInSession.await reads. Load failures and token
 * errors both land in failure, where the value "fail" tells them apart from a server code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The device alarm-message list and the system messages, paged by MessageListPresenterImpl from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class MessageListPresenterTest {
    private StandInSession session;
    /**
     * One slot per kind of answer; a test clears a slot to null before a second request so the
     * next read cannot pick up the first answer.
     */
    private final AtomicReference<MessageListResponse.DataBean> devices = new AtomicReference<>();
    private final AtomicReference<SystemMessageListResponse.DataBean> system = new AtomicReference<>();
    private final AtomicReference<List<SystemTypeBean>> types = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    private final MessageListPresenterControl.MessageListView view = new MessageListPresenterControl.MessageListView() {
        @Override public void getMessageListSuccess(MessageListResponse.DataBean data) { devices.set(data); }
        @Override public void getMessageListSuccess(SystemMessageListResponse.DataBean data) { system.set(data); }
        @Override public void getMessageListFail() { failure.set("fail"); }
        @Override public void getSystemMessageTypeListSuccess(List<SystemTypeBean> list) { types.set(list); }
        // Errors are dropped here; the tests only check failure.
        @Override public void showErrMessage(Throwable e) { }
        @Override public void judgeToken(String rc) { failure.set(rc); }
    };

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000046");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void devicesWithAlarmsArePagedAndUnreadShows() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Ids CAMMSG0000 to CAMMSG0011, each bound to the user with one motion event.
            String id = String.format("CAMMSG%04d", i);
            StandInSession.bind(id);
            session.server.addDeviceEvent(id, 1, "motion");
        }
        // Bound with no events, so it must appear on neither page.
        StandInSession.bind("CAMMSG_QUIET");
        MessageListPresenterImpl presenter = new MessageListPresenterImpl(view);

        presenter.requestMessageList(null);
        MessageListResponse.DataBean first = StandInSession.await(devices);
        // The 12 devices split into pages of 10 and 2, and the key after the first page is "10".
        assertEquals(10, first.getRows().size());
        assertEquals(0, first.getRows().get(0).getStatus());
        assertEquals("10", first.getNextStartRowKey());

        devices.set(null);
        // The first page's key asks for the rest, and the last page returns a null key.
        presenter.requestMessageList(first.getNextStartRowKey());
        MessageListResponse.DataBean second = StandInSession.await(devices);
        // 12 devices have alarms; the quiet one is not listed
        assertEquals(2, second.getRows().size());
        assertNull(second.getNextStartRowKey());
    }

    @Test
    public void systemMessagesAreFilteredByKind() throws Exception {
        // Two messages of different kinds for the signed-in user.
        session.server.addSystemMessage("13800000046", "1", 1, "share", "Tom shares Hall", "Hall");
        session.server.addSystemMessage("13800000046", "7", 3, "notice", "Maintenance tonight", "");
        MessageListPresenterImpl presenter = new MessageListPresenterImpl(view);

        presenter.getSystemMessageTypeList();
        assertEquals(2, StandInSession.await(types).size());

        // Filtered to kind 1, only the share message comes back; it is unread and no further page
        // follows.
        presenter.requestSystemMessageList(null, Collections.singletonList(1));
        SystemMessageListResponse.DataBean shares = StandInSession.await(system);
        assertEquals(1, shares.getData().size());
        assertEquals("Tom shares Hall", shares.getData().get(0).getTitle());
        assertTrue(shares.isHasUnread());
        assertFalse(shares.isHasNext());

        system.set(null);
        // The kind list [0] returns both messages, so 0 matches every kind here.
        presenter.requestSystemMessageList(null, Arrays.asList(0));
        assertEquals(2, StandInSession.await(system).getData().size());
    }

    /** A signed-out token is a business error: it goes to judgeToken, not to the load-failure page. */
    @Test
    public void staleTokenGoesToJudgeToken() throws Exception {
        // Keeps the user id but replaces the token, so the server answers the next request with a
        // token error code.
        AccountManager.saveUserIdAndToken("CN", AccountManager.getUserId(), "stale", "13800000046");
        new MessageListPresenterImpl(view).requestMessageList(null);
        assertEquals("E_000_003", StandInSession.await(failure));
        // The error path never delivers a device list.
        assertNull(devices.get());
    }
}
