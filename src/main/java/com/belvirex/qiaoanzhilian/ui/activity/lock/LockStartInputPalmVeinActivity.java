package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Records the user's palm vein: the lock was put into palm capture by LockInputPalmVeinIntroduceActivity; this screen
 * waits for it to store the palm.
 */
public class LockStartInputPalmVeinActivity extends LockEnrollBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_start_input;
    }

    @Override
    protected int getPwdType() {
        return 4;
    }

    @Override
    protected String getAddResponse() {
        return "7";
    }

    @Override
    protected int getTitleRes() {
        return R.string.lock_input_palm_vein_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_input_tip)).setText(R.string.lock_start_input_palm_vein_tip);
        startTimeout();
    }
}
