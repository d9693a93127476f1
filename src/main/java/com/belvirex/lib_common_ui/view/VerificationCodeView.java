/*
 * Hosts a lazily created WebView that loads a verification page and exchanges data with it both
 * ways. loadWebView stores the params and listener, makes the view visible and loads the URL. When
 * the page finishes loading, the params are passed into the page's init function as a quoted
 * string. The page calls back through a bridge object named verify, whose methods run off the main
 * thread. Their results are reposted to the main Looper and delivered to the listener only if one
 * is still set. destoryWebview clears the listener and tears the WebView down, so a later load
 * builds a fresh one.
 */
package com.belvirex.lib_common_ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.sdk.logger.LogUtils;

import org.json.JSONObject;

/**
 * 人机验证网页的容器：加载本地验证页（assets），把调用方给的参数 JSON 交给页面；
 * 页面通过 window.verify 回传结果，结果在主线程转给 VerificationCodeListener。
 */
public class VerificationCodeView extends FrameLayout {
    private static final String TAG = "VerificationCodeView";
    /** 验证页地址 */
    public static String verifyPageUrl = "file:///android_asset/verification_code.html";

    /**
     * Null until the first load and again after destoryWebview.
     */
    private WebView webView;
    private VerificationCodeListener listener;
    /**
     * Never null once loadWebView has run, because null becomes an empty string.
     */
    private String params;
    /**
     * JavascriptInterface methods are called on a WebView background thread, so results go through
     * this handler before touching the listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private WebView ensureWebView() {
        // Builds and configures the WebView only once; later loads reuse it along with its client
        // and bridge.
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            // A transparent background lets this container's own background show through the page.
            webView.setBackgroundColor(0);
            // Exposes Bridge to page scripts as window.verify; only its @JavascriptInterface
            // methods are callable.
            webView.addJavascriptInterface(new Bridge(), "verify");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (listener != null) {
                        listener.onWebPageStart();
                    }
                }

                // JSONObject.quote turns the params into a JavaScript string literal; e.g. {"a":1}
                // is passed as "{\"a\":1}". A page without init simply gets nothing.
                @Override
                public void onPageFinished(WebView view, String url) {
                    // 页面就绪后把参数交给页面
                    view.evaluateJavascript("javascript:typeof init === 'function' && init(" + JSONObject.quote(params) + ")", null);
                    if (listener != null) {
                        listener.onWebPageFinish();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Errors from subresources are ignored; only main-frame failures, or those
                    // with no request, reach the listener.
                    if (request == null || request.isForMainFrame()) {
                        LogUtils.e(TAG, "verify page error: " + (error == null ? "" : error.getDescription()));
                        if (listener != null) {
                            listener.onWebReceivedError();
                        }
                    }
                }
            });
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    /** 显示并加载验证页；params 为调用方拼好的参数 JSON */
    public void loadWebView(String params, VerificationCodeListener listener) {
        // The params are read later, in onPageFinished, so the latest call decides what the page
        // receives.
        this.params = params == null ? "" : params;
        this.listener = listener;
        setVisibility(VISIBLE);
        ensureWebView().loadUrl(verifyPageUrl);
    }

    public void destoryWebview() {
        // Clearing the listener first means bridge results still queued on the handler are dropped
        // instead of delivered.
        listener = null;
        if (webView != null) {
            removeView(webView);
            // The WebView is removed from the hierarchy before destroy, and the field is cleared
            // so ensureWebView builds a new one.
            webView.destroy();
            webView = null;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void getVerificationCode(String code, String msg) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.getVerificationCode(code, msg);
                }
            });
        }

        @JavascriptInterface
        public void cancelVerificationCode(int type, int code, String data, String ticket, String randStr,
                                           String sign, String riskLevel) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.cancelVerificationCode(type, code, data, ticket, randStr, sign, riskLevel);
                }
            });
        }
    }
}
