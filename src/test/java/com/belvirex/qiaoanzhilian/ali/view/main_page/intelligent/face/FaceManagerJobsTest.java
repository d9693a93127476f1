package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20, face recognition: the face manager of a camera (opened from its algorithm settings) lists the faces the camera registered. */
@RunWith(RobolectricTestRunner.class)
public class FaceManagerJobsTest {
    @Test
    public void theFaceManagerListsTheFacesTheCameraRegistered() throws Exception {
        StandInSession s = new StandInSession();
        try {
            s.signIn("13800000120");
            StandInSession.bind("CAMFACE01");
            s.server.recordFace("CAMFACE01", 1, "Alice");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), FaceManagerActivity.class).putExtra("deviceId", "CAMFACE01");
            MainScreenJobsTest.awaitText(Robolectric.buildActivity(FaceManagerActivity.class, open).setup().get(), "Alice");
        } finally {
            s.stop();
        }
    }

    /** A face deleted from its mask is deleted on the camera (MQTT), then in the server's library, and leaves the list. */
    @Test
    public void aDeletedFaceLeavesTheCameraTheLibraryAndTheList() throws Exception {
        StandInCamera camera = new StandInCamera("CAMFACE02");
        StandInSession s = new StandInSession();
        try {
            s.signIn("13800000121");
            StandInSession.bind("CAMFACE02");
            MainPageHelper.getDeviceListData().add(camera.info);
            s.server.recordFace("CAMFACE02", 1, "Alice");
            s.server.recordFace("CAMFACE02", 2, "Bob");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), FaceManagerActivity.class).putExtra("deviceId", "CAMFACE02");
            FaceManagerActivity screen = Robolectric.buildActivity(FaceManagerActivity.class, open).setup().get();
            MainScreenJobsTest.awaitText(screen, "Alice");
            RecyclerView list = screen.findViewById(R.id.rv_face);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_face).performClick();
            StandInCamera.idleFor(300);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
            StandInCamera.await(() -> !MainScreenJobsTest.texts(screen.getWindow().getDecorView()).contains("Alice"));
            assertEquals("[1]", camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_DEL_REQ).get("face_id").toString());
            String library = s.post("v3/dm/get_face_list", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId()
                    + "\",\"token\":\"" + AccountManager.getToken() + "\",\"device_list\":\"CAMFACE02\"}}").toString();
            assertTrue(library, library.contains("Bob") && !library.contains("Alice"));
        } finally {
            MainPageHelper.getDeviceListData().clear();
            s.stop();
            camera.stop();
        }
    }
}
