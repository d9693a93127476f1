// Stand-in for the M3U8 download library com.hdl.m3u8 (not served): one segment of a playlist.
package com.hdl.m3u8.bean;

public class M3U8Ts {
    private final String file;

    public M3U8Ts(String file) {
        this.file = file;
    }

    /** The full URL of the segment. */
    public String getFile() {
        return file;
    }

    /** The segment's file name: the last path part of its URL, without the query. */
    public String getFileName() {
        String path = file;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
