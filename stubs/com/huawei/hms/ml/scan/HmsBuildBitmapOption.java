// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): how a generated code looks.
package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * Lacks the kit's background-colour setter; here the background is a buildBitmap argument instead.
 */
public class HmsBuildBitmapOption {
    public final int bitmapColor;
    public final int margin;

    private HmsBuildBitmapOption(int bitmapColor, int margin) {
        this.bitmapColor = bitmapColor;
        this.margin = margin;
    }

    public static class Creator {
        private int bitmapColor = Color.BLACK;
        private int margin = 1;

        public Creator setBitmapColor(int color) { bitmapColor = color; return this; }
        public Creator setBitmapMargin(int margin) { this.margin = margin; return this; }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapColor, margin);
        }
    }
}
