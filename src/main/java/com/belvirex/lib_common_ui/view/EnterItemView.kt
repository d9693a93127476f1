/*
 * A settings-style entry row built by inflating enter_item_view into this ConstraintLayout. It has
 * an optional left image, a title, an optional content line and a right-side explanation text. The
 * constructor reads the XML attributes once, applies them to the child views it finds by id, and
 * keeps a few of them in fields. The public setters later change those same child views. Content
 * visibility depends on both the contentVisible attribute read at construction and the current
 * text, so setItemViewContent cannot show content that the attribute switched off.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.belvirex.androidmysdk.BaseApplication
import com.belvirex.basic.util.Check
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.util.ResUtils

class EnterItemView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the image view directly; it is null if the layout has no iv_img.
     */
    var leftImageView: ImageView? = null
    private var titleText = ""
    private var titleTextSize = 15F
    private var titleMaxLines = 1
    private var enterItemViewExplanation = ""
    private var leftImgVisible = true
    private var contentText = ""
    private var contentTextSize = 12F
    private var contentMaxLines = 2
    private var contentVisible = true
    private var rightArrowTextViewVisible = true
    private var leftImgWidth = 0
    private var leftImgHigh = 0
    private var leftImgDrawable : Drawable? = null
    private var tvTitle: TextView?  = null
    private var tvContent: TextView? = null
    private var tvEnter: TextView? = null

    init {
        inflate(context, R.layout.enter_item_view, this)
        // These resource dimensions are in pixels and stay in effect only when the matching size
        // attribute is absent from the XML.
        titleTextSize = BaseApplication.context.resources.getDimension(R.dimen.first_list_title_text_size)
        contentTextSize = BaseApplication.context.resources.getDimension(R.dimen.third_title_text_size)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnterItemView, 0, 0)
        titleText = typedArray.getString(R.styleable.EnterItemView_enterItemViewTitle).orEmpty()
        titleTextSize = typedArray.getDimension(R.styleable.EnterItemView_enterItemViewTitleTextSize, titleTextSize)
        titleMaxLines = typedArray.getInt(R.styleable.EnterItemView_enterItemViewTitleMaxLines, 1)
        enterItemViewExplanation = typedArray.getString(R.styleable.EnterItemView_enterItemViewExplanation).orEmpty()
        // The attribute default of false replaces the field's initial true, so the image stays
        // hidden unless the attribute is set to true; contentVisible below works the same way.
        leftImgVisible = typedArray.getBoolean(R.styleable.EnterItemView_enterItemViewLeftImgVisible, false)
        leftImgWidth = typedArray.getDimensionPixelSize(R.styleable.EnterItemView_enterItemViewLeftImgWidth, 0)
        leftImgHigh = typedArray.getDimensionPixelSize(R.styleable.EnterItemView_enterItemViewLeftImgHigh, 0)
        leftImgDrawable = typedArray.getDrawable(R.styleable.EnterItemView_enterItemViewLeftImgDrawable)
        contentText = typedArray.getString(R.styleable.EnterItemView_enterItemViewContent).orEmpty()
        contentMaxLines = typedArray.getInt(R.styleable.EnterItemView_enterItemViewContentMaxLines, 2)
        contentVisible = typedArray.getBoolean(R.styleable.EnterItemView_enterItemViewContentVisible, false)
        contentTextSize = typedArray.getDimension(R.styleable.EnterItemView_enterItemViewContentTextSize, contentTextSize)
        rightArrowTextViewVisible = typedArray.getBoolean(R.styleable.EnterItemView_enterItemViewRightArrowTextViewVisible, true)
        // Recycled only after the last read, since the array must not be read once it is recycled.
        typedArray.recycle()

        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvContent = findViewById<TextView>(R.id.tv_content)
        tvEnter = findViewById<TextView>(R.id.tv_enter)?.apply {
            text = enterItemViewExplanation
            visibility = if (rightArrowTextViewVisible) VISIBLE else GONE
        }

        leftImageView = findViewById<ImageView>(R.id.iv_img)?.apply {
            // Sizes are in pixels; an absent attribute gives 0, which in a ConstraintLayout lets
            // the constraints decide the size.
            this.layoutParams.width = leftImgWidth
            this.layoutParams.height = leftImgHigh
            visibility = if (leftImgVisible) VISIBLE else GONE
            leftImgDrawable?.let {
                setImageDrawable(it)
            }
        }

        tvTitle?.apply {
            maxLines = titleMaxLines
            text = titleText
            // Sets the paint size directly in pixels from getDimension; for example, a 15sp
            // dimension on a density-3 screen with font scale 1 gives 45.
            paint.textSize = titleTextSize
        }
        tvContent?.apply {
            text = contentText
            maxLines = contentMaxLines
            paint.textSize = contentTextSize
            // Shown only when the attribute allowed it and Check.isNotEmpty accepts the text.
            visibility = if (contentVisible && Check.isNotEmpty(contentText)){
                VISIBLE
            }else{
                GONE
            }
        }

    }

    /**
     * Delegates to ResUtils to place the drawable on the right of tv_enter at the given width and
     * height.
     */
    fun setEnterDrawableEnd(drawable: Drawable?, width: Int, height: Int) {
        tvEnter?.apply {
            ResUtils.setCompoundDrawableRight(context, this, drawable, width, height)
        }
    }

    fun setItemViewTitle(itemViewTitle: String?) {
        tvTitle?.apply {
            // Any input that Check.isEmpty reports as empty is replaced by an empty string before
            // it is set.
            text = if (Check.isEmpty(itemViewTitle)){
                ""
            }else{
                itemViewTitle
            }
        }
    }

    fun setItemViewContent(itemViewContent: String?) {
        tvContent?.apply {
            text = if (Check.isEmpty(itemViewContent)){
                ""
            }else{
                itemViewContent
            }
            // Uses the contentVisible flag from construction, so with the attribute off the view
            // stays GONE whatever text arrives.
            visibility = if (contentVisible && Check.isNotEmpty(itemViewContent)){
                VISIBLE
            }else{
                GONE
            }
        }
    }

    fun setTitleTextColor(color: Int){
        tvTitle?.apply {
            setTextColor(color)
        }
    }

    fun loadLeftImage(url:String?){
        // A null url is ignored and the current image is kept; otherwise Glide loads the url into
        // the view using the view's own context.
        if (url == null) return
        leftImageView?.let {imageView->
            Glide.with(imageView.context).load(url).into(imageView)
        }
    }

    fun setLeftImageDrawable(drawable:Drawable?){
        // Null is ignored, so this method cannot clear the current image.
        if (drawable == null) return
        leftImageView?.let {
            it.setImageDrawable(drawable)
        }
    }

    fun setRightArrowTextViewVisible(visible: Boolean) {
        tvEnter?.apply {
            this.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun setRightArrowText(enterItemViewExplanation: String?) {
        tvEnter?.apply {
            text = enterItemViewExplanation
        }
    }

    fun setRightArrowText(enterItemViewExplanation: Int) {
        tvEnter?.apply {
            // The Int is a string resource id, resolved through ResUtils.
            text = ResUtils.getString(enterItemViewExplanation)
        }
    }

    fun getRightArrowText(): String {
        // Returns an empty string when tv_enter is missing or has no text.
        return tvEnter?.text?.toString() ?: ""
    }

}
