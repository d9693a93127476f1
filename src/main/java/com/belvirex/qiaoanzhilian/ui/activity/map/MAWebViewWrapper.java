package com.belvirex.qiaoanzhilian.ui.activity.map;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import com.amap.api.maps.IAMapWebView;

/** Lets the web-backed AMap draw in the screen's BelvirexMapWebView. */
public class MAWebViewWrapper implements IAMapWebView {
    private final BelvirexMapWebView webView;

    public MAWebViewWrapper(BelvirexMapWebView webView) {
        this.webView = webView;
    }

    /** The map page runs script and keeps its data in DOM storage. */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public int getWidth() {
        return webView.getWidth();
    }

    @Override
    public int getHeight() {
        return webView.getHeight();
    }
}
