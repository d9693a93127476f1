/*
 * Shows the cloud service terms screen, which has a set of fixed text paragraphs above a WebView
 * that loads the terms page fetched from the server. onCreate binds the views, fills each
 * paragraph from string resources and configures the WebView. It then requests the protocol URL
 * with policy_type "3". Every URL passes H5Helper.verify before it is loaded, both the fetched one
 * and any link the page navigates to. URLs that fail are handed to H5ExceptionTools instead. The
 * progress bar follows page loading and is hidden once loading completes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.GetServiceProtocolurlResponse;

import java.util.HashMap;
import java.util.Map;

public class CloudCauseActivity extends BaseActivity {

    public TextView titleTv;
    public TextView tx_important_notes;
    public TextView tx_cloud_line1;
    public TextView tx_cloud_line2_1;
    public TextView tx_cloud_line2_2;
    public TextView tx_cloud_line2_3;
    public TextView tx_cloud_line2_4;
    public TextView tx_cloud_line2_4_1;
    public TextView tx_cloud_line2_4_2;
    public TextView tx_cloud_line2_4_3;
    public TextView tx_cloud_line2_5;
    public TextView tx_cloud_line3_1;
    public TextView tx_cloud_line3_2;
    public TextView tx_cloud_line4_1;
    public TextView tx_cloud_line4_2;
    public WebView webView;
    public ProgressBar progressBar;
    public String url;

    /**
     * Must run before any field is used, since onCreate and the WebView setup read these
     * references. The back control simply finishes the activity.
     */
    private void bindViews() {
        titleTv = findViewById(R.id.title_tv);
        tx_important_notes = findViewById(R.id.tx_important_notes);
        tx_cloud_line1 = findViewById(R.id.tx_cloud_line1);
        tx_cloud_line2_1 = findViewById(R.id.tx_cloud_line2_1);
        tx_cloud_line2_2 = findViewById(R.id.tx_cloud_line2_2);
        tx_cloud_line2_3 = findViewById(R.id.tx_cloud_line2_3);
        tx_cloud_line2_4 = findViewById(R.id.tx_cloud_line2_4);
        tx_cloud_line2_4_1 = findViewById(R.id.tx_cloud_line2_4_1);
        tx_cloud_line2_4_2 = findViewById(R.id.tx_cloud_line2_4_2);
        tx_cloud_line2_4_3 = findViewById(R.id.tx_cloud_line2_4_3);
        tx_cloud_line2_5 = findViewById(R.id.tx_cloud_line2_5);
        tx_cloud_line3_1 = findViewById(R.id.tx_cloud_line3_1);
        tx_cloud_line3_2 = findViewById(R.id.tx_cloud_line3_2);
        tx_cloud_line4_1 = findViewById(R.id.tx_cloud_line4_1);
        tx_cloud_line4_2 = findViewById(R.id.tx_cloud_line4_2);
        webView = findViewById(R.id.webview);
        progressBar =  findViewById(R.id.progress_bar);
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
    }

    /**
     * Enables JavaScript and pinch zoom without on-screen buttons, and blocks file access and
     * password saving. It also installs the clients that enforce SSL and URL checks.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 让WebView支持JavaScript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true); // 多窗口
        // The default font size works out to 36.
        webSettings.setDefaultFontSize(16 + 20); // 设置字体大小
        webSettings.setAllowFileAccess(false); // 禁止访问文件
        webSettings.setSavePassword(false); // 不保存密码
        webView.setVerticalScrollBarEnabled(false); // 无垂直滚动条显示
        webView.setInitialScale(100);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Toast.makeText(CloudCauseActivity.this,R.string.ssl_cert_invalid,Toast.LENGTH_SHORT).show();
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that fail verification are reported through H5ExceptionTools. Returning
                // true for them stops the WebView from navigating, and verified links load
                // normally.
                boolean pass = H5Helper.verify(url);
                if (!pass) {
                    H5ExceptionTools.showH5Ex(CloudCauseActivity.this,url);
                }

                // True if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
                return !pass;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Guarded against a null bar. At 100 the bar is set to GONE, and no shown code
                // makes it visible again.
                if (progressBar!=null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The URL is loaded only when the response carries a non-empty URL that passes
     * H5Helper.verify. An empty URL leaves the WebView blank with no message, and a rejected one
     * goes to H5ExceptionTools.
     */
    public void getServiceProtocolurl() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        params.put("policy_type","3");
        RxRequestUtils.request(CloudCauseActivity.this, RequestUtils.createMainApi(CloudApiV3.class).getServiceProtocolurl(RequestUtils.createRequestBody(params)), new DefaultRequestListener<GetServiceProtocolurlResponse>() {
            @Override
            public void onSuccess(GetServiceProtocolurlResponse response) {
                if(!TextUtils.isEmpty(response.getProtocol_url())){
                    if (!H5Helper.verify(response.getProtocol_url())) {
                        H5ExceptionTools.showH5Ex(CloudCauseActivity.this,response.getProtocol_url());
                    }else{
                        webView.loadUrl(response.getProtocol_url());
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        titleTv.setText(getResources().getString(R.string.cloud_server_clause));
        // Each paragraph is prefixed with a full-width space as a first-line indent.
        tx_important_notes.setText("　" + getString(R.string.cloud_line_cause));
        tx_cloud_line1.setText("　" + getString(R.string.cloud_line1_1));
        tx_cloud_line2_1.setText("　" + getString(R.string.cloud_line2_1));
        tx_cloud_line2_2.setText("　" + getString(R.string.cloud_line2_2));
        tx_cloud_line2_3.setText("　" + getString(R.string.cloud_line2_3));
        tx_cloud_line2_4.setText("　" + getString(R.string.cloud_line2_4));
        tx_cloud_line2_4_1.setText("　" + getString(R.string.cloud_line2_4_1));
        tx_cloud_line2_4_2.setText("　" + getString(R.string.cloud_line2_4_2));
        tx_cloud_line2_4_3.setText("　" + getString(R.string.cloud_line2_4_3));
        tx_cloud_line2_5.setText("　" + getString(R.string.cloud_line2_5));
        tx_cloud_line3_1.setText("　" + getString(R.string.cloud_line3_1));
        tx_cloud_line3_2.setText("　" + getString(R.string.cloud_line3_2));
        tx_cloud_line4_1.setText("　" + getString(R.string.cloud_line4_1));
        tx_cloud_line4_2.setText("　" + getString(R.string.cloud_line4_2));
        // The WebView settings and clients are installed before the request starts, so the SSL and
        // URL checks are already in place when loadUrl runs in the callback.
        initWebViewSet();
        getServiceProtocolurl();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_cause;
    }

}
