/*
 * Reports a version as old only when it equals "-1", ignoring case; the no-argument form reads
 * PlayerStatus.devVersion.
 */
package com.belvirex.qiaoanzhilian.ali;

import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;

public class FirmwareUtil {
    public static boolean isOldVersion() {
        return isOldVersion(PlayerStatus.devVersion);
    }

    public static boolean isOldVersion(String version) {
        if (!"-1".equalsIgnoreCase(version)) {
            return false;
        }
        return true;
    }
}
