package com.belvirex.qiaoanzhilian.ui.activity.setting.help;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.setting.base.LifecycleAwareMessageHandler;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.AppUtil;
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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.broker.StandInBroker;
import standin.device.StandInDevice;

/**
 * Settings-screen tests: the stand-in broker and camera on 127.0.0.1, the app's MQTT client connected as
 * user u1 (as after sign-in), and the camera as the device list hands it to the screens (DEVICE_INFO).
 */
public final class StandInCamera {
    public final StandInBroker broker;
    public final StandInDevice device;
    public final NewDeviceInfo info;

    public StandInCamera(String uid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.context = app;
        SdkSharedPrefsService.initialize(app);
        SharedPrefsManager.init(app);
        AppUtil.init(app);
        ToastUtil.init(app);
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MqttService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);
        broker = new StandInBroker().start();
        String serverUri = "ssl://" + broker.host() + ":" + broker.sslPort();
        device = new StandInDevice(uid, "JA-B15").startMqtt(serverUri, broker.clientSocketFactory(), "u1");
        LifecycleAwareMessageHandler.INSTANCE.init2();
        DeviceMqttBean cluster = new DeviceMqttBean("c1", serverUri, broker.clientSocketFactory(),
                Collections.singletonList(MqttConstant.SUBSCRIBER_TOPIC_PRE + "u1"));
        AtomicReference<Boolean> connected = new AtomicReference<>();
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(cluster), "u1", "token", new com.belvirex.mqttlibrary.MqttConnectCallback() {
            @Override public void onConnectSuccess() { connected.set(true); }
            @Override public void onConnectFailure(Throwable error) { connected.set(false); }
        });
        await(() -> connected.get() != null);
        idleFor(1500); // the subscription follows the connect callback

        DeviceInfo d = new DeviceInfo();
        d.setUId(uid);
        d.setDevicePwd("pw123456");
        d.setMqtt_url(serverUri);
        d.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        d.setDeviceVersion("V1.0.0");
        BelvirexDeviceInfo belvirex = new BelvirexDeviceInfo();
        belvirex.setDevice_model("JA-B15");
        belvirex.setNick_name("door");
        d.setBelvirex_info(belvirex);
        info = new NewDeviceInfo(d);
        info.setTelephoneCallInfoStatus("unopen"); // as the server lists a device without the video-call card
    }

    /** The screen as its caller opens it: the device under DEVICE_INFO, plus the caller's extras. */
    public <A extends Activity> A open(Class<A> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DEVICE_INFO", info);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public void stop() {
        MqttBasicHelp.INSTANCE.disconnectAll();
        device.stop();
        broker.stop();
    }

    public static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + lastToast(), done.getAsBoolean());
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    public static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(com.belvirex.lib_common_ui.R.id.toast_message)).getText().toString();
    }
}
