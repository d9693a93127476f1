package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.StandInCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 55: the record mode picked on its screen is kept by the stand-in camera; the screen's mode changes only when the device accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class RecordJobsTest {
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        camera = new StandInCamera("JA-REC0055");
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    private static int modeGoingBack(RecordModeSetActivity screen) {
        screen.finish();
        return ((NewDeviceInfo) shadowOf(screen).getResultIntent().getSerializableExtra("DEVICE_INFO")).getRecordType();
    }

    @Test
    public void allDayRecordingIsKeptByTheDevice() throws Exception {
        camera.info.setRecordType(1);
        RecordModeSetActivity screen = camera.open(RecordModeSetActivity.class, null);
        ((LinearLayout) screen.findViewById(R.id.ll_setting_options)).getChildAt(1).performClick();
        StandInCamera.await(() -> screen.getString(R.string.set_success).equals(StandInCamera.lastToast()));
        assertEquals(2, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE).get("value").getAsInt());
        assertEquals(2, modeGoingBack(screen));
    }

    /** Smart recording goes through its detection notice (SmartRecordDetectHandle); once confirmed the device keeps mode 4. */
    @Test
    public void smartRecordingIsSetAfterItsNoticeIsConfirmed() throws Exception {
        camera.info.setRecordType(1);
        java.util.Map<String, String> features = new java.util.HashMap<>();
        features.put("support_smart_record_type", "1");
        features.put("smart_record_algorithm_list", "0");
        camera.info.getDeviceInfo().setDeviceFeatures(features);
        RecordModeSetActivity screen = camera.open(RecordModeSetActivity.class, null);
        ((LinearLayout) screen.findViewById(R.id.ll_setting_options)).getChildAt(3).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        StandInCamera.await(() -> screen.getString(R.string.set_success).equals(StandInCamera.lastToast()));
        assertEquals(4, camera.device.setting(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE).get("value").getAsInt());
        assertEquals(4, modeGoingBack(screen));
    }

    @Test
    public void aRefusedModeLeavesTheModeAsItWas() throws Exception {
        camera.info.setRecordType(1);
        camera.device.refuse(MqttCommand.MQTTYPE_USER_IPCAM_SET_REC_TYPE);
        RecordModeSetActivity screen = camera.open(RecordModeSetActivity.class, null);
        ((LinearLayout) screen.findViewById(R.id.ll_setting_options)).getChildAt(1).performClick();
        StandInCamera.await(() -> screen.getString(R.string.set_fail).equals(StandInCamera.lastToast()));
        assertEquals(1, modeGoingBack(screen));
    }
}
