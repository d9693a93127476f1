package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.qiaoanzhilian.R;

/**
 * The cover over a player while its stream connects: a spinner and the connect state as the live service
 * reports it; it hides itself once pictures arrive and names the reason when the connection fails.
 * tv_quality2 shows the chosen video quality (bottom left, or bottom right after setQualityRight).
 */
public class PlayLoadingView extends RelativeLayout {
    private ProgressBar progress;
    private TextView stateText;

    /** A cover made in code for the player of {@code camera}. */
    public PlayLoadingView(Context context, MYCamera camera) {
        super(context);
        init(context);
    }

    public PlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_play_loading, this, true);
        progress = findViewById(R.id.pb_play_loading);
        stateText = findViewById(R.id.tv_play_loading_state);
    }

    /** Shows the cover with the spinner, as at the start of a connection. */
    public void show() {
        progress.setVisibility(VISIBLE);
        stateText.setText(R.string.player_connecting);
        setVisibility(VISIBLE);
    }

    public void setQualityRight() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.tv_quality2).getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        findViewById(R.id.tv_quality2).setLayoutParams(lp);
    }

    /** Follows the connect state the live service reports. */
    public void setMyConnectState(MyConnectState state) {
        MYConnectEnum connect = state.getConnectEnum();
        switch (connect) {
            case CONNECT_STATE_LIVEDING:
            case CONNECT_STATE_PART_LIVED_ALL:
                setVisibility(GONE);
                break;
            case CONNECT_STATE_FAILED:
                progress.setVisibility(GONE);
                stateText.setText(failText(state));
                setVisibility(VISIBLE);
                break;
            case CONNECT_STATE_NO_STARTED:
                progress.setVisibility(GONE);
                stateText.setText("");
                break;
            default:
                // connecting, session open, channel connecting, some lenses showing
                progress.setVisibility(VISIBLE);
                stateText.setText(R.string.player_connecting);
                setVisibility(VISIBLE);
                break;
        }
    }

    private int failText(MyConnectState state) {
        switch (state.getErrorConnectEnum()) {
            case CONNECT_ERROR_STATE_OFFLINE:
                return R.string.player_connect_offline;
            case CONNECT_ERROR_STATE_TIMEOUT:
            case CONNECT_CONNECT_TIMEOUT:
                return R.string.player_connect_timeout;
            case CONNECT_ERROR_STATE_ERROR_PASSWORD:
                return R.string.player_connect_password;
            case CONNECT_ERROR_STATE_MAX_SESSIONS:
                return R.string.player_connect_max_sessions;
            case CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL:
                return R.string.player_connect_poor_network;
            default:
                return R.string.player_connect_failed;
        }
    }
}
