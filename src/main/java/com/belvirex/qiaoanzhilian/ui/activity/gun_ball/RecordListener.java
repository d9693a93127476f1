package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/** Result of starting the recording of one lens of a multi-lens player. */
public interface RecordListener {
    void recordResult(boolean result);
}
