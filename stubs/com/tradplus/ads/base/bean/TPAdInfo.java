// Stand-in for the TradPlus ad SDK (com.tradplus, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.tradplus.ads.base.bean;

/** What the SDK tells about a loaded ad. */
public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceName;
    /** eCPM in CNY, as a decimal string. */
    public String ecpmcny = "0";
}
