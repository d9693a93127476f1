// Stand-in for the MQTT cloud brokers the app's Paho clients reach (ssl://<mqttUrl>, topics qaiot/mqtt/...):
// the served embeddable broker io.moquette:moquette-broker, started on 127.0.0.1 at free ports -- a TLS port
// (the app's scheme is ssl://) with a self-signed certificate made by the JDK keytool, and a plain TCP port.
// It tells who sent the last message on a topic (the user name the client connected with: the app's user id).
package standin.broker;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class StandInBroker {
    public static final String HOST = "127.0.0.1";
    /** By topic, the user name of the client that last published on it ("": a client without one). */
    private static final Map<String, String> senders = new ConcurrentHashMap<>();

    private Server server;
    private int port;
    private int sslPort;
    private File dir;
    private String storePassword;

    public synchronized StandInBroker start() throws IOException {
        dir = Files.createTempDirectory("standin-broker").toFile();
        storePassword = UUID.randomUUID().toString().replace("-", "");
        File jks = new File(dir, "broker.jks");
        keytool(jks);
        port = freePort();
        sslPort = freePort();
        Properties p = new Properties();
        p.setProperty("host", HOST);
        p.setProperty("port", String.valueOf(port));
        p.setProperty("ssl_port", String.valueOf(sslPort));
        p.setProperty("jks_path", jks.getAbsolutePath());
        p.setProperty("key_store_type", "jks");
        p.setProperty("key_store_password", storePassword);
        p.setProperty("key_manager_password", storePassword);
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("netty.epoll", "false");
        server = new Server();
        server.startServer(new MemoryConfig(p), null, null, null, new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                senders.put(topic.toString(), user == null ? "" : user);   // asked before the message goes to the subscribers
                return true;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        });
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            dir.delete();
            dir = null;
        }
    }

    /** The user name of the client that last published on [topic] (the app connects as its user id); "" or null: none. */
    public static String sender(String topic) {
        return senders.get(topic);
    }

    public String host() {
        return HOST;
    }

    /** Plain MQTT (tcp://127.0.0.1:port). */
    public int port() {
        return port;
    }

    /** MQTT over TLS (ssl://127.0.0.1:sslPort), the scheme the app uses. */
    public int sslPort() {
        return sslPort;
    }

    /** A client socket factory that trusts this broker's certificate (for the app's per-cluster SSL factory). */
    public SSLSocketFactory clientSocketFactory() throws IOException, GeneralSecurityException {
        KeyStore ks = keyStore();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx.getSocketFactory();
    }

    /** This broker's certificate (DER), the CA a client trusts for it (the app reads it from its CA file). */
    public byte[] certificate() throws IOException, GeneralSecurityException {
        return keyStore().getCertificate("broker").getEncoded();
    }

    private KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dir, "broker.jks"))) {
            ks.load(in, storePassword.toCharArray());
        }
        return ks;
    }

    private void keytool(File jks) throws IOException {
        String tool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process pr = new ProcessBuilder(tool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=ip:" + HOST,
                "-keystore", jks.getAbsolutePath(), "-storetype", "JKS",
                "-storepass", storePassword, "-keypass", storePassword)
                .redirectErrorStream(true).start();
        try {
            String out = new String(pr.getInputStream().readAllBytes());
            if (pr.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }
}
