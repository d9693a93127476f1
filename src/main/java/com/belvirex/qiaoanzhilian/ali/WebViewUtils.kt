/*
 * Two WebView extension functions that apply the same settings: JavaScript and its automatic
 * window opening on, file and content access off, zoom with built-in controls, wide viewport,
 * multiple windows, DOM storage and geolocation on. initWithClient also installs a WebViewClient
 * that loads every navigated URL in the same view.
 */
package com.belvirex.qiaoanzhilian.ali

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The lint suppression covers only the warning about turning on JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.init(){
    val settings = this.settings
    settings.javaScriptEnabled = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowFileAccess = false
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
    settings.setSupportZoom(true)
    settings.builtInZoomControls = true
    settings.useWideViewPort = true
    //支持多窗口。
    settings.setSupportMultipleWindows(true)
    settings.domStorageEnabled = true
    settings.savePassword = false
    settings.allowContentAccess = false
    settings.setGeolocationEnabled(true);
    settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    settings.cacheMode = 2
}

/**
 * Repeats init's settings line for line, so a setting changed in one must be changed in the other
 * to keep the two alike.
 */
fun WebView.initWithClient(){
    val settings = this.settings
    settings.javaScriptEnabled = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.allowFileAccess = false
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
    settings.setSupportZoom(true)
    settings.builtInZoomControls = true
    settings.useWideViewPort = true
    //支持多窗口。
    settings.setSupportMultipleWindows(true)
    settings.domStorageEnabled = true
    settings.savePassword = false
    settings.allowContentAccess = false
    settings.setGeolocationEnabled(true);
    settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    settings.cacheMode = 2
    // Returning true tells WebView that the app has handled the navigation, and the client then
    // loads the request URL into this same view, so links stay inside it.
    webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url?.toString() ?: "")
            return true
        }
    }
}
