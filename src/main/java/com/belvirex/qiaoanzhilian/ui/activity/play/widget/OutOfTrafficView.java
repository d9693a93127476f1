package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * The cover a 4G camera's player shows when the camera's data plan is used up. The owner is offered a
 * top-up (the page's click listener opens it); a shared user is told to ask the owner.
 */
public class OutOfTrafficView extends FrameLayout {

    public OutOfTrafficView(Context context, boolean selfDevice) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_out_of_traffic, this, true);
        ((TextView) findViewById(R.id.tv_out_of_traffic)).setText(selfDevice
                ? R.string.player_out_of_traffic_owner : R.string.player_out_of_traffic_shared);
        findViewById(R.id.tv_recharge_traffic).setVisibility(selfDevice ? VISIBLE : GONE);
        setVisibility(GONE);
    }
}
