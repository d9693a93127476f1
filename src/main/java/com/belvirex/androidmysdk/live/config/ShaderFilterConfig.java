/*
 * Immutable set of four filter values. YuvShaderFilter.getColorFilter writes contrast and
 * brightness into the luma term, unsharp into the sharpen step and saturation into the chroma
 * scale, each with four decimals.
 */
package com.belvirex.androidmysdk.live.config;

/**
 * 着色器滤镜参数：对比度、亮度、饱和度、锐化强度（由 ShaderFilterConfigProvider 从 JSON 预设解析）。
 */
public final class ShaderFilterConfig {
    private final float contrast;
    private final float brightness;
    private final float saturation;
    private final float unsharp;

    public ShaderFilterConfig(float contrast, float brightness, float saturation, float unsharp) {
        this.contrast = contrast;
        this.brightness = brightness;
        this.saturation = saturation;
        this.unsharp = unsharp;
    }

    public float getContrast() { return contrast; }

    public float getBrightness() { return brightness; }

    public float getSaturation() { return saturation; }

    public float getUnsharp() { return unsharp; }
}
