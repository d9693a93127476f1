/*
 * A full-width, focusable popup that holds one ListView. The rows come from the MyAdapter passed
 * to setAdapter, but clicks are looked up in the list given to the constructor, so both must hold
 * the same devices in the same order. A click reports what MainPageHelper returns for that row's
 * deviceId. Any other close, such as a tap outside, reports null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import com.belvirex.biz.main_page.MainPageHelper
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/**
 * The device switcher dropped down from a player's title: picking a row reports that device;
 * closing the list without a pick reports null.
 */
class SpinnerPopWindow(context: Context, private val list: List<SearchDeviceResponse.DataBean.RowsBean>?) :
    PopupWindow(context) {

    interface MItemSelectListener {
        fun onItemClick(deviceInfo: NewDeviceInfo?)
    }

    private val listView = ListView(context)
    private var listener: MItemSelectListener? = null
    /**
     * Set just before a pick's dismiss so that the dismiss listener does not also report null.
     */
    private var picked = false

    init {
        contentView = listView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // A click at a position the constructor's list lacks, or when there is no list, is ignored
        // and the popup stays open.
        listView.setOnItemClickListener { _, _, position, _ ->
            val row = list?.getOrNull(position) ?: return@setOnItemClickListener
            picked = true
            dismiss()
            listener?.onItemClick(MainPageHelper.getNewDeviceBeanById(row.deviceId))
        }
        // This runs inside dismiss(), so on a pick it fires before onItemClick with the device.
        // Resetting picked lets the next showing start fresh.
        setOnDismissListener {
            if (!picked) listener?.onItemClick(null)
            picked = false
        }
    }

    fun setAdapter(adapter: MyAdapter) {
        listView.adapter = adapter
    }

    fun setItemSelectListener(listener: MItemSelectListener?) {
        this.listener = listener
    }

    /** The list may take the screen below the anchor. */
    fun setHeight(context: Context, anchor: View) {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        // This is the space from the anchor's bottom edge to the bottom of the screen. With a
        // 2000px screen, the anchor's top at 300 and its height 100, the list may take 1600px. If
        // no space is left, the height stays as it was.
        val below = context.resources.displayMetrics.heightPixels - loc[1] - anchor.height
        if (below > 0) height = below
    }
}
