// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Options of one ad request. */
public class RequestParameters {
    private final int width;
    private final int height;
    private final Map<String, String> extras;
    private final Map<String, String> custExt;

    private RequestParameters(Builder b) {
        width = b.width;
        height = b.height;
        extras = new HashMap<>(b.extras);
        custExt = new HashMap<>(b.custExt);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int v) { width = v; return this; }
        public Builder setHeight(int v) { height = v; return this; }
        public Builder addExtra(String k, String v) { extras.put(k, v); return this; }
        public Builder addCustExt(String k, String v) { custExt.put(k, v); return this; }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
