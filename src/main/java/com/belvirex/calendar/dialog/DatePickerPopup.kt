/*
 * Shows a DatePickerView in a full-width PopupWindow that drops below an anchor and slides down
 * into place. Construction inflates the layout and makes the outside-touch view dismiss the popup.
 * It also sends day clicks on to onItemClickListener, looked up at click time, and seeds the
 * picker with the highlight colour and date. showAsDropDown first lets the window appear and then
 * animates the content panel from above its resting position.
 */
package com.belvirex.calendar.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.belvirex.androidmysdk.R
import com.belvirex.calendar.datepicker.DayInfo
import com.belvirex.calendar.datepicker.view.DatePickerView

class DatePickerPopup(val context: Context,
                      val date: String,
                      private var layoutSelectHighlightColor: Int? = null): PopupWindow(context) {

    private val vTouchOutside: View
    private val linContent: View

    val datePicker: DatePickerView

    var onItemClickListener: CalendarOnItemClickListener<DayInfo>? = null

    init {

        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_date_picker,null,false)

        vTouchOutside = contentView.findViewById(R.id.v_touch_outside)
        linContent = contentView.findViewById(R.id.lin_content)
        datePicker = contentView.findViewById(R.id.date_picker)

        // This view fills the area around the content, so a tap there closes the popup.
        vTouchOutside.setOnClickListener {
            dismiss()
        }
        datePicker.setOnItemClickListener { v, position, value ->
            onItemClickListener?.onClick(v,position,value)
        }
        datePicker.layoutSelectHighlightColor = layoutSelectHighlightColor
        datePicker.selectDay = date

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Focusable lets the popup take key input, so the back key closes it.
        isFocusable = true
        // Zero turns off the window's own animation, so only the translationY slide in
        // showAsDropDown plays.
        animationStyle = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setContentView(contentView)
    }

    fun setLayoutSelectHighlightColor(layoutSelectHighlightColor: Int?) {
        this.layoutSelectHighlightColor = layoutSelectHighlightColor
        datePicker.setLayoutSelectHighlightColor(layoutSelectHighlightColor)
    }

    fun setSelectDay(day:String){
        datePicker.selectDay = day
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        // The panel may not be laid out yet right after showing, so it is measured with no size
        // limit to get its natural height.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        linContent.measure(measureSpec,measureSpec)
        // With a panel 300 px tall, translationY runs from -300 to 0 over 200 ms, so the panel
        // slides down out of the anchor.
        val objectAnimator = ObjectAnimator.ofFloat(linContent,"translationY",-linContent.measuredHeight.toFloat(), 0f).setDuration(200)
        objectAnimator.start()
    }
}
