package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face;

import android.content.Intent;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainScreenJobsTest;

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
}
