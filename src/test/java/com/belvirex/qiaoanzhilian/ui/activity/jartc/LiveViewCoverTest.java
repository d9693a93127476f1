/*
 * Each test builds a PlayLoadingView in a Robolectric activity and shows it, registers the
 * camera's MYDeviceInfo with P2pCameraManager, and starts play through the service
 * LiveServiceProvider returns. Every connect state the listener reports is handed to the cover.
 * The test then runs the main looper until the cover either hides or its label leaves the
 * connecting text, and asserts which of the two happened. A StandInDevice with UID runs P2P for
 * each test instance and is stopped after each test. The first test plays that UID; the second
 * names a UID with no device behind it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.androidmysdk.live.listener.MYConnectListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.device.StandInDevice;

/**
 * Live view: the player asks LiveServiceProvider for the live service, starts the stand-in
 * camera's stream and lets its loading cover follow the connect state, as the players do.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewCoverTest {
    /**
     * The UID the StandInDevice answers for. Only the first test plays it.
     */
    private static final String UID = "JAP2P000000000000035";
    /**
     * JUnit makes a new instance for each test method, so each test gets its own device, started
     * with the same password that play puts in MYDeviceInfo.
     */
    private final StandInDevice device = new StandInDevice(UID, "JA-B15").startP2p("pw123456");

    @After
    public void tearDown() {
        // Pairs with the start in the field initializer, so the device of each test is stopped
        // after that test.
        device.stop();
    }

    /**
     * Returns the cover once it has left the connecting state, or when the 10 s wait runs out; the
     * callers assert which state it reached.
     */
    private static PlayLoadingView play(String uid) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cover is shown before play starts, so a later GONE can only come from a connect
        // state the listener delivered.
        PlayLoadingView cover = new PlayLoadingView(activity, new MYCamera());
        cover.show();
        MYDeviceInfo info = new MYDeviceInfo(uid, "hall", "pw123456", "JA-B15");
        P2pCameraManager.INSTANCE.addCameraMap(info);   // as the device list does for each camera it lists
        LiveServiceProvider.INSTANCE.invoke().startPlay(info, null, new MYConnectListener() {
            @Override
            public void connectState(@NotNull MyConnectState state) {
                // Every state goes straight to the cover, which decides its own visibility and
                // label.
                cover.setMyConnectState(state);
            }
        });
        TextView text = cover.findViewById(R.id.tv_play_loading_state);
        String connecting = activity.getString(R.string.player_connecting);
        // Ends on either outcome: the cover hidden (live) or the label changed away from
        // connecting (for example, offline). Waiting only for GONE would make the offline test run
        // the full 10 s.
        waitFor(() -> cover.getVisibility() == View.GONE || !connecting.contentEquals(text.getText()));
        return cover;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The 10 s cap is on the wall clock. On timeout the loop just ends, and the caller's
        // assertion reports the miss.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advances the paused Robolectric main looper by 100 ms, so posted and delayed UI work
            // runs. The short sleep gives the P2P threads real time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void picturesFromTheCameraTakeTheCoverAway() throws Exception {
        assertEquals(View.GONE, play(UID).getVisibility());
    }

    @Test
    public void aCameraThatDoesNotAnswerIsNamedOfflineOnTheCover() throws Exception {
        PlayLoadingView cover = play("JAP2P000000000000036");   // no stand-in camera has this UID
        // Still VISIBLE here means the wait ended on the label change, not on GONE.
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(cover.getContext().getString(R.string.player_connect_offline),
                ((TextView) cover.findViewById(R.id.tv_play_loading_state)).getText().toString());
    }
}
