/*
 * Shows a full-width popup that lists face images in a RecyclerView and has an area that closes it
 * when tapped. The constructor inflates the data-binding layout, builds the FaceAdapter from the
 * initial list and device info, and sets the window flags. setFaceInfoList, refreshAdapter and
 * setOnItemClickListener all pass through to that adapter. When shown as a drop-down, the content
 * slides in from above.
 */
package com.belvirex.biz.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.belvirex.biz.adapter.FaceAdapter
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.databinding.PopupFaceBinding
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class FacePopup(
    val context: Context,
    var faceList: List<CloudFaceImgRsp.ImageInfoBean>,
    var deviceInfo: NewDeviceInfo
) : PopupWindow(context) {

    var binding: PopupFaceBinding? = null
    /**
     * Assigned only inside init's binding block, so the adapter calls below rely on inflation
     * having produced a binding.
     */
    lateinit var faceAdapter: FaceAdapter

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_face, null, false)
        binding?.let {
            it.vTouchOutside.setOnClickListener { dismiss() }
            faceAdapter = FaceAdapter(faceList, deviceInfo)
            it.rcyFace.adapter = faceAdapter
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Focusable together with outside-touchable lets a touch outside the window dismiss it.
        isFocusable = true
        animationStyle = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding?.root
    }

    fun refreshAdapter(position: Int) {
        faceAdapter.notifyItemChanged(position)
    }

    fun setFaceInfoList(data: List<CloudFaceImgRsp.ImageInfoBean>) {
        this.faceList = data
        faceAdapter.setList(faceList)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<CloudFaceImgRsp.ImageInfoBean>?) {
        faceAdapter.setOnItemClickListener(onItemClickListener)
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        binding?.let {
            // Measuring with UNSPECIFIED and size 0 makes linContent report its natural height,
            // free of parent limits.
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            it.linContent.measure(measureSpec, measureSpec)
            val measuredHeight = it.linContent.measuredHeight
            // Starts the content one full height above its place and moves it to 0. For example, a
            // 300px layout goes from -300f to 0f over 200 ms.
            val animator = ObjectAnimator.ofFloat(it.linContent, "translationY", -measuredHeight.toFloat(), 0f)
            animator.duration = 200
            animator.start()
        }
    }
}
