package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.biz_dm.view.AddVoicePacketView;
import com.belvirex.biz_dm.view.DeleteVoicePacketView;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.biz_dm.view.GetVoicePacketUploadUrlView;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.GetIdentityPresenterImpl;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.GetIdentityByAccountResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketUploadUrlResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** Warning-voice packets, share (the invitee's identity) and transfer a device, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class DeviceSetPresentersTest {
    private StandInSession session;
    private String owner;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800000064");
        StandInSession.bind("CAMSET0064");
        owner = AccountManager.getUserId();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void voicePacketIsRegisteredListedAndDeleted() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        new GetVoicePacketUpLoadUrlPresenterImpl(new GetVoicePacketUploadUrlView() {
            @Override public void getVoicePacketUpLoadUrlSuccess(VoicePacketUploadUrlResponse r) { answer.set(r); }
            @Override public void getVoicePacketUpLoadUrlFail(String code) { answer.set(code); }
        }).getVoicePacketUpLoadUrl("CAMSET0064", "1");
        String name = ((VoicePacketUploadUrlResponse) StandInSession.await(answer)).getVoice_packet_name();

        answer.set(null);
        new AddVoicePacketPresenterImpl(new AddVoicePacketView() {
            @Override public void upLoadFileSuccess() { }
            @Override public void upLoadFileFail() { }
            @Override public void addVoicePacketSuccess(AddVoicePacketResponse r) { answer.set(r); }
            @Override public void addVoicePacketFail(String code) { answer.set(code); }
        }).addVoicePacket("CAMSET0064", name, "1", "Go away");
        String id = ((AddVoicePacketResponse) StandInSession.await(answer)).getVoice_packet_info().getVoice_packet_id();

        GetVoicePacketListPresenterImpl list = new GetVoicePacketListPresenterImpl(new GetVoicePacketListView() {
            @Override public void getVoicePacketListSuccess(VoicePacketListResponse r) { answer.set(r); }
            @Override public void getVoicePacketListFail(String code) { answer.set(code); }
        });
        answer.set(null);
        list.getVoicePacket("CAMSET0064", "JA-B15", 1);
        VoicePacketListResponse listed = (VoicePacketListResponse) StandInSession.await(answer);
        assertEquals(1, listed.getVoice_packet_list().size());
        assertEquals("Go away", listed.getVoice_packet_list().get(0).alias);

        DeleteVoicePacketPresenterImpl delete = new DeleteVoicePacketPresenterImpl(new DeleteVoicePacketView() {
            @Override public void deleteVoicePacketSuccess(String deviceId, String voicePacketId) { answer.set(voicePacketId); }
            @Override public void deleteVoicePacketFail(String code) { answer.set("fail " + code); }
        });
        answer.set(null);
        delete.deleteVoicePacket("CAMSET0064", id);
        assertEquals(id, StandInSession.await(answer));
        answer.set(null);
        list.getVoicePacket("CAMSET0064", "JA-B15", 1);
        assertTrue(((VoicePacketListResponse) StandInSession.await(answer)).getVoice_packet_list().isEmpty());

        // deleting it again is refused by the server
        answer.set(null);
        delete.deleteVoicePacket("CAMSET0064", id);
        assertTrue(((String) StandInSession.await(answer)).startsWith("fail "));
    }

    @Test
    public void shareLooksUpTheInviteeAndUnknownAccountsFail() throws Exception {
        String friend = session.signIn("13800000065");
        session.signIn("13800000064");
        AtomicReference<String> answer = new AtomicReference<>();
        GetIdentityPresenterImpl presenter = new GetIdentityPresenterImpl(new GetIdentityPresenterImpl.GetIdentityCallBack() {
            @Override public void getIdentitySuccess(GetIdentityByAccountResponse r, String account) { answer.set(account + "=" + r.getIdentity_id()); }
            @Override public void getIdentityFail(String code, String msg) { answer.set("fail " + code); }
        });
        presenter.getIdentity("13800000065");
        assertEquals("13800000065=" + friend, StandInSession.await(answer));
        answer.set(null);
        presenter.getIdentity("13899999999");
        assertTrue(StandInSession.await(answer).startsWith("fail "));
    }

    @Test
    public void transferMovesTheDeviceAndOnlyTheOwnerMayTransfer() throws Exception {
        session.signIn("13800000066");
        session.signIn("13800000064");
        AtomicReference<String> answer = new AtomicReference<>();
        TransferDevicePresenterImpl.TransferDeviceCallback callback = new TransferDevicePresenterImpl.TransferDeviceCallback() {
            @Override public void transferDeviceFail(String msg) { answer.set("fail " + msg); }
            @Override public void transferDeviceSuccess() { answer.set("ok"); }
            @Override public void transferDeviceTokenError() { answer.set("token"); }
        };
        new TransferDevicePresenterImpl().transferDevice("13800000066", "CAMSET0064", callback);
        assertEquals("ok", StandInSession.await(answer));
        assertTrue(session.listedDevices().isEmpty());

        session.signIn("13800000066");
        assertEquals(java.util.Collections.singletonList("CAMSET0064"), session.listedDevices());

        // the former owner no longer sees it, so cannot hand it over again
        session.signIn("13800000064");
        answer.set(null);
        new TransferDevicePresenterImpl().transferDevice("13800000066", "CAMSET0064", callback);
        assertTrue(StandInSession.await(answer).startsWith("fail"));
    }
}
