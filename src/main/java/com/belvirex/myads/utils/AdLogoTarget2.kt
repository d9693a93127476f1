/*
 * Glide target that puts the loaded drawable at the left of the TextView, sized 16dp by 16dp and
 * followed by 8dp of padding.
 */
package com.belvirex.myads.utils

import com.belvirex.ads.utils.CommonUtil
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AdLogoTarget2(private val tvAd: TextView) : SimpleTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // On failure all four compound drawables are cleared, so no stale icon stays on the view.
        tvAd.setCompoundDrawables(null, null, null, null)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Bounds must be set before setCompoundDrawables, which uses them as given and does not
        // measure the drawable itself.
        resource.setBounds(
            0,
            0,
            CommonUtil.dp2px(tvAd.context, 16f),
            CommonUtil.dp2px(tvAd.context, 16f)
        )
        tvAd.setCompoundDrawables(resource, null, null, null)
        tvAd.compoundDrawablePadding = CommonUtil.dp2px(tvAd.context, 8f)
    }
}
