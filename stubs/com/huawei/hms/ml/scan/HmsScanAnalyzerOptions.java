// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): what to look for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int mode;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int mode, boolean photoMode) {
        this.mode = mode;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int mode = HmsScan.ALL_SCAN_TYPE;
        private boolean photoMode;

        /**
         * Takes one type here; the kit's method also takes more types as varargs.
         */
        public Creator setHmsScanTypes(int type) { mode = type; return this; }
        public Creator setPhotoMode(boolean photoMode) { this.photoMode = photoMode; return this; }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, photoMode);
        }
    }
}
