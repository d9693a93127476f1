/*
 * Shows a bottom-sheet dialog holding a WebView that loads a product list page taken from a
 * RadicalInfo, with JavaScript, DOM storage and pop-up windows enabled. Callers open it through
 * show(info), which stores the info before showing, so that onStart can load its productListUrl.
 * onCreate inflates the layout and configures the WebView once. Each pop-up window the page opens
 * gets its own WebView, which is tracked in popupWebViews and destroyed when the page closes it or
 * when the dialog stops. A JavaScript bridge named "webkit" receives pay callbacks, and a
 * successful payment finishes the host activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener
import com.belvirex.biz_vas.pay.PayConstant
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient
import com.belvirex.biz_vas.pay.v2.PayWebViewClient
import com.belvirex.lib_common_ui.util.H5ExceptionTools
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface
import com.belvirex.sdk.http.bean.RadicalInfo
import com.belvirex.sdk.logger.LogUtils
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class RadicalDialog(
    val activity: Activity,
    val deviceInfo: () -> NewDeviceInfo?
) : Dialog(activity, R.style.DialogPlayBlackType) {
    /**
     * Lazy, so the lookup happens after setContentView in onCreate; touching it earlier would
     * search a layout that has not been inflated yet.
     */
    private val webView by lazy {
        findViewById<WebView>(R.id.web)
    }

    init {
        // Returning false leaves every key, Back included, to the default dialog handling.
        setOnKeyListener { dialog, keyCode, event ->
            false
        }
    }

    /**
     * Set only by show(info); if the dialog is shown any other way, it stays null and onStart
     * loads an empty URL.
     */
    private var radicalInfo: RadicalInfo? = null

    /**
     * Holds the WebViews created for pop-up windows; each one is destroyed either in onCloseWindow
     * or in onStop.
     */
    private val popupWebViews = mutableListOf<WebView>()


    private fun initWebView() {
        val webSettings = webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        // With multiple windows supported, a window.open from page script goes through
        // onCreateWindow below instead of loading in this WebView.
        webSettings.setSupportMultipleWindows(true)
        webSettings.defaultFontSize = 16
        webSettings.allowFileAccess = false
        webSettings.savePassword = false
        webView.isVerticalScrollBarEnabled = false
        // The bridge is registered under "webkit", the same string that is held in NAME.
        webView.addJavascriptInterface(newAndroidJsInterface, "webkit")
        webView.setInitialScale(100)
        webView.webChromeClient = object : PayWebChromeClient(activity) {
            override fun onCreateWindow(
                webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
            ): Boolean {
                val newWebView = WebView(webView.context)
                val transport = resultMsg.obj as WebView.WebViewTransport
                // The new WebView is handed back through the transport, and sendToTarget must come
                // after this assignment so the pop-up content loads into it.
                transport.webView = newWebView
                popupWebViews.add(newWebView)
                resultMsg.sendToTarget()
                newWebView.webChromeClient = object : WebChromeClient() {
                    override fun onCloseWindow(window: WebView) {
                        // Dropping the window from the list before destroying it keeps onStop from
                        // destroying it a second time.
                        popupWebViews.remove(window)
                        window.destroy()
                    }
                }
                // Returning true tells the WebView that a window was created for the request.
                return true
            }

            /**
             * 加载进度回调
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress updates are ignored once the host activity is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                } else {
                    super.onProgressChanged(view, newProgress)
                }

            }

            /**
             * 获取Web 页中的标题
             */
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(view.url)) {
                    if (!TextUtils.isEmpty(title)) {
                    }
                }
            }
        }

        webView.webViewClient = object :
            PayWebViewClient(activity,
                deviceInfo()?.deviceid ?: "",
                object : PayWebViewClient.IVerfityResult {
                    override fun onVerfityEx(url: String?) {
                        H5ExceptionTools.showH5Ex(activity, url)
                    }
                }) {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                LogUtils.i("onPageFinished---url: $url")

                // Every finished page, about:blank included, receives JSON built from the current
                // deviceInfo().
                newAndroidJsInterface.loadPageFinishedUrl(view, VasProvisionModelImpl.getCommonToH5JsonForCloud(deviceInfo()))
                // The check is true when url is a substring of "about:blank", so both
                // "about:blank" and "" stop here.
                if ("about:blank".contains(url)) {
                    return
                }
                // URLs that contain the pay result path are stored in redirect_url.
                if (url.contains(PayConstant.getHuahaiPayResult())) {
                    redirect_url = url
                }
                //截取出具体界面文件名
                val uri_str = url.substring(url.lastIndexOf("/") + 1)

            }
        }


    }

    /**
     * Created on first use inside initWebView, so context and deviceInfo() are read when the
     * WebView is configured, not when the dialog is constructed.
     */
    private val newAndroidJsInterface by lazy {
        AndroidJsInterface(
            context, deviceInfo(),
            object : OnPayResponseResultListener {
                override fun onPaySuccess() {
                    // A successful payment finishes the host activity, not only this dialog.
                    activity.finish()
                }

                override fun onGoBack() {

                }

                override fun getProductParams(): String {
                    return ""
                }

                override fun onPayFailed() {

                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_radical_info)
        // This call must follow setContentView, because the lazy webView lookup needs the inflated
        // layout.
        initWebView()
        findViewById<View>(R.id.iv_quit).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val NAME = "webkit"
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start: the window is pinned to the bottom, fills the width and wraps
        // the height of its content.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.main_menu_animStyle)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Loads on every start, so a dialog shown again opens the page from scratch at the current
        // radicalInfo URL.
        webView.loadUrl(radicalInfo?.productListUrl ?: "")
    }

    fun show(info: RadicalInfo) {
        // The info must be stored before show(), because show() leads to onStart, which reads
        // productListUrl.
        this.radicalInfo = info
        this.show()
    }

    override fun onStop() {
        // The page reloads in onStart, so popups opened by the previous page are released here.
        popupWebViews.forEach { it.destroy() }
        // Clearing after destroying keeps the list from holding on to WebViews that no longer
        // exist.
        popupWebViews.clear()
        super.onStop()
    }
}
