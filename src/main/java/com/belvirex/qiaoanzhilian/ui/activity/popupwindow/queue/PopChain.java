package com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue;

/**
 * A popup's turn in the queue: showNext() passes on to the next popup once this one is done,
 * cancel() skips the rest of the round.
 */
public interface PopChain {
    void showNext();

    void cancel();

    int getIndex();
}
