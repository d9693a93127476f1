/*
 * Shows a payment and value-added-service H5 page in a WebView, wrapped in a native title bar
 * whose right-hand button changes with the vas_type extra. Creation reads the launching intent's
 * extras, sets the labels, configures the WebView with a JavaScript bridge and payment-aware
 * clients, loads page_url, then loads any payment-result deep link carried as intent data. Back
 * presses are offered to the page's onJsBack() first, then walk WebView history while skipping
 * payment pages, and may ask the page to show openDialog() at most once per 24 hours. State shared
 * beyond one instance lives in the static push flags, PayWebViewClient.redirect_url,
 * PayConstant.referer and the "cloud_save_time" preference.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.Check;
import com.belvirex.biz_am.tracer.EvenTraceHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives payment results, URL-verification failures from PayWebViewClient, and title-bar and
 * close requests from AndroidJsInterface, so page scripts and payment flows can drive this screen.
 */
public class CloudToH5Activity extends BaseActivity implements OnPayResponseResultListener, PayWebViewClient.IVerfityResult, AndroidJsInterface.CommonWebPageListener {
    /**
     * Process-wide flag and path set outside this class; onViewCreated reports one click event
     * when the flag is set and then clears both values.
     */
    public static boolean CLOUD_FROM_PUSH_MESSAGE = false;
    public static String CLOUD_FROM_PUSH_PATH = "";
    /**
     * Key of the boolean extra that switches the right-hand button to the coupon history entry.
     */
    public static String IS_MY_COUPONS = "IS_MY_COUPONS";
    private static final String TAG = "CloudToH5Activity";

    public TextView tv_h5Title;
    public TextView tv_useCardPassword;
    public TextView functionTv2;
    /**
     * JSON text from the "payPassBean" extra, extended with home_name by homeNameByPageName,
     * pushed to the start page when it finishes loading and returned by getProductParams.
     */
    private String mJsonObject;
    private String toJsParam;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Set in onResume and read in onPause to measure how long the page stayed in the foreground.
     */
    private long resumeTime;

    public WebView mWebView;
    public View h5_title;

    public ProgressBar pb_toH5;

    private WebSettings webSetting;

    /**
     * Page scripts reach the AndroidJsInterface methods through a global object with this name.
     */
    private final String NAME = "webkit";//与js中一致

    private String pageUrl ="";
    private String pageName ="";
    private String vas_type = "";
    private AndroidJsInterface androidJsInterface;
    private String pageTitle;
    private boolean isMyCoupons = false;
    /**
     * Used by enterCardPasswordPage for vas_type 22; onPageFinished overwrites both from the
     * loaded URL's query parameters.
     */
    private String userName="YOUR_MINI_PROGRAM_ID";
    private int miniProgramType=0;


