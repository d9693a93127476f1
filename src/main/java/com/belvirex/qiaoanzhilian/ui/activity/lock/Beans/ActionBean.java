package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus message between the lock screens: an action code (LockConstant.ACTION_*) and an
 * optional text payload (e.g. decrypted password content, a volume value).
 */
public class ActionBean {

    private final int action;
    private final String message;

    public ActionBean(int action) {
        this(action, null);
    }

    public ActionBean(int action, String message) {
        this.action = action;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
