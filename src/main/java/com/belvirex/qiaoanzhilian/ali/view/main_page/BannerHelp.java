/*
 * Turns banner clicks into navigation. initBanner binds banner beans to a carousel, loads images
 * with Glide and, on click, logs an analytics event for the placement before calling jumpPage.
 * jumpPage and clickBannerEvent share one dispatch order: belvirex_goto links go to the native
 * router, and links carrying both vas_pkg_id and product_id open IntelligentDetailsH5Activity. Any
 * other link opens CloudToH5Activity with a bundle built from the title, a flag from getFlag, a
 * device picked from MainPageHelper's device list and a vas type. jumpWeb follows the same order
 * without the native step, and the cloudBannerClick overloads adapt two banner types to jumpPage.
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
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.MarketingOperationPopUpInfoResp;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class BannerHelp {
    /**
     * Placement codes passed to initBanner as bannerType; each one selects a different analytics
     * event on click.
     */
    public static final int POSITION_MAIN_INDEX = 0;
    public static final int POSITION_INTELLIGENT_INDEX = 1;
    public static final int POSITION_MESSAGE_CENTER_INDEX = 2;
    private static String TAG = "BannerHelp";

    @NonNull
    private static String getFlag(@NonNull String url) {
        // The checks run in order, so a URL containing both paths gets "2".
        if (url.contains("cs_public/bannerPage.html")) {
            //banner页H5链接，flag为2
            return "2";
        } else if (url.contains("cs_public/index.html")) {
            //index页H5链接，flag定为3
            return "3";
        } else {
            //其他链接默认为1
            return "1";
        }
    }

    public static void initBanner(int bannerType, List<GetBannerDetailResponse.DataBean> bannerList,
                                  Banner banner, Activity activity, LifecycleOwner owner) {
        // Returns without touching the banner when the activity is gone, since the click handler
        // and indicator below use it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        banner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data,
                                   int position, int size) {
                // Each image is requested with fixed Referer and User-Agent headers, and
                // banner_error_icon is shown if the load fails.
                GlideUrl glideUrl = new GlideUrl(data.getImageLink(), new LazyHeaders.Builder()
                        .addHeader("Referer", CommonConstant.DUI_TANG_URL)
                        .addHeader("User-Agent","Mozilla/5.0")
                        .build());
                Glide.with(holder.itemView)
                        .load(glideUrl)
                        .error(R.drawable.banner_error_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(owner).setIndicatorSelectedColor(Color.parseColor("#85FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#651A1A1A")).setBannerRound(QMUIDisplayHelper.dp2px(BasicApplication.getAppContext(), 12)).setOnBannerListener((data, position) -> {
                    // The click data is the bound DataBean. The two main placements report the
                    // banner id, while the message center reports the 1-based position instead.
                    GetBannerDetailResponse.DataBean bannerBean = (GetBannerDetailResponse.DataBean) data;
                    if (bannerType == POSITION_INTELLIGENT_INDEX) {
                        EventTracer.typeUmeng().eventId("SmartAI_banner")
                                .addAttribute("SmartAI_banner_id", bannerBean.getId())
                                .trace();
                    } else if (bannerType == POSITION_MAIN_INDEX) {
                        EventTracer.typeUmeng().eventId("home_banner_click")
                                .addAttribute("home_banner_id", bannerBean.getId())
                                .trace();
                    } else if (bannerType == POSITION_MESSAGE_CENTER_INDEX) {
                        EventTracer.typeUmeng().eventId("news_banner_click")
                                .addAttribute("news_banner_id", (position + 1))
                                .trace();
                    }
                    // Carousel clicks pass an empty device id, so jumpPage falls back to the first
                    // listed device and sends flag "3" for H5 pages.
                    jumpPage(activity, "", bannerBean.getH5Link(), bannerBean.getName());
                }).setIndicator(new CircleIndicator(activity));
    }

    /**
     * 云存储中运营banner的点击逻辑
     */
    public static void cloudBannerClick(Activity activity, NewDeviceInfo newDeviceInfo, MarketingOperationPopUpInfoResp.BannerApiInfo bannerApiInfo) {
        // Null banner info does nothing. A missing device gives an empty id, which jumpPage treats
        // as no device.
        if (bannerApiInfo == null) return;
        LogUtils.d(TAG, "cloudBannerClick: " + bannerApiInfo.getDetailName());
        String deviceId = Check.isNotNull(newDeviceInfo) ? newDeviceInfo.getDeviceid() : "";
        LogUtils.d(TAG, "cloudBannerClick deviceId: " + deviceId);
        jumpPage(activity, deviceId, bannerApiInfo.getJumpLink(), bannerApiInfo.getDetailName());
    }

    /**
     * Same flow for a DataBean, using its jump link rather than its H5 link.
     */
    public static void cloudBannerClick(Activity activity, NewDeviceInfo newDeviceInfo, GetBannerDetailResponse.DataBean bannerApiInfo) {
        if (bannerApiInfo == null) return;
        String deviceId = Check.isNotNull(newDeviceInfo) ? newDeviceInfo.getDeviceid() : "";
        jumpPage(activity, deviceId, bannerApiInfo.getJumpLink(), bannerApiInfo.getName());
    }

    public static void jumpWeb(Activity activity, String deviceId, String h5Link, String name) {
        // Dispatches like jumpPage but has no belvirex_goto branch and sends a fixed vas type of
        // "10".
        if (TextUtils.isEmpty(h5Link) || activity == null) return;
        try {
            Uri uri = Uri.parse(h5Link);
            // A link such as ...?vas_pkg_id=5&product_id=12 opens IntelligentDetailsH5Activity
            // with product 12 and package 5. A non-numeric value throws, is logged, and ends the
            // click with no page opened.
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");
            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vasPkgIdInt = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(activity, Integer.parseInt(productId), vasPkgIdInt, 1101);
                return;
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }
        String flag = getFlag(h5Link);
        if (TextUtils.isEmpty(flag)) {
            CommonH5Activity.startWith(activity, h5Link);
        } else {
            NewDeviceInfo deviceInfoChoose = null;
            if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                // Prefers the device matching deviceId, otherwise the first in the list. With a
                // null or empty list the bundle gets a null device.
                deviceInfoChoose = MainPageHelper.getDeviceInfoById(deviceId);
                if (deviceInfoChoose == null) {
                    deviceInfoChoose = MainPageHelper.getDeviceListData().get(0);
                }
            }
            Bundle bundle = VasProvisionModelImpl.getBundleBanner(name, flag, deviceInfoChoose, h5Link, "10");
            bundle.putString("page_title", name);
            Intent intent = new Intent(activity, CloudToH5Activity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转页面
     *
     * @param deviceId 为空时flag传3
     */
    public static void jumpPage(Activity activity, String deviceId, String h5Link, String name) {
        LogUtils.d(TAG, "cloudBannerClick jumpPage: " + deviceId);
        // An empty link or missing activity ends the click before any navigation.
        if (TextUtils.isEmpty(h5Link) || activity == null) return;
        LogUtils.d(TAG, "cloudBannerClick 新跳转拦截: " + deviceId);
        if (h5Link.startsWith("belvirex_goto://")) {
            if (Check.isNotEmpty(deviceId) && !h5Link.contains("deviceId=")) {
                if (h5Link.contains("?")) {
                    h5Link = h5Link + "#deviceId=" + deviceId;
                } else {
                    h5Link = h5Link + "?deviceId=" + deviceId;
                }
            }
            BelvirexGoToNativeTools.Companion.getInstance().goToNative(activity, h5Link);
            return;
        }
        try {
            Uri uri = Uri.parse(h5Link);
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");
            // Same product-link check as jumpWeb. Parse or number errors end the click after
            // logging.
            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vasPkgIdInt = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(activity, Integer.parseInt(productId), vasPkgIdInt, 1101);
                return;
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }
        String flag = getFlag(h5Link);
        NewDeviceInfo deviceInfoChoose = null;
        // The device is chosen before the flag branch because both the common H5 page and the
        // cloud bundle take it.
        if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
            if (Check.isNotEmpty(deviceId)) {
                deviceInfoChoose = MainPageHelper.getDeviceInfoById(deviceId);
            }
            if (deviceInfoChoose == null) {
                deviceInfoChoose = MainPageHelper.getDeviceListData().get(0);
            }
        }
        if (TextUtils.isEmpty(flag)) {
            CommonH5Activity.startWith(activity, h5Link, "", VasProvisionModelImpl.getCommonToH5Json(deviceInfoChoose));
        } else {
            // Without a device id the flag is forced to "3" whatever getFlag returned; e.g. a
            // bannerPage link clicked from the home carousel is sent with "3", not "2".
            flag = TextUtils.isEmpty(deviceId) ? "3" : flag;
            // 如果没值，给一个初始值
            name = TextUtils.isEmpty(name) ? "云存储" : name;
            // The vas type comes from the chosen device, or "0" when no device list is available.
            Bundle bundle = VasProvisionModelImpl.getBundleBanner(name, flag, deviceInfoChoose, h5Link, deviceInfoChoose != null ? deviceInfoChoose.getVasType() : "0");
            bundle.putString("page_title", name);
            Intent intent = new Intent(activity, CloudToH5Activity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public static void clickBannerEvent(Activity activity, String name, @NonNull String h5Link, String uMengEventId, String uMengAttr, int uMengAttrValue, String deviceId) {
        // Uses "18" as the vas type.
        clickBannerEvent(activity, name, h5Link, uMengEventId, uMengAttr, uMengAttrValue, deviceId, "18");
    }

    /**
     * 运营banner位置的点击逻辑
     *
     * @param deviceId 为空时使用设备列表中的第一个设备
     */
    public static void clickBannerEvent(Activity activity, String name, @NonNull String h5Link, String uMengEventId, String uMengAttr, int uMengAttrValue, String deviceId, String vasType) {
        LogUtils.d(TAG, "uMengEventId:" + uMengEventId + ",uMengAttr:" + uMengAttr + ",uMengAttrValue:" + uMengAttrValue + ",vasType:" + vasType);
        // The event is traced before the link is checked, so it is logged even when the link is
        // empty and nothing opens. The attribute is added only when its name is non-empty.
        if (TextUtils.isEmpty(uMengAttr)) {
            EventTracer.typeUmeng().eventId(uMengEventId)
                    .trace();
        } else {
            EventTracer.typeUmeng().eventId(uMengEventId)
                    .addAttribute(uMengAttr, uMengAttrValue)
                    .trace();
        }
        if (TextUtils.isEmpty(h5Link)) return;
        // 判断跳转的类型
        if (h5Link.startsWith("belvirex_goto://")) {
            if (Check.isNotEmpty(deviceId) && !h5Link.contains("deviceId=")) {
                if (h5Link.contains("?")) {
                    h5Link = h5Link + "#deviceId=" + deviceId;
                } else {
                    h5Link = h5Link + "?deviceId=" + deviceId;
                }
            }
            BelvirexGoToNativeTools.Companion.getInstance().goToNative(activity, h5Link);
            return;
        }
        try {
            Uri uri = Uri.parse(h5Link);
            String vasPkgId = uri.getQueryParameter("vas_pkg_id");
            String productId = uri.getQueryParameter("product_id");
            if (!TextUtils.isEmpty(vasPkgId) && !TextUtils.isEmpty(productId)) {
                int vasPkgIdInt = Integer.parseInt(vasPkgId);
                IntelligentDetailsH5Activity.start(activity, Integer.parseInt(productId), vasPkgIdInt, 1101);
                return;
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
            return;
        }
        // Reached only by links bound for CloudToH5Activity. belvirex_goto and product links return
        // earlier.
        MainEventClsLogger.reportEvent("0", "AI_anaiytics_pay_visit", "AI_anaiytics_pay");
        String flag = getFlag(h5Link);
        LogUtils.i(TAG, "h5Link = " + h5Link + " , title = " + name);
        NewDeviceInfo deviceInfoChoose = null;
        // The id lookup runs even when the device list is null. Only then is the first listed
        // device tried, so the device can still end up null.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfoChoose = MainPageHelper.getDeviceInfoById(deviceId);
        }
        if (deviceInfoChoose == null) {
            if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                deviceInfoChoose = MainPageHelper.getDeviceListData().get(0);
            }
        }

        // Unlike jumpPage, the flag from getFlag is kept even without a device id, and the
        // caller's vasType is passed through unchanged.
        Bundle bundle = VasProvisionModelImpl.getBundleBanner(name, flag, deviceInfoChoose, h5Link, vasType);
        bundle.putString("page_title", name);
        Intent intent = new Intent(activity, CloudToH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
