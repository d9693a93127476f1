/*
 * A two-text row inflated from pair_item_view. The title text, content text and a fixed title
 * width come from XML attributes once, in the constructor. setTitle and setContent then replace
 * the texts.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.lib_common_ui.R

class PairItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    private var titleText = ""
    private var contentText = ""
    private var titleWidth = 0

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null

    init {
        inflate(context, R.layout.pair_item_view, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PairItemView, 0, 0)
        titleText = typedArray.getString(R.styleable.PairItemView_pairItemViewTitle).orEmpty()
        contentText = typedArray.getString(R.styleable.PairItemView_pairItemViewContent).orEmpty()
        // The width is in pixels; without the attribute it is 0, which inside a ConstraintLayout
        // lets the constraints size the title.
        titleWidth = typedArray.getDimensionPixelSize(R.styleable.PairItemView_pairItemViewTitleWidth, 0)
        typedArray.recycle()

        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)

        tvTitle?.apply {
            text = titleText
            // Written onto the layout params that inflation already gave tv_title.
            layoutParams.width = titleWidth
        }

        tvContent?.text = contentText
    }

    /**
     * With no argument the title is cleared; a null value is passed straight to setText.
     */
    fun setTitle(title: String? = "") {
        tvTitle?.text = title
    }

    fun setContent(content: String? = "") {
        tvContent?.text = content
    }

}
