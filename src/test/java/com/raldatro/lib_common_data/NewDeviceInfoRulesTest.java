/*
 * Builds NewDeviceInfo around a v3 DeviceInfo row and checks what it derives: share permissions
 * and ownership, the nickname and owner from the platform part chosen by solution, and settings
 * read in local mode. The assertions made after changing the row show that NewDeviceInfo reads
 * from that same row, so changes made after construction are seen. The last test checks the texts
 * HttpResultUtilV3 gives for server codes. The empty App subclass lets Robolectric start a
 * BasicApplication.
 */
package com.raldatro.lib_common_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** What a screen reads from NewDeviceInfo: sharing permissions, the platform part, local-mode settings; and the texts of server codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewDeviceInfoRulesTest.App.class)
public class NewDeviceInfoRulesTest {

    public static class App extends BasicApplication {
    }

    @Test
    public void sharedDeviceHasOnlyTheGrantedPermissions() {
        DeviceInfo row = new DeviceInfo();
        row.setSolution("belvirex");
        row.getBelvirex_info().relation_type = 2;   // shared with this account
        // Only playback is granted, so cloud storage and alarm push are refused.
        row.getBelvirex_info().share_permissions = new ArrayList<>(Arrays.asList(SharePermission.PERMISSION_201_PLAYBACK_VIDEO));
        NewDeviceInfo device = new NewDeviceInfo(row);
        assertFalse(device.selfDevice());
        assertFalse(device.hasCloudStoragePermission());
        assertFalse(device.hasAlarmPushMsgPermission());

        // Added after construction and still seen, so permissions are read from the row on each
        // call.
        row.getBelvirex_info().share_permissions.add(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE);
        assertTrue(device.hasCloudStoragePermission());

        // As the account's own device, alarm push is allowed although that permission was never
        // granted.
        row.getBelvirex_info().relation_type = 0;
        assertTrue(device.hasAlarmPushMsgPermission());
    }

    @Test
    public void nameAndOwnerComeFromThePlatformPart() {
        DeviceInfo row = new DeviceInfo();
        // solution picks which part of the row holds the name and owner, here alilv_info.
        row.setSolution("alilv");
        row.getAlilv_info().setNickName("Gate");
        // Owned 0 makes selfDevice false.
        row.getAlilv_info().setOwned(0);
        NewDeviceInfo device = new NewDeviceInfo(row);
        assertTrue(device.isPlatformAli());
        assertEquals("Gate", device.getNickName());
        assertFalse(device.selfDevice());

        // Writes go back into the same platform part of the row.
        device.setNickName("Yard");
        assertEquals("Yard", row.getAlilv_info().getNickName());
    }

    @Test
    public void localModeReadsTheDevicesOwnSettings() {
        DeviceInfo row = new DeviceInfo();
        row.setSolution("belvirex");
        NewDeviceInfo device = new NewDeviceInfo(row);
        // Outside local mode the flip value set on the device is read; in local mode the value
        // from LocalModeDeviceProperties is read, 1 here.
        device.setFlipMirror(0);
        LocalModeDeviceProperties local = new LocalModeDeviceProperties();
        local.setFlipmirror(1);
        row.setLocalProperties(local);

        assertEquals(0, device.getFlipMirror());
        device.setLocalMode(true);
        assertEquals(1, device.getFlipMirror());
        // In local mode the device reports online although no online state was set.
        assertTrue(device.isDeviceOnline());
    }

    @Test
    public void serverCodesBecomeTexts() {
        // A known code maps to its text and ignores the message, and "0" returns the message. An
        // unknown code returns the message if it is not empty, otherwise a generic text with the
        // code in brackets.
        assertEquals("Wrong account or password", HttpResultUtilV3.requestSuccessShow("E_006_012", ""));
        assertEquals("Network error, please check your network", HttpResultUtilV3.requestSuccessShow("network_connect_error", ""));
        assertEquals("done", HttpResultUtilV3.requestSuccessShow("0", "done"));
        assertEquals("Request failed (E_999_999)", HttpResultUtilV3.requestSuccessShow("E_999_999", ""));
        assertEquals("custom", HttpResultUtilV3.requestSuccessShow("E_999_999", "custom"));
    }
}
