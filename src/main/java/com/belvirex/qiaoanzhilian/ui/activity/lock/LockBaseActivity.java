package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;

/**
 * Base of the door lock's screens. Each screen builds mSettingHelp, the channel to its lock's settings, for the lock
 * it was opened for; the base gives every lock screen the app's immersive status bar.
 */
public abstract class LockBaseActivity extends BelvirexBaseActivity {

    /** The lock's settings channel; set by the screen once it knows its device. */
    protected SettingHelp mSettingHelp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
    }
}
