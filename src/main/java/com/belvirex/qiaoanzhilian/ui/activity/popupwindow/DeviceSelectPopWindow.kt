/*
 * Shows a full-width drop-down list of devices under an anchor view and reports which device the
 * user picks. show stores the current device id, loads the rows into the adapter and calls
 * showAsDropDown. showAsDropDown tells stateListener the popup is opening, sizes the window from
 * the anchor's position, opens it, and then caps the list height. Every dismissal reports false to
 * stateListener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class DeviceSelectPopWindow(context: Context) : PopupWindow(context) {
    /**
     * Created lazily, which first happens in init. Its binding code reads currentDeviceUid each
     * time a row is bound, so the highlight follows the latest value.
     */
    private val adapter by lazy {
        val adapter = object : CommonAdapter<SearchDeviceResponse.DataBean.RowsBean>(R.layout.item_cameras_list_selected) {
            override fun bindData2ViewHolder(data: SearchDeviceResponse.DataBean.RowsBean, position: Int, viewHolder: CommonViewHolder) {
                val tvName = viewHolder.findViewById<TextView>(R.id.tv_cameras_name)
                tvName.text = data.deviceName.orEmpty()

                // A row counts as selected when its deviceId equals the current id. A null current
                // id is compared as an empty string.
                val selected = data.deviceId == currentDeviceUid.orEmpty()
                viewHolder.findViewById<View>(R.id.item_layout).setBackgroundResource(if (selected) R.drawable.bg_r8_f2faff else R.drawable.bg_r8_f8f8f8)
                viewHolder.findViewById<ImageView>(R.id.img_camera_not_selected).setImageResource(if (selected) R.drawable.ic_select_small else R.drawable.ic_unselect_small)
                tvName.isSelected = selected
            }
        }

        // Tapping the current device only closes the popup. Any other row is passed to
        // onNewItemSelected before the popup closes.
        adapter.onItemClickListener = setOnItemClickListener@{ position, data, _ ->
            if (data.deviceId == currentDeviceUid) {
                dismiss()
                return@setOnItemClickListener
            }

            onNewItemSelected?.invoke(data)
            dismiss()
        }
        adapter
    }
    var currentDeviceUid: String? = null
    private val layoutView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_spinner_popup_window, null)
    }

    private val recyclerView: RecyclerView

    var onNewItemSelected: ((data: SearchDeviceResponse.DataBean.RowsBean) -> Unit)? = null

    init {
        contentView = layoutView
        recyclerView = layoutView.findViewById(R.id.recycle_view)
        recyclerView.adapter = adapter


        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup is neither focusable nor outside-touchable, so touches outside it are not used
        // here to dismiss it.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#991B2730")))
        isOutsideTouchable = false
        animationStyle = android.R.style.Animation_Toast
        // Runs on every dismissal, including those triggered by item clicks.
        setOnDismissListener {
            stateListener?.invoke(false)
        }
    }

    /**
     * The height runs from the anchor's y in the window down to the app screen height, minus a
     * margin: 30 when y is over 90, otherwise 60. For example, a screen of 2000 and y of 200 give
     * 1770. On model V1924A another 60 is taken off, giving 1710.
     */
    private fun setPopWindowHeight(v: View) {
        val location = intArrayOf(0 , 0)
        v.getLocationInWindow(location)
        val y = location[1]
        var popHeight = ScreenUtils.getAppScreenHeight(v.context) - y
        if(y > 90){
            popHeight -= 30
        }else {
            popHeight -= 60
        }
        height = if (TextUtils.equals("V1924A", Build.MODEL)) popHeight - 60 else popHeight
    }

    var stateListener: ((shown: Boolean) -> Unit)? = null

    /**
     * The id is stored before the data is set, so rows bound from the new list already see the new
     * selection. A null list is passed on as null.
     */
    fun show(downView: View, list: List<SearchDeviceResponse.DataBean.RowsBean>?, currentDeviceUid: String? = null) {
        this.currentDeviceUid = currentDeviceUid
        adapter.setDataList(list?.toMutableList())
        showAsDropDown(downView)
    }

    /**
     * The height is set before super.showAsDropDown so that the window opens at that size.
     */
    override fun showAsDropDown(anchor: View) {
        stateListener?.invoke(true)

        setPopWindowHeight(anchor)

        super.showAsDropDown(anchor)

        // With more than four rows, the list is fixed at 618 pixels and scrolls. Otherwise it
        // wraps its rows. A null list counts as zero rows.
        val layoutParams = recyclerView.layoutParams
        if ((adapter.getDataList()?.size ?: 0) > 4) {
            layoutParams.height = 618
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView.layoutParams = layoutParams
    }
}
