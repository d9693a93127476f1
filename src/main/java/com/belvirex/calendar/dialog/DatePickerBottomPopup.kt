/*
 * Shows a DatePickerView in a bottom dialog built on MyAutoBottomPopup. The init block inflates
 * the picker layout and sends the picker's day clicks and close events on to the public listener
 * properties. It then applies the starting highlight colour and selected day, rounds the corners
 * and hands the view to addContentView. The forwarding lambdas read the listener properties only
 * when an event fires, so callers may assign them after construction; while a listener is null its
 * events are dropped.
 */
package com.belvirex.calendar.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.belvirex.androidmysdk.R
import com.belvirex.calendar.datepicker.DayInfo
import com.belvirex.calendar.datepicker.view.DatePickerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class DatePickerBottomPopup(mContext: Context,
                            val date: String,
                            private var layoutSelectHighlightColor: Int? = null
): MyAutoBottomPopup(mContext, R.style.MyBotDialog){

    var closeClickListener: DatePickerView.CloseClickListener? = null

    var onItemClickListener: CalendarOnItemClickListener<DayInfo>? = null

    val datePicker: DatePickerView

    private val closeImg: ImageView

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_date_picker_bottom,null,false)

        datePicker = contentView.findViewById(R.id.date_picker)
        closeImg = contentView.findViewById(R.id.close_img)
        datePicker.setOnItemClickListener { v, position, value ->
            onItemClickListener?.onClick(v,position,value)
        }
        datePicker.layoutSelectHighlightColor = layoutSelectHighlightColor
        datePicker.selectDay = date
        datePicker.setOnCloseClickListener(object :DatePickerView.CloseClickListener{
            override fun onClose() {
                closeClickListener?.onClose()
            }
        })

        // The close icon goes through the overridden dismiss, so the slide-out animation plays
        // before the dialog closes.
        closeImg.setOnClickListener {
            dismiss()
        }

        // 16 dp is turned into pixels for the device density first, because setRadius works in
        // pixels.
        setRadius(QMUIDisplayHelper.dp2px(mContext,16))
        setCanceledOnTouchOutside(true)
        addContentView(contentView)
    }

    fun setLayoutSelectHighlightColor(layoutSelectHighlightColor: Int?) {
        this.layoutSelectHighlightColor = layoutSelectHighlightColor
        datePicker.setLayoutSelectHighlightColor(layoutSelectHighlightColor)
    }

    fun setSelectDay(day:String){
        datePicker.selectDay = day
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout, so the header does not
     * shift when it is hidden.
     */
    fun setClose(isShow:Boolean){
        if (isShow){
            closeImg.visibility = View.VISIBLE
        }else{
            closeImg.visibility = View.INVISIBLE
        }
    }
}
