package com.belvirex.qiaoanzhilian.ali.local_mode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.cgi.CgiJsonUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.device.StandInDevice;

/**
 * Offline / local AP connection, no account: the password typed on the phone is checked by the device's web
 * server behind its fixed address, and the live stream is asked for with the RTSP credentials put into the address
 * when the device asks for RTSP authentication. A device that does not answer gives the failure callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AliLocalModeSettingsCtrlTest {
    private StandInDevice device;
    private String baseUrl;
    private int port9898;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        device = new StandInDevice("JA-AP0001", "JA-B15").startWeb();
        baseUrl = CgiJsonUtil.getBaseUrl();
        port9898 = CgiJsonUtil.getPort9898();
        CgiJsonUtil.setBaseUrl(device.webBaseUrl());
        CgiJsonUtil.setPort9898(device.web9898Port());
    }

    @After
    public void tearDown() {
        device.stop();
        CgiJsonUtil.setBaseUrl(baseUrl);
        CgiJsonUtil.setPort9898(port9898);
    }

    private static String await(AtomicReference<String> got) throws InterruptedException {
        for (int i = 0; i < 500 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    private static String check(String password) throws InterruptedException {
        AtomicReference<String> got = new AtomicReference<>();
        AliLocalModeSettingsCtrl.getInstance().checkPassword(password, new AliLocalModeSettingsCtrl.OnCheckPwdCallBack() {
            @Override public void chekPasswordError() { got.set("error"); }
            @Override public void chekPasswordCorrect() { got.set("correct"); }
            @Override public void chekPasswordFail() { got.set("fail"); }
        });
        return await(got);
    }

    private static String live() throws InterruptedException {
        AtomicReference<String> got = new AtomicReference<>();
        AliLocalModeSettingsCtrl.getInstance().requestLivePlay(new AliLocalModeSettingsCtrl.OnStartLiveCallBack() {
            @Override public void startLiveFail() { got.set("fail"); }
            @Override public void startLiveSuccess(String result) { got.set(result); }
        });
        return await(got);
    }

    @Test
    public void theApPasswordIsCheckedAndTheLiveAddressCarriesTheCredentials() throws Exception {
        assertEquals("correct", check("admin123"));
        assertEquals("error", check("12345678"));

        DeviceConstant.setDEVICE_SERVER_DOMAIN(1);
        assertEquals("rtsp://admin:admin123@127.0.0.1/live/ch0", live());
        DeviceConstant.setDEVICE_SERVER_DOMAIN(0);
        assertEquals("rtsp://127.0.0.1/live/ch0", live());
    }

    @Test
    public void theCardsRecordingsAreListedByTheDevicesSecondWebPort() throws Exception {
        device.recording(3600, 5400);
        AtomicReference<String> got = new AtomicReference<>();
        AliLocalModeSettingsCtrl.getInstance().getRecordList(0, 86399, new AliLocalModeSettingsCtrl.OnGetRecordListCallBack() {
            @Override public void getRecordListFail() { }
            @Override public void getRecordListSuccess(com.belvirex.qiaoanzhilian.ali.local_mode.data.RecordListData r) {
                got.set(r.getRecord_list().get(0).getStart_time() + "-" + r.getRecord_list().get(0).getEnd_time());
            }
        });
        assertEquals("3600-5400", await(got));
    }

    @Test
    public void aDeviceThatDoesNotAnswerGivesTheFailureCallbacks() throws Exception {
        device.stop();
        assertEquals("fail", check("admin123"));
        assertEquals("fail", live());
    }

    @Test
    public void aDeviceThatDoesNotAnswerFailsTheRecordList() throws Exception {
        device.stop();
        AtomicReference<String> got = new AtomicReference<>();
        AliLocalModeSettingsCtrl.getInstance().getRecordList(0, 86399, new AliLocalModeSettingsCtrl.OnGetRecordListCallBack() {
            @Override public void getRecordListFail() { got.set("fail"); }
            @Override public void getRecordListSuccess(com.belvirex.qiaoanzhilian.ali.local_mode.data.RecordListData r) { got.set("listed"); }
        });
        assertEquals("fail", await(got));
    }
}
