// Stand-in for the Aliyun LinkVisual media SDK (com.aliyun.iotx.linkvisual, not served): talk audio format.
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {
    public static final int FORMAT_G711A = 1;
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1, FORMAT_G711A);

    public final int sampleRate;
    public final int channels;
    public final int format;

    public AudioParams(int sampleRate, int channels, int format) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.format = format;
    }
}
