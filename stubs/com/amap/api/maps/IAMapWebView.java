// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, a 39 MB jar; only these members are called): the web view a web-backed map draws in; the app wraps its WebView in one.
package com.amap.api.maps;

public interface IAMapWebView {
    void onCreate();

    void loadUrl(String url);

    int getWidth();

    int getHeight();
}
