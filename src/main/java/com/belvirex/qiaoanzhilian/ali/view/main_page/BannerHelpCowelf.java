/*
 * Helpers that handle taps on home, smart-feature, message-centre and cloud banners by logging a
 * tracking event and then opening the right in-app page for the banner's link. Every click path
 * first checks the link for both vas_pkg_id and product_id query values and, if found, opens the
 * package detail page directly. Otherwise getFlag sorts the link into a help-page template, a
 * device is picked from MainPageHelper's device list, and VasProvisionModelImpl builds the extras
 * for CloudToH5Activity. initBanner wires the same flow into a Banner widget, with image loading
 * through Glide.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 类描述：设备主页轮播状态监听：获取1-n张图和标题等，进行轮播
 *
 */

public class BannerHelpCowelf {
    /**
     * Log tag shared by the log calls in this class.
     */
    private static String TAG = "BannerHelp";

    /**
     * Tracks the click first, so the event is logged even when the link is empty and nothing
     * opens. Device choice: the device with deviceId if found, else the first listed device, else
     * null; the vas type passed to the bundle is always the fixed "18".
     */
    public static void clickBannerEvent(Activity context, String title, @NonNull String h5Link, String uMengEventId, String uMengAttr, int uMengAttrValue, String deviceId) {
        LogUtils.d(TAG, "uMengEventId:" + uMengEventId + ",uMengAttr:" + uMengAttr + ",uMengAttrValue:" + uMengAttrValue);
        // With no attribute name the event goes out bare, and uMengAttrValue is ignored.
        if (TextUtils.isEmpty(uMengAttr)) {
            EventTracer.typeUmeng().eventId(uMengEventId).trace();
        } else {
            EventTracer.typeUmeng().eventId(uMengEventId).addAttribute(uMengAttr, uMengAttrValue).trace();
        }

        if (TextUtils.isEmpty(h5Link)) {
            return;
        }

        // A link such as "...?vas_pkg_id=5&product_id=7" opens IntelligentDetailsH5Activity with
        // product 7 and package 5; a link with only one of the two falls through to the H5 path.
        try {
            Uri uri = Uri.parse(h5Link);
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");

            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vas_pkg_id = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(context, Integer.parseInt(productId), vas_pkg_id, 1101);
                return;
            }

        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }

        String flag = getFlag(h5Link);
        LogUtils.i(TAG, "h5Link = " + h5Link + " , title = " + title);

