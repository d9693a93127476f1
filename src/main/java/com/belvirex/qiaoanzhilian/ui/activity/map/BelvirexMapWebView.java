/*
 * A WebView that configures itself on construction for hosting web map content. It enables
 * JavaScript, DOM storage and the database, and loads mixed content in compatibility mode. It
 * allows file and content access but not file-URL cross access. It installs a plain
 * WebChromeClient.
 */
package com.belvirex.qiaoanzhilian.ui.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BelvirexMapWebView extends WebView {
    /**
     * Delegates to the two-argument constructor, so initBridgeWebView runs exactly once on this
     * path.
     */
    public BelvirexMapWebView(Context context) {
        this(context, null);
    }

    public BelvirexMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridgeWebView(context, attrs);
    }

    /**
     * This constructor runs its own initialisation because it does not delegate to the others.
     */
    public BelvirexMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBridgeWebView(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initBridgeWebView(Context context, AttributeSet attrs) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setDefaultTextEncodingName("utf-8");
        // The setting is static, so it applies to every WebView in the process, and it is on only
        // when the app's debuggable flag is set.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowFileAccess(true);

        settings.setAllowFileAccessFromFileURLs(false);

        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);

        WebChromeClient webChromeClient = new WebChromeClient();
        setWebChromeClient(webChromeClient);
    }
}
