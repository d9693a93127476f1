package com.belvirex.jp2p.bean;

import java.io.Serializable;

/**
 * The phone camera the JaRTC engine opens for a video call (read by the native library by field name).
 */
public class RtcCameraArgs implements Serializable {
    public String camera_name;
    public int format_id;
    public int width;
    public int height;
    public int fps;
}
