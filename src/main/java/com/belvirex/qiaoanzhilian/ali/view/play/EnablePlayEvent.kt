package com.belvirex.qiaoanzhilian.ali.view.play

/**
 * 是否可播放事件
 */
class EnablePlayEvent(var enablePlay: Boolean = true)
