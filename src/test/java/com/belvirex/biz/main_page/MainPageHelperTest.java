package com.belvirex.biz.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main page's device list: the devices the home page is given, found, updated, renamed and grouped by uid. */
@RunWith(RobolectricTestRunner.class)
public class MainPageHelperTest {

    @After
    public void tearDown() {
        MainPageHelper.getDeviceListData().clear();
    }

    private static NewDeviceInfo device(String uid, int groupId) {
        DeviceInfo info = new DeviceInfo();
        info.setUId(uid);
        info.setGroupingId(groupId);
        return new NewDeviceInfo(info);
    }

    @Test
    public void keepsTheDeviceListItIsGivenAndFindsDevicesByUid() {
        NewDeviceInfo a = device("A1", 0);
        NewDeviceInfo b = device("B2", 7);
        MainPageHelper.getDeviceListData().add(a);
        MainPageHelper.getDeviceListData().add(b);

        assertSame(b, MainPageHelper.getDeviceInfoById("B2"));
        assertEquals(1, MainPageHelper.getDevicePosition("B2"));
        assertEquals(-1, MainPageHelper.getDevicePosition("C3"));
        assertNull(MainPageHelper.getNewDeviceBeanById("C3"));
        assertFalse(MainPageHelper.isExistDevice("C3"));

        // the ungrouped devices are group 0
        assertEquals(1, MainPageHelper.getDeviceListByGroupId(0).size());
        assertSame(b, MainPageHelper.getDeviceListByGroupId(7).get(0));

        // moving a device out of its group and renaming it change the listed device
        MainPageHelper.SetGroupingIdAndrName("B2", 0, "");
        assertEquals(2, MainPageHelper.getDeviceListByGroupId(0).size());
        MainPageHelper.setDeviceNameById("A1", "Porch");
        assertEquals("Porch", MainPageHelper.getDeviceInfoById("A1").getNickName());

        // an updated copy takes the listed one's place; a device not listed is not added
        NewDeviceInfo b2 = device("B2", 3);
        MainPageHelper.updateNewDeviceInfo(b2);
        assertSame(b2, MainPageHelper.getDeviceBeanByPosition(1));
        MainPageHelper.updateNewDeviceInfo(device("C3", 0));
        assertEquals(2, MainPageHelper.getDeviceListData().size());
    }

    @Test
    public void aDeviceListRowBecomesTheDevicesOwnInfo() {
        RowsBean row = new RowsBean();
        row.setUid("D4");
        row.setDevicePwd("secret");
        row.setMqttOfflineTime(90_000L);
        row.setClusterUrl("127.0.0.1:8883");
        row.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        row.setDeviceVersion("V1.2.3");
        RowsBean.BelvirexDeviceInfoBean belvirex = new RowsBean.BelvirexDeviceInfoBean();
        belvirex.setNickName("Garden");
        belvirex.setIsOnline("1");
        row.setBelvirexDeviceInfo(belvirex);

        DeviceInfo info = MainPageHelper.setDeviceInfoData(new DeviceInfo(), row);

        assertEquals("D4", info.getUId());
        assertEquals("secret", info.getDevicePwd());
        assertEquals(90_000L, info.getMqtt_offline_time());
        assertEquals("127.0.0.1:8883", info.getMqtt_url());   // the MQTT address the device is reached at
        assertEquals("V1.2.3", new NewDeviceInfo(info).getDeviceVersion());
        assertTrue(new NewDeviceInfo(info).isPlatformBelvirex());
        // the server's camelCase bean fills the app's snake_case one
        assertEquals("Garden", info.getBelvirex_info().getNick_name());
        assertEquals("1", info.getBelvirex_info().is_online);
    }
}
