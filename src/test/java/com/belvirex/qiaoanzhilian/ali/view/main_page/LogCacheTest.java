/*
 * Builds a log folder under the configured root holding one sparse file, then runs
 * LogCacheUtils.checkLogCache on a plain Robolectric activity twice: first with the cache switch
 * off, expecting no dialog, then on, expecting the too-large tip. After tapping confirm, the test
 * polls until the folder is empty and the dialog is gone. The setup order matters, since the
 * folder path is read from PathConfig only after its init.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

/** The log cache of the app settings: with the cache switch on, a log folder of 1 GB or more is offered for clearing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LogCacheTest.App.class)
public class LogCacheTest {
    public static class App extends BasicApplication {
    }

    private Activity activity;
    private File logDir;

    @Before
    public void setUp() throws Exception {
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        PathConfig.init(RuntimeEnvironment.getApplication(), "test", "shots");
        // PATH_ROOT is only set by PathConfig.init on the line above, so the two must stay in this
        // order.
        logDir = new File(PathConfig.PATH_ROOT + File.separator + "log");
        // mkdirs returns false for a folder that already exists, so isDirectory accepts one left
        // over from an earlier run.
        assertTrue(logDir.mkdirs() || logDir.isDirectory());
        // a sparse file: 1,025 MB of log without writing it
        try (RandomAccessFile f = new RandomAccessFile(new File(logDir, "big.log"), "rw")) {
            // This gives 1,074,790,400 bytes, one MB past 1,073,741,824, so the folder is over 1
            // GB while nothing is written to disk.
            f.setLength(1025L * 1024 * 1024);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        LogCacheUtils.onDestroy();
    }

    @Test
    public void aLargeLogFolderIsOfferedForClearingOnlyWithTheCacheSwitchOn() throws Exception {
        SharedPrefsManager.putBoolean("cache_setting_switch", false);
        LogCacheUtils.checkLogCache(activity);
        assertNull(ShadowDialog.getLatestDialog());

        SharedPrefsManager.putBoolean("cache_setting_switch", true);
        LogCacheUtils.checkLogCache(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.tips_log_too_large),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // Polls at most 300 times, 10 ms apart (about 3 s), and idles the main looper each round
        // so posted work runs. It stops early once the folder is empty.
        for (int i = 0; i < 300 && logDir.list().length > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, logDir.list().length);
        assertFalse(dialog.isShowing());
    }
}
