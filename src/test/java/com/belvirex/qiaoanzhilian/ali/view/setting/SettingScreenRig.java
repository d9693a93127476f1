package com.belvirex.qiaoanzhilian.ali.view.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.androidmysdk.setting.base.LifecycleAwareMessageHandler;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.mqttlibrary.DeviceMqttBean;
import com.belvirex.mqttlibrary.MqttBasicHelp;
import com.belvirex.mqttlibrary.MqttConstant;
import com.belvirex.mqttlibrary.MqttServiceImpl;
import com.belvirex.storage.sp.SdkSharedPrefsService;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.broker.StandInBroker;
import standin.device.StandInDevice;

/**
 * Set-up of the settings-screen job tests: a signed-in account on the stand-in server owning a bound stand-in
 * device, the app's MQTT client joined to the stand-in broker, and the device as the settings list passes it
 * to each screen ("DEVICE_INFO").
 */
final class SettingScreenRig {
    final StandInSession session;
    final StandInBroker broker;
    final StandInDevice device;
    final NewDeviceInfo info;

    SettingScreenRig(String phone, String deviceId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        session = new StandInSession();
        ToastUtil.init(app);
        SdkSharedPrefsService.initialize(app);
        String userId = session.signIn(phone);
        AccountManager.setPhone(phone);
        StandInSession.bind(deviceId);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent(app, MqttService.class)));
        broker = new StandInBroker().start();
        String uri = "ssl://" + broker.host() + ":" + broker.sslPort();
        device = new StandInDevice(deviceId, "JA-B15").startMqtt(uri, broker.clientSocketFactory(), userId);
        LifecycleAwareMessageHandler.INSTANCE.init2();
        AtomicBoolean joined = new AtomicBoolean();
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(new DeviceMqttBean("c1", uri, broker.clientSocketFactory(),
                Collections.singletonList(MqttConstant.SUBSCRIBER_TOPIC_PRE + userId))), userId, AccountManager.getToken(),
                new com.belvirex.mqttlibrary.MqttConnectCallback() {
                    @Override public void onConnectSuccess() { joined.set(true); }
                    @Override public void onConnectFailure(Throwable error) { }
                });
        waitFor(joined::get);
        idle(1500); // the subscription follows the connect callback
        DeviceInfo d = new DeviceInfo();
        d.setUId(deviceId);
        d.setDevicePwd("pw123456");
        d.setMqtt_url(uri);
        d.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        BelvirexDeviceInfo b = new BelvirexDeviceInfo();
        b.setDevice_model("JA-B15");
        b.setNick_name("door");
        b.setIs_online("1");
        d.setBelvirex_info(b);
        info = new NewDeviceInfo(d);
    }

    /** Starts the screen as the settings list does: the device under "DEVICE_INFO". */
    <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DEVICE_INFO", info)).setup().get();
    }

    void stop() {
        MqttBasicHelp.INSTANCE.disconnectAll();
        device.stop();
        broker.stop();
        session.stop();
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(com.belvirex.lib_common_ui.R.id.toast_message)).getText().toString();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + lastToast(), done.getAsBoolean());
    }
}
