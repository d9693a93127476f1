package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

/**
 * What [GuideManager] asks the player screen while it runs the guide steps.
 */
interface GuideCallback {
    /** Three-camera device shown as one big picture plus two small ones. */
    fun isOnePlusTwoMode(): Boolean

    /** Four-camera device shown as two plus two pictures. */
    fun isTwoPlusTwoMode(): Boolean

    fun isFullScreen(): Boolean

    fun supportZoom(): Boolean

    /** Shows (true) or hides the player's control bar. */
    fun showMediaController(show: Boolean)

    /** The picture does not fit above the bottom panel. */
    fun isSmallScreen(): Boolean
}
