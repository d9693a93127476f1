/*
 * Drives the app's settings screens from the signed-in home screen through AppStartRun.
 * AppStartRun starts its servers once per class and makes a fresh install before each test. One
 * test picks an ad-recommendation option on the other-settings page, then reopens the page to see
 * what was kept. The other turns on the log cache through its confirmation prompt and clears a log
 * file the test wrote itself. The helpers each click a row and take the single screen that click
 * started.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.AppStartRun;
import com.belvirex.qiaoanzhilian.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** App settings from the start command: Mine → about → other settings: the ad-recommendation page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppSettingsJobsTest {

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
        // Each test starts from a fresh install, so the account and stored settings of one test
        // never reach the next.
        new AppStartRun().freshInstall();
    }

    /** Signed in, from the launcher: Mine's about row tapped; the screen it opened. */
    private static Activity mineAbout(String phone) throws Exception {
        Activity main = AppStartRun.home(phone);
        main.findViewById(R.id.tab_mine).performClick();
        // settle lets the tab switch finish before the about row is looked up among the main
        // activity's views.
        AppStartRun.settle(5);
        main.findViewById(R.id.rl_about_us).performClick();
        // follow with 1 builds just the screen the click started, and get(0) is that screen.
        return AppStartRun.follow(AppStartRun.nextScreen(main), 1).get(0);
    }

    private static OtherSetActivity otherSettings(Activity about) throws Exception {
        about.findViewById(R.id.other_set).performClick();
        return (OtherSetActivity) AppStartRun.follow(AppStartRun.nextScreen(about), 1).get(0);
    }

    /** Taps the ad option [id] and leaves the page, saved or not; the next visit's page. */
    private static OtherSetActivity choose(Activity about, OtherSetActivity page, int id, boolean save) throws Exception {
        page.findViewById(id).performClick();
        if (save) {
            page.findViewById(R.id.tx_save).performClick();
            AppStartRun.settle(10);
            System.out.println("  saved, toast: " + AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        }
        // Finishing the page and opening it again from the about screen makes the returned page
        // read its state anew. What it shows is then what was stored, not what was tapped.
        page.finish();
        return otherSettings(about);
    }

    @Test
    public void aSavedAdChoiceIsShownOnTheNextVisit() throws Exception {
        Activity about = mineAbout("13800002301");
        assertEquals(AboutUsActivity.class, about.getClass());
        OtherSetActivity page = otherSettings(about);
        // On a fresh install ad recommendation starts out on.
        assertTrue(page.iv_open_ad.isChecked());
        page = choose(about, page, R.id.adClose, false);   // left without saving: nothing changed
        assertTrue(page.iv_open_ad.isChecked());
        page = choose(about, page, R.id.adClose, true);
        assertTrue(page.iv_close_ad.isChecked());
        assertFalse(page.iv_open_ad.isChecked());
        page = choose(about, page, R.id.adOpen, true);
        assertTrue(page.iv_open_ad.isChecked());
        assertFalse(page.iv_close_ad.isChecked());
    }

    /** Log cache: a refused prompt keeps it off; allowed, it is on and clears the logs once, then has nothing to clear. */
    @Test
    public void theLogCacheIsTurnedOnAndCleared() throws Exception {
        Activity about = mineAbout("13800002302");
        System.out.println("  about: " + AppStartRun.visibleTexts(about.getWindow().getDecorView()));
        java.io.File log = new java.io.File(com.belvirex.common.config.PathConfig.PATH_ROOT, "log/app.log");
        log.getParentFile().mkdirs();
        // 4096 zero bytes give the clear button something to delete, so the first clear reports
        // success and the file is gone at the end.
        java.nio.file.Files.write(log.toPath(), new byte[4096]);
        about.findViewById(R.id.cache_setting_rl).performClick();
        Activity cache = AppStartRun.follow(AppStartRun.nextScreen(about), 1).get(0);
        android.view.View clear = cache.findViewById(R.id.btn_clear_log_cache);
        // Cancel comes before OK: the switch must still be off after Cancel for the second tap to
        // raise the prompt again. After OK, both the saved cache_setting_switch preference and the
        // clear button turn on.
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_ok}) {   // not permitted first: still off
            cache.findViewById(R.id.cache_setting_switch).performClick();
            android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("  prompt: " + AppStartRun.visibleTexts(prompt.getWindow().getDecorView()));
            prompt.findViewById(id).performClick();
            assertEquals(id == R.id.tv_ok, com.belvirex.basic.data.prefs.SharedPrefsManager.getBoolean("cache_setting_switch", false));
            assertEquals(id == R.id.tv_ok, clear.isShown());
        }
        // The second clear finds the log already removed, so the toasts come in this order:
        // success, then nothing to clear.
        for (int id : new int[]{R.string.clear_success, R.string.no_need_clear}) {
            clear.performClick();
            AppStartRun.settle(5);
            assertEquals(java.util.List.of(cache.getString(id)), AppStartRun.visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        }
        assertFalse(log.exists());
    }
}
