/*
 * Binds locally stored recordings into list rows: thumbnail, name, size, duration, selection icon
 * and click handlers. Row taps go to localVideoCallback, where selectDeleteVideo and
 * onIsSelectVideo handle selection and videoPlay handles playback. isShowSelect and isInEditPage,
 * set by the owner, decide whether the tick icon shows and whether a row tap selects or plays. A
 * separate helper extracts a video's first frame on one shared background thread and posts it back
 * through a main-thread Handler.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belvirex.biz.local_file.LocalVideoCallback
import com.belvirex.common.bean.base.RecordBean
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.qiaoanzhilian.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LocalVideoAdapter(context: Context) : CommonBaseAdapter<RecordBean>(context) {
    /**
     * When true, each row shows the select icon and hides iv_item_cloud_list; it is read in
     * dataBinding, so a change only shows once rows are bound again.
     */
    var isShowSelect = false
    var isInEditPage = false  // 标记是否在编辑页（点击行=选中）

    var localVideoCallback: LocalVideoCallback? = null
    /**
     * Gets the row position on a long press of the row container; the long press is always
     * reported as consumed.
     */
    var onButtonOkListener: ((Int) -> Unit)? = null  //长按事件监听

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds and drops the sub-second
     * part; e.g. 3725000 gives second 3725, hour 1, rest 125, minute 2, sec 5, so "01:02:05".
     * Hours of 100 or more print with three digits.
     */
    fun convertDuration(millis: Long): String {
        val second = millis / 1000
        val hour = (second / 3600).toInt()
        val rest = second - hour * 3600
        val minute = (rest / 60).toInt()
        val sec = (rest - minute * 60).toInt()

        val hours = if (hour > 0) (if (hour >= 10) hour.toString() else "0$hour") else "00"
        val minutes = if (minute > 0) (if (minute >= 10) minute.toString() else "0$minute") else "00"
        val seconds = if (sec > 0) (if (sec >= 10) sec.toString() else "0$sec") else "00"
        return "$hours:$minutes:$seconds"
    }

    /**
     * 在后台线程提取视频首帧并设置到 ImageView。
     * 使用单线程池复用线程；tag 防止 View 复用后错图。
     */
    private fun loadVideoThumbnail(view: ImageView, path: String?) {
        // The tag records which path this view currently wants; the posted result is applied only
        // while the tag still matches, so a recycled row never shows an older item's frame.
        view.tag = path
        // Cancels any pending Glide request on the view and shows the placeholder while the frame
        // is extracted.
        Glide.with(view).clear(view)
        Glide.with(view).load(R.drawable.image_place_holder).centerCrop().into(view)
        if (path == null || path.isEmpty()) return
        // All adapters share one single-thread executor, so frames are extracted one at a time in
        // submission order.
        thumbnailExecutor.execute {
            var retriever: MediaMetadataRetriever? = null
            var bitmap: Bitmap? = null
            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(path)
                // 取最近的关键帧
                bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (e: Exception) {
                // A failed decode leaves bitmap null, and the main-thread step then keeps the
                // placeholder.
                e.printStackTrace()
            } finally {
                try {
                    // release runs in finally, so the retriever is freed even when setDataSource
                    // or getFrameAtTime throws.
                    retriever?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val finalBitmap = bitmap
            mainHandler.post {
                // The result is dropped when the context is not an Activity or the Activity is
                // already destroyed.
                val activity = mContext as? Activity ?: return@post
                if (activity.isDestroyed) return@post
                if (view.tag == path && finalBitmap != null) {
                    Glide.with(view).load(finalBitmap).centerCrop()
                        .placeholder(R.drawable.image_place_holder).into(view)
                } else if (view.tag == path) {
                    Glide.with(view).load(R.drawable.image_place_holder).centerCrop().into(view)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun dataBinding(holder: BaseViewHolder?, pos: Int, recordBean: RecordBean?) {
        val ivRecordPicture: ImageView = holder!!.getView(R.id.iv_record_picture)
        val tvReordName: TextView = holder.getView(R.id.tv_reord_name)
        val tvReordFilesize: TextView = holder.getView(R.id.tv_reord_filesize)
        val tvReordLong: TextView = holder.getView(R.id.tv_reord_long)
        val ivRecordPlay = holder.getView(R.id.all_video_item_rl) as RelativeLayout
        val mLocalVideoSelect: ImageView = holder.getView(R.id.select_all_video_iv)
        if (isShowSelect) {
            mLocalVideoSelect.visibility = View.VISIBLE
            holder.getView<View>(R.id.iv_item_cloud_list).visibility = View.GONE
        } else {
            mLocalVideoSelect.visibility = View.GONE
            holder.getView<View>(R.id.iv_item_cloud_list).visibility = View.VISIBLE
        }

        // Here Glide decodes the row image straight from filePath, first showing a
        // tenth-resolution thumbnail and the placeholder until loading finishes.
        Glide.with(ivRecordPicture)
            .asBitmap()
            .load(recordBean?.filePath)
            .centerCrop()
            .thumbnail(0.1f)
            .placeholder(R.drawable.image_place_holder)
            .into(ivRecordPicture)

        //文件名
        if (recordBean?.name.isNullOrEmpty()) {
            tvReordName.text = tvReordName.resources.getString(R.string.unknown)
        } else {
            tvReordName.text = recordBean?.name
        }

        //文件大小
        //保留1位小数
        val siz = recordBean?.size.toString().toDouble()
        // size is compared against 1024 thresholds; below 1024 it prints with at most one decimal
        // plus "KB", e.g. 500 gives "500KB" and 12.34 gives "12.3KB".
        val decimalFormat = DecimalFormat("0.#")
        var sizeValue: String
        var sizeText: String
        when {
            siz >= 1024 * 1024 -> run {
                // The value is rounded half-up to two places and then converted back to a double,
                // so trailing zeros drop: 2097152 gives 2.0, shown as "2.0gb".
                sizeValue = BigDecimal((siz / (1024 * 1024)).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
                sizeText = sizeValue + "gb"
                tvReordFilesize.text = tvReordFilesize.resources.getString(R.string.video_size) + sizeText
            }
            siz >= 1024 && siz < 1024 * 1024 -> run {
                // Same rounding after dividing by 1024: 1536 gives "1.5mb" and 1500 (1.46484375)
                // gives "1.46mb".
                sizeValue = BigDecimal((siz / (1024 * 1)).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
                sizeText = sizeValue + "mb"
                tvReordFilesize.text = tvReordFilesize.resources.getString(R.string.video_size) + sizeText
            }
            siz < 1024 -> {
                sizeText = decimalFormat.format(siz) + "KB"
                tvReordFilesize.text = tvReordFilesize.resources.getString(R.string.video_size) + sizeText
            }
        }

        //视频时长
        try {
            val duration = recordBean?.duration ?: 0L
            // A missing duration counts as 0 and shows as "00:00:00" followed by "s".
            tvReordLong.text = tvReordLong.resources.getString(R.string.duration) + convertDuration(duration) + "s"
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        //视频选中
        if (recordBean?.isSelect == true) {
            mLocalVideoSelect.setImageResource(R.drawable.ic_select_small)
        } else {
            mLocalVideoSelect.setImageResource(R.drawable.ic_unselect_small)
        }
        // The icon view goes to the callback with the record and position, so the callback can
        // swap the tick image itself; onIsSelectVideo follows every toggle.
        mLocalVideoSelect.setOnClickListener {
            localVideoCallback?.selectDeleteVideo(recordBean, mLocalVideoSelect, pos)
            localVideoCallback?.onIsSelectVideo()
        }

        //视频播放
        ivRecordPlay.setOnClickListener {
            val path = recordBean?.filePath ?: ""
            // Rows without a file path ignore row taps even in edit mode, so only the select icon
            // can select them.
            if (TextUtils.isEmpty(path)) {
                return@setOnClickListener
            } else {
                if (isInEditPage) {
                    // 编辑页：点击=选中
                    localVideoCallback?.selectDeleteVideo(recordBean, mLocalVideoSelect, pos)
                    localVideoCallback?.onIsSelectVideo()
                } else {
                    localVideoCallback?.videoPlay(path)
                }
            }
        }
        ivRecordPlay.setOnLongClickListener {
            onButtonOkListener?.invoke(pos)
            true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.record_local_belvirex_item_adapter
    }

    companion object {
        /**
         * Kept in the companion object, so one thread serves every adapter instance.
         */
        private val thumbnailExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
