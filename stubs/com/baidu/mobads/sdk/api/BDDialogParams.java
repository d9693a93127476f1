// Stand-in for the Baidu Union ad SDK (com.baidu.mobads.sdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.baidu.mobads.sdk.api;

/** How the SDK's download dialog looks. */
public class BDDialogParams {
    private final int dlDialogType;
    private final int dlDialogAnimStyle;

    private BDDialogParams(Builder b) {
        dlDialogType = b.dlDialogType;
        dlDialogAnimStyle = b.dlDialogAnimStyle;
    }

    public static class Builder {
        private int dlDialogType;
        private int dlDialogAnimStyle;

        public Builder setDlDialogType(int v) { dlDialogType = v; return this; }
        public Builder setDlDialogAnimStyle(int v) { dlDialogAnimStyle = v; return this; }

        public BDDialogParams build() {
            return new BDDialogParams(this);
        }
    }
}
