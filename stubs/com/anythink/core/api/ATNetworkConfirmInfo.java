// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.api;

/** Download-confirm details a network may pass to a splash listener. */
public class ATNetworkConfirmInfo {
}
