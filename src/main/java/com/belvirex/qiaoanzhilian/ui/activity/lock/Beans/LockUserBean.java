package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * One lock user as held in the MBQ lock's user list while it syncs from the lock.
 */
public class LockUserBean {
}
