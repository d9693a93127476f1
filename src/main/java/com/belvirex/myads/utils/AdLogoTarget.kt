/*
 * Glide target that shows a loaded drawable as a 16dp square icon at the left of a TextView, with
 * 8dp of padding before the text.
 */
package com.belvirex.myads.utils

import com.belvirex.ads.utils.CommonUtil
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AdLogoTarget(private val tvAd: TextView) : SimpleTarget<Drawable>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Failure removes every compound drawable, including any icon shown earlier.
        tvAd.setCompoundDrawables(null, null, null, null)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // setCompoundDrawables draws a drawable only within bounds that are already set, so
        // without this the icon would not appear at the intended size.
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
