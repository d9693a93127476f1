package com.belvirex.androidmysdk.live.config;

import java.util.Locale;

/**
 * Fragment-shader text for the player's picture filters (TK_startShaderFilter): a luma range
 * stretch with an unsharp mask, and a contrast/brightness/saturation/unsharp preset.
 */
public final class YuvShaderFilter {

    private YuvShaderFilter() {
    }

    /**
     * Stretches luma from [srcLow, srcHigh] to the full range and sharpens by amount over a
     * radius-pixel neighbourhood (radius at most 1/width of the picture's step); gamma in percent.
     */
    public static String getFullRangeAndSharpen(float srcLow, float srcHigh, float amount, int radius, int gamma) {
        float span = srcHigh > srcLow ? srcHigh - srcLow : 1f;
        return String.format(Locale.US,
                "float range(float y){return clamp((y-%.4f)/%.4f,0.0,1.0);}\n"
                        + "vec3 filterColor(vec3 c, float blurY){\n"
                        + "  float y = range(c.r);\n"
                        + "  y = y + %.4f*(y-range(blurY));\n"
                        + "  y = pow(clamp(y,0.0,1.0), %.4f);\n"
                        + "  return vec3(y, c.g, c.b);\n"
                        + "}\n"
                        + "const float RADIUS = %d.0;\n",
                srcLow, span, amount, gamma > 0 ? gamma / 100f : 1f, Math.max(radius, 0));
    }

    /** A preset's filter: contrast and brightness on luma, saturation on chroma, then unsharp. */
    public static String getColorFilter(ShaderFilterConfig config) {
        return String.format(Locale.US,
                "vec3 filterColor(vec3 c, float blurY){\n"
                        + "  float y = (c.r-0.5)*%.4f+0.5+%.4f;\n"
                        + "  y = y + %.4f*(y-blurY);\n"
                        + "  vec2 uv = (c.gb-0.5)*%.4f+0.5;\n"
                        + "  return vec3(clamp(y,0.0,1.0), uv);\n"
                        + "}\n"
                        + "const float RADIUS = 1.0;\n",
                config.getContrast(), config.getBrightness(), config.getUnsharp(), config.getSaturation());
    }
}
