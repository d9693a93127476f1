package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

/**
 * Records a door card: the user detail screen already sent the add-card command; this screen asks for the card to be
 * held to the lock and waits for the lock to store it.
 */
public class LockStartInputDoorCardActivity extends LockEnrollBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_start_input;
    }

    @Override
    protected int getPwdType() {
        return 5;
    }

    @Override
    protected String getAddResponse() {
        return LockConstant.CMD_MBQ_ADD_CARD;
    }

    @Override
    protected int getTitleRes() {
        return R.string.lock_input_door_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_input_tip)).setText(R.string.lock_start_input_door_card_tip);
        startTimeout();
    }
}
