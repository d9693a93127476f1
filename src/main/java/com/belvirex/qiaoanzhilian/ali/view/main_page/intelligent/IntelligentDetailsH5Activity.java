/*
 * Hosts a web store page in a WebView: on create it asks the server for the page address, checks
 * it with H5Helper.verify and loads it. A JavaScript bridge, registered under the name in NAME,
 * hands the page product parameters built from the launch intent and reports purchases, title
 * changes and exits back to the activity. Each page start posts a ten-second timeout runnable on
 * the WebView and each page finish removes it, so a stalled load, like a host lookup, connect or
 * timeout error, switches the layout into its network-error state with a reload button. Payment
 * return links arrive through onNewIntent or onActivityResult and are loaded back into the same
 * WebView. The back key walks the page history, with special cases for the entry, result, buy and
 * order pages.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.WebViewUtilsKt;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsH5Binding;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.logger.LogUtils;
import com.m7.imkfsdk.utils.statusbar.StatusBarUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: AI商城
 */
public class IntelligentDetailsH5Activity extends BelvirexBaseActivity implements PayWebViewClient.IVerfityResult {

    private static final String NAME = "webkit";
    private static final String TAG = "IntelligentDetailsH5Activity";
    /**
     * Milliseconds (10 × 1000 = 10 000) a load may run between onPageStarted and onPageFinished
     * before the network-error state is shown.
     */
    public static final long LOAD_TIME_OUT = 10 * 1000;
    private AndroidJsInterface mAndroidJsInterface;
    /**
     * Address returned by the server; onPageFinished and onBackPressedSupport compare against it
     * to tell the entry page from the pages it links to.
     */
    private String mUrl;
    private boolean goStop;
    /**
     * Refreshed from the launch extras each time getStringJson runs, and passed to
     * IntelligentDetailsActivity when the page asks to install.
     */
    public int vas_pkg_id;
    private ActivityIntelligentDetailsH5Binding binding;

    /**
     * Posted on the WebView by postTimeOut; the finishing/destroyed check keeps it from switching
     * to the error state once the activity is going away.
     */
    private final Runnable loadtimeOutRunnable = () -> {
        if (!isFinishing() && !isDestroyed()) {
            onNetworkError();
        }
    };

