/*
 * Shows one web page in a WebView, using the URL, title and optional JSON payload passed as Intent
 * extras, and registers a bridge object that page scripts can call into. Each URL the main view
 * loads, follows or opens as a new window is first checked by H5Helper.verify. Rejected URLs go to
 * H5ExceptionTools.showH5Ex and are not loaded. When a page finishes loading, any payload is
 * handed to the page's init_product function. The bridge methods pass page requests on to other
 * screens, the WeChat SDK, payment settings and analytics tracers.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.WebClsEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class CommonH5Activity extends BaseActivity {
    public WebView webView;
    public String url;
    public String title;
    public TextView tv_title;
    public ImageView return_back;
    public ProgressBar progressBar;
    /**
     * Created lazily by whichever analytics bridge method runs first, then shared by both of them.
     */
    private Gson mGson;
    /**
     * Inserted verbatim into a javascript: URL, so it must already be valid argument text; for
     * example {"id":1} becomes init_product({"id":1}).
     */
    private String toH5Json;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because tv_title is set and webView is configured right after.
        initView();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toH5Json = getIntent().getStringExtra("toH5Json");
        // May be null or empty when the two-argument startWith was used; onReceivedTitle or
        // updatePageTitle can replace it later.
        tv_title.setText(title);
        // Clients and the bridge are installed before the first loadUrl, so the first page is
        // already tracked and its links are checked.
        initWebViewSet();
        // A URL that fails verification is never loaded; the error helper receives the raw extra,
        // which is null if none was supplied.
        if (H5Helper.verify(url)) {
            webView.loadUrl(url);
        } else {
            H5ExceptionTools.showH5Ex(this, url);
        }
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        tv_title = findViewById(R.id.title_tv);
        return_back = (ImageView) findViewById(R.id.return_back);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Steps back through the WebView history and closes the activity only once that history is
        // empty.
        return_back.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // Together with JavaScriptCanOpenWindowsAutomatically, this sends window.open and
        // target=_blank links through onCreateWindow below rather than loading them in place.
        settings.setSupportMultipleWindows(true);
        settings.setDefaultFontSize(16);
        settings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        final MyJsInterface myJsInterface = new MyJsInterface(this);
        // Page scripts reach the bridge as window.webkit, for example
        // window.webkit.jumpPage(json).
        webView.addJavascriptInterface(myJsInterface, "webkit");
        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("TAG", "toH5Json:" + toH5Json);
                if (!TextUtils.isEmpty(toH5Json) && webView!=null) {
                   webView.loadUrl("javascript: init_product(" + toH5Json + ")");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean h5Verify = H5Helper.verify(url);
                LogUtils.d("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(CommonH5Activity.this, url);
                }
                return !h5Verify;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // A detached WebView receives the new window's first navigation; its client sends
                // that URL to the main view or to the error page, so a second visible window is
                // never created.
                WebView webView_sub = new WebView(CommonH5Activity.this.webView.getContext());
                webView_sub.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String newWindowUrl) {
                        boolean h5Verify = H5Helper.verify(newWindowUrl);
                        LogUtils.d("TAG", "url:" + newWindowUrl + ",h5Verify:" + h5Verify);
                        if (!h5Verify) {
                            H5ExceptionTools.showH5Ex(CommonH5Activity.this, newWindowUrl);
                        } else {
                            // 新窗口的链接在主WebView中打开
                            CommonH5Activity.this.webView.loadUrl(newWindowUrl);
                        }
                        // The detached view loads nothing itself and is destroyed once the URL has
                        // been handed off.
                        webView.post(webView::destroy);
                        return true;
                    }
                });
                //创建新窗口
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView_sub);
                resultMsg.sendToTarget();

                return true;
            }


            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, final String titleStr) {
                super.onReceivedTitle(view, titleStr);
                final String urlStr = view.getUrl();
                if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(titleStr)) {
                    return;
                }
                final Uri uri = Uri.parse(urlStr);
                if (urlStr.endsWith(titleStr)
                        || (null != uri.getHost() && titleStr.startsWith(uri.getHost()))) {
                    return;
                }
                if (tv_title != null) {
                    tv_title.post(() -> tv_title.setText(titleStr));
                }
            }
        });
    }

    public static void startWith(Context context, String url) {
        // Passes an empty title and an empty payload, so nothing is injected and the header stays
        // blank until the page provides a title.
        startWith(context, url, "", "");
    }

    public static void startWith(Context context, String url, String title, String toH5Json) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the on-screen arrow: history first, then the default
        // handling.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 使用WebView获取页面上一步
            webView.goBack();
            // 终止Android操作
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyJsInterface {
        private final Context mContext;

        @JavascriptInterface
        public void OnlineService(String state) {
            LogUtils.d("接收到的数据：" + state);
            KfUtil.getInstance().initChart(state);
        }

        @JavascriptInterface
        public void jumpPage(String param) {
            if (TextUtils.isEmpty(param)) {
                return;
            }
            JSONObject jo = JSON.parseObject(param);
            if (jo == null) {
                return;
            }
            String deviceId = jo.containsKey("deviceId") ? jo.getString("deviceId") : "";
            String url = jo.containsKey("url") ? jo.getString("url") : "";
            String title = jo.containsKey("title") ? jo.getString("title") : "";
            if (TextUtils.isEmpty(url)) {
                return;
            }
            BannerHelp.jumpPage(CommonH5Activity.this, deviceId, url, title);
        }


        /**
         * 构造函数，需要上下文对象参数。
         *
         * @param context 上下文
         */
        public MyJsInterface(Context context) {
            mContext = context;
        }

        /**
         * 关闭当前网页页面。
         */
        @JavascriptInterface
        public void appleCloseWebPage( ) {
            finish();
        }

        //跳转微信小程序
        @JavascriptInterface
        public void twecallResult(String param) {
            if (param == null){
                return;
            }
            LogUtils.d("跳转到小程序",param);
            JSONObject jo = JSON.parseObject(param);
            if (jo == null) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            if (jo.containsKey("userName")) {
                req.userName = jo.getString("userName");//gh原始id
            }
            if (jo.containsKey("path")) {
                req.path = jo.getString("path");//拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            if (jo.containsKey("miniProgramType")) {
                req.miniprogramType = jo.getInteger("miniProgramType");//可选打开,开发版，体验版和正式版
            }
            api.sendReq(req);

        }

        @JavascriptInterface
        public void weChatCycle(int cycle, String url) {
            Log.i("TAG","微信周期扣款方法:"+cycle+"  url:"+url);
            PayConstant.setWeChatCycle(cycle,url);
        }

        //跳转到帮助与反馈
        @JavascriptInterface
        public void openFeedBack() {
            // Returns without opening anything when the help/feedback feature is switched off.
            if (ControlFunctionsHelp.hideHelpFeedback())return;
            Intent intent = new Intent(mContext, FeedBackActivity.class);
            mContext.startActivity(intent);
        }
        @JavascriptInterface
        public void updatePageTitle(String title) {
            if (tv_title != null) {
                tv_title.post(() -> tv_title.setText(title));
            }
        }
        @JavascriptInterface
        public void goReconfigureTheNetwork() {
            Intent intent = new Intent(mContext, AddDeviceActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void closeAppPage() {
            // Moves to the UI thread before finishing, unlike appleCloseWebPage, which calls
            // finish directly from the bridge thread.
            UiThreadUtil.runOnUiThread(() -> {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            });
        }

        @JavascriptInterface
        @SuppressWarnings("all")
        public void analyticsReport(String reportJson) {
            if (mGson == null) {
                mGson = new Gson();
            }
            LogUtils.d("埋点 analyticsReport" + reportJson);
            WebTraceEvent webTraceEvent = mGson.fromJson(reportJson, WebTraceEvent.class);
            if (webTraceEvent == null
                    || TextUtils.isEmpty(webTraceEvent.eventId)
                    || TextUtils.isEmpty(webTraceEvent.platform)) {
                return;
            }
            EventTracer.Builder builder = null;
            // Only "UM", "Belvirex" and "All" are accepted, matched case-sensitively; any other
            // platform drops the event.
            switch (webTraceEvent.platform) {
                case "UM":
                    builder = EventTracer.typeUmeng();
                    break;
                case "Belvirex":
                    builder = EventTracer.typeSelf();
                    break;
                case "All":
                    builder = EventTracer.typeBoth();
                    break;
            }
            if (builder == null) {
                return;
            }
            builder.eventId(webTraceEvent.eventId)
                    .label(webTraceEvent.label)
                    .attribute(webTraceEvent.eventAttribute)
                    .trace();
        }

        @JavascriptInterface
        public void analyticsReportCls(String reportJson) {
            if (mGson == null) {
                mGson = new Gson();
            }

            LogUtils.d("埋点 analyticsReportCls" + reportJson);
            WebClsEvent webTraceEvent = mGson.fromJson(reportJson, WebClsEvent.class);
            if (webTraceEvent == null
                    || TextUtils.isEmpty(webTraceEvent.getEventId())) {
                return;
            }
            MainEventClsLogger.reportEvent(true,webTraceEvent.getScenc(),
                    webTraceEvent.getEventId(),webTraceEvent.getSpmB(),
                    mGson.toJson(webTraceEvent.getParam()));
        }
    }

    /**
     * Gson binds analyticsReport JSON to these fields by name, so the JSON keys must match them
     * exactly.
     */
    public static class WebTraceEvent {
        public String eventId;
        public String label;
        public String platform;
        public Map<String, Object> eventAttribute;
    }
}
