package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus message telling the lock screens whether the BLE link to the lock is up
 * (type LockConstant.BLE_STATUS).
 */
public class LockBleStatusBean {

    private int type;
    private boolean bleStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(boolean bleStatus) {
        this.bleStatus = bleStatus;
    }
}
