/*
 * These tests drive the face manager under Robolectric, using servers that are started once for
 * the class and a fresh install made before each test. The helper faces records a camera and its
 * faces at the server and opens home for that camera. It then connects a StandInDevice as the
 * camera over MQTT and walks card "more", the settings dialog and the settings page to reach
 * FaceManagerActivity. Each test acts on the list and then checks three places: the setting the
 * camera received, the server's face library as read by library, and the texts on screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import static com.belvirex.qiaoanzhilian.AppStartRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainScreenJobsTest;
import com.belvirex.qiaoanzhilian.ui.activity.jartc.LivePlayerJobsTest;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.device.StandInDevice;

/**
 * Face recognition, from the start: signed in, the camera recorded at the server and on the broker, home card
 * "more" -> Settings, whose page opens face management (its native route to_know_face_manager): the faces the camera
 * registered are listed, deleted and, for a new-cloud camera, named.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FaceManagerJobsTest {
    /**
     * Set by faces and stopped in tearDown, so each test's camera connection ends with that test.
     */
    private StandInDevice camera;

    /**
     * Servers are started once for the whole class and shared by its tests, while each test gets
     * its own freshInstall.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void freshInstall() throws Exception {
        new AppStartRun().freshInstall();
    }

    @After
    public void tearDown() {
        // Null when a test fails inside faces before the camera is assigned, for example while
        // recording at the server.
        if (camera != null) camera.stop();
    }

    /** The face manager of camera [id] (its faces recorded at the server before), opened from home. */
    private FaceManagerActivity faces(String phone, String id, boolean newCloud, String... names) throws Exception {
        AppStartRun.server().recordDevice(id, "JA-B15", "V1.0.0", 0);
        AppStartRun.server().setDeviceOnline(id, true);
        if (newCloud) AppStartRun.server().setNewCloud(id);
        // Face ids follow the order of the names, starting at 1: with "Alice", "Bob", Alice is
        // face 1 and Bob is face 2, which is why the delete test expects face_id [1].
        for (int i = 0; i < names.length; i++) AppStartRun.server().recordFace(id, i + 1, names[i]);
        Activity home = AppStartRun.home(phone, id, "Hall");
        // Started after home, so AccountManager.getUserId() is read once the phone's account has
        // signed in.
        camera = new StandInDevice(id, "JA-B15").startMqtt("ssl://" + AppStartRun.broker().host() + ":" + AppStartRun.broker().sslPort(),
                AppStartRun.broker().clientSocketFactory(), AccountManager.getUserId());
        AppStartRun.card(home, "Hall").findViewById(R.id.iv_device_list_more).performClick();
        // Gives the "more" dialog time to show before the dialogs over home are searched.
        settle(2);
        for (Dialog d : AppStartRun.dialogsOver(home)) {
            // Only a dialog holding the settings row is clicked; any other dialog over home is
            // skipped.
            if (d.findViewById(R.id.rl_device_setting) != null) d.findViewById(R.id.rl_device_setting).performClick();
        }
        Activity page = AppStartRun.follow(AppStartRun.nextScreen(home), 1).get(0);
        // The route is pushed with the camera's id in the arguments, and the screen it launches
        // from the settings page is then followed and cast.
        FlutterBoost.instance().pushNativeRoute("to_know_face_manager", Collections.singletonMap("deviceId", id));
        return (FaceManagerActivity) AppStartRun.follow(AppStartRun.nextScreen(page), 1).get(0);
    }

    private static String library(String version, String id) throws Exception {
        // Posts get_face_list under the given version path, "v3" or "v4", with faceType 1, the
        // signed-in user's id and token and the camera as device_list; the response comes back as
        // text so tests can check names with contains.
        return new StandInSession(AppStartRun.server()).post(version + "/dm/get_face_list", "{\"faceType\":1,\"header\":{\"user_id\":\""
                + AccountManager.getUserId() + "\",\"token\":\"" + AccountManager.getToken() + "\",\"device_list\":\"" + id + "\"}}").toString();
    }

    /** A face selected in edit mode and deleted is deleted on the camera (MQTT), then in the server's library, and leaves the list. */
    @Test
    public void theFacesTheCameraRegisteredAreListedAndADeletedFaceLeavesTheCameraTheLibraryAndTheList() throws Exception {
        FaceManagerActivity screen = faces("13800000121", "CAMFACE02", false, "Alice", "Bob");
        MainScreenJobsTest.awaitText(screen, "Alice");
        RecyclerView list = screen.findViewById(R.id.rv_face);
        // Edit mode must be on, and settled, before a row click selects a face instead of opening
        // it.
        screen.findViewById(R.id.iv_edit).performClick();
        settle(3);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Waits until "Alice" is gone from every text on screen before the camera and the library
        // are checked.
        LivePlayerJobsTest.waitFor(() -> !MainScreenJobsTest.texts(screen.getWindow().getDecorView()).contains("Alice"));
        assertEquals("[1]", camera.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_FACEAUTHEN_DEL_REQ).get("face_id").toString());
        // A camera not marked new-cloud is read from the v3 library.
        String library = library("v3", "CAMFACE02");
        assertTrue(library, library.contains("Bob") && !library.contains("Alice"));
    }

    /** A new-cloud camera's known faces are named in the v4 library and the list shows the new names; an empty name is refused. */
    @Test
    public void aNewCloudCamerasFaceIsNamedInTheLibraryAndTheList() throws Exception {
        FaceManagerActivity screen = faces("13800000122", "CAMFACE03", true, "Alice", "Bob");
        // Switches to the known faces before waiting for the names, since the names to rename are
        // looked for there.
        screen.findViewById(R.id.tv_known).performClick();
        MainScreenJobsTest.awaitText(screen, "Alice");
        RecyclerView list = screen.findViewById(R.id.rv_face);
        String[][] renames = {{"", "Carol"}, {"Dan"}};   // the empty name first: refused, the dialog stays
        for (int face = 0; face < 2; face++) {
            list.findViewHolderForAdapterPosition(face).itemView.performClick();
            // The dialog a row opens is reused for every name typed for that row, including the
            // one typed after a refused empty name.
            Dialog name = ShadowDialog.getLatestDialog();
            for (String typed : renames[face]) {
                ((EditText) name.findViewById(R.id.input_up_camera_name_et)).setText(typed);
                name.findViewById(R.id.sure_tv).performClick();
                if (typed.isEmpty()) assertEquals(List.of(screen.getString(R.string.input_face_remark)),
                        AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
            }
            // Waits for the last name typed for the row: "Carol" for row 0 and "Dan" for row 1.
            MainScreenJobsTest.awaitText(screen, renames[face][renames[face].length - 1]);
            System.out.println("  faces: " + MainScreenJobsTest.texts(screen.getWindow().getDecorView()));
        }
        // A new-cloud camera's names are read from the v4 library.
        String library = library("v4", "CAMFACE03");
        assertTrue(library, library.contains("Carol") && library.contains("Dan") && !library.contains("Alice"));
    }
}
