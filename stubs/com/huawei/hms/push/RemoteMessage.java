// Stand-in for the Huawei HMS push kit (not served): a received message, read from a Bundle.
package com.huawei.hms.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Only data, sender, recipient, id, type, sent time and TTL are read here; the kit's RemoteMessage
 * also exposes the notification part of a message.
 */
public class RemoteMessage {
    public static final String KEY_DATA = "data";
    public static final String KEY_FROM = "from";
    public static final String KEY_TO = "to";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String KEY_SENT_TIME = "sent_time";
    public static final String KEY_TTL = "ttl";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public String getData() { return bundle.getString(KEY_DATA); }
    public String getFrom() { return bundle.getString(KEY_FROM); }
    public String getTo() { return bundle.getString(KEY_TO); }
    public String getMessageId() { return bundle.getString(KEY_MESSAGE_ID); }
    public String getMessageType() { return bundle.getString(KEY_MESSAGE_TYPE); }
    public long getSentTime() { return bundle.getLong(KEY_SENT_TIME); }
    public int getTtl() { return bundle.getInt(KEY_TTL); }

    /** The data string as a map when it is a JSON object; empty otherwise. */
    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        String data = getData();
        if (data == null) return map;
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }

    @Override
    public String toString() {
        return "RemoteMessage{" + bundle + "}";
    }
}
