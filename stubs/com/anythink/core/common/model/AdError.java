// Stand-in for the TopOn / AnyThink ad SDK (com.anythink, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.anythink.core.common.model;

/** The SDK's internal error record, carried between its load steps. */
public class AdError {
    public String code;
    public String desc;
}
