/*
 * Sends commands built by CommandFactory from a Paho client through a StandInBroker to a
 * StandInDevice, and turns the camera's replies into events with ResponseDispatcher. setUp starts
 * the broker, then starts the camera with an SD card of 30000 total and 12000 free. It then
 * connects the app client and subscribes it to the user topic, queueing each reply. tearDown
 * closes the three in reverse order, and no Robolectric runner is used.
 */
package com.raldatro.lib_mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.ChangePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.response.ResponseDispatcher;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.broker.StandInBroker;
import standin.device.StandInDevice;

/** Device commands built by lib_mqtt go through the local broker to a stand-in camera; its answers come back through ResponseDispatcher. */
public class MqttCommandChannelTest {
    /**
     * Used in both topic names and as the camera's identity.
     */
    private static final String UID = "CAMTEST0001";

    private StandInBroker broker;
    private StandInDevice camera;
    private MqttClient app;
    /**
     * Replies arrive on Paho's callback thread, and the blocking queue hands them to the test
     * thread.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        broker = new StandInBroker().start();
        String uri = "tcp://" + broker.host() + ":" + broker.port();
        camera = new StandInDevice(UID, "JA-B15").sdCard(30000, 12000).startMqtt(uri, null, UID);
        app = new MqttClient(uri, "app-test", new MemoryPersistence());
        app.connect();
        // Subscribed before anything is sent, so no reply is missed.
        app.subscribe("qaiot/mqtt/user/" + UID, 1, (t, m) -> answers.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
    }

    @After
    public void tearDown() throws Exception {
        app.disconnect();
        camera.stop();
        broker.stop();
    }

    /**
     * Publishes the command's payload on qaiot/mqtt/UID with the command's own QoS and retained
     * flag, then waits up to 10 seconds for one reply and passes it to the dispatcher. Replies are
     * taken from the queue in arrival order, one per command.
     */
    private ResponseEvent send(Executor command) throws Exception {
        MqttMessage message = new MqttMessage(command.getSendCmdData().getBytes(StandardCharsets.UTF_8));
        message.setQos(command.qos);
        message.setRetained(command.retained);
        app.publish("qaiot/mqtt/" + UID, message);
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("the camera did not answer", answer);
        return ResponseDispatcher.getInstance().dispatch(answer);
    }

    @Test
    public void setClarityThenSdCapacity() throws Exception {
        Executor clarity = CommandFactory.setClarity(2);
        // setClarity is sent with QoS 1.
        assertEquals(1, clarity.qos);
        ResponseEvent event = send(clarity);
        FifthCommandResponseEvents set = (FifthCommandResponseEvents) event;
        // The reply echoes the command code, status 0 and the value 2, and the camera's stored
        // setting for that code must now be 2 as well.
        assertEquals(66484, set.getCmd());
        assertEquals(0, set.getStatus());
        assertEquals(2, set.getValue());
        assertEquals(2, camera.setting(66484).get("value").getAsInt());

        SdCapacityResponseEvent sd = (SdCapacityResponseEvent) send(CommandFactory.getSdCapacity());
        // Matches the sizes the camera was started with.
        assertEquals(30000, sd.getSdcard_total());
        assertEquals(12000, sd.getSdcard_free());
    }

    @Test
    public void seeingAnUnknownPresetFails() throws Exception {
        ChangePresetPositionResponseEvent see = (ChangePresetPositionResponseEvent)
                send(CommandFactory.seePresetPosition(7));
        // No preset 7 exists on the camera, so the reply carries status 1.
        assertEquals(1, see.getStatus());
    }

    @Test
    public void dispatcherFallsBackForUnknownCodesAndRejectsNonCommands() {
        // A code the dispatcher has no type for still yields a FirstCommandResponseEvent carrying
        // its status.
        ResponseEvent unknown = ResponseDispatcher.getInstance().dispatch("{\"cmd\":12345,\"status\":3}");
        assertTrue(unknown instanceof FirstCommandResponseEvent);
        assertEquals(3, ((FirstCommandResponseEvent) unknown).getStatus());
        // Text that is not JSON, and JSON without cmd, both give null.
        assertNull(ResponseDispatcher.getInstance().dispatch("not json"));
        assertNull(ResponseDispatcher.getInstance().dispatch("{\"status\":0}"));
    }
}
