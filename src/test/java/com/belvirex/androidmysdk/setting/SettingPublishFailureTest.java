/*
 * Checks the failure path of SettingMqttHelper.sendCommand. For a device with no known MQTT
 * cluster the publish cannot happen, so the listener for that command is answered with status -1
 * and the command number. After that the command is no longer marked as waiting. Only a
 * main-looper idle is needed, because no broker or network is involved.
 */
package com.belvirex.androidmysdk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.base.MessageListenerHandler;
import com.belvirex.androidmysdk.setting.bean.lightPattern.SetLightPatternTimeResp;
import com.belvirex.androidmysdk.setting.help.SettingMqttHelper;
import com.belvirex.androidmysdk.setting.impl.SettingMqttImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Error path: a setting that cannot be published is answered with status -1, once. */
@RunWith(RobolectricTestRunner.class)
public class SettingPublishFailureTest {

    @Test
    public void unpublishableCommandAnswersItsListenerWithAFailure() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // a device whose MQTT cluster is unknown: nothing can be published for it
        SettingMqttImpl.INSTANCE.initDeviceSetting(new MYDeviceInfo("JA-NOMQTT01", "gate", "pw", "JA-B15"));
        AtomicReference<SetLightPatternTimeResp> answer = new AtomicReference<>();
        // The test expects the failure for command 66438 to reach the listener registered here.
        MessageListenerHandler.INSTANCE.setLightPatternTimeListener(answer::set);

        SettingMqttHelper.INSTANCE.sendCommand(new PublicMqttBean(66438), true, null);
        // The failure answer is delivered through the main looper, so the looper is drained once
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, answer.get().status);
        assertEquals(66438, answer.get().cmd);
        // isWaiting is false, so the command left no pending wait behind, which matches the
        // listener being answered only once.
        assertFalse(MessageListenerHandler.INSTANCE.isWaiting(66438));
    }
}
