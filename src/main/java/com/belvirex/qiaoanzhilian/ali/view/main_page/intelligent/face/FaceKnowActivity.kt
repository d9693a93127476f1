/*
 * Shows a device's stored faces in a three-column grid with pull-to-refresh and paged load-more,
 * and returns the tapped face's id through MixStacksManager before closing. onCreate reads
 * deviceId from the intent and sets up the grid, its spacing, the refresh listeners and the retry
 * button, then loads the first page if the network is available. getFaceList does all loading: a
 * refresh replaces the adapter's list, a load-more appends to it, and a short page turns load-more
 * off. A FaceUpdateEvent received on the main thread starts a fresh refresh.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz.utils.MessageImageLoader
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceKnowBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.FaceItem2
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能识别-人脸识别-人脸识别
 */
class FaceKnowActivity : BelvirexKtBaseActivity() {

    /**
     * Lazy so resources are read only once the activity exists; the item decoration reads these
     * spacing values on each layout pass.
     */
    private val edgeMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_30)
    }

    private val firstMarginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_20)
    }

    private val marginTop by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_38)
    }

    private lateinit var binding: ActivityFaceKnowBinding

    // 设备ID
    var deviceId: String? = null

    private var loadingDialog: LoadingNewDialog? = null

    private var canLoadMore = true

    // 点击的那项人脸项
    @JvmField
    var editFaceItem: FaceItem2? = null
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null; getFaceList then sends an empty string as the device id.
        deviceId = intent.getStringExtra("deviceId")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_know)
        binding.titleBar.setOnBackPress {
            onBackPressed()
        }
        binding.apply {
            rvFace.adapter = faceAdapter
            rvFace.layoutManager = GridLayoutManager(this@FaceKnowActivity, 3, RecyclerView.VERTICAL, false)
        }
        // 首行与其余行的上边距不同，左右两列留出边距
        binding.rvFace.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.layoutManager is GridLayoutManager) {
                    val gridLayoutManager = parent.layoutManager as GridLayoutManager
                    // Uses the layout position, so with 3 spans position 4 is in row two (top =
                    // marginTop) and column 4 % 3 = 1, which gets no side margin, while position 3
                    // gets edgeMargin on the left.
                    val childAdapterPosition = parent.getChildLayoutPosition(view)
                    if (childAdapterPosition < gridLayoutManager.spanCount) {
                        outRect.top =
                                firstMarginTop
                    } else {
                        outRect.top = marginTop
                    }
                    when (childAdapterPosition % gridLayoutManager.spanCount) {
                        0 -> {
                            outRect.left = edgeMargin
                        }
                        // Column 2 is the right edge only because the span count set above is 3.
                        2 -> {
                            outRect.right = edgeMargin
                        }
                        else -> {
                        }
                    }
                }
            }
        })
        binding.refresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // true replaces the whole list, false appends the next page.
            setOnRefreshListener {
                getFaceList(true)
            }
            setOnLoadMoreListener {
                getFaceList(false)
            }
        }
        binding.tvManager.setOnClickListener {
            FaceManagerActivity.start(this@FaceKnowActivity, deviceId, "")
        }
        binding.apply {
            // Hides the error view and retries without checking the network first.
            refreshPageTv.setOnClickListener {
                setNetworkError(false)
                getFaceList(true)
            }
        }
        // Only this first load checks connectivity; later loads report failure through the error
        // string.
        if (NetworkUtil.isAvailable()) {
            getFaceList(true)
        } else {
            binding.setNetworkError(true)
        }
    }

    /**
     * Created on first use in onCreate; it reads deviceId and editFaceItem from the activity.
     */
    private val faceAdapter by lazy {
        val adapter = object : CommonAdapter<FaceItem2>(R.layout.item_face_with_edit) {
            override fun bindData2ViewHolder(item: FaceItem2, position: Int, holder: CommonViewHolder) {
                holder.findViewById<View>(R.id.iv_edit).isSelected = item.isSelected
                (holder.findViewById(R.id.tv_name) as TextView).text = item.faceName ?: ""
                val ivFace = holder.findViewById(R.id.iv_face) as ImageView
                // The device is looked up on every bind so the image loader gets that device's id,
                // password and lock-door flag.
                val deviceInfo = MainPageHelper.getDeviceInfoById(deviceId)
                MessageImageLoader.getInstance().loadImage(item.imgPath, ivFace, deviceInfo?.deviceid, deviceInfo?.devicePasswd, DeviceConfig.isLockDoor(deviceInfo))
            }

            override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): CommonViewHolder {
                return super.onCreateViewHolder(parent, layoutId)
            }
        }
        adapter.setOnItemClickListener { position, item, _ ->
            editFaceItem = adapter.dataList?.get(position);
            editFaceItem?.id?.let {
                MixStacksManager.sendFaceData(it.toLong())
                finish()
            }

        }
        adapter
    }

    /**
     * Only load-more shows a blocking dialog; any earlier dialog is dismissed first so at most one
     * is held.
     */
    private fun getFaceList(isRefresh: Boolean) {
        if (!isRefresh) {
            loadingDialog?.dismiss()
            loadingDialog = DialogHelper.showLoadingNewDialog(
                this@FaceKnowActivity,
                resources.getString(R.string.loading)
            )
            loadingDialog?.show()
        }

        // Passes page 1 in both modes together with isRefresh.
        FacesManager.getFaceList2(this, deviceId ?: "", 1, isRefresh) { faceImgListInfo, err ->
            loadingDialog?.dismiss()
            // Both indicators are finished whichever one started the load; they count as success
            // when err is null or empty.
            binding.refresh.finishRefresh(err == null || err.isEmpty())
            binding.refresh.finishLoadMore(err == null || err.isEmpty())
            if (faceImgListInfo != null && faceImgListInfo.faceFeatureInfoDTOList != null) {
                // If pageSize were 20, a page of 12 disables load-more and a full page of 20 turns
                // it back on.
                if (faceImgListInfo.faceFeatureInfoDTOList.size < FacesManager.pageSize) {
                    canLoadMore = false
                    binding.refresh.setEnableLoadMore(false)
                } else {
                    binding.refresh.setEnableLoadMore(true)
                    canLoadMore = true
                }
            }
            if (isRefresh) {
                // Replaced even on failure, so a null result clears the grid.
                faceAdapter.dataList = faceImgListInfo?.faceFeatureInfoDTOList
                if (err == null || err.isEmpty()) {
                    binding.noData = faceImgListInfo?.faceFeatureInfoDTOList == null || faceImgListInfo.faceFeatureInfoDTOList.isEmpty()
                    binding.networkError = false
                } else {
                    // The request-failure message shows the full network error view; any other
                    // error is only toasted.
                    if (TextUtils.equals(err, getString(R.string.request_fail_name))) {
                        binding.networkError = true
                    } else {
                        ToastUtil.showShort(err)
                    }
                }
            } else {
                faceImgListInfo?.faceFeatureInfoDTOList?.let { faceAdapter.addDataList(it) }
                // During load-more the request-failure message is dropped silently and other
                // errors are toasted.
                if (err != null && !err.isEmpty() && !TextUtils.equals(err, getString(R.string.request_fail_name))) {
                    ToastUtil.showShort(err)
                }
            }
        }
    }

    /**
     * Any face change posted on the bus reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFaceList(faceUpdateEvent: FaceUpdateEvent) {
        getFaceList(true)
    }

    /**
     * Returning true opts this activity into the base class's event bus handling, which
     * updateFaceList needs.
     */
    override fun useEvenusetBus(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: String?, play_url: String?) {
            val intent = Intent(context, FaceKnowActivity::class.java)
            // Only deviceId is passed, under the key onCreate reads.
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
