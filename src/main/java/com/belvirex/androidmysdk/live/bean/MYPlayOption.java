/*
 * Mutable option bag for playback. Defaults come from the field initializers, and there are plain
 * getters and setters with no validation.
 */
package com.belvirex.androidmysdk.live.bean;

import org.jetbrains.annotations.Nullable;

public final class MYPlayOption {

    /**
     * Defaults of 30,000 and 2,000. The setters below accept any long, including zero or negative
     * values.
     */
    private long totalTimeOut = 1000 * 30;
    private long decodeDelayTime = 1000 * 2;

    /**
     * Flags left uninitialized default to false. isLivePlaybackSameChannel and supportNewTimeZone
     * start true.
     */
    private boolean isDistributionNetwork;
    private boolean isForcedTransfer;
    private boolean isSupportFastChannel;
    private boolean updateTextureView;
    private boolean isLivePlaybackSameChannel = true;
    private boolean supportNewTimeZone = true;
    /**
     * Unlike the other flags this is a boxed Boolean, so null is a third state distinct from
     * false. Code that unboxes getHidePrivacy must handle null.
     */
    @Nullable
    private Boolean hidePrivacy = false;
    /**
     * Stays null until setScene is called.
     */
    @Nullable
    private String scene;

    public final long getDecodeDelayTime() {
        return this.decodeDelayTime;
    }

    @Nullable
    public final Boolean getHidePrivacy() {
        return hidePrivacy;
    }

    @Nullable
    public final String getScene() {
        return this.scene;
    }

    public final boolean getSupportNewTimeZone() {
        return this.supportNewTimeZone;
    }

    public final long getTotalTimeOut() {
        return this.totalTimeOut;
    }

    public final boolean getUpdateTextureView() {
        return this.updateTextureView;
    }

    public final boolean isDistributionNetwork() {
        return this.isDistributionNetwork;
    }

    public final boolean isForcedTransfer() {
        return this.isForcedTransfer;
    }

    public final boolean isLivePlaybackSameChannel() {
        return this.isLivePlaybackSameChannel;
    }

    public final boolean isSupportFastChannel() {
        return this.isSupportFastChannel;
    }

    public final void setDecodeDelayTime(long decodeDelayTime) {
        this.decodeDelayTime = decodeDelayTime;
    }

    /**
     * The setter drops the "is" prefix that the getter keeps, the Kotlin naming for boolean
     * properties.
     */
    public final void setDistributionNetwork(boolean isDistributionNetwork) {
        this.isDistributionNetwork = isDistributionNetwork;
    }

    public final void setForcedTransfer(boolean isForcedTransfer) {
        this.isForcedTransfer = isForcedTransfer;
    }

    public final void setHidePrivacy(@Nullable Boolean hidePrivacy) {
        this.hidePrivacy = hidePrivacy;
    }

    public final void setLivePlaybackSameChannel(boolean isLivePlaybackSameChannel) {
        this.isLivePlaybackSameChannel = isLivePlaybackSameChannel;
    }

    public final void setScene(@Nullable String scene) {
        this.scene = scene;
    }

    public final void setSupportFastChannel(boolean isSupportFastChannel) {
        this.isSupportFastChannel = isSupportFastChannel;
    }

    public final void setSupportNewTimeZone(boolean supportNewTimeZone) {
        this.supportNewTimeZone = supportNewTimeZone;
    }

    public final void setTotalTimeOut(long totalTimeOut) {
        this.totalTimeOut = totalTimeOut;
    }

    public final void setUpdateTextureView(boolean updateTextureView) {
        this.updateTextureView = updateTextureView;
    }
}
