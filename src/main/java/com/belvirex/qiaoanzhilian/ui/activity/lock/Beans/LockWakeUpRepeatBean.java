package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus event of LockWakeupHelper.WakeupWork: type LockConstant.WAKE_UP_TYPE asks the open lock screens to keep the lock awake.
 */
public class LockWakeUpRepeatBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
