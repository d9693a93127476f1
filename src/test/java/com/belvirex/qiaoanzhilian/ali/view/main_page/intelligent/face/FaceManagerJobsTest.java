package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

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

    /** A face selected in edit mode and deleted is deleted on the camera (MQTT), then in the server's library, and leaves the list. */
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
            screen.findViewById(R.id.iv_edit).performClick();
            StandInCamera.idleFor(300);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            screen.findViewById(R.id.layout_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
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

    /** A new-cloud camera's known face is named in the v4 library, and the list shows the new name. */
    @Test
    public void aNewCloudCamerasFaceIsNamedInTheLibraryAndTheList() throws Exception {
        StandInSession s = new StandInSession();
        try {
            s.signIn("13800000122");
            StandInSession.bind("CAMFACE03");
            s.server.setNewCloud("CAMFACE03");
            s.server.recordFace("CAMFACE03", 1, "Alice");
            AtomicReference<GetDeviceListResponse> listed = new AtomicReference<>();
            new DeviceInfoPresenterImpl().getDeviceListV5("", "", "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
                @Override public void getDeviceInfoSuccess(GetDeviceListResponse r) { listed.set(r); }
                @Override public void getDeviceInfoFail() { }
            });
            MainPageHelper.getDeviceListData().add(new NewDeviceInfo(StandInSession.await(listed).getDevice_info_list().get(0)));
            Intent open = new Intent(RuntimeEnvironment.getApplication(), FaceManagerActivity.class).putExtra("deviceId", "CAMFACE03");
            FaceManagerActivity screen = Robolectric.buildActivity(FaceManagerActivity.class, open).setup().get();
            screen.findViewById(R.id.tv_known).performClick();
            MainScreenJobsTest.awaitText(screen, "Alice");
            RecyclerView list = screen.findViewById(R.id.rv_face);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.input_up_camera_name_et)).setText("Carol");
            name.findViewById(R.id.sure_tv).performClick();
            MainScreenJobsTest.awaitText(screen, "Carol");
            String library = s.post("v4/dm/get_face_list", "{\"faceType\":1,\"header\":{\"user_id\":\"" + AccountManager.getUserId()
                    + "\",\"token\":\"" + AccountManager.getToken() + "\",\"device_list\":\"CAMFACE03\"}}").toString();
            assertTrue(library, library.contains("Carol") && !library.contains("Alice"));
        } finally {
            MainPageHelper.getDeviceListData().clear();
            s.stop();
        }
    }
}
