package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * A time picked in one of the lock's time lists (auto screen-off, alarm time, turn-head time).
 */
public interface LockCloseScreenListener {
    void chooseTime(int time);
}
