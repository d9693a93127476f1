/*
 * Hosts a WebView help page that loads a URL passed through intent extras, sometimes with injected
 * cookies or links fetched from the server, and lets page scripts call back into the app. The
 * launchers put url, title, toH5Json and optional device or scan data into extras. onCreate reads
 * them, configures the WebView, then picks a loading path from a package check and the title. Link
 * navigations and the default load path go through H5Helper.verify, and rejected URLs go to
 * H5ExceptionTools instead of loading. Page scripts can reach network reconfiguration, network
 * checks, feedback, online service and a Bluetooth Wi-Fi switch flow that checks the device's
 * online state before opening BleConnectSendWifiActivity.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz.MainApiV2;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.Md5Util;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.scan_qr.ScanQrData;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiDetectionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.OfflineBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BleManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 通用H5帮助页面
 */
public class CommonProblemActvity extends BaseActivity {

    private static final String TAG = "CommonProblemActvity";

    /**
     * Filled from the "url" extra in onCreate. It can hold a web address or raw HTML; a value
     * containing "</p>" is treated as HTML markup.
     */
    public String url;
    /**
     * Shown in the title bar and also compared with string resources to choose the loading path,
     * so callers must pass the exact resource text to reach those branches.
     */
    public String title;
    /**
     * Passed as the argument of the page's init_product function after every page finish. It is
     * spliced into JavaScript source as is, so it must be a valid JS expression such as a JSON
     * object.
     */
    private String toH5Json;  //传递给H5页面的json数据
    public TextView tv_title;
    public ImageView return_back;
    public WebView webView;
    public ProgressBar progressBar;
    private NewAndroidJsInterface newAndroidJsInterface;
    /**
     * The JavaScript global name under which NewAndroidJsInterface is exposed, so page scripts
     * call webkit.OnlineService(...) and the other bridge methods.
     */
    private final String NAME = "webkit";
    public ConstraintLayout bottomMenuCL;
    public RelativeLayout feedBackRL;
    public RelativeLayout customerRL;
    /**
     * Read from the "showHelp" extra. Only the six-argument startWith sets it; the other launchers
     * leave it at its default of false, which keeps the bottom menu hidden.
     */
    public boolean showHelpMenu = false;
    /**
     * Set only by startNoHearTipVoices. goReconfigureTheNetwork uses it to choose which analytics
     * event to report.
     */
    private ScanQrData scanQrData;
    /**
     * Set only by the startWith overloads that take a NewDeviceInfo. It is the fallback device
     * when the device list has no entry for the id the page sends.
     */
    private NewDeviceInfo mDeviceInfo;//添加设备信息Bean
    /**
     * A process-wide singleton whose bleManager is shared with other screens. onCreate creates
     * that manager if no other screen has done so yet.
     */
    private BluBase bluBase;

