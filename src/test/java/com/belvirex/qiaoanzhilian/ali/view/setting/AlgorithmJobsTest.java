/*
 * This test opens a camera's algorithm screen from its settings and checks the packages on sale.
 * Servers are started once for the class, and the app is freshly installed before each test.
 * SettingsRun builds the signed-in home with the camera, given the extra key and value passed to
 * it, and opens its settings. Item 2 is the algorithm entry: the test asserts that it is visible,
 * opens it and reads the texts on screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** From a camera's settings: its algorithm screen (home card "more" -> Settings -> algorithms) offers the store's packages. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AlgorithmJobsTest {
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

    /** Nothing installed on the camera: its algorithm screen recommends both packages on sale. */
    @Test
    public void aCamerasAlgorithmScreenRecommendsThePackagesOnSale() throws Exception {
        // The trailing pair "support_intelligent_linkage", "Y" is handed to SettingsRun for this
        // camera, and the algorithm item is expected to be visible with it.
        SettingsRun run = new SettingsRun("13800001901", "CAMAI1901", "JA-B15", "Porch", "support_intelligent_linkage", "Y");
        try {
            run.settings();
            assertTrue("the algorithm item shows", run.visible().get(2));
            Activity screen = run.item(2);
            assertEquals(AlgorithmInstallActivity.class, screen.getClass());
            // Waits a fixed 2 s for the package list to load, since there is no single view to
            // wait for.
            SettingsRun.settleFor(2000);
            List<String> texts = AppStartRun.visibleTexts(screen.getWindow().getDecorView());
            System.out.println("  algorithms: " + texts);
            assertTrue(texts.toString(), texts.containsAll(List.of("Face recognition", "Pet detection")));
        } finally {
            // Stops the device even when an assertion fails, because this class has no @After.
            run.device.stop();
        }
    }
}
