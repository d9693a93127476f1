package com.belvirex.p2p.presenter;

import java.io.File;

/**
 * Told when a snapshot of the camera picture has been written.
 */
public interface CameraListener2 {
    /**
     * @param fileDir       path of the picture
     * @param isUpdateAlbum whether the picture goes to the phone's album
     * @param file          the picture file (null when only the path is known)
     * @param isManual      taken by the user (channel 0 for multi-lens devices)
     * @param isMain        the main picture of a multi-picture snapshot
     * @param isBestSelect  the picture is previewed for selection
     */
    void onSnapshotComplete(String fileDir, boolean isUpdateAlbum, File file, boolean isManual, boolean isMain, boolean isBestSelect);
}
