// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, a 39 MB jar; only these members are called): a map kept in memory over a web view.
// No map tiles are fetched here (the page stays blank); the map object is handed over at once,
// and markers and the camera live in it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapWrapper {
    public interface OnMapReadyListener {
        void onMapReady(AMap map);
    }

    private final Context context;
    private final IAMapWebView webView;
    private AMap map;

    public AMapWrapper(Context context, IAMapWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void onCreate() {
        webView.onCreate();
        webView.loadUrl("about:blank");
        map = new AMap();
    }

    public void getMapAsyn(OnMapReadyListener listener) {
        if (map == null) map = new AMap();
        final AMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> listener.onMapReady(ready));
    }
}
