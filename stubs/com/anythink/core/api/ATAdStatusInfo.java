// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
