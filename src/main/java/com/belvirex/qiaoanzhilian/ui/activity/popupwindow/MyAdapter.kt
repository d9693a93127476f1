/*
 * Turns a list of device rows into plain one-line TextViews for a ListView. A null list, whether
 * given at construction or to refreshData, is treated as empty, so getCount is then 0. refreshData
 * replaces the whole list and asks the list view to redraw.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

/**
 * Rows of the device switcher under a player's title: each device's name, greyed out when it is
 * offline ("1" in isOnline means online).
 */
class MyAdapter(private val context: Context, list: List<SearchDeviceResponse.DataBean.RowsBean>?) : BaseAdapter() {

    private var items: List<SearchDeviceResponse.DataBean.RowsBean> = list ?: emptyList()

    fun refreshData(list: List<SearchDeviceResponse.DataBean.RowsBean>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): SearchDeviceResponse.DataBean.RowsBean = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val pad = (context.resources.displayMetrics.density * 14).toInt()
        // A recycled row is reused only if it is a TextView. Gravity, text size and padding are
        // set only when a new row is made.
        val row = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            textSize = 15f
            setPadding(pad, pad, pad, pad)
        }
        val item = items[position]
        row.text = item.deviceName
        // The colour is set on every call because a recycled row keeps the colour of the device it
        // showed before.
        row.setTextColor(if ("1" == item.isOnline) Color.parseColor("#FF333333") else Color.parseColor("#FF999999"))
        return row
    }
}
