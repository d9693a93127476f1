package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager;

/**
 * The cloud-video download of the single-lens and lock screens: the same downloader as the gun-ball
 * screens, so mDownloadDir + mFileName name the one file the last download wrote.
 */
public class VideoDownloadManager extends VideoGunBallDownloadManager {
}
