// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open.nativee;

public class UBiXImage {
    private final String url;

    public UBiXImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
