/*
 * Hosts a SlideVerView from the activity_test_ver layout and registers itself as its lock
 * listener. Each report of a locked state schedules the slide control to be reset two seconds
 * later.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.OnSlideVerListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.views.SlideVerView;

public class TestActivity extends LockBaseActivity implements OnSlideVerListener {

    public SlideVerView slideVerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_ver;
    }

    @Override
    public void locked(boolean isLocked) {
        Log.e("testtest", "locked:" + isLocked);
        if (isLocked) {
            // The no-argument Handler posts to the looper of the calling thread, so the reset runs
            // there about 2000 ms after each locked report; an unlocked report schedules nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideVerView.resetLockStatus(false);
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideVerView = findViewById(R.id.slide_ver);
        slideVerView.setOnLockListener(this);
    }
}
