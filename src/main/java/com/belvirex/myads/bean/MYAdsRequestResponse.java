/*
 * Java bean tree for the API request's answer. The response holds the error fields and Data; Data
 * holds the price text and a SureAd; SureAd holds the source fields and one Ad; and Ad holds
 * images, a Monitor and flat lists of tracking addresses. The classes hold no logic: getters
 * return the stored field, which is null, 0 or false until set. Every class is Serializable, so
 * the whole tree can be written out with the MYAdsLoadedBean that keeps it in apiRequestResponse.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;

/**
 * Answer of the MYAds API ad request (/api/adssp/adx/v2/request): the bid price and the one ad ("sureAd") the ad
 * centre picked. Ads of some DSPs arrive in the DSP's own field names (dUrl, srcUrls, clickUrl, monitorUrl, winUrl,
 * noticeUrl, targetUrl, image, ecpm, deep_link); the report code maps them onto img, monitor, landing, price, deeplink.
 */
public class MYAdsRequestResponse implements Serializable {

    /**
     * Kept as text, like the error code of the other MYAds answers.
     */
    private String error_code;
    private String error_msg;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    /**
     * Static, so a Data can be built without an enclosing response; SureAd and Ad are static too.
     */
    public static class Data implements Serializable {
        /**
         * The price comes as text; any comparison with another price has to parse it first, and a
         * null string means none was set.
         */
        private String adPrice;
        private SureAd sureAd;

        public String getAdPrice() {
            return adPrice;
        }

        public void setAdPrice(String adPrice) {
            this.adPrice = adPrice;
        }

        public SureAd getSureAd() {
            return sureAd;
        }

        public void setSureAd(SureAd sureAd) {
            this.sureAd = sureAd;
        }
    }

    public static class SureAd implements Serializable {
        private String sourceId;
        /**
         * An int code, 0 until set; nothing here gives its values meaning.
         */
        private int sourceIdType;
        private String platform;
        private String sc;
        /**
         * Null until set, so the chain getData().getSureAd().getAd() needs a null check at each
         * step.
         */
        private Ad ad;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceIdType() {
            return sourceIdType;
        }

        public void setSourceIdType(int sourceIdType) {
            this.sourceIdType = sourceIdType;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public Ad getAd() {
            return ad;
        }

        public void setAd(Ad ad) {
            this.ad = ad;
        }
    }

    /**
     * Keeps the common field names and the DSP names side by side as separate fields. Nothing here
     * merges them, so a reader checks both, e.g. getDeeplink() and getDeep_link(), or getImg() and
     * getImage().
     */
    public static class Ad implements Serializable {
        /**
         * landing and targetUrl are separate string fields; either may be null.
         */
        private String landing;
        private String deeplink;
        private String deep_link;
        /**
         * price and ecpm are both text and independent; either or both can be null.
         */
        private String price;
        private String ecpm;
        /**
         * adLogo and from_logo are separate strings too.
         */
        private String adLogo;
        private String from_logo;
        private String targetUrl;
        private Img img;
        private Img image;
        /**
         * Tracking addresses come in two shapes: grouped in this Monitor, or flat on Ad in dUrl,
         * srcUrls, clickUrl, monitorUrl, winUrl and noticeUrl.
         */
        private Monitor monitor;
        /**
         * Lists of address strings, null when not set; no entry is checked here.
         */
        private java.util.List<String> dUrl;
        private java.util.List<String> srcUrls;
        private java.util.List<String> clickUrl;
        private java.util.List<String> monitorUrl;
        /**
         * A list here, while noticeUrl below and Monitor.win_notice_url are single strings, so
         * code reading win notices handles both forms.
         */
        private java.util.List<String> winUrl;
        private String noticeUrl;
        /**
         * The deeplink state lists appear both here and in Monitor, under the same names.
         */
        private java.util.List<String> dp_succ;
        private java.util.List<String> dp_fail;
        private java.util.List<String> dp_start;

        public String getLanding() {
            return landing;
        }

