/*
 * Shows the first entry of a banner list in a custom dialog on the activity FlutterBoost reports
 * as current. The image is loaded with Glide through a request carrying Referer and User-Agent
 * headers, and it falls back to an error drawable. Tapping the image passes the cached device info
 * and the banner to BannerHelp, then closes the dialog; the close icon only closes it.
 * CloudViewModel.closeBanner runs from the dismiss listener, so it runs whichever way the dialog
 * is closed.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.idlefish.flutterboost.FlutterBoost
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.constant.CommonConstant
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse

/**
 * Handles banner data responses by showing a dialog with banner image and click action.
 */
internal class BannerDataHandler(
    private val cloudViewModel: CloudViewModel,
    private val deviceId: String
) : Function1<List<GetBannerDetailResponse.DataBean>?, Unit> {
    override fun invoke(list: List<GetBannerDetailResponse.DataBean>?) {
        // A null or empty list shows nothing, and closeBanner is not called.
        if (list.isNullOrEmpty()) {
            return
        }
        val bannerDetailBean = list?.first() ?: return
        val dialog = DialogHelper.showCustomDialog(
            FlutterBoost.instance().currentActivity(),
            R.layout.dialog_cloud_activity,
            false
        )
        // If showCustomDialog returns null, the call ends silently and the banner is never
        // reported as closed.
        dialog ?: return
        dialog.findViewById<View>(R.id.ic_Close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            cloudViewModel.closeBanner(6, deviceId)
        }
        // The image view is looked up after the listeners are set, so both close paths already
        // report through the dismiss listener.
        val iv = dialog.findViewById<ImageView>(R.id.iv_banner)
        Glide.with(FlutterBoost.instance().currentActivity())
            .load(
                GlideUrl(
                    bannerDetailBean.imageLink,
                    LazyHeaders.Builder().apply {
                        addHeader("Referer", CommonConstant.DUI_TANG_URL)
                        addHeader("User-Agent", "Mozilla/5.0")
                    }.build()
                )
            )
            .error(R.drawable.banner_error_icon)
            .into(iv)
        iv.setOnClickListener {
            // The device info is read at tap time rather than when the dialog opens, so it
            // reflects the cache at that moment.
            val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
            BannerHelp.cloudBannerClick(
                FlutterBoost.instance().currentActivity(),
                deviceInfo,
                bannerDetailBean
            )
            dialog.dismiss()
        }
    }
}
