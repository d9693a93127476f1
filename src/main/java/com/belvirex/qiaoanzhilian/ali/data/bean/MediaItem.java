package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.net.Uri;

/**
 * A picture or file attached to feedback: its content uri, its path on disk and its view type
 * (0 = the "add" cell, 1 = a chosen file).
 */
public class MediaItem {

    private final Uri uri;
    private final String path;
    private final int type;

    public MediaItem(Uri uri, String path, int type) {
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
