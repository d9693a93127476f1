/*
 * Shows the real-name registration web page for the URL and carrier passed in the intent. WebView
 * settings are applied before the URL is loaded, and the URL is checked with H5Helper.verify. A
 * rejected URL is handed to H5ExceptionTools and never loaded. The title depends on the carrier,
 * and the screen finishes itself whenever it is restarted, so returning to it after it was stopped
 * closes it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameH5Binding;

/**
 * 实名认证跳转H5的界面
 */
public class RealNameH5Activity extends BelvirexBaseActivity {

    private String TAG = RealNameH5Activity.class.getSimpleName();

    private ActivityRealNameH5Binding binding;

    private String realNameAuthUrl;
    private String carrier;
    private String mIccid = "";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_real_name_h5);
        // Settings go in before initData calls loadUrl, so the first load already has JavaScript
        // and DOM storage enabled.
        initWebViewSet();
        parseIntent();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Called when the stopped activity comes back to the foreground; finishing here closes the
        // screen instead of showing the page again.
        finish();
    }

    /**
     * 狗子和一些监听
     */
    private void initData() {

        //返回按钮
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());

        // A URL that fails verification is not loaded; H5ExceptionTools handles it instead.
        if(!H5Helper.verify(realNameAuthUrl)){
            H5ExceptionTools.showH5Ex(RealNameH5Activity.this,realNameAuthUrl);
        }else {
            binding.webview.loadUrl(realNameAuthUrl);
        }

    }


    /*
     *初始化view
     */
    private void initView() {
       // Only carrier CT, in any letter case, gets the telecom title; null, empty or other values
       // get the generic one.
       if(!TextUtils.isEmpty(carrier) && carrier.equalsIgnoreCase("CT")){
            binding.titleLayout.titleTv.setText(R.string.telecom_real_name_registration);
        }else{
           binding.titleLayout.titleTv.setText(R.string.real_name_authentication);
       }
    }


    /*
     * 解析上个界面携带过来的信息和本地成员变量初始化
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if(intent!=null){
            // Each extra is null when the launching screen did not put it.
            realNameAuthUrl = intent.getStringExtra("realNameAuthUrl");
            carrier = intent.getStringExtra("carrier");
            Log.v(TAG,"carrier:"+carrier);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet(){
        // 支持javascript;
        WebSettings settings = binding.webview.getSettings();
        // JavaScript, script-opened windows and DOM storage are enabled for the page, while file
        // and content access stay off.
        settings.setJavaScriptEnabled(true);
        // 设置JS可以直接打开新窗口，默认值 false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许访问本地文件
        settings.setAllowFileAccess(false);
        //设置布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置支持放大缩小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);// 是否支持缩放
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        //设置使支持viewport属性，是页面大小自适应屏幕
        settings.setUseWideViewPort(true);
        //开启对窗体的支持，并且设置支持多窗体
        settings.setSupportMultipleWindows(true);
        settings.setDefaultFontSize(16);   //设置默认字体大小
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);

        settings.setAllowContentAccess(false);
        // Geolocation is allowed for the page, and plugins load on demand.
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load bypasses the cache, so the page is fetched fresh each time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
