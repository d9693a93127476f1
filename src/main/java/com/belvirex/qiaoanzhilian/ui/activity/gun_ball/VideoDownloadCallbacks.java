/*
 * Declares a static progress hook that takes a download callback plus byte and segment counts, and
 * does nothing with them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

public final class VideoDownloadCallbacks {
    public static void reportProgress(
            VideoGunBallDownloadManager.VideoDownloadManagerCallback callback,
            long fileSizeDownloaded,
            long totalFileSize,
            int totalTs,
            int curTs) {
    }
}
