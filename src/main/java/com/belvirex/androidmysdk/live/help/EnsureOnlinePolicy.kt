package com.belvirex.androidmysdk.live.help

/**
 * How EnsureOnlineHelper.ensureP2POnline treats a device whose P2P session is not up:
 * COMMAND connects it first (for a command that must reach the device), CHECK_ONLY only reports it offline.
 */
enum class EnsureOnlinePolicy {
    COMMAND,
    CHECK_ONLY
}