        NewDeviceInfo deviceInfo = null;
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfo = MainPageHelper.getDeviceInfoById(deviceId);
        }
        if (deviceInfo == null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
            deviceInfo = MainPageHelper.getDeviceListData().get(0);
        }

        Bundle bundle = VasProvisionModelImpl.getBundleBanner(title, flag, deviceInfo, h5Link, "18");
        // page_title is set after the bundle is built, so it overrides any page_title that
        // getBundleBanner may have put in.
        bundle.putString("page_title", title);
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * position selects which screen this banner belongs to (one of the POSITION_* constants) and
     * only affects which tracking event is sent. Nothing is set up if the activity is null or
     * finishing.
     */
    public static void initBanner(int position, List<GetBannerDetailResponse.DataBean> image_urls, Banner banner, Activity context, LifecycleOwner lifecycleOwner) {
        if (context == null || context.isFinishing()) return;
        banner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(image_urls) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data, int position, int size) {

                // Each image is fetched with extra request headers, and a failed load shows the
                // banner_error_icon drawable instead.
                GlideUrl url = new GlideUrl(data.getImageLink(), new LazyHeaders.Builder()
                        .addHeader("Referer", "https://c-ssl.duitang.com").addHeader("User-Agent", "Mozilla/5.0").build());

                Glide.with(holder.itemView)
                        .load(url)
                        .error(R.drawable.banner_error_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(lifecycleOwner)//添加生命周期观察者
                .setIndicatorSelectedColor(Color.parseColor("#85FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#651A1A1A"))
                .setBannerRound(QMUIDisplayHelper.dp2px(BasicApplication.getAppContext(), 12))
                .setOnBannerListener((data, position_second) -> {

                    // position here is initBanner's screen index, while position_second is the
                    // zero-based index of the tapped slide, reported as 1-based.
                    GetBannerDetailResponse.DataBean bean = (GetBannerDetailResponse.DataBean) data;
                    // The smart-feature screen reports the banner's id; the home and
                    // message-centre screens report the slide number instead. Any other position
                    // sends no event but still navigates.
                    if (position == POSITION_INTELLIGENT_INDEX) {
                        EventTracer.typeUmeng().eventId("SmartAI_banner").addAttribute("SmartAI_banner_id", bean.getId()).trace();
                    } else if (position == POSITION_MAIN_INDEX) {
                        EventTracer.typeUmeng().eventId("home_banner").addAttribute("home_banner_id", position_second + 1).trace();
                    } else if (position == POSITION_MESSAGE_CENTER_INDEX) {
                        EventTracer.typeUmeng().eventId("news_banner_click").addAttribute("news_banner_id", position_second + 1).trace();
                    }


                    if (TextUtils.isEmpty(bean.getH5Link())) {
                        return;
                    }

                    try {

                        Uri uri = Uri.parse(bean.getH5Link());
                        String vasPkgId = uri.getQueryParameter("vas_pkg_id");
                        String productId = uri.getQueryParameter("product_id");

                        if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                            int vas_pkg_id = Integer.parseInt(vasPkgId);
                            IntelligentDetailsH5Activity.start(context, Integer.parseInt(productId), vas_pkg_id, 1101);
                            return;
                        }

                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                        return;
                    }

                    String flag = getFlag(bean.getH5Link());
                    String vasType = "";

                    NewDeviceInfo deviceInfo = null;
                    // Unlike clickBannerEvent, the device is always the first listed one, with no
                    // lookup by id.
                    if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                        deviceInfo = MainPageHelper.getDeviceListData().get(0);
                    }

                    // The device's vas type is used only for help-page links; for any other link,
                    // or when no device is listed, "10" is passed, even though the device itself
                    // may still go into the bundle.
                    if (!TextUtils.isEmpty(flag) && deviceInfo != null) {
                        vasType = deviceInfo.getVasType();
                    } else {
                        vasType = "10";
                    }

                    Bundle bundle = VasProvisionModelImpl.getBundleBanner(bean.getName(), flag, deviceInfo, bean.getH5Link(), vasType);
                    bundle.putString("page_title", bean.getName());
                    Intent intent = new Intent(context, CloudToH5Activity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }).setIndicator(new CircleIndicator(context));
    }

    /**
     * Screen indices accepted by initBanner's position parameter.
     */
    public static final int POSITION_MAIN_INDEX = 0;
    public static final int POSITION_INTELLIGENT_INDEX = 1;
    public static final int POSITION_MESSAGE_CENTER_INDEX = 2;

    /**
     * Opens a link from outside the banner widget without tracking. Links that getFlag does not
     * recognise open in the plain CommonH5Activity; only help-page links go through
     * CloudToH5Activity with device extras.
     */
    public static void jumpWeb(Activity context, String deviceId, String link, String name){

        if (TextUtils.isEmpty(link) || context == null) {
            return;
        }

        try {
            Uri uri = Uri.parse(link);
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");

            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vas_pkg_id = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(context, Integer.parseInt(productId), vas_pkg_id, 1101);
                return;
            }

        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }

        String flag = getFlag(link);

        if (TextUtils.isEmpty(flag)) {
            CommonH5Activity.startWith(context, link);
        } else {

            NewDeviceInfo deviceInfo = null;
            if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                // The id lookup is done only when the list has entries; if it finds nothing, the
                // first listed device is used, and with an empty list the device stays null and
                // the vas type becomes "10".
                deviceInfo = MainPageHelper.getDeviceInfoById(deviceId);

                if (deviceInfo == null) {
                    deviceInfo = MainPageHelper.getDeviceListData().get(0);
                }
            }

            Bundle bundle = VasProvisionModelImpl.getBundleBanner(name, flag, deviceInfo, link, deviceInfo!=null?deviceInfo.getVasType():"10");
            bundle.putString("page_title", name);
            Intent intent = new Intent(context, CloudToH5Activity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Cloud-page click path where the caller supplies the device; bean must be non-null.
     * mDeviceInfo only decides the vas type for help-page links.
     */
    public static void cloudBannerClick(Activity context, NewDeviceInfo mDeviceInfo, GetBannerDetailResponse.DataBean bean){
        if (TextUtils.isEmpty(bean.getH5Link())) {
            return;
        }

        try {
            Uri uri = Uri.parse(bean.getH5Link());
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");

            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vas_pkg_id = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(context, Integer.parseInt(productId), vas_pkg_id, 1101);
                return;
            }

        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }

        String flag = getFlag(bean.getH5Link());
        String vasType = "10";

        if (!TextUtils.isEmpty(flag) && mDeviceInfo != null) {
            vasType = mDeviceInfo.getVasType();
        }

        NewDeviceInfo deviceInfo;
        // The first listed device fills in for a null mDeviceInfo in the bundle only; vasType was
        // already fixed to "10" in that case.
        if(mDeviceInfo == null && MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()){
            deviceInfo = MainPageHelper.getDeviceListData().get(0);
        } else {
            deviceInfo = mDeviceInfo;
        }

        Bundle bundle = VasProvisionModelImpl.getBundleBanner(bean.getName(), flag, deviceInfo, bean.getH5Link(), vasType);
        bundle.putString("page_title", bean.getName());
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Matching is by substring, and bannerPage.html is checked first; a link that is neither kind
     * yields the empty string, which callers treat as a non-help page.
     */
    @NonNull
    private static String getFlag(@NonNull String linkUrl) {
        //2为非常见问题模板，3为常见问题模板
        if(linkUrl.contains("cs_public/bannerPage.html")){
            return "2";
        }else if(linkUrl.contains("cs_public/index.html") || linkUrl.contains("cs_public_new/index.html")){
            return "3";
        }
        return "";
    }

}
