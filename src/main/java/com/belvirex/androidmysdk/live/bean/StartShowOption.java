/*
 * Two-flag option object for starting display. fromBackToFore defaults to false and
 * sendStartCommand defaults to true, so a fresh instance has the start command enabled until a
 * caller clears it.
 */
package com.belvirex.androidmysdk.live.bean;

public final class StartShowOption {

    private boolean fromBackToFore;
    private boolean sendStartCommand = true;

    public final boolean getFromBackToFore() {
        return this.fromBackToFore;
    }

    public final boolean getSendStartCommand() {
        return this.sendStartCommand;
    }

    public final void setFromBackToFore(boolean fromBackToFore) {
        this.fromBackToFore = fromBackToFore;
    }

    public final void setSendStartCommand(boolean sendStartCommand) {
        this.sendStartCommand = sendStartCommand;
    }
}