    /**
     * Touches tv_useCardPassword and h5_title, so it must run after initView has looked them up.
     */
    private void getBundleValue() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageUrl = bundle.getString("page_url");
            pageName = bundle.getString("page_name");
            mJsonObject = bundle.getString("payPassBean");
            toJsParam = bundle.getString("toJsParam");
            vas_type = bundle.getString("VAS_TYPE_CLOUD");
            mDeviceInfo = (NewDeviceInfo)bundle.getSerializable("DEVICE_INFO");
            pageTitle = bundle.getString("page_title");
            isMyCoupons = bundle.getBoolean(IS_MY_COUPONS,false);
        }


        // Needs pageName and mJsonObject, so it has to follow the extras read above.
        homeNameByPageName();

        // setTextString runs later and sets the same visibility again; this early hide keeps the
        // button hidden in between.
        if ("18".equals(vas_type)) {
            tv_useCardPassword.setVisibility(View.GONE);
        }
        if ("24".equals(vas_type)) {
            h5_title.setVisibility(View.GONE);
        }
    }



    /**
     * Asks the page first: evaluateJavascript hands back the function's result as JSON text, so a
     * page returning true yields "true" and the native side does nothing. Any other result,
     * including "null" when the function is missing or returns nothing, falls through to WebView
     * history, then to the save dialog or finish. The 24-hour window is 24*60*60*1000 = 86,400,000
     * ms since cloud_save_time.
     */
    private void onBack() {
        ValueCallback<String> callValue = (ValueCallback<String>) value -> {
            LogUtils.i(TAG , "js onJsBack method return value = " + value);
            if ("true".equals(value)) {

            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    handleWebViewBack();
                } else {
                    // With the default of 0 the difference is always above 86,400,000 ms, so the
                    // first back press that reaches this point shows the dialog.
                    if (System.currentTimeMillis() - SharedPrefsManager.getLong("cloud_save_time" , 0L) > 24 * 60 * 60 * 1000) {
                        showSaveDialog();
                    } else {
                        finish();
                    }
                }
            }
        };
        mWebView.evaluateJavascript("javascript: onJsBack()", callValue);

    }

    /**
     * Runs the page's openDialog(). A "true" result records the current time, which suppresses the
     * dialog for the next 24 hours and keeps the activity open; any other result goes one step
     * back in the WebView, or finishes when there is no history.
     */
    private void showSaveDialog() {
        ValueCallback<String> callValue = (ValueCallback<String>) value -> {
            LogUtils.i(TAG , "js openDialog method return value = " + value);
            if ("true".equals(value)) {
                SharedPrefsManager.putLong("cloud_save_time" , System.currentTimeMillis());
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }

        };
        mWebView.evaluateJavascript("javascript: openDialog()", callValue);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_to_h5_layout;
    }

    @Override
    public void onCreateStart() {
        super.onCreateStart();
        // The WebView provider is prepared at this creation hook, ahead of the WebView setup done
        // in onViewCreated.
        hookWebView();
    }

    /**
     * WebViewFactory 尚未创建 provider 时，通过反射预先创建并写回 sProviderInstance
     */
    public void hookWebView() {
        // Creates the WebView provider through the framework's WebViewFactory and stores it in its
        // static sProviderInstance field, but only when that field is still null. On API 22 the
        // factory comes from getFactoryClass, above 22 from getProviderClass, and below 22 nothing
        // is done. Every Throwable is caught and logged, so a failed attempt never stops the
        // activity.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field providerField = factoryClass.getDeclaredField("sProviderInstance");
            providerField.setAccessible(true);
            Object providerInstance = providerField.get(null);
            // A provider that already exists is left untouched.
            if (providerInstance != null) {
                Log.i(TAG, "sProviderInstance isn't null");
                return;
            }
            Method providerClassMethod;
            if (sdkInt > 22) {
                providerClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else {
                if (sdkInt != 22) {
                    Log.i(TAG, "Don't need to Hook WebView");
                    return;
                }
                providerClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            }
            providerClassMethod.setAccessible(true);
            // getProviderClass and getFactoryClass are static, so the receiver passed to invoke is
            // ignored.
            Class<?> providerClass = (Class<?>) providerClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider is built through its constructor taking a WebViewDelegate.
            // From 26 on, the static factory method named by CHROMIUM_WEBVIEW_FACTORY_METHOD is
            // called, with "create" used when that field is null.
            if (sdkInt < 26) {
                Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    providerInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field factoryMethodField = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                factoryMethodField.setAccessible(true);
                String factoryMethodName = (String) factoryMethodField.get(null);
                Method factoryMethod = providerClass.getMethod(factoryMethodName == null ? "create" : factoryMethodName, delegateClass);
                if (factoryMethod != null) {
                    providerInstance = factoryMethod.invoke(null, delegateConstructor.newInstance());
                }
            }
            if (providerInstance != null) {
                // sProviderInstance is static, so Field.set ignores its first argument and only
                // the provider value is stored.
                providerField.set("sProviderInstance", providerInstance);
                Log.i(TAG, "Hook success!");
            } else {
                Log.i(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        initView();
        findViewById(R.id.return_back).setOnClickListener(view -> onBack());
        findViewById(R.id.iv_back).setOnClickListener(view -> onBack());
        tv_useCardPassword.setOnClickListener(this::enterCardPasswordPage);
        getBundleValue();
        setTextString();
        initWebView();
        loadH5Url(pageUrl);
        // Must run after initWebView and the page_url load, because a payment deep link loads straight into mWebView.
        parseIntent(getIntent());

        // device_id is sent as an empty string when no device info came with the intent.
        EventTracer.typeUmeng().eventId("cloud_pay_visit")
                .addAttribute("user_id",AccountManager.getUserId())
                .addAttribute("device_id",mDeviceInfo !=null ? mDeviceInfo.getDeviceid() : "")
                .addAttribute("referrer_page",EvenTraceHelper.getCloudFromPage())
                .trace();

        // The flags are cleared inside the try block, right after the event is reported.
        if (CLOUD_FROM_PUSH_MESSAGE) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("path", CLOUD_FROM_PUSH_PATH);
                MainEventClsLogger.reportEvent("2", "cloud_message_click", "", jsonObject.toString());
                CLOUD_FROM_PUSH_MESSAGE = false;
                CLOUD_FROM_PUSH_PATH = "";
            } catch (JSONException e) {
            }
        }
    }

    /**
     * getDimension returns pixels, so sizes are set with COMPLEX_UNIT_PX to keep the sp resources
     * from being scaled twice.
     */
    private void initView() {
        h5_title = findViewById(R.id.h5_title);
        tv_h5Title = findViewById(R.id.title_tv);
        tv_h5Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
        tv_h5Title.setTypeface(Typeface.DEFAULT_BOLD);

        pb_toH5 = findViewById(R.id.progressBar_to_h5);

        tv_useCardPassword = findViewById(R.id.function_tv);
        functionTv2 = findViewById(R.id.function_tv_2);
        tv_useCardPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        tv_useCardPassword.setTypeface(Typeface.DEFAULT_BOLD);

        functionTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
        functionTv2.setTypeface(Typeface.DEFAULT_BOLD);

        // Text colours depend on which app build is running; other builds keep the layout's
        // colours.
        if (CommonManager.isRaldaTroApp(getPackageName())) {
            tv_h5Title.setTextColor(ResUtils.getColor(R.color.color_1A1A1A));
            tv_useCardPassword.setTextColor(ResUtils.getColor(R.color.color_1A1A1A));
        }
        else if(CommonManager.isTCLCamera()){
            tv_useCardPassword.setTextColor(ResUtils.getColor(R.color.C_7A_7A_7A));
        }

        mWebView = findViewById(R.id.cloud_h5_wv);
    }


    /**
     * 设置与js通信的webChromeClient
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Web storage, multiple windows and window.open are enabled below, while file and content
        // access are disabled. With multiple-window support on, window.open calls reach
        // onCreateWindow further down.
        mWebView.onResume();
        webSetting = mWebView.getSettings();

        // 关闭webview中缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许使用js
        webSetting.setJavaScriptEnabled(true);
        //允许js打开webView
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //禁止访问文件
        webSetting.setAllowFileAccess(false);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        //支持缩放
        webSetting.setSupportZoom(true);
        // 设置内置的缩放控件
        webSetting.setBuiltInZoomControls(true);

        //使用宽视口
        webSetting.setUseWideViewPort(true);

        // 是否可以多窗口
        webSetting.setSupportMultipleWindows(true);

        //告诉浏览器支持storage特性，这是HTML5 WEB storage，关乎localstorage
        webSetting.setDomStorageEnabled(true);

        // 不保存密码
        webSetting.setSavePassword(false);

        //禁止访问content数据
        webSetting.setAllowContentAccess(false);

        //启用地理定位
        webSetting.setGeolocationEnabled(true);
        //启用 插件api
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        /**
         * 通信
         */
        androidJsInterface = new AndroidJsInterface(this, mDeviceInfo,this);
        androidJsInterface.setCommonWebPageListener(this);
        androidJsInterface.setVasType(vas_type);

        //js与android绑定
        mWebView.addJavascriptInterface(androidJsInterface, NAME);

        // PayWebChromeClient is extended here so progress and title updates reach this activity's
        // views.
        mWebView.setWebChromeClient(new PayWebChromeClient(this) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The popup WebView is handed back through WebViewTransport and never added to the
                // layout. Returning true tells WebView the window was created, and the popup
                // destroys itself when the page closes it.
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebChromeClient(new WebChromeClient(){

                    @Override
                    public void onCloseWindow(WebView window) {
                        window.destroy();
                    }

                });

                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress callbacks can still arrive after the activity is destroyed; they are
                // dropped then.
                if (isDestroyed()) {
                    return;
                }
                if (pb_toH5 != null) {
                    pb_toH5.setProgress(newProgress);
                    // The bar is hidden at 100%, and nothing in this class shows it again for
                    // later loads.
                    if (newProgress == 100) {
                        pb_toH5.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Skips titles that are just the URL, such as a page at .../index.html whose title
                // is "index.html", or titles that start with the host. A page-supplied title is
                // shown only when no page_title extra was given.
                String url = view.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                    Uri uri = Uri.parse(url);
                    if (!url.endsWith(title) && (uri.getHost() == null || !title.startsWith(uri.getHost()))) {
                        if (tv_h5Title != null && Check.isEmpty(pageTitle)) {
                            tv_h5Title.post(()->tv_h5Title.setText(title));
                        }
                    }
                }

            }
        });


        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        // The device id is "" when there is no device info.
        PayWebViewClient payWebViewClient = new PayWebViewClient(this, deviceId,this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtils.i(TAG,"onPageFinished---url: " + url);

                LogUtils.i(TAG,"onPageFinished---mJsonObject: " + mJsonObject);
                // For vas_type 22 the button is shown and the mini-program target is read from the
                // URL query. If miniProgramType is missing, parseInt(null) throws and the value is
                // kept, although userName may already be null by then; enterCardPasswordPage swaps
                // a null userName for its default.
                if (!TextUtils.isEmpty(url) && vas_type.equalsIgnoreCase("22")) {
                    tv_useCardPassword.setVisibility(View.VISIBLE);
                    try {
                        Uri uri = Uri.parse(url);
                        userName = uri.getQueryParameter("userName");
                        miniProgramType = Integer.parseInt(uri.getQueryParameter("miniProgramType"));
                    } catch (Exception ignored) {
                    }
                }

                LogUtils.i(TAG , "pageUrl: " + pageUrl);

                // Matches either the exact start URL or any URL containing it, then sends
                // mJsonObject to the page.
                if (pageUrl.equals(url) || (!TextUtils.isEmpty(url) && url.contains(pageUrl))) {
                    if (view != null) {
                        androidJsInterface.loadPageFinishedUrl(view,mJsonObject);
                    }
                }

                // Only the part before "?" is searched for "pay_result", so a query value
                // containing that text does not count. For example ".../pay_result?id=1" gives
                // ".../pay_result" and matches. URLs without a "?" are searched whole.
                int index = url.indexOf("?");
                LogUtils.i(TAG , "index: " + index);
                if (index > 0) {
                    String substring = url.substring(0, index);
                    //增加pay_result页面
                    if (substring.contains("pay_result")) {
                        if (view != null) {
                            androidJsInterface.loadPayResultPageFinishedUrl(view,toJsParam);
                        }
                    }
                }else {
                    //增加pay_result页面
                    if (url.contains("pay_result")) {
                        if (view != null) {
                            androidJsInterface.loadPayResultPageFinishedUrl(view,toJsParam);
                        }
                    }
                }

                // Returns when url is contained in "about:blank", such as about:blank itself, so
                // blank pages leave the title and buttons as they are.
                if ("about:blank".contains(url)) {
                    return;
                }

                // Stored in the static PayWebViewClient.redirect_url, which onActivityResult
                // reloads after request code 100.
                if (url.contains(PayConstant.getHuahaiPayResult())) {
                    redirect_url = url;
                }

                // Uses the last path segment, e.g. ".../linkContact?x" yields "linkContact?x",
                // which still matches.
                String substring = url.substring(url.lastIndexOf("/") + 1);
                if (substring.contains("linkContact")) {
                    tv_h5Title.setText("关联紧急联系人");
                }else {
                    if (!TextUtils.isEmpty(pageTitle)) {
                        tv_h5Title.setText(pageTitle);
                    }else {
                        tv_h5Title.setText(view.getTitle());
                    }
                }

                // For vas_type 11, 13 and 14 the button reads "service introduction" only on
                // videoBuy pages; enterCardPasswordPage turns a click on it into WebView back
                // navigation for these types.
                if (vas_type.equals("11")||vas_type.equals("13")||vas_type.equals("14")) {
                    if (!TextUtils.isEmpty(url) && url.contains("videoBuy")) {
                        tv_useCardPassword.setText(R.string.service_introduction);
                        tv_useCardPassword.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(pageTitle)) {
                            tv_h5Title.setText(pageTitle);
                        }
                        h5_title.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                    }else {
                        tv_useCardPassword.setVisibility(View.GONE);
                    }
                }

            }

        };
        mWebView.setWebViewClient(payWebViewClient);

    }



    /**
     * Picks one of three actions. vas_type 22 launches a WeChat mini program; the coupon mode
     * fetches the history URL and opens it in a new instance of this activity; every other type
     * either goes back in the WebView (11, 13, 14) or opens CloudCardActivity.
     */
    public void enterCardPasswordPage(View view) {
        if (vas_type.equalsIgnoreCase("22")) {
            LogUtils.i("跳转到小程序");
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // 跳转到小程序
            if (userName==null) {
                userName="YOUR_MINI_PROGRAM_ID";
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.miniprogramType = miniProgramType;//正式版:0，测试版:1，体验版:2
            api.sendReq(req);
        }else if(isMyCoupons){
            try{
                // The ViewModel is scoped to this activity and the observer to its lifecycle, so a
                // response arriving after destruction is not delivered.
                ViewModelProvider viewModelProvider = new ViewModelProvider(this);
                CloudViewModel cloudViewModel = viewModelProvider.get(CloudViewModel.class);
                cloudViewModel.getUrl("203").observe(this, new Observer<VasPageRespone>() {
                    @Override
                    public void onChanged(VasPageRespone respone) {
                        // A null response or an empty page_url does nothing.
                        if (respone == null || Check.isEmpty(respone.getPage_url())) {
                            return;
                        }
                        // The base bundle is built first; the page fields put afterwards replace
                        // any values it holds under the same keys.
                        Bundle bundle = VasProvisionModelImpl.getBundle(null,
                                "", "0", "", "");
                        Intent intent = new Intent(CloudToH5Activity.this, CloudToH5Activity.class);
                        bundle.putString("page_url", respone.getPage_url());
                        bundle.putString("page_name", getPackageName());
                        bundle.putString("page_title", getString(R.string.coupons_history_record));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }catch (Exception e){

            }

        }else {
            if (vas_type.equals("11")||vas_type.equals("13")||vas_type.equals("14")) {
                mWebView.goBack();
            }else {
                Intent cloudIntent = new Intent(CloudToH5Activity.this, CloudCardActivity.class);
                Bundle value = new Bundle();
                value.putSerializable("DEVICE_INFO", mDeviceInfo);
                value.putString("page_url", pageUrl);
                value.putString("page_name", pageName);
                value.putString("page_type", "2");//表示是由页面2进入充值卡页

                // card_type 1 is added only for devices that support flow-card recharge, whose
                // flow-card vas type is not "8", while this page's vas_type is not "15".
                if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo) && !"8".equals(mDeviceInfo.getFlowCardVasType()) &&
                        !TextUtils.equals(vas_type, "15")) {
                    value.putInt("card_type", 1);
                }
                cloudIntent.putExtras(value);
                startActivity(cloudIntent);
            }

        }
    }

    /**
     * Ignores the call when the WebView is gone or the URL is empty. URLs rejected by
     * H5Helper.verify open the H5 exception screen instead of loading. The load itself is posted
     * to the UI thread.
     */
    private void loadH5Url(String url) {
        if (mWebView != null && !url.isEmpty()) {

            if (!H5Helper.verify(url)) {
                H5ExceptionTools.showH5Ex(this, url);
                return;
            }

            runOnUiThread(() -> mWebView.loadUrl(url));
        }
    }

    @Override
    public void onVerfityEx(String url) {
        H5ExceptionTools.showH5Ex(this, url);
    }

    @Override
    public void onSetTitleRightTextAction(@Nullable String text, @Nullable String jsFunc) {
        if (functionTv2 != null) {
            if (Check.isNotEmpty(text)) {
                functionTv2.setText(text);
                functionTv2.setVisibility(View.VISIBLE);
                tv_useCardPassword.setVisibility(View.GONE);
                if (Check.isNotEmpty(jsFunc)) {
                    functionTv2.setOnClickListener(view -> CommonUtil.invokeJSFunc(mWebView, "", jsFunc, null));
                }
            } else {
                functionTv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailed() {
        loadH5Url(pageUrl);
    }

    @Override
    public String getProductParams() {
        return mJsonObject;
    }




    /**
     * 根据pageName的改变解析出主页(pageUrl)
     */
    private void homeNameByPageName() {
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(mJsonObject)) {
            try {
                JSONObject jsonObject = new JSONObject(mJsonObject);
                jsonObject.put("home_name", pageName);
                mJsonObject = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置 使用密码 和 查询历史 字样
     */
    private void setTextString() {
        if ("0".equalsIgnoreCase(vas_type) || "4".equals(vas_type) || "22".equals(vas_type)|| isMyCoupons) {
            tv_useCardPassword.setVisibility(View.VISIBLE);
        } else {
            tv_useCardPassword.setVisibility(View.GONE);
        }

        if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo)
                && !"8".equals(mDeviceInfo.getFlowCardVasType())) {
            tv_useCardPassword.setVisibility(View.VISIBLE);
        }

        if ("18".equals(vas_type) || "6".equals(vas_type)) {
            //设置“使用密码”等字样隐藏
            tv_useCardPassword.setVisibility(View.GONE);
        }

        if ("6".equals(vas_type)) {
            //设置“使用密码”等字样隐藏
            tv_useCardPassword.setVisibility(View.GONE);
        }


        if (vas_type.equalsIgnoreCase("22")) {
            tv_useCardPassword.setVisibility(View.GONE);
            tv_useCardPassword.setText(R.string.mini_program);
        } else if(isMyCoupons){
            tv_useCardPassword.setText(R.string.my_coupons_history_record);
        } else {
            tv_useCardPassword.setText(R.string.use_cloud_card_keys);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            tv_h5Title.setText(pageTitle);
        } else {
            switch (vas_type) {
                case "0":
                case "4":
                    tv_h5Title.setText(getString(R.string.cloud_storage));
                    break;
                case "2":
                case "3":
                    tv_h5Title.setText(getString(R.string.traffic_recharge));
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        long used = System.currentTimeMillis() - resumeTime;
        if (used > 0) {
            EventTracer.typeUmeng().eventId("time_cloud_pay_page")
                    .addAttribute("time", used + "")
                    .trace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView timers are process-wide, so this also restarts timers another screen may have
        // paused.
        resumeTime = System.currentTimeMillis();
        if (mWebView != null) {
            mWebView.resumeTimers();
        }

    }

    @Override
    public void onDestroy() {
        // Stops, clears and destroys the WebView, then nulls the field, so later callbacks that
        // check mWebView for null skip their work.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();  //停止加载
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;

        }
    }



    @Override
    public void onGoBack() {
        finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (mWebView != null) {
                LogUtils.e("微信支付完成:" + PayWebViewClient.redirect_url);
                if (!TextUtils.isEmpty(PayWebViewClient.redirect_url)) {
                    mWebView.loadUrl(PayWebViewClient.redirect_url);
                }
            }
        }
    }

    /**
     * On a pay_result page, history is scanned backwards from the entry before the current one,
     * skipping payment URLs. It jumps to the first entry that matches pageUrl, or that does not
     * contain "alipay". Example: entries [home 0, WeChat order 1, pay_result 2] with current index
     * 2: entry 1 is skipped, entry 0 matches, so backSteps 2 gives goBackOrForward(-2). On other
     * pages only the previous entry is checked. Any exception falls back to a single goBack.
     */
    private boolean handleWebViewBack() {
        if (!mWebView.canGoBack()) {
            return false;
        }
        
        try {

            String currentUrl = mWebView.getUrl();
            WebBackForwardList history = mWebView.copyBackForwardList();
            int currentIndex = history.getCurrentIndex();

            if (currentUrl != null && currentUrl.contains("pay_result")) {
                LogUtils.i(TAG, "当前页面是pay_result，查找原始页面跳过支付页面");

                boolean handled = false;

                // 第一步：尝试找到原始页面
                for (int i = currentIndex - 1; i >= 0; i--) {
                    WebHistoryItem item = history.getItemAtIndex(i);
                    if (item == null || item.getUrl() == null) continue;
                    
                    String historyUrl = item.getUrl();
                    // 跳过支付相关的页面
                    if (historyUrl.contains("alipay.com") || historyUrl.contains("alipays://") ||
                        historyUrl.contains("platformapi/startApp") || 
                        historyUrl.contains(PayConstant.WEI_XIN_ORDER_PAGE) ||
                        historyUrl.contains(PayConstant.WECHATCYCLE_URL) ||
                        historyUrl.contains("pay_result")) {
                        continue;
                    }
                    
                    // 检查URL是否与原始页面匹配
                    if (!TextUtils.isEmpty(pageUrl)) {
                        if (historyUrl.contains(pageUrl) || historyUrl.equals(pageUrl)) {
                            int backSteps = currentIndex - i;
                            if (backSteps > 1) {
                                mWebView.goBackOrForward(-backSteps);
                            } else {
                                mWebView.goBack();
                            }
                            LogUtils.i(TAG, "从pay_result返回到原始页面: " + historyUrl);
                            handled = true;
                            break;
                        }
                    }
                    
                    // 如果没有找到原始页面，返回到第一个非支付页面
                    if (!historyUrl.contains("pay_result") && !historyUrl.contains("alipay")) {
                        int backSteps = currentIndex - i;
                        if (backSteps > 1) {
                            mWebView.goBackOrForward(-backSteps);
                        } else {
                            mWebView.goBack();
                        }
                        LogUtils.i(TAG, "从pay_result返回到有效页面: " + historyUrl);
                        handled = true;
                        break;
                    }
                }
                
                // 如果没有找到合适的返回页面，直接加载原始页面
                if (!handled && !TextUtils.isEmpty(pageUrl)) {
                    LogUtils.i(TAG, "未找到合适的返回页面，直接加载原始页面: " + pageUrl);
                    loadH5Url(pageUrl);
                }
                
                return true;
            } else {
                // 检查其他支付相关 URL，做更细粒度的判断
                WebHistoryItem previousItem = history.getItemAtIndex(currentIndex - 1);
                if (previousItem.getUrl().contains(PayConstant.WEI_XIN_ORDER_PAGE) ||
                    previousItem.getUrl().contains(PayConstant.WECHATCYCLE_URL)) {
                    // 支付相关页面返回上一个页面
                    mWebView.goBackOrForward(-2); // 跳过支付页面
                } else {
                    // 普通页面正常返回
                    mWebView.goBack();
                }
                return true;
            }
        } catch (Exception e) {
            mWebView.goBack();
            return true;
        }
    }



    /**
     * Only handles the launching intent's data URI. The text after a known scheme prefix is
     * URL-decoded (e.g. "%2F" becomes "/"), and the UTF-8 byte round trip leaves it unchanged
     * because Android's default charset is UTF-8. The first scheme loads the decoded URL after
     * H5Helper.verify. The WeChat scheme loads PayConstant.referer when it is set, and otherwise
     * the verified decoded URL.
     */
    private void parseIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String urlString = uri.toString();
            Log.i(TAG, "周期支付结果返回--String:" + urlString);
            String url = "";
            if(urlString.contains("belvirex.qiaoanzhilian.payresult://")){
                try {
                    url = urlString.substring(urlString.indexOf("belvirex.qiaoanzhilian.payresult://") + "belvirex.qiaoanzhilian.payresult://".length(), urlString.length());
                    url = new String(url.getBytes(), "UTF-8");
                    url = URLDecoder.decode(url, "UTF-8");
                    Log.i(TAG, "周期支付结果返回url:" + url);
                    if (!H5Helper.verify(url)) {
                        H5ExceptionTools.showH5Ex(this, url);
                        return;
                    }
                    mWebView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(urlString.contains("belvirex.qiaoanzhilian.weixin.payresult://")){
                try {
                    url = urlString.substring(urlString.indexOf("belvirex.qiaoanzhilian.weixin.payresult://") + "belvirex.qiaoanzhilian.weixin.payresult://".length(), urlString.length());
                    url = new String(url.getBytes(), "UTF-8");
                    url = URLDecoder.decode(url, "UTF-8");
                    Log.i(TAG, "微信周期支付结果返回url:" + url);
                    if(!TextUtils.isEmpty(PayConstant.referer)){
                        Log.i(TAG, "微信周期支付结果返回url--1:" + PayConstant.referer);
                        mWebView.loadUrl(PayConstant.referer);
                    } else {
                        if (!H5Helper.verify(url)) {
                            H5ExceptionTools.showH5Ex(this, url);
                            return;
                        }
                        mWebView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
