/*
 * Shows a device's known faces as a horizontal strip. initialize() sets the layout manager and
 * adapter, then requests the list once. Each answer replaces faces wholesale and refreshes the
 * adapter. Visibility depends on two inputs that arrive separately: the face list, and the package
 * status from setInstallProductBeanStatus(). Both paths therefore end in updateVisibility().
 * Tapping any face opens FaceManagerActivity for deviceId and buzSn.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.FaceItem

/**
 * The row of known faces on the face-recognition settings screen: [initialize] loads the device's
 * faces into [rvFace] (showing [loading] while the request runs); tapping the row opens the face
 * manager. While the package is expired or refunded (status 8 / 10) the faces are not shown.
 */
class FaceSettingHelper(
    private val activity: Activity,
    private val rvFace: RecyclerView,
    private val deviceId: String?,
    private val buzSn: String?,
    private val loading: (Boolean) -> Unit
) {
    private val faces = mutableListOf<FaceItem>()
    /**
     * Stays 0 until the settings answer sets it. 0 counts as usable, so a list that arrives first
     * can show before the status is known.
     */
    private var productStatus = 0

    private val adapter = object : RecyclerView.Adapter<CommonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            val holder = CommonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_face_setting, parent, false))
            // The listener is set once per created holder rather than on each bind, since every
            // cell does the same thing whatever its position.
            holder.itemView.setOnClickListener { openFaceManager() }
            return holder
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            // Device info is looked up on each bind, so thumbnails use the device's current id and
            // password.
            val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
            MessageImageLoader.getInstance().loadImage(
                faces[position].imgPath, holder.findViewById<ImageView>(R.id.iv_face),
                deviceInfo?.deviceid, deviceInfo?.devicePasswd,
                DeviceConfig.isLockDoor(deviceInfo)
            )
        }

        override fun getItemCount() = faces.size
    }

    fun initialize() {
        rvFace.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvFace.adapter = adapter
        loadFaces()
    }

    /** The package's status from the settings answer: 8 (refunded) and 10 (expired) hide the faces. */
    fun setInstallProductBeanStatus(status: Int) {
        productStatus = status
        updateVisibility()
    }

    private fun loadFaces() {
        // The request needs a LifecycleOwner. For an activity that is not one, no request is made
        // and loading is never switched on.
        val owner = activity as? LifecycleOwner ?: return
        loading(true)
        FacesManager.getFaceList(owner, deviceId ?: "") { bean, errorMsg ->
            loading(false)
            // Loading is switched off on every answer. An error message is toasted, but the list
            // is still cleared and refilled from whatever bean came back, so a failed load with no
            // bean empties the strip.
            if (!errorMsg.isNullOrEmpty()) {
                ToastUtil.showShort(errorMsg)
            }
            // Clearing first keeps repeated loads from stacking duplicates.
            faces.clear()
            bean?.faceFeatureInfoDTOList?.let { faces.addAll(it) }
            adapter.notifyDataSetChanged()
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        // Example: status 8 or 10 hides the strip even with faces; status 2 with three faces shows
        // it; any status with zero faces hides it.
        val usable = productStatus != 8 && productStatus != 10
        rvFace.visibility = if (usable && faces.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun openFaceManager() {
        FaceManagerActivity.start(activity, deviceId, buzSn)
    }
}
