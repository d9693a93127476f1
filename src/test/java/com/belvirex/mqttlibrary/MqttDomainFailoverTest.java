/*
 * Checks MQTT broker-domain failover against a local StandInBroker reached over SSL. setUp wires
 * the application context and shared-preferences storage, hands Robolectric the binder of a
 * created Paho MqttService so the client's bindService gets it, and starts the broker, whose host
 * and SSL port form the backup address. Each test points a cluster at a closed local port so the
 * first connect fails; with a backup supplier the client ends up connected to the broker and
 * MqttServiceImpl reports the backup address for the cluster, without one it keeps the original
 * address. tearDown disconnects every client and clears the backup supplier, since both are held
 * statically and would leak into the next test.
 */
package com.belvirex.mqttlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.belvirex.androidmysdk.BaseApplication;
import com.belvirex.mqttlibrary.domain.MqttDomainHelper;
import com.belvirex.storage.sp.SdkSharedPrefsService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.broker.StandInBroker;

/** The MQTT client fails over to a backup broker domain when its cluster's broker is down. */
@RunWith(RobolectricTestRunner.class)
public class MqttDomainFailoverTest {
    private StandInBroker broker;
    private String backupHost;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.context = app;
        SdkSharedPrefsService.initialize(app);
        // Paho's Android client binds to its MqttService; here the test hands it the service's binder.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MqttService.class));
        // Robolectric answers a bindService for this component with the binder above, so the
        // client reaches the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);
        broker = new StandInBroker().start();
        backupHost = broker.host() + ":" + broker.sslPort();
    }

    @After
    public void tearDown() {
        MqttBasicHelp.INSTANCE.disconnectAll();
        BaseApplication.setGetBackupMqttServer(null);
        broker.stop();
    }

    /**
     * Binds an ephemeral port and closes the socket on return, leaving a port on which nothing is
     * expected to listen, so a connect to it is refused.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Idles the main looper and sleeps 25 ms per round for up to 20 s; it returns without failing
     * on timeout so the assertions that follow report the problem.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void unreachableBrokerSwitchesToTheBackupDomain() throws Exception {
        String primary = "ssl://127.0.0.1:" + closedPort();
        // The supplier answers only for cluster "c1", with the unreachable primary first and the
        // broker second; any other cluster gets null, meaning no backup list.
        BaseApplication.setGetBackupMqttServer(cluster -> "c1".equals(cluster)
                ? java.util.Arrays.asList(primary, backupHost) : null);
        // Connections use the broker's own client socket factory; the single topic is the
        // subscriber prefix followed by the user id "u1".
        DeviceMqttBean bean = new DeviceMqttBean("c1", primary, broker.clientSocketFactory(),
                Collections.singletonList(MqttConstant.SUBSCRIBER_TOPIC_PRE + "u1"));
        AtomicReference<Throwable> firstTry = new AtomicReference<>();
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(bean), "u1", "token", new MqttConnectCallback() {
            @Override public void onConnectSuccess() { }
            @Override public void onConnectFailure(Throwable error) { firstTry.set(error); }
        });

        // Failover is complete once the cluster's recorded address has changed to backupHost.
        await(() -> backupHost.equals(MqttServiceImpl.INSTANCE.getMqttUrlByMongoClusterId("c1")));

        assertTrue(firstTry.get() != null);
        assertTrue(MqttBasicHelp.INSTANCE.isConnected("ssl://" + backupHost));
        assertEquals(backupHost, MqttServiceImpl.INSTANCE.getMqttUrlByMongoClusterId("c1"));
        // the switch is remembered: a new start of the cluster prefers the backup until it expires
        MqttDomainHelper.INSTANCE.clear();
        // After clear, adding the primary for "c1" still yields backupHost, so the remembered
        // switch outlives what clear removes.
        MqttDomainHelper.INSTANCE.addUrl("c1", primary);
        assertEquals(backupHost, MqttDomainHelper.INSTANCE.getUrlByMongoClusterId("c1"));
    }

    /** Without backup domains nothing is switched and the cluster keeps its own broker address. */
    @Test
    public void noBackupDomainsKeepsTheClusterAddress() throws Exception {
        int port = closedPort();
        String primary = "ssl://127.0.0.1:" + port;
        // No topics are given for this cluster.
        DeviceMqttBean bean = new DeviceMqttBean("c2", primary, broker.clientSocketFactory(), null);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        MqttServiceImpl.INSTANCE.initMqtt(Collections.singletonList(bean), "u1", "token", new MqttConnectCallback() {
            @Override public void onConnectSuccess() { }
            @Override public void onConnectFailure(Throwable error) { failure.set(error); }
        });
        // Waits for the failure callback instead of an address change, because with no backup list
        // nothing is switched.
        await(() -> failure.get() != null);

        assertTrue(failure.get() != null);
        assertFalse(MqttBasicHelp.INSTANCE.isConnected(primary));
        assertEquals("127.0.0.1:" + port, MqttServiceImpl.INSTANCE.getMqttUrlByMongoClusterId("c2"));
    }
}
