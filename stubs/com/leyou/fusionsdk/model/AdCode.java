// Stand-in for the Leyou fusion ad SDK (com.leyou.fusionsdk, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.leyou.fusionsdk.model;

/** One ad request: the code id, count and sizes. */
public class AdCode {
    private final String codeId;
    private final int adCount;
    private final int imgWidth;
    private final int imgHeight;
    private final float expressWidth;
    private final float expressHeight;

    private AdCode(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        imgWidth = b.imgWidth;
        imgHeight = b.imgHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int imgWidth;
        private int imgHeight;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String v) { codeId = v; return this; }
        public Builder setAdCount(int v) { adCount = v; return this; }
        public Builder setImgAcceptedSize(int w, int h) { imgWidth = w; imgHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { expressWidth = w; expressHeight = h; return this; }

        public AdCode build() {
            return new AdCode(this);
        }
    }
}
