package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

/** Steps a cloud player through its list of videos; the result comes back through CloudPlayCallback. */
public interface CloudPlayAdapterInterface {
    void getNextCloudVideoUrl(String deviceId);

    void getPreviousCloudVideoUrl(String deviceId);
}
