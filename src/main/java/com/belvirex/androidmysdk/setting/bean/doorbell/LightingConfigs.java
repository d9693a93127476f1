/*
 * Mutable Serializable holder for three lighting integers, index, level and mode, all 0 until set
 * and stored unchecked. It has no toString, so logging it prints only the class name and hash.
 */
package com.belvirex.androidmysdk.setting.bean.doorbell;

import java.io.Serializable;

public class LightingConfigs implements Serializable {
    private int lighting_index;
    private int lighting_level;
    private int lighting_mode;

    public int getLighting_index() {
        return lighting_index;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    public void setLighting_index(int lighting_index) {
        this.lighting_index = lighting_index;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }
}
