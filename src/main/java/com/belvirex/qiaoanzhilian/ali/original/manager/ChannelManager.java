package com.belvirex.qiaoanzhilian.ali.original.manager;

import android.os.Handler;
import android.os.Looper;

import com.belvirex.sdk.logger.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fan-out of the Ali device channel: messages from the devices (property posts on
 * "/thing/properties", events, command replies) go to every registered
 * {@link IMobileMsgListener} on the main thread. Screens register in onResume / onCreate and
 * unregister when they leave.
 */
public class ChannelManager {
    private static final String TAG = "ChannelManager";

    /** Topic of a device's property post. */
    public static final String TOPIC_PROPERTIES = "/thing/properties";
    /** Reply topic of a capability query. */
    public static final String DEV_WS_RX_GET_CAPABILITY = "dev_ws_rx_get_capability";
    /** Reply topic of an alarm-audio command. */
    public static final String DEV_WS_RX_ALARM_AUDIO = "dev_ws_rx_alarm_audio";

    private static final ChannelManager INSTANCE = new ChannelManager();

    private final List<IMobileMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(IMobileMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IMobileMsgListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /** A command or post from a device: topic and its JSON text. */
    public void onCommand(final String topic, final String msg) {
        LogUtils.i(TAG, "onCommand topic = " + topic);
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onCommand(topic, msg);
            }
        });
    }

    /** The answer to a request sent on the channel. */
    public void onRespond(final String topic, final Object msg, final String jsonMsg) {
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onRespond(topic, msg, jsonMsg);
            }
        });
    }

    public void onGetRespond(final IMobileMsgListener.MqttResponEntityInfo info) {
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onGetRespond(info);
            }
        });
    }

    public void onFailed(final int code, final String message) {
        LogUtils.i(TAG, "onFailed code = " + code + " message = " + message);
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onFailed(code, message);
            }
        });
    }

    public void onConnectServer(final String topic, final String msg) {
        connected = true;
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onConnectServer(topic, msg);
            }
        });
    }

    public void onDisConnectServer() {
        connected = false;
        post(() -> {
            for (IMobileMsgListener l : listeners) {
                l.onDisConnectServer();
            }
        });
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Receiver of channel messages. Only onCommand must be written; the others default to
     * ignoring the message.
     */
    public interface IMobileMsgListener {
        void onCommand(String topic, String msg);

        default void onRespond(String topic, Object msg, String jsonMsg) {
        }

        default void onGetRespond(MqttResponEntityInfo responseInfo) {
        }

        default void onFailed(int code, String message) {
        }

        default void onConnectServer(String topic, String msg) {
        }

        default void onDisConnectServer() {
        }

        /** A reply on the channel: its topic and JSON body. */
        class MqttResponEntityInfo {
            private String topic;
            private String body;

            public MqttResponEntityInfo(String topic, String body) {
                this.topic = topic;
                this.body = body;
            }

            public String getTopic() {
                return topic;
            }

            public String getBody() {
                return body;
            }
        }
    }
}
