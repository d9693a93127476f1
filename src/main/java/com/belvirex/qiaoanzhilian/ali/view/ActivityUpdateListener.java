package com.belvirex.qiaoanzhilian.ali.view;

/**
 * Lets a page tell its activity that its selection changed, so the activity updates its
 * select-all state.
 */
public interface ActivityUpdateListener {

    void updateState();
}
