/*
 * Keeps one volume receiver per Context in a static map. startListening registers a receiver and
 * stores it, and stopListening takes it out and unregisters it, so both calls need the same
 * Context object. The map is touched only inside these two methods, which are synchronized on the
 * class.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.ActionBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the system media volume for a player screen: each change of the music stream is posted
 * on EventBus as ActionBean(ACTION_VOLUME_CHANGE, volume index as text).
 */
public class ListenerUtils {

    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * One entry per Context, compared with the Context's own equals and hashCode; the entry lives
     * until stopListening is called with that same Context.
     */
    private static final Map<Context, BroadcastReceiver> RECEIVERS = new HashMap<>();

    private ListenerUtils() {
    }

    /** Starts watching for this screen; a second call for the same screen changes nothing. */
    public static synchronized void startListening(Context context) {
        if (context == null || RECEIVERS.containsKey(context)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // An intent without the stream-type extra falls back to STREAM_MUSIC and so counts
                // as a music change; any other stream is ignored.
                if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        || intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC) != AudioManager.STREAM_MUSIC) {
                    return;
                }
                AudioManager audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager == null) {
                    return;
                }
                // The posted value is read from AudioManager when the broadcast arrives, not taken
                // from the intent's extras.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                EventBusHelper.sendActionBean(new ActionBean(LockConstant.ACTION_VOLUME_CHANGE, String.valueOf(volume)));
            }
        };
        // Registration comes before the map entry, so if registerReceiver throws, nothing is
        // stored and a later call can try again.
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        RECEIVERS.put(context, receiver);
    }

    public static synchronized void stopListening(Context context) {
        // The entry is removed before unregistering, so it is gone even when unregisterReceiver
        // fails; a null or unknown Context finds nothing and does nothing.
        BroadcastReceiver receiver = RECEIVERS.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered by the system
            }
        }
    }
}
