/*
 * Decides how the payment WebView handles each navigation. URLs failing H5Helper.verify go to the
 * IVerfityResult callback when one is set. Payment-app links go to external apps through
 * ACTION_VIEW intents after an install check, and the listed result pages are reloaded in the same
 * view. Order pages of the weixin flow are loaded with a computed Referer header. The static
 * redirect_url and mDeviceId are shared by all instances, so readers see whatever the latest
 * constructor call or matching navigation stored. SSL errors cancel the load and show a toast.
 */
package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.sdk.logger.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayWebViewClient extends WebViewClient {
    private Activity mActivity;
    private IVerfityResult iVerfityResult;
    /**
     * Static and shared across instances; overwritten by the result-page and order-page branches
     * below for other code to read.
     */
    public static String redirect_url = "";
    /**
     * Static, so each new client replaces the value for every instance; appended to result URLs
     * that contain "renew".
     */
    public static String mDeviceId;

    public PayWebViewClient(Activity activity, String deviceId, IVerfityResult iVerfityResult) {
        mActivity = activity;
        mDeviceId = deviceId;
        this.iVerfityResult = iVerfityResult;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Toast.makeText(view.getContext(), R.string.ssl_cert_invalid, Toast.LENGTH_SHORT).show();
        // Cancelling aborts the load on any certificate error.
        handler.cancel();
    }

    /**
     * Receives the URL that failed H5Helper.verify; that navigation is then consumed without
     * loading.
     */
    public interface IVerfityResult {
        void onVerfityEx(String url);
    }



    private String formatDomainName(String url) {
        String redirectValue = "";
        try {
            // Matches the first "redirect_url" anywhere in the string, not only as a query key.
            int redirectParamIndex = url.indexOf("redirect_url");
            if(redirectParamIndex == -1){
                return "";
            }
            // 13 is the length of "redirect_url=", so the cut starts right after the parameter
            // name and its "=".
            int valueStart = redirectParamIndex+13;
            redirectValue = url.substring(valueStart);//裁剪出redirect_url参数
            redirectValue = Uri.decode(redirectValue);//字符编码转换
            redirectValue = redirectValue.replaceFirst("https://","");//如果原字符串有https://则去掉
            String baseUrl = "https://" + redirectValue.split("/")[0];//分割出域名并加上https://
            return baseUrl;
        } catch (Exception e) {

        }
        // Reached when the try block throws, for example on a null url.
        return "";
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i("shouldOverrideUrlLoading 跳转地址: " + url);
        // The verification result also gates the fallback branch and the final return value below.
        boolean h5Verify = H5Helper.verify(url);
        LogUtils.i("h5Verify:" + h5Verify);
        // Without a callback, an unverified URL continues through the branches with h5Verify
        // false.
        if(iVerfityResult!=null && !h5Verify){
            iVerfityResult.onVerfityEx(url);
            return true;
        }
        //微信支付地址，唤起微信
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business/")) {
            // With a null Activity the install check is skipped, and toWeChatPay then does
            // nothing, but the URL is still consumed.
            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
            } else {
                toWeChatPay(url);
            }
            return true;
        } else if (url.startsWith(PayConstant.ALI_PAY)) {
            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.eg.android.AlipayGphone")) {
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            } else {
                // Once the app is found, this link is loaded inside the WebView rather than sent
                // through an intent.
                view.loadUrl(url);
            }
            return true;
        }
        if (url.indexOf("?")>0) {

            String newString = url.substring(0, url.indexOf("?"));
            LogUtils.e("TAG", "url1:" + newString);
            String newUrl=  newString.substring(newString.lastIndexOf("/") + 1);
            LogUtils.e("TAG", "newString:" + newUrl);
            if (newUrl.equals("pay_result.html")) {
                view.loadUrl(url);
                return true;
            }
        }
        // The prefixes are tested in order and the first match wins; this one returns to the
        // previous page instead of loading the result.
        if (url.startsWith(PayConstant.getAliPayResult())) {
            view.goBack();
            return true;
        } else if (url.startsWith(PayConstant.getVideoVipAliPayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getLtfcAliPayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getLtfcAliPayResultLenovo())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getAliCloudPlayResult())) {//阿里云产品支付
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getAliLtfcPlayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getYiYuanPayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getPhoneReminderResult())) {//来电提醒产品支付
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getTianYiPayResult())) {//天翼产品支付
            view.loadUrl(url);
            return true;
        }  else if (url.startsWith(PayConstant.getHuahaiPayResult())) {//华海产品支付
            // Stores the full result URL. For "renew" URLs the device id is concatenated straight
            // onto the end of the URL.
            redirect_url = url;
            if(url.contains("renew")) {
                view.loadUrl(url+mDeviceId);
            } else {
                view.loadUrl(url);
            }
            return true;
        } else if (!url.contains("platformapi/startApp") && !url.contains("alipays") && !url.contains("alipay")) {
            //此处调用于微信周期征收的跳转方式
            Log.i("TAG", "url--1:" + url);
            // Reached only for URLs without the three payment-app markers; only order and cycle
            // pages get custom headers, and every other URL here depends on h5Verify.
            if (url.contains(PayConstant.WEI_XIN_ORDER_PAGE) || url.contains(PayConstant.WECHATCYCLE_URL)) {
                // 微信支付
                Map<String, String> headers = new HashMap<String, String>();
                Log.i("TAG", "PayConstant.referer:" + PayConstant.referer);
                // With mStatus 1, PayConstant.referer is used unless it is empty while a
                // redirect_url parameter exists. Otherwise the parameter's host is used, or the
                // fixed CommonConstant page when there is no parameter.
                if (PayConstant.mStatus == 1 ) {
                    if(url.contains("redirect_url") && TextUtils.isEmpty(PayConstant.referer)){
                        headers.put("Referer", formatDomainName(url));
                    }else {
                        headers.put("Referer", PayConstant.referer);
                    }
                } else {
                    if(url.contains("redirect_url")){
                        headers.put("Referer", formatDomainName(url));
                    }else {
                        headers.put("Referer", CommonConstant.WEI_XIN_PAY_TO_H5_URL);
                    }
                }
                if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                    Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
                } else {
                    //截取出redirect_url参数中的完整链接
                    int redirectStat = url.indexOf("&redirect_url");
                    // Requires "&redirect_url" to be preceded by a character; 14 skips
                    // "&redirect_url=".
                    if (redirectStat > 0) {
                        int valueStart = redirectStat + 14;
                        try {
                            redirect_url = url.substring(valueStart);//裁剪出redirect_url参数
                            Log.i("TAG", "redirect_url--aaaa：" + redirect_url);
                            // Decoded twice so a value encoded twice comes back plain, then cut at
                            // the first "&header".
                            String decodedUrl = URLDecoder.decode(URLDecoder.decode(redirect_url, "UTF-8"), "UTF-8");//字符编码转换
                            int headerIndex = decodedUrl.indexOf("&header");
                            if (headerIndex != -1) {
                                redirect_url = decodedUrl.substring(0, headerIndex);
                                Log.i("TAG", "redirect_url--bbbb：" + redirect_url);
                            }
                            // The loaded URL drops "&redirect_url" and everything after it.
                            // "P?a=1&redirect_url=X" loads as "P?a=1".
                            url = url.substring(0, redirectStat);
                        } catch (StringIndexOutOfBoundsException | IllegalArgumentException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                    //截取出微信周期的referer链接
                    if (url.contains("&referer=")) {
                        // 9 is the length of "&referer="; everything after it, undecoded, replaces
                        // redirect_url.
                        int refererStart = url.indexOf("&referer=") + 9;
                        if (refererStart > 0) {
                            redirect_url = url.substring(refererStart);
                            Log.i("TAG", "redirect_url--微信周期：" + redirect_url);
                        }
                    }
                    Log.i("TAG", "headers--1:" + headers.toString() + "  url:" + url);
                    // Loads the trimmed URL with the Referer chosen above; when the install check
                    // fails nothing is loaded.
                    view.loadUrl(url, headers);
                }
            } else {
               // For a non-order URL, true is returned here only when it verified, so a
               // fall-through below always has h5Verify false.
               if (h5Verify) {
                    view.loadUrl(url);
                    return true;
                }
            }
            // For order pages this is true for http(s) URLs or unverified ones, so WebView does
            // not load them again; false lets WebView load a verified non-http URL itself.
            return url.startsWith("http") || url.startsWith("https") || !h5Verify;
        } else {
            //跳转支付宝
            toAliPay(url);
            // Links containing "alipay", "alipays" or "platformapi/startApp" that missed the
            // earlier prefix check leave the WebView through an intent.
            return true;
        }
    }

    /**
     * 根据url跳转微信
     */
    private void toWeChatPay(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (mActivity != null) {
            try {
                // Request code 100 sends the outcome to the host Activity's onActivityResult; any
                // failure to start, such as no handler app, shows a toast instead.
                mActivity.startActivityForResult(intent, 100);
            } catch (Exception e) {
                Toast.makeText(mActivity, R.string.make_sure_install_login_wechat, Toast.LENGTH_LONG).show();
                LogUtils.d("请确保已经安装并登录微信");
            }
        }
    }

    /**
     * 根据url跳转支付宝
     */
    private void toAliPay(String url) {
        if (mActivity != null) {
            try {
                // Started without a result callback, unlike the weixin intent.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception e) {
                LogUtils.d("请确保已经安装并登录支付宝");
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            }
        }
    }
}