    /**
     * Returns 0 because onCreate sets the content view itself through data binding.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    /**
     * Builds the JSON the page reads as its product parameters: the launch extras product_id and
     * vas_pkg_id (0 when absent), device and app details, the request header and the main server
     * URL. The bridge sends it when the page asks for params and after the entry, policy, result
     * and buy pages finish loading.
     */
    private String getStringJson() {
        Intent intent = getIntent();
        int product_id = intent.getIntExtra("product_id", 0);
        vas_pkg_id = intent.getIntExtra("vas_pkg_id", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("vas_pkg_id", vas_pkg_id);
        map.put("phone_os_type", "Android");
        map.put("app_version", AppUtil.getAppVersionCode());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("header", VasProvisionModelImpl.getRequestHeader());
        map.put("serviceUrl", LiveServiceFactory.getNetworkService().getMainServerUrl());
        return new Gson().toJson(map);
    }

    /**
     * Maps a freeType code to an analytics attribute key: "0" to "3" each give their own key, and
     * any other code gives "". start only calls it with a non-empty freeType, so a null never
     * reaches the switch.
     */
    public static String getUmengTypeByFreeType(String freeType) {
        switch (freeType) {
            case "0":
                return "SmartAI_Mall";
            case "1":
                return "PaidSmartAI_id";
            case "2":
                return "InformedSmartAI_id";
            case "3":
                return "PaidSmartAI_zero_id";
            default:
                return "";
        }
    }

    /**
     * Posts a page query (htmlType "0", vas_type 1, V3 header and device info) to checkVasPage. On
     * success, page_url is stored in mUrl and loaded only if H5Helper.verify accepts it; otherwise
     * the exception page is shown. A null response, an empty URL or a server failure shows the
     * network-error state.
     */
    private void getUrl() {
        Map<String, Object> map = new HashMap<>();
        HashMap<String, Object> header = HeaderHelper.getV3Header2();
        map.put("header", header);
        map.put("htmlType", "0");
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("vas_type", 1);

        RxUtils.launchObservableType(this, RequestUtils.createMainApi(CloudApiV2.class)
                .checkVasPage(RequestUtils.createRequestBody(map)), new RxUtils.TypeRequestResultListener<VasPageRespone>() {

            @Override
            public void onSuccess(VasPageRespone respone) {
                if (null == respone || TextUtils.isEmpty(respone.getPage_url())) {
                    onNetworkError();
                    return;
                }
                mUrl = respone.getPage_url();
                if (!H5Helper.verify(mUrl)) {
                    H5ExceptionTools.showH5Ex(IntelligentDetailsH5Activity.this, mUrl);
                } else {
                    binding.webView.loadUrl(mUrl);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                onNetworkError();
            }
        });
    }

    /**
     * Single entry point for fetching and loading the store page: used on create, by the reload
     * button, after a failed payment and on back from the result page.
     */
    private void initData() {
        getUrl();
    }

    /**
     * Wires the WebView before any URL is loaded: settings, JS bridge, page and chrome clients,
     * back and reload buttons. The skeleton stays visible until the first page finishes.
     */
    private void initView() {
        binding.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_return_back_black));
        WebViewUtilsKt.init(binding.webView);
        // The top spacer takes the status bar's height because onCreate makes the status bar
        // transparent, so content would otherwise sit under it.
        ViewGroup.LayoutParams layoutParams = binding.viewTop.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        binding.viewTop.setLayoutParams(layoutParams);
        mAndroidJsInterface = new AndroidJsInterface(this, null, new OnPayResponseResultListener() {

            @Override
            public String getProductParams() {
                return getStringJson();
            }

            @Override
            public void onGoBack() {
                finish();
            }

            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailed() {
                // Bridge callbacks are invoked from JavaScript on a WebView background thread, so
                // UI work and reloading are moved to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
        mAndroidJsInterface.setOnAlgorithmPayFinishListener(new AndroidJsInterface.OnAlgorithmPayFinishListener() {
            @Override
            public void toInstall(String packageName) {
                // An install request opens the native details screen for vas_pkg_id, then closes
                // this page with RESULT_OK.
                runOnUiThread(() -> {
                    Log.d("TAG", packageName);
                    IntelligentDetailsActivity.start(IntelligentDetailsH5Activity.this, vas_pkg_id);
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onBack() {
                runOnUiThread(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void updatePageTitle(String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTitle.setText(value);
                    }
                });
            }

            @Override
            public void leaveContactPage(String value) {

            }
        });
        // The page reaches the bridge through a global JavaScript object with this name.
        binding.webView.addJavascriptInterface(mAndroidJsInterface, NAME);
        // Passing this activity as the verify callback routes the client's URL verification
        // failures to onVerfityEx.
        binding.webView.setWebViewClient(new PayWebViewClient(this, "", this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Loads can finish after the activity starts closing; the binding views are not
                // touched then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                binding.setShowSkeleton(false);
                removeTimeout();
                binding.progressBar.setVisibility(View.GONE);

                // The entry page and any policy page hide the native title, show the back button
                // and receive the product JSON; only policy pages show the top bar. All other
                // pages hide both, leaving navigation to the page itself.
                if (TextUtils.equals(url, mUrl) || url.contains("policy")) {
                    binding.tvTitle.setVisibility(View.GONE);
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());
                    binding.setHideBack(false);
                    binding.setShowTop(url.contains("policy"));
                } else {
                    binding.setShowTop(false);
                    binding.setHideBack(true);
                }

                // The pay result page first receives the request header as JSON, then the product
                // parameters.
                if (url.contains("pay_result")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("header", VasProvisionModelImpl.getRequestHeader());
                    mAndroidJsInterface.loadPayResultPageFinishedUrl(binding.webView, new Gson().toJson(map));
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());
                }

                if (url.contains("algorithm_market/buy.html")) {
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // postTimeOut clears any pending runnable before posting, so redirects that start
                // several pages keep only one ten-second timer.
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
                postTimeOut();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host lookup, connect and timeout errors show the error state; other error
                // codes leave the WebView's own error display.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    onNetworkError();
                }
            }

        });
        binding.webView.setWebChromeClient(new PayWebChromeClient(this) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onCloseWindow(WebView window) {
                        window.destroy();
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress events after destroy are dropped, so the progress bar is not touched
                // then.
                if (isDestroyed()) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setProgress(newProgress);
            }
        });
        binding.ivBack.setOnClickListener(v -> onBackPressedSupport());

        // Reloading only proceeds with a network: it clears the error state, shows the skeleton
        // and fetches the page address again.
        binding.tvReload.setOnClickListener(v -> {
            if (NetworkUtil.isAvailable()) {
                binding.setNetWorkError(false);
                binding.setShowSkeleton(true);
                initData();
            } else {
                ToastUtil.showShort(R.string.no_network_click);
            }
        });
        binding.setShowSkeleton(true);
    }

    /**
     * Reached from a failed address query, the load timeout and network-level page errors; while
     * it is shown, back leaves the activity directly.
     */
    private void onNetworkError() {
        binding.setNetWorkError(true);
        ToastUtil.showShort(R.string.request_fail_name);
    }

    private void postTimeOut() {
        binding.webView.removeCallbacks(loadtimeOutRunnable);
        binding.webView.postDelayed(loadtimeOutRunnable, LOAD_TIME_OUT);
    }

    private void removeTimeout() {
        binding.webView.removeCallbacks(loadtimeOutRunnable);
    }

    /**
     * When offline, it only shows a toast and returns. A non-empty freeType logs a visit event
     * keyed by getUmengTypeByFreeType, with vas_pkg_id as the value. The activity is started for
     * result, so callers can read the RESULT_OK set on the back and bridge paths.
     */
    public static void start(Activity activity, int product_id, int vas_pkg_id, int requestCode, String freeType) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        if (!TextUtils.isEmpty(freeType)) {
            EventTracer.typeUmeng().eventId("SmartAI_visits").addAttribute(getUmengTypeByFreeType(freeType), vas_pkg_id).trace();
        }
        LogUtils.i(TAG, "product_id = " + product_id + " , vas_pkg_id = " + vas_pkg_id);
        Intent intent = new Intent(activity, IntelligentDetailsH5Activity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("vas_pkg_id", vas_pkg_id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes an empty freeType, so no visit event is logged.
     */
    public static void start(Activity activity, int product_id, int vas_pkg_id, int requestCode) {
        start(activity, product_id, vas_pkg_id, requestCode, "");
    }

    /**
     * Request code 100 marks a return from payment; the page then loads the shared
     * PayWebViewClient.redirect_url.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断如果是支付的交互
        if (requestCode == 100 && binding.webView != null) {
            LogUtils.e("微信支付完成:" + PayWebViewClient.redirect_url);
            binding.webView.loadUrl(PayWebViewClient.redirect_url);
        }
        goStop = false;
    }

    /**
     * In the error state, back behaves as the default. Otherwise it sets RESULT_OK and, when there
     * is history: the entry page leaves the activity, the result page reloads the store, and the
     * buy page runs cancelOrder() in the page. If the previous entry is a payment order page, it
     * steps back two entries, e.g. history [store, order, payment] at index 2 returns to index 0.
     * Any exception falls back to a single goBack.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getNetWorkError()) {
            super.onBackPressedSupport();
            return;
        }
        setResult(RESULT_OK);
        if (binding.webView.canGoBack()) {
            try {
                binding.tvTitle.setVisibility(View.GONE);
                WebBackForwardList list = binding.webView.copyBackForwardList();
                WebHistoryItem item = list.getCurrentItem();
                if (item != null && item.getUrl().equals(mUrl)) {
                    super.onBackPressedSupport();
                    return;
                }
                if (item != null && item.getUrl().contains("pay_result")) {
                    initData();
                    return;
                }

                if (item != null && item.getUrl().contains("algorithm_market/buy")) {
                    binding.webView.loadUrl("javascript: cancelOrder()");
                    return;
                }

                // canGoBack being true means the current index is at least 1, so this index is
                // never negative.
                WebHistoryItem pre = list.getItemAtIndex(list.getCurrentIndex() - 1);
                if (pre.getUrl().contains(PayConstant.WEI_XIN_ORDER_PAGE) || pre.getUrl().contains(PayConstant.WECHATCYCLE_URL)) {
                    binding.webView.goBackOrForward(-2);
                } else {
                    binding.webView.goBack();
                }
            } catch (Exception e) {
                binding.webView.goBack();
            }

        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The binding must exist before initView and initData, and initView installs the clients
     * before initData starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        StatusBarUtils.setTextDark(this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_details_h5);
        initView();
        initData();
    }

    /**
     * Stops the load, then clears history and cache (true also removes disk files), pauses and
     * destroys the WebView; the WebView must not be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.stopLoading();
        binding.webView.clearHistory();
        binding.webView.clearCache(true);
        binding.webView.onPause();
        binding.webView.destroy();
    }

    /**
     * Handles deep links back from external payment apps. For the first pay-result scheme, the
     * text after the prefix is percent-decoded and loaded only if verify passes. For the second
     * scheme, a non-empty PayConstant.referer is loaded in preference to the decoded address.
     * Decoding errors are caught and printed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String curuntUrl = uri.toString();
            if (curuntUrl.contains("belvirex.qiaoanzhilian.payresult://")) {
                try {
                    // Keeps everything after the scheme prefix; decoding then turns escapes such
                    // as %3A and %2F back into ':' and '/'.
                    String url = curuntUrl.substring(curuntUrl.indexOf("belvirex.qiaoanzhilian.payresult://") + "belvirex.qiaoanzhilian.payresult://".length(), curuntUrl.length());
                    String result = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
                    if (!H5Helper.verify(result)) {
                        H5ExceptionTools.showH5Ex(this, result);
                    } else {
                        binding.webView.loadUrl(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (curuntUrl.contains("belvirex.qiaoanzhilian.weixin.payresult://")) {
                try {
                    String url = curuntUrl.substring(curuntUrl.indexOf("belvirex.qiaoanzhilian.weixin.payresult://") + "belvirex.qiaoanzhilian.weixin.payresult://".length(), curuntUrl.length());
                    String result = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
                    if (!TextUtils.isEmpty(PayConstant.referer)) {
                        binding.webView.loadUrl(PayConstant.referer);
                    } else if (!H5Helper.verify(result)) {
                        H5ExceptionTools.showH5Ex(this, result);
                    } else {
                        binding.webView.loadUrl(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the activity as stopped; onActivityResult clears the flag.
     */
    @Override
    public void onStop() {
        super.onStop();
        goStop = true;
    }

    /**
     * Called by PayWebViewClient when a URL fails verification; shows the exception page for it.
     */
    @Override
    public void onVerfityEx(String url) {
        H5ExceptionTools.showH5Ex(this, url);
    }
}
