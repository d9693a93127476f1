/*
 * Decides whether a page URL may load. It checks the scheme, parses out the host, and accepts the
 * URL when the host equals, or is a subdomain of, an entry in the server list or, failing that, in
 * the fixed local list. The WebViewClient returned by addVerifyH5ToWebview and
 * VerfityWebViewClient both call verify for each navigation and block any URL it rejects. The
 * server list is shared static state that setNetDomainVerificationList replaces wholesale.
 */
package com.belvirex.lib_common_ui.util;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvirex.sdk.logger.LogUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class H5Helper {
    private static final String TAG = "H5Helper";
    //服务端下发的域名白名单
    private static List<String> netDomainVerificationList = new ArrayList<>();
    //本地域名白名单
    private static final String[] DOMAIN_VERIFICATION = {"umeng.com",
            "qq.com",
            "vivo.com.cn",
            "oppomobile.com",
            "mi.com",
            "huawei.com",
            "csjplatform.com",
            "tencent.com",
            "msa-alliance.cn",
            "kuaishou.com",
            "toponad.com",
            "mintegral.com",
            "throughtek.cn",
            "beizi.biz",
            "aliyun.com",
            "alicdn.com",
            "github.com",
            "hihonor.com",
            "baidu.com",
            "taptap.cn",
            "qttunion.com",
            "ubixai.com",
            "tradplusad.com",
            "google.cn",
            "opendoc.jd.com",
            "qiniu.com",
            "7moor.com",
            "zsmobi.com",
            "haiiot.com",
            "vendor-iot.example",
            "vendor-cloud.example",
            "qalink.cn",
            "lenovo.com.cn",
            "weizhiwl.com",
            "alipay.com",
            "taobao.com",
            "qacloud.com.cn",
            "wx.tenpay.com",
            "sina.cn",
            "sina.com.cn",
            "sina.com",
            "geetest.com",
            "lenovomm.com",
    };

    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    // 支付宝下载地址 为放行并不做验证
    private static final String ALI_DOWNLOAD_URL = "alipays://";
    // 微信下载地址 为放行并不做验证
    private static final String WX_DOWNLOAD_URL = "weixin://";

    public static List<String> getNetDomainVerificationList() {
        return netDomainVerificationList;
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list, so later
     * changes to the argument have no effect. The argument must not be null.
     */
    public static void setNetDomainVerificationList(List<String> netDomainVerificationList) {
        H5Helper.netDomainVerificationList.clear();
        H5Helper.netDomainVerificationList.addAll(netDomainVerificationList);
    }

    /**
     * 通过验证是否是以白名单的域名来校验h5地址是否合法
     * 此方法是为了校验h5地址是不是合法地址
     *
     * @param url
     * @return true 表示验证通过 false表示验证不通过
     */
    public static boolean verify(String url) {

        // 不为空，且是https、http、支付宝或微信协议才继续校验，其余一律不通过
        if (!TextUtils.isEmpty(url) && (url.startsWith(HTTPS) || url.startsWith(HTTP) || url.startsWith(ALI_DOWNLOAD_URL) || url.startsWith(WX_DOWNLOAD_URL))) {
            // 为ali_download_url 或者 wx_download_url不做验证直接放行
            if (url.startsWith(ALI_DOWNLOAD_URL) || url.startsWith(WX_DOWNLOAD_URL)) {
                // URLs with the two app schemes are accepted as they are, with no host check.
                LogUtils.i(TAG, url + ", verifyLocal success");
                return true;
            }
            URL ur;
            try {
                // A malformed URL returns false instead of throwing.
                // Tabs and line breaks are dropped and backslashes read as slashes, as the WebView does.
                ur = new URL(url.replaceAll("[\\t\\n\\r]", "").replace('\\', '/'));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            String h5Domain = ur.getHost();
            LogUtils.i(TAG, "h5Domain:" + h5Domain);
            // 先校验server是否下发
            // server未下发或者验证失败，则校验本地是不是通过
            if (verifyNet(h5Domain) || verifyLocal(h5Domain)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 本地验证
     *
     * @param url
     */
    private static boolean verifyLocal(String url) {
        boolean isVerify = true;
        if (TextUtils.isEmpty(url)) {
            isVerify = false;
            return isVerify;
        }
        // A match needs the whole entry or a dot in front of it: "api.vendor-iot.example" matches
        // "vendor-iot.example", but "myvendor-iot.example" does not. The flag is reset on each
        // pass, so after the loop it is true only if some entry matched.
        for (String unitDomain : DOMAIN_VERIFICATION) {
            isVerify = true;
            if (url.equals(unitDomain) || url.endsWith("." + unitDomain)) {
                break;
            }
            isVerify = false;
        }
        if (isVerify) {
            LogUtils.i(TAG, url + ", verifyLocal success");
        } else {
            LogUtils.i(TAG, url + ", verifyLocal fail");
        }
        return isVerify;
    }

    private static boolean verifyNet(String url) {
        boolean isVerify = false;
        // An empty server list fails here, so verify falls back to the local list.
        if (netDomainVerificationList == null || netDomainVerificationList.size() == 0) {
            isVerify = false;
            return isVerify;
        }
        if (TextUtils.isEmpty(url)) {
            isVerify = false;
            return isVerify;
        }
        for (String unitDomain : netDomainVerificationList) {
            isVerify = true;
            // Applies the same suffix rule as verifyLocal to the server entries, with a dot
            // required before a partial match.
            if (url.equals(unitDomain) || url.endsWith("." + unitDomain)) {
                break;
            }
            isVerify = false;
        }
        if (isVerify) {
            LogUtils.i(TAG, url + ", verifyNet success");
        } else {
            LogUtils.i(TAG, url + ", verifyNet fail");
        }
        return isVerify;
    }

    /**
     * Instance method that installs a client returning true, which stops the WebView from loading,
     * for each target URL that verify rejects; accepted URLs load normally. It replaces any client
     * already set on the WebView.
     */
    public void addVerifyH5ToWebview(WebView webView) {
        // 为webView添加h5地址的验证操作
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Logs the page currently shown rather than the target; the target comes from the
                // request.
                LogUtils.i(TAG, "start to shouldOverrideUrlLoading url:" + view.getUrl());
                // 校验即将加载的地址
                String targetUrl = request.getUrl() == null ? null : request.getUrl().toString();
                return !H5Helper.verify(targetUrl);
            }
        });
    }

    /**
     * A reusable client that applies the same rule. It overrides both overloads so the check runs
     * whichever one the platform calls; older API levels call the String form.
     */
    public static class VerfityWebViewClient extends WebViewClient {
        public VerfityWebViewClient() {
            LogUtils.i(TAG,"VerfityWebViewClient");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtils.i(TAG, "start to shouldOverrideUrlLoading url:" + view.getUrl());
            String h5Domain = request.getUrl() == null ? null : request.getUrl().toString();
            // verify is called once for this log line and again for the returned decision.
            LogUtils.i(TAG,"h5是否验证通过"+H5Helper.verify(h5Domain));
            return !H5Helper.verify(h5Domain);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlstring) {
            LogUtils.i(TAG, "start to shouldOverrideUrlLoading urlstring:" + urlstring);
            String h5Domain = urlstring;
            LogUtils.i(TAG,"h5是否验证通过"+H5Helper.verify(h5Domain));
            return !H5Helper.verify(h5Domain);
        }
    }
}
