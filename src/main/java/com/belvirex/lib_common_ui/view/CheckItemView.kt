/*
 * Row view for a single-choice list, inflated from check_item_view into itself. The initial title,
 * content, left icon and checked state come from XML attributes. They pass through the same public
 * setters callers use later. The checked flag is the only state: check, unCheck and setIsCheck
 * change it and refresh the marker image through updateSelect.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.lib_common_ui.R

/**
 * 单选列表的一行：左侧图标、标题、说明、剩余时长和右侧的选中标记。
 * check/unCheck 只改选中状态和标记图，互斥由调用方处理；说明和剩余时长为空时隐藏。
 */
class CheckItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivLeft: ImageView
    private val tvTitle: TextView
    private val tvContent: TextView
    private val tvLeftTime: TextView
    private val ivSelect: ImageView
    private var checked = false

    init {
        inflate(context, R.layout.check_item_view, this)
        ivLeft = findViewById(R.id.iv_left)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvLeftTime = findViewById(R.id.tv_left_time)
        ivSelect = findViewById(R.id.iv_select)
        // attrs may be null for views built in code. Every attribute then falls back to its
        // default: empty texts, no icon and unchecked.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckItemView, 0, 0)
        val title = typedArray.getString(R.styleable.CheckItemView_checkItemViewTitle).orEmpty()
        val content = typedArray.getString(R.styleable.CheckItemView_checkItemViewContent).orEmpty()
        val leftImage = typedArray.getResourceId(R.styleable.CheckItemView_checkItemViewLeftImage, 0)
        checked = typedArray.getBoolean(R.styleable.CheckItemView_checkItemViewChecked, false)
        // Recycled right after the reads and before any setter runs, since a TypedArray must not
        // be used after recycle.
        typedArray.recycle()
        setTitle(title)
        setContent(content)
        // An empty remaining time hides that view until setLeftTime gets text.
        setLeftTime("")
        setLeftImage(leftImage)
        // The marker image is set only by updateSelect, so it must run here for the XML checked
        // state to show.
        updateSelect()
    }

    fun check() {
        checked = true
        updateSelect()
    }

    fun unCheck() {
        checked = false
        updateSelect()
    }

    fun isChecked(): Boolean = checked

    /**
     * Routes through check or unCheck so the image always follows the flag.
     */
    fun setIsCheck(isCheck: Boolean) = if (isCheck) check() else unCheck()

    fun setTitle(title: String?) {
        tvTitle.text = title ?: ""
    }

    fun setContent(content: String?) {
        tvContent.text = content ?: ""
        // Both null and empty hide the view. The text is still set to empty so old text does not
        // stay behind.
        tvContent.visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setLeftTime(leftTime: String?) {
        tvLeftTime.text = leftTime ?: ""
        tvLeftTime.visibility = if (leftTime.isNullOrEmpty()) GONE else VISIBLE
    }

    /** 0 表示不显示左侧图标 */
    fun setLeftImage(resId: Int) {
        // A nonzero id also makes a hidden icon visible again.
        if (resId == 0) {
            ivLeft.visibility = GONE
        } else {
            ivLeft.setImageResource(resId)
            ivLeft.visibility = VISIBLE
        }
    }

    private fun updateSelect() {
        ivSelect.setImageResource(if (checked) R.drawable.ic_select_small else R.drawable.ic_unselect_small)
    }
}
