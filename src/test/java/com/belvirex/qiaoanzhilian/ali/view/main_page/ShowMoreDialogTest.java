/*
 * Checks that the device card's more dialog passes a settings tap to its DialogOnClick listener
 * only while no reboot time is stored for the device. Every listener call is recorded as a tag in
 * one list. A reboot time is stored and settings is tapped, which must record nothing. The time is
 * then removed, and settings and share taps on a new dialog must arrive in that order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A home device card's "more" menu: its settings entry is held back while the device restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShowMoreDialogTest.App.class)
public class ShowMoreDialogTest {
    public static class App extends BasicApplication {
    }

    @Test
    public void settingsOpenOnlyWhenTheDeviceIsNotRestarting() {
        // Preferences and toasts are set up on the Robolectric application before any
        // AccountManager call or dialog is made.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceInfo info = new DeviceInfo();
        // The same id is used for the reboot time below, which ties the stored time to this
        // device.
        info.setUId("CAMMORE01");
        NewDeviceInfo device = new NewDeviceInfo(info);
        // Each listener method appends its own tag, so the list shows which buttons reached the
        // listener and in what order.
        List<String> taps = new ArrayList<>();
        ShowMoreDialog.DialogOnClick onClick = new ShowMoreDialog.DialogOnClick() {
            public void onCloud() {
                taps.add("cloud");
            }

            public void onShare() {
                taps.add("share");
            }

            public void onSetting() {
                taps.add("setting");
            }

            public void onWarmPush(ImageView tvWarnMessage) {
                taps.add("push");
            }

            public void onWarmInfoList() {
                taps.add("messages");
            }
        };

        // A reboot time of now is stored before the dialog is built.
        AccountManager.saveDeviceRebootTime("CAMMORE01", System.currentTimeMillis());
        new ShowMoreDialog(activity, onClick, true, device, false).findViewById(R.id.rl_device_setting).performClick();
        assertEquals(0, taps.size());

        AccountManager.removeDeviceRebootTime("CAMMORE01");
        // A new dialog is built after the time is removed, so nothing from the first dialog
        // carries over.
        ShowMoreDialog dialog = new ShowMoreDialog(activity, onClick, true, device, false);
        dialog.findViewById(R.id.rl_device_setting).performClick();
        dialog.findViewById(R.id.rl_device_share).performClick();
        // List.of compares element by element, so both taps must arrive in the order performed and
        // nothing else may be recorded.
        assertEquals(List.of("setting", "share"), taps);
    }
}
