// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.splashad.api;

/** Why and how a splash closed. */
public class ATSplashAdExtraInfo {
}
