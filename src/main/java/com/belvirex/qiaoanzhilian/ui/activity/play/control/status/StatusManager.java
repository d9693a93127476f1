package com.belvirex.qiaoanzhilian.ui.activity.play.control.status;

/**
 * Keeps whether the player's live stream is running, so that the controls (snapshot, record, talk,
 * quality ...) act only while there is a picture.
 */
public class StatusManager {
    private volatile boolean living;

    public boolean getLivingStatus() {
        return living;
    }

    public void setupLivingStatus(boolean living) {
        this.living = living;
    }
}
