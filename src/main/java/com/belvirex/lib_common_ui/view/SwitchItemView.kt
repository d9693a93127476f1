/*
 * A settings row built from an inflated layout: a title, an optional description, an optional
 * leading image and a switch icon. The switch state is kept in the view's own selected flag.
 * Construction reads every styling value from attributes, with the title and content sizes
 * defaulting to dimension resources, and applies them to the child views found by id. open and
 * close change the flag only when the state actually differs; they then swap the icon and report
 * the new state to the callback. A row click is only passed to the callback's clickCallBack, which
 * decides whether to toggle.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.basic.util.Check
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.util.ResUtils

class SwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Any assignment, including null, installs a row click listener, which makes the row
     * clickable. The listener forwards to whatever callback is current, and the row never toggles
     * on its own when clicked.
     */
    var switchViewCallBack: SwitchViewCallBack? = null
        set(value) {
            field = value
            setOnClickListener {
                switchViewCallBack?.clickCallBack(this@SwitchItemView)
            }
        }
    fun close() {
        // Does nothing when the switch is already off, so the callback hears only real changes:
        // calling close twice fires onSwitchStateChange once.
        if (isSelected) {
            isSelected = false
            ivSwitchBtn?.setImageDrawable(unCheckedIconDrawable)
            switchViewCallBack?.onSwitchStateChange(isSelected)
        }
    }

    fun getSwitchStatus(): Boolean {
        return isSelected
    }

    fun open() {
        if (!isSelected) {
            isSelected = true
            ivSwitchBtn?.setImageDrawable(checkedIconDrawable)
            switchViewCallBack?.onSwitchStateChange(isSelected)
        }
    }
    /**
     * Goes through open or close, so setting the state the switch already has neither swaps the
     * icon nor notifies.
     */
    fun setIsOpen(isOpen: Boolean) {
        if (isOpen) {
            open()
        } else {
            close()
        }
    }

    private var titleText: String = ""
    private var contentText: String = ""
    private var titleTextColor: Int = 0
    private var titleTextSize: Float = 15f
    private var contentTextSize: Float = 12f
    private var leftImgVisible: Boolean = false
    private var leftImgDrawable: Drawable? = null
    private var leftImgWidth: Int = 0
    private var leftImgHigh: Int = 0
    private var contentMaxLines: Int = 2
    private var isDefaultCheck: Boolean = false
    private var contentVisible: Boolean = true
    /**
     * These defaults are replaced in init, either by the attribute drawable or by this same
     * resource as a fallback.
     */
    private var checkedIconDrawable: Drawable = ResUtils.getDrawable(R.drawable.icon_turn_on_blue)
    private var unCheckedIconDrawable: Drawable = ResUtils.getDrawable(R.drawable.icon_turn_off_blue)
    private var tvTitle: TextView ? = null
    private var tvContent: TextView? = null
    private var ivSwitchBtn: ImageView? = null
    private var leftImageView : ImageView? = null

    init {
        leftImgVisible = true
        View.inflate(context, R.layout.switch_item_view, this)
        // getDimension returns pixels, so both text size defaults are pixel values; the attributes
        // read below may override them.
        titleTextSize = BaseApplication.context.resources.getDimension(R.dimen.first_list_title_text_size)
        contentTextSize = BaseApplication.context.resources.getDimension(R.dimen.third_title_text_size)
        // The constructor's defStyleAttr is not passed here; only attrs and the theme supply these
        // values.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemView, 0, 0)
        titleText = typedArray.getString(R.styleable.SwitchItemView_switchItemViewTitle) ?: ""
        titleTextColor = typedArray.getColor(R.styleable.SwitchItemView_switchItemViewTitleTextColor, ResUtils.getColor(R.color.default_text_color))
        contentText = typedArray.getString(R.styleable.SwitchItemView_switchItemViewContent) ?: ""
        contentMaxLines = typedArray.getInt(R.styleable.SwitchItemView_switchItemViewContentMaxLines, 2)
        isDefaultCheck = typedArray.getBoolean(R.styleable.SwitchItemView_switchItemViewDefaultChecked, false)
        contentVisible = typedArray.getBoolean(R.styleable.SwitchItemView_switchItemViewContentVisible, true)
        checkedIconDrawable = typedArray.getDrawable(R.styleable.SwitchItemView_switchItemViewCheckedIconDrawable) ?: ResUtils.getDrawable(R.drawable.icon_turn_on_blue)
        unCheckedIconDrawable = typedArray.getDrawable(R.styleable.SwitchItemView_switchItemViewUnCheckedIconDrawable) ?: ResUtils.getDrawable(R.drawable.icon_turn_off_blue)
        titleTextSize = typedArray.getDimension(R.styleable.SwitchItemView_switchItemViewTitleTextSize, titleTextSize)
        contentTextSize = typedArray.getDimension(R.styleable.SwitchItemView_switchItemViewContentTextSize, contentTextSize)
        leftImgVisible = typedArray.getBoolean(R.styleable.SwitchItemView_switchItemViewLeftImgVisible, false)
        leftImgWidth = typedArray.getDimensionPixelSize(R.styleable.SwitchItemView_switchItemViewLeftImgWidth, 0)
        leftImgHigh = typedArray.getDimensionPixelSize(R.styleable.SwitchItemView_switchItemViewLeftImgHigh, 0)
        leftImgDrawable = typedArray.getDrawable(R.styleable.SwitchItemView_switchItemViewLeftImgDrawable)
        typedArray.recycle()

        tvTitle = findViewById<TextView>(R.id.tv_title)?.apply {
            text = titleText
            setTextColor(titleTextColor)
            // The size is already in pixels, so it goes straight onto the paint instead of through
            // setTextSize and its unit conversion.
            paint.textSize = titleTextSize
        }

        ivSwitchBtn = findViewById<ImageView?>(R.id.iv_select)?.apply {
            // A default-checked row sets the selected flag directly instead of calling open. The
            // callback is not notified, and it cannot have been assigned yet during construction
            // anyway.
            if (isDefaultCheck) {
                this@SwitchItemView.isSelected = true
                setImageDrawable(checkedIconDrawable)
            } else {
                setImageDrawable(unCheckedIconDrawable)
            }
        }

        tvContent = findViewById<TextView?>(R.id.tv_content)?.apply {
            text = contentText
            maxLines = contentMaxLines
            paint.textSize = contentTextSize
            // The content is hidden unless its attribute enables it and Check.isNotEmpty accepts
            // the text.
            visibility = if (contentVisible && Check.isNotEmpty(contentText)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        leftImageView = findViewById<ImageView?>(R.id.iv_img)?.apply {
            // Both sizes default to 0 when their attributes are absent. They are written into the
            // layout params that came from the inflated layout.
            layoutParams.width = leftImgWidth
            layoutParams.height = leftImgHigh
            // The image is shown only when enabled and a drawable was supplied. leftImgVisible
            // defaults to false, so without that attribute the image stays hidden even if a
            // drawable is given.
            visibility = if (!leftImgVisible || leftImgDrawable == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            leftImgDrawable?.let {
                setImageDrawable(it)
            }
        }
    }
}
