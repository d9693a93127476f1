package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvirex.qiaoanzhilian.R;

/** The cover over a player while the camera is in privacy mode (lens hidden, no picture). */
public class PrivacyHideView extends FrameLayout {

    public PrivacyHideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_privacy_hide, this, true);
        setVisibility(GONE);
    }
}
