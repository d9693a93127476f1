package com.belvirex.qiaoanzhilian.ali.view.play;

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;

/**
 * A player screen that owns a prompt queue: the player wrapper (AliPlayerWrapper) shows its
 * prompts (e.g. the mobile-data hint) through the screen's queue so they do not overlap others.
 */
public interface PopQueueView {
    PopWinQueue getQueue();
}