    /**
     * Used for flows that come from a QR scan. It carries scanQrData but no deviceInfo or showHelp
     * extra, so the help menu stays hidden and goCheckTheNetwork passes a null device.
     */
    public static void startNoHearTipVoices(final Context context, String url, String title, String toH5Json, ScanQrData scanQrData) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        if (scanQrData != null) {
            intent.putExtra("scanQrData", scanQrData);
        }
        context.startActivity(intent);
    }

    public static void startWith(final Context context, String url, String title, String toH5Json) {
        // The null argument resolves to the NewDeviceInfo overload, which then adds showHelpMenu =
        // false.
        startWith(context, url, title, toH5Json, null);
    }

    /**
     * 添加cookies
     * @param context
     * @param url
     * @param cookies
     */
    public static void synCookies(Context context, String url,ArrayList<String> cookies) {
        // createInstance prepares the legacy sync manager before CookieManager is used. Each
        // cookie string is set against the given URL. With a null or empty list only the "Path=/"
        // entry is written. flush() persists the cookies before the caller's loadUrl reads them.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookies != null && cookies.size() > 0) {
            // 遍历cookies数组，给webView设置cookie
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        cookieManager.setCookie(url, "Path=/");
        cookieManager.flush();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before the extras are applied, because tv_title is set right after.
        // initWebViewSet must run before any load so the clients and JS bridges are in place for
        // the first page.
        super.onCreate(savedInstanceState);

        initView();
        bluBase = BluBase.getInstance();
        if (bluBase.bleManager == null) {
            bluBase.bleManager = new BleManagerAdapter();
        }

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toH5Json = getIntent().getStringExtra("toH5Json");
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        scanQrData = (ScanQrData) getIntent().getSerializableExtra("scanQrData");
        showHelpMenu = getIntent().getBooleanExtra("showHelp", false);
        tv_title.setText(title);
        initWebViewSet();

        // The package-check branch loads its URL directly with cookies and no H5Helper.verify
        // check. Other apps go through the agreement/policy fetch or the verified default path.
        if (CommonManager.isLenovoApp(getPackageName())) {
            // Account cancellation gets six plain cookies: the stored token, a fixed realm, the
            // stored user id, the account phone, and an MD5 of the user id.
            if (title.equals(getResources().getString(R.string.account_cancellation))) {
                String staticId = SharedPrefsManager.getString("lenovo_id", "");
                String token = SharedPrefsManager.getString("lenovo_token", "");
                //浏览器获取cookie
                ArrayList<String> cookies = new ArrayList<String>();
                String cookie1 = "token=" + token;
                String cookie2 = "realm=com.lenovo.ced.smarteye";
                String cookie3 = "user_id=" + staticId;
                String cookie4 = "user_name="+ AccountManager.getPhone();
                String cookie5 = "x_lenovows_userkey="+ Md5Util.string2MD5(staticId);
                String cookie6 = "octopus_sid="+"<OCTOPUS_SID>";
                cookies.add(cookie1);
                cookies.add(cookie2);
                cookies.add(cookie3);
                cookies.add(cookie4);
                cookies.add(cookie5);
                cookies.add(cookie6);
                CommonProblemActvity.synCookies(this, url, cookies);
                webView.loadUrl(url);
            } else {
                // Content containing "</p>" is HTML text rather than an address, so it is rendered
                // with loadData instead of being fetched.
                if (url.contains("</p>")) {//隐私政策内容
                    webView.loadData(url, "text/html", "UTF-8");
                } else {
                    String staticId = SharedPrefsManager.getString("lenovo_id", "");
                    String token = SharedPrefsManager.getString("lenovo_token", "");
                    String userId = AccountManager.getPhone();
                    String realmId = "smarteye";
                    String secretKey = "<SECRET_KEY>";
                    //设置12小时有效
                    int currentTimeMillis = (int) (System.currentTimeMillis() / 1000)+43200;
                    // The hash input uses staticId, the phone-based userId, the expiry and the
                    // key, joined by colons. The cookie value then uses realmId, staticId, the
                    // expiry and the SHA-1 digest, so userId appears only inside the hash.
                    String originalString = staticId + ":" + userId + ":" + currentTimeMillis + ":" + secretKey;
                    String sha1 = Md5Util.getSha1(originalString);
                    String iotstatic_cookie = realmId + ":" + staticId +  ":" + currentTimeMillis + ":" + sha1;
                    LogUtils.d("TAG", "username:" + userId + "  currentTimeMillis:" + currentTimeMillis);
                    //浏览器获取cookie
                    ArrayList<String> cookies = new ArrayList<String>();
                    String cookie_array_5 = "iotstatic-cookie=" + iotstatic_cookie;
                    String cookie_array_6 = "iotstatic-token=" + token;
                    String cookie_array_7 = "iotstatic-realm=com.lenovo.ced.smarteye";
                    cookies.add(cookie_array_5);
                    cookies.add(cookie_array_6);
                    cookies.add(cookie_array_7);
                    CommonProblemActvity.synCookies(this, url, cookies);
                    webView.loadUrl(url);
                }
            }
        } else if (title.equals(getResources().getString(R.string.user_agreement)) || title.equals(getResources().getString(R.string.privacy_policy))) {
            getPrivacyPolicyurl();

        } else {
            // Verified URLs load, HTML markup renders directly, and anything else opens the H5
            // exception handling instead of an empty page.
            if (H5Helper.verify(url)) {
                webView.loadUrl(url);
            } else if (url.contains("</p>")) {
                webView.loadData(url, "text/html", "UTF-8");
            } else {
                H5ExceptionTools.showH5Ex(this, url);
            }
        }

        Log.i("url", "common problem activity : " + url);
    }

    /**
     * 隐私政策
     */
    private void getPrivacyPolicyurl() {
        // Requests the agreement and policy URLs with the V3 header. The response is handled
        // asynchronously, and the WebView stays blank until a callback loads something.
        Map<String, Object> args = new HashMap<>();
        args.put("header", HeaderHelper.getV3Header1());

        RxRequestUtils.request(this,
                RequestUtils.createMainApi(MainApiV2.class)
                        .getPrivacyPolicyurl(RequestUtils.createRequestBody(args)), new DefaultRequestListener<PrivacyPolicyUrlResponse>() {

                    // When the request fails, the URL from the intent is used as a fallback, with
                    // the same verify-or-exception rule as the default path.
                    @Override
                    public void onError(@NonNull String code, @Nullable String message) {
                        super.onError(code, message);
                        LogUtils.i("TAG", "onError:" + code + ", message:" + message);
                        if (!H5Helper.verify(url)) {
                            H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                        } else {
                            webView.loadUrl(url);
                        }
                    }

                    // Only the URL matching the current title is used. An empty returned URL loads
                    // nothing and shows no exception, so the page stays blank.
                    @Override
                    public void onSuccess(PrivacyPolicyUrlResponse data) {
                        String agreementurl = data.getAgreement_url();
                        String policyurl = data.getPolicy_url();
                        if (title.equals(getResources().getString(R.string.user_agreement))) {
                            LogUtils.i("TAG", "agreementurl:" + agreementurl);
                            if (!TextUtils.isEmpty(agreementurl)) {
                                if (H5Helper.verify(agreementurl)) {
                                    webView.loadUrl(agreementurl);
                                } else {
                                    H5ExceptionTools.showH5Ex(CommonProblemActvity.this, agreementurl);
                                }
                            }
                        }
                        if (title.equals(getResources().getString(R.string.privacy_policy))) {
                            LogUtils.i("TAG", "policyurl:" + policyurl);
                            if (!TextUtils.isEmpty(policyurl)) {
                                if (!H5Helper.verify(policyurl)) {
                                    H5ExceptionTools.showH5Ex(CommonProblemActvity.this, policyurl);
                                } else {
                                    webView.loadUrl(policyurl);
                                }
                            }
                        }
                    }
                });
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        tv_title = findViewById(R.id.title_tv);
        return_back = findViewById(R.id.return_back);
        progressBar = findViewById(R.id.progress_bar);
        bottomMenuCL = findViewById(R.id.cl_bottom_menu);
        feedBackRL = findViewById(R.id.rl_feed_back);
        customerRL = findViewById(R.id.rl_customer);
        // Both the toolbar button and the hardware back key go through history first, and the
        // activity closes only when there is no history left.
        findViewById(R.id.return_back).setOnClickListener(v -> back());
    }

    public void back() {
        if (webView.canGoBack()) {
            // Calls the page's pauseVideo function so playback stops before the WebView steps back
            // in history.
            webView.evaluateJavascript("javascript:pauseVideo();", null);
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Returning true consumes the back key while history remains. Otherwise the default handling
     * in super closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.evaluateJavascript("javascript:pauseVideo();", null);
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Enables JavaScript, DOM storage and script-opened windows, with zoom controls enabled but
     * hidden. File access and password saving are turned off. Both JS bridges are registered
     * before any load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);//对HTML  H5 RESTful　JSON　等标准的支持加强
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setSupportZoom(true); //设置可以支持缩放
        settings.setBuiltInZoomControls(true); //设置出现缩放工具
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setSupportMultipleWindows(true); // 多窗口
        settings.setDefaultFontSize(16);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);//滚动条
        newAndroidJsInterface = new NewAndroidJsInterface(this);
        webView.addJavascriptInterface(newAndroidJsInterface, NAME);
        webView.setInitialScale(100);
        // Also exposes the activity itself to page scripts under the name "android", next to the
        // "webkit" bridge.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            // Runs after each finished page, including later navigations. init_product is
            // therefore called again on every page, and pageLoadFinish re-applies the menu state
            // each time.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(TAG, "web-url:" + url + ",toH5Json:" + toH5Json);
                if (!TextUtils.isEmpty(toH5Json)) {
                    if (null != webView) {
                        webView.loadUrl("javascript: init_product(" + toH5Json + ")");
                    }
                }
                pageLoadFinish();
            }

            // Cancelling the handler stops any page with a certificate error from loading, and a
            // toast tells the user why.
            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                Toast.makeText(CommonProblemActvity.this, R.string.ssl_cert_invalid, Toast.LENGTH_SHORT).show();
                handler.cancel();
            }

            // Returning true stops the WebView from loading the URL. Verified URLs return false
            // and load normally; rejected ones show the exception handling and are blocked.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean h5Verify = H5Helper.verify(url);
                LogUtils.i("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                }
                return !h5Verify;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Pages that open a new window (multiple windows are enabled) get a WebView that is
            // never added to the layout. Its client only reroutes what that window tries to load.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Any URL containing ".mp4" is handed to an external app through
                        // ACTION_VIEW. NEW_TASK allows the start from outside the usual task flow.
                        if (url.contains(".mp4")) {//用外部应用播放视频
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            boolean h5Verify = H5Helper.verify(url);
                            LogUtils.i("TAG", "url:" + url + "   ,h5Verify:" + h5Verify);
                            if (!h5Verify) {
                                H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                            } else {
                                // A verified URL is loaded in the visible webView. Returning false
                                // also lets the hidden window load it.
                                webView.loadUrl(url);
                            }
                            return !h5Verify;
                        }
                    }
                });
                // The transport in resultMsg must receive the new WebView and the message must be
                // sent, or the page's window-open request is never completed.
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null != progressBar) {
                    progressBar.setProgress(newProgress);
                    // At 100 the page is fully loaded and the bar is hidden. Nothing in this class
                    // makes it visible again on later loads.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The listeners are reassigned on every page finish, which is harmless because each one only
     * replaces the previous one.
     */
    public void pageLoadFinish() {
        // set settingmenu visible
        if (showHelpMenu) {
            boolean escan = CommonManager.isEscan(this.getPackageName());
           bottomMenuCL.setVisibility(View.VISIBLE);
            // When CommonManager.isEscan matches the package, the online-service row is hidden and
            // only feedback stays in the menu.
            customerRL.setVisibility(escan ? View.GONE : View.VISIBLE);
            //意见反馈监听
            feedBackRL.setOnClickListener(v -> {
                Intent intent = new Intent(this, FeedBackActivity.class);
                this.startActivity(intent);
            });
            //在线客服
            customerRL.setOnClickListener(v -> KfUtil.getInstance().initChart());
        }
    }

    /**
     * An inner class, so its bridge methods can reach the activity's fields and its finish().
     * mContext is always the activity that built it.
     */
    public class NewAndroidJsInterface {
        private Context mContext;

        public NewAndroidJsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * 带参跳转到在线客服
         *
         * @param productInfo
         */
        @JavascriptInterface
        public void OnlineService(String productInfo) {
            LogUtils.i("TAG", "离线帮助-在线客服:" + productInfo);
            // The page supplies productInfo as a string, and it is passed unchanged to the
            // customer-service chat.
            KfUtil.getInstance().initChart(productInfo);
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void appleCloseWebPage() {
            LogUtils.i("NewAndroidJsInterface", "购买云存储页面，点击关闭跳转到设备列表页");
            finish();
        }

        /**
         * 按钮重新配置联网
         */
        @JavascriptInterface
        public void goReconfigureTheNetwork(){
            // Picks the reported event from scanQrData: LAN gives the wired event, communication
            // index "1" or "2" gives the Bluetooth event, and anything else gives the Wi-Fi event.
            // AddDeviceActivity opens whether or not scanQrData is present.
            if (scanQrData != null) {
                if (scanQrData.isLan()) {
                    MainEventClsLogger.reportEvent("2", "wired_button_reconnection_click", "wired");
                } else {
                    if (scanQrData.getIndex2_communication().equals("1") || scanQrData.getIndex2_communication().equals("2")) {
                        MainEventClsLogger.reportEvent("2", "bluetooth_button_reconnection_click", "bluetooth");
                    } else {
                        MainEventClsLogger.reportEvent("2", "wifi_button_reconnection_click", "wifi");
                    }
                }
            }

            Intent intent =  new Intent(mContext, AddDeviceActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * 按钮检查网络
         */
        @JavascriptInterface
        public void goCheckTheNetwork(){
            Intent intent =  new Intent(mContext, WifiDetectionActivity.class);
            // mDeviceInfo can be null when the page was opened without a device, and the extra
            // then carries null.
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mContext.startActivity(intent);
        }

        /**
         * 跳转意见反馈
         */
        @JavascriptInterface
        public void openFeedBack() {
            // When ControlFunctionsHelp says feedback is hidden, the call from the page is
            // ignored.
            boolean contorlHelpFeddback = ControlFunctionsHelp.hideHelpFeedback();
            if (contorlHelpFeddback) {
                return;
            }
            Intent intent =  new Intent(mContext, FeedBackActivity.class);
            mContext.startActivity(intent);
        }
        /**
         * <p>离线帮助-切换WiFi</p>
         * <ul>
         * <li>实现原理：蓝牙配网</li>
         * </ul>
         */

        @JavascriptInterface
        public void goSwitchWifi(String device_id){
            LogUtils.i("TAG", "离线帮助-切换wifi:"+device_id);
            // The page calls this on the WebView's own thread. The checks and dialogs below need the
            // UI thread.
            runOnUiThread(() -> {
                // The && chain short-circuits, so initBle runs only after the permission check
                // passes. The device check proceeds only when the manager exists, permission is
                // held, BLE initialises and the adapter is on.
                if (bluBase.bleManager != null
                        && hasBlueConnectPermissionNew()
                        && bluBase.bleManager.initBle(CommonProblemActvity.this)
                        && bluBase.bleManager.isEnable()) {
                    isDeviceOffline(device_id);
                } else {
                    // From Android 12 (S), Bluetooth connect is a runtime permission, so the user
                    // is asked with explanatory texts. On older versions the only remaining cause
                    // is a disabled adapter, so the enable dialog is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                        boolean blueConnect = hasBlueConnectPermission(getString(R.string.str_nearby_description2),
                                getString(R.string.nearby_permissions_not_enabled), getString(R.string.please_open_nearby_device_permissions));
                        if (blueConnect) {
                            if (bluBase.bleManager.isEnable()){
                                isDeviceOffline(device_id);
                            }else {
                                OpenBle();
                            }
                        }
                    }else {
                        OpenBle();
                    }
                }
            });
        }

        /**
         * The dialog appears only while the adapter is off. Cancel does nothing, and the right
         * button asks bleManager to turn Bluetooth on. Because mContext is always this activity,
         * the content text is always str_ble_add.
         */
        private void OpenBle() {
            if (!bluBase.bleManager.isEnable()) {
                BlePermissionsDialog dialog = new BlePermissionsDialog(mContext);
                String dialogTitle= mContext.getString(R.string.str_ble_is_open);
                String dialogContent = mContext.getString(mContext instanceof MBQLockDetailActivity? R.string.str_ble_add2: R.string.str_ble_add);
                String dialogLeftBtn= mContext.getString(R.string.cancel);
                String dialogRightBtn=mContext.getString(R.string.str_ble_open);
                dialog.showDialog(dialogTitle, dialogContent, dialogLeftBtn, dialogRightBtn);

                dialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                    }

                    @Override
                    public void onRightBtnClick() {
                        bluBase.bleManager.openBluetooth(mContext, false);
                    }
                });
            }
        }
    }
    /**
     * With no network the server cannot be asked, so the flow goes straight to Bluetooth setup.
     * With network, the device's online state decides between returning to the list and Bluetooth
     * setup.
     */
    private void isDeviceOffline(String device_id) {
        if (!NetworkUtil.isAvailable()) {
            toBleConnectSendWifiActivity(this, device_id);
        } else {
            DeviceInfoPresenter deviceInfoPresenter = new DeviceInfoPresenter(this, new DeviceInfoPresenter.DeviceInfoView() {
                @Override
                public void getDeviceInfo(DeviceInfo deviceInfo) {
                    if (deviceInfo != null && deviceInfo.getBelvirex_info() != null) {
                        // An online device sends the user back to the list. A missing deviceInfo
                        // or belvirex_info does nothing.
                        if ("Y".equals(deviceInfo.getBelvirex_info().getIs_online())) {
                            ToastUtil.showToast("未搜索到离线设备");
                            backToDeviceList();
                        } else {
                            /*
                             * 跳转蓝牙配网
                             */
                            toBleConnectSendWifiActivity(CommonProblemActvity.this, device_id);
                        }
                    }
                }
            });
            // The result arrives in getDeviceInfo above, so nothing happens in this screen until
            // the presenter answers.
            deviceInfoPresenter.getDeviceInfoById(device_id);
        }
    }
    //跳转蓝牙配网
    private void toBleConnectSendWifiActivity(Context context, String device_id) {
        // The device is the one the page names, as the device list holds it; the deviceInfo extra
        // from startWith stands in when the list has none.
        NewDeviceInfo device = MainPageHelper.getDeviceInfoById(device_id);
        if (device == null) {
            device = mDeviceInfo;
        }
        // With no device, or a device without a MAC, null goes to getBleNameMac, and
        // deviceIsConnected may then be null. The extra simply carries null in that case.
        String bleNameMac = StringsUtil.getBleNameMac(device != null ? device.getMacAddress() : null);
        //蓝牙已连接
        BluetoothDevice deviceIsConnected = OfflineBleManager.getInstance().deviceIsConnected(bleNameMac);
        //手机连接WIFI
        WifiUtil mWifiUtil = new WifiUtil(context);
        String ap_ssid = mWifiUtil.getCurrentSSID();
        WifiListBean connectWifiInfo = new WifiListBean(ap_ssid, CommonUtil.isWifi5G(context));

        Intent intent = new Intent(context, BleConnectSendWifiActivity.class);
        intent.putExtra("ap_ssid", ap_ssid);
        // The phone's current Wi-Fi is offered as the network to send only when CommonUtil's AP
        // check does not match the SSID. ap_ssid itself is always passed.
        if (!CommonUtil.isBelvirexAp(ap_ssid)) {
            intent.putExtra("connect_wifi_info", connectWifiInfo);
        }
        intent.putExtra("bluetoothDevice", deviceIsConnected);
        intent.putExtra("deviceId", device_id);
        intent.putExtra("canSwitchWifi", true);
        context.startActivity(intent);
    }
    private void backToDeviceList() {
        // The preference flag forces the list to reload. CLEAR_TOP brings an existing list
        // activity forward and closes the activities above it, including this one.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            // Pauses page timers and media while the activity is not in front.
            webView.onPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (null != webView) {
            // Undoes the onPause above, but only when the activity comes back after being stopped.
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Loading is stopped and history and cache are cleared before destroy(), so no pending
            // page work runs on a destroyed view.
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.destroy();
            // Nulling webView makes the null-guarded callbacks skip their work.
            webView = null;
        }
    }

    public static void startWith(final Context context, String url, String title, String toH5Json, NewDeviceInfo mDeviceInfo) {
        startWith(context, url, title, toH5Json, false, mDeviceInfo);
    }


    /**
     * Every extra that onCreate reads is set here except scanQrData. deviceInfo is added only when
     * non-null, and getSerializableExtra then returns null for it.
     */
    public static void startWith(final Context context, String url, String title, String toH5Json, boolean showHelpMenu, NewDeviceInfo mDeviceInfo) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        if (mDeviceInfo!=null){
            intent.putExtra("deviceInfo", mDeviceInfo);
        }
        intent.putExtra("showHelp", showHelpMenu);
        LogUtils.d("CommonProblemActivity", "url : " + url + " title : "+ title + " toH5Json : " + toH5Json);
        context.startActivity(intent);
    }
}
