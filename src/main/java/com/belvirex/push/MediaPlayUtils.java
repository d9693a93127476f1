package com.belvirex.push;

/**
 * The push side's handle on the app's alarm-sound player: the one player of
 * com.belvirex.qiaoanzhilian.ali.MediaPlayUtils, which the push services and the main screen play
 * through, so stopping it here stops the sound they started.
 */
public final class MediaPlayUtils {

    private MediaPlayUtils() {
    }

    public static com.belvirex.qiaoanzhilian.ali.MediaPlayUtils getInstance() {
        return com.belvirex.qiaoanzhilian.ali.MediaPlayUtils.getInstance();
    }
}
