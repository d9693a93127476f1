/*
 * Relays every SDK playback result, with its command enum and integer code, straight to the
 * activity's handlePlaybackCallback, keeping no state of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import com.belvirex.androidmysdk.live.bean.PlayBackCommandEnum
import com.belvirex.androidmysdk.live.listener.MYPlaybackListener

class PlaybackCommandListener(private val activity: CameraSdCardPlaybackActivity) : MYPlaybackListener {

    override fun onGetPlaybackResult(playBackCommandEnum: PlayBackCommandEnum, command: Int) {
        activity.handlePlaybackCallback(playBackCommandEnum, command)
    }

}
