package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Records the user's face: the lock was put into face capture by LockInputFaceIntroduceActivity; this screen waits
 * for it to store the face.
 */
public class LockStartInputFaceActivity extends LockEnrollBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_start_input;
    }

    @Override
    protected int getPwdType() {
        return 3;
    }

    @Override
    protected String getAddResponse() {
        return "7";
    }

    @Override
    protected int getTitleRes() {
        return R.string.lock_input_face;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        ((ImageView) findViewById(R.id.iv_input_guide)).setImageResource(R.drawable.ic_face);
        ((TextView) findViewById(R.id.tv_input_tip)).setText(R.string.lock_start_input_face_tip);
        startTimeout();
    }
}
