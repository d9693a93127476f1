// Stand-in for the Qumeng ad SDK (com.qumeng.advlib, vendor AAR, not served): the network is not rebuilt; init succeeds, every request answers "no fill" on the main looper.
package com.qumeng.advlib.core;

import android.os.Bundle;

/** One ad request: slot, type, extras and the listener that gets the answer. */
public class AdRequestParam {
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String msg);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String msg);
    }

    private final String adslotID;
    private final int adType;
    private final Bundle extraBundle;
    private final ADLoadListener adLoadListener;

    private AdRequestParam(Builder b) {
        adslotID = b.adslotID;
        adType = b.adType;
        extraBundle = b.extraBundle;
        adLoadListener = b.adLoadListener;
    }

    public String getAdslotID() {
        return adslotID;
    }

    public int getAdType() {
        return adType;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private Bundle extraBundle;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String v) { adslotID = v; return this; }
        public Builder adType(int v) { adType = v; return this; }
        public Builder extraBundle(Bundle v) { extraBundle = v; return this; }
        public Builder adLoadListener(ADLoadListener v) { adLoadListener = v; return this; }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
