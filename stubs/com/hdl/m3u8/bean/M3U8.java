// Stand-in for the M3U8 download library com.hdl.m3u8 (not served): a parsed media playlist.
package com.hdl.m3u8.bean;

import java.util.ArrayList;
import java.util.List;

public class M3U8 {
    private final List<M3U8Ts> tsList = new ArrayList<>();

    public List<M3U8Ts> getTsList() {
        return tsList;
    }

    public void addTs(M3U8Ts ts) {
        tsList.add(ts);
    }
}
