// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.core;

/** Sends ad requests. */
public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
