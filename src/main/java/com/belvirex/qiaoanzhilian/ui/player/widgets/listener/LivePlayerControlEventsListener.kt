/*
 * Base for live-player listeners: play/pause and split-screen start as reassignable no-ops, other
 * callbacks stay abstract.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

abstract class LivePlayerControlEventsListener : PlayerControlEventsListener {
    override var onPlayOrPauseClick: () -> Unit = {}

    override var onMultipleClick: () -> Unit = {}//分屏

}
