// Stand-in for the UBiX ad SDK (com.ubix.ssp, vendor AAR, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.ubix.ssp.open;

/** Requested ad size in pixels (or ViewGroup.LayoutParams MATCH_PARENT / WRAP_CONTENT). */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
