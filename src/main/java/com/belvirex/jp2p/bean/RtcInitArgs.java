package com.belvirex.jp2p.bean;

import java.io.Serializable;

/**
 * Start-up settings of the JaRTC engine (read by the native library by field name).
 */
public class RtcInitArgs implements Serializable {
    public int log_level;
    public String log_path;
    public String ssl_ca_filepath;
    public boolean enable_video_recv_dump;
}