        public void setLanding(String landing) {
            this.landing = landing;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEcpm() {
            return ecpm;
        }

        public void setEcpm(String ecpm) {
            this.ecpm = ecpm;
        }

        public String getAdLogo() {
            return adLogo;
        }

        public void setAdLogo(String adLogo) {
            this.adLogo = adLogo;
        }

        public String getFrom_logo() {
            return from_logo;
        }

        public void setFrom_logo(String from_logo) {
            this.from_logo = from_logo;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public Img getImg() {
            return img;
        }

        public void setImg(Img img) {
            this.img = img;
        }

        public Img getImage() {
            return image;
        }

        public void setImage(Img image) {
            this.image = image;
        }

        public Monitor getMonitor() {
            return monitor;
        }

        public void setMonitor(Monitor monitor) {
            this.monitor = monitor;
        }

        /**
         * Accessor spelled getdUrl, keeping the field's lower-case first letter after get; tools
         * that derive property names from accessors see it as dUrl.
         */
        public java.util.List<String> getdUrl() {
            return dUrl;
        }

        public void setdUrl(java.util.List<String> dUrl) {
            this.dUrl = dUrl;
        }

        public java.util.List<String> getSrcUrls() {
            return srcUrls;
        }

        public void setSrcUrls(java.util.List<String> srcUrls) {
            this.srcUrls = srcUrls;
        }

        public java.util.List<String> getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(java.util.List<String> clickUrl) {
            this.clickUrl = clickUrl;
        }

        public java.util.List<String> getMonitorUrl() {
            return monitorUrl;
        }

        public void setMonitorUrl(java.util.List<String> monitorUrl) {
            this.monitorUrl = monitorUrl;
        }

        public java.util.List<String> getWinUrl() {
            return winUrl;
        }

        public void setWinUrl(java.util.List<String> winUrl) {
            this.winUrl = winUrl;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public java.util.List<String> getDp_succ() {
            return dp_succ;
        }

        public void setDp_succ(java.util.List<String> dp_succ) {
            this.dp_succ = dp_succ;
        }

        public java.util.List<String> getDp_fail() {
            return dp_fail;
        }

        public void setDp_fail(java.util.List<String> dp_fail) {
            this.dp_fail = dp_fail;
        }

        public java.util.List<String> getDp_start() {
            return dp_start;
        }

        public void setDp_start(java.util.List<String> dp_start) {
            this.dp_start = dp_start;
        }
    }

    /** An ad image: its address and size in pixels. */
    public class Img implements Serializable {
        /**
         * Img is an inner class, not static like Data or Ad. Each instance is tied to an enclosing
         * MYAdsRequestResponse, so code outside the outer class makes one with response.new Img().
         */
        private String url;
        /**
         * Width and height are ints, 0 until set.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Tracking addresses of an ad: impression, click, win notice and deeplink states. */
    public class Monitor implements Serializable {
        /**
         * Monitor is an inner class too, tied to an enclosing response like Img; its lists are
         * null until set, not empty.
         */
        private java.util.List<String> impress_urls;
        private java.util.List<String> click_urls;
        private String win_notice_url;
        private java.util.List<String> dp_succ;
        private java.util.List<String> dp_fail;
        private java.util.List<String> dp_start;

        public java.util.List<String> getImpress_urls() {
            return impress_urls;
        }

        public void setImpress_urls(java.util.List<String> impress_urls) {
            this.impress_urls = impress_urls;
        }

        public java.util.List<String> getClick_urls() {
            return click_urls;
        }

        public void setClick_urls(java.util.List<String> click_urls) {
            this.click_urls = click_urls;
        }

        public String getWin_notice_url() {
            return win_notice_url;
        }

        public void setWin_notice_url(String win_notice_url) {
            this.win_notice_url = win_notice_url;
        }

        public java.util.List<String> getDp_succ() {
            return dp_succ;
        }

        public void setDp_succ(java.util.List<String> dp_succ) {
            this.dp_succ = dp_succ;
        }

        public java.util.List<String> getDp_fail() {
            return dp_fail;
        }

        public void setDp_fail(java.util.List<String> dp_fail) {
            this.dp_fail = dp_fail;
        }

        public java.util.List<String> getDp_start() {
            return dp_start;
        }

        public void setDp_start(java.util.List<String> dp_start) {
            this.dp_start = dp_start;
        }
    }
}
