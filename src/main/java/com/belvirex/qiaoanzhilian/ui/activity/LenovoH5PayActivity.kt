/*
 * Runs the H5 purchase flow for one CloudStorageBuyData. onCreateStart reads it from the intent;
 * onViewCreated checks that it has a page address, sets up the WebView and loads the page. buyData
 * is then shared by getProductParams, which the page reads over the bridge, and by onPayFailed,
 * which reloads the same address. The WebView and its bridge live until onDestroy, which takes
 * them down before the activity goes.
 */
package com.belvirex.qiaoanzhilian.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient
import com.belvirex.biz_vas.pay.v2.PayWebViewClient
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.cloud.CloudStorageBuyData
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.lib_common_ui.util.H5Helper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface
import com.belvirex.sdk.logger.LogUtils
import org.json.JSONObject

/**
 * 联想版云存储购买页 (BuyCloudModelImpl.toLenovoH5, request code 4): the store's H5 page for the
 * CloudStorageBuyData it is given (page_url, title page_name). The page asks the app for the product
 * through the JS bridge (getProductParams: the session header plus device and package of the buy data)
 * and pays through the wallets PayWebViewClient hands over. A paid order returns RESULT_OK, so the
 * caller refreshes its package state; a failed one reloads the store page.
 */
class LenovoH5PayActivity : AbstractSimpleActivity(), OnPayResponseResultListener, PayWebViewClient.IVerfityResult {

    private var buyData: CloudStorageBuyData? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    override fun getLayoutId(): Int = R.layout.activity_lenovo_h5_pay

    override fun onCreateStart() {
        super.onCreateStart()
        buyData = intent.getSerializableExtra("CloudStorageBuyData") as? CloudStorageBuyData
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val data = buyData
        // Without an address there is nothing to show, so the activity closes before any view
        // setup.
        if (data == null || data.page_url.isNullOrEmpty()) {
            LogUtils.e(TAG, "no pay page in CloudStorageBuyData")
            finish()
            return
        }
        findViewById<TextView>(R.id.title_tv)?.text = data.page_name ?: ""
        findViewById<View>(R.id.return_back)?.setOnClickListener { onGoBack() }
        progressBar = findViewById(R.id.pb_lenovo_pay)
        webView = findViewById(R.id.wv_lenovo_pay)
        initWebView(data)
        loadPage(data.page_url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(data: CloudStorageBuyData) {
        val wv = webView ?: return
        wv.settings.apply {
            // No cache, so each load fetches the current store page; file and content access stay
            // off.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
        }
        // The bridge is registered as webkit and carries the buy data's vas_type; the same name is
        // removed in onDestroy.
        wv.addJavascriptInterface(AndroidJsInterface(this, null, this).apply { vasType = data.vas_type }, "webkit")
        wv.webChromeClient = object : PayWebChromeClient(this) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress can arrive after the activity is destroyed, and views are not touched
                // then.
                if (isDestroyed) return
                progressBar?.progress = newProgress
                // The bar hides at 100 and shows again whenever a new load reports less.
                progressBar?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                super.onProgressChanged(view, newProgress)
            }
        }
        // The client gets the device id of the purchase and this activity as its verify-result
        // listener, which reports refused urls to onVerfityEx.
        wv.webViewClient = PayWebViewClient(this, data.deviceId, this)
    }

    /** Pages H5Helper does not trust are not loaded: the exception page shows instead. */
    private fun loadPage(url: String) {
        if (!H5Helper.verify(url)) {
            H5ExceptionTools.showH5Ex(this, url)
            return
        }
        webView?.loadUrl(url)
    }

    /**
     * A url the client refuses shows the same exception page as loadPage.
     */
    override fun onVerfityEx(url: String?) {
        H5ExceptionTools.showH5Ex(this, url)
    }

    override fun onPaySuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPayFailed() {
        // With no buy data or address nothing is reloaded, and the failed page stays.
        buyData?.page_url?.let { loadPage(it) }
    }

    /** Back walks the page history first; leaving the first page closes the store. */
    override fun onGoBack() {
        // WebView calls belong on the UI thread; runOnUiThread runs the block at once when already
        // there.
        runOnUiThread {
            val wv = webView
            if (wv != null && wv.canGoBack()) wv.goBack() else finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onGoBack()
    }

    override fun getProductParams(): String {
        // Without buy data the page gets an empty string rather than JSON.
        val data = buyData ?: return ""
        val header = JSONObject()
            .put("user_id", AccountManager.getUserId())
            .put("token", AccountManager.getToken())
            .put("device_list", data.deviceId ?: "")
            .put("seqno", CommonUtil.getSeqno())
            .put("package_name", CommonManager.sAppId ?: "")
            .put("client_version", AppUtil.getAppVersionName())
            .put("phone_model", Build.MODEL)
            .put("language", CommonUtil.getLanguge())
        // Missing text fields of the buy data are sent as empty strings rather than left out, so
        // these keys are present even when the data lacks them.
        return JSONObject()
            .put("header", header)
            .put("device_model", data.deviceMode ?: "")
            .put("device_name", data.deviceName ?: "")
            .put("vas_pkg_id", data.vas_pkg_id ?: "")
            .put("vas_pkg_name", data.vas_pkg_name ?: "")
            .put("expire_time", data.expire_time ?: "")
            .put("page_type", data.page_type ?: "")
            .put("vas_type", data.vas_type ?: "")
            .put("phone_os_type", "Android")
            .put("app_version", AppUtil.getAppVersionCode())
            .put("system_version", AppUtil.getSystemVersion())
            .toString()
    }

    override fun onDestroy() {
        webView?.let {
            // The bridge is removed before destroy, and the field is cleared so a later onGoBack
            // just finishes.
            it.removeJavascriptInterface("webkit")
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "LenovoH5PayActivity"
    }
}
