/*
 * A constraint-layout title bar that inflates its own layout and reads its title, title colour,
 * back-button visibility and back icon from XML attributes. Back-button clicks go to the
 * onBackPress callback. The init block inflates first so the lazy child lookups can find their
 * views. After construction, the setters change colour, icon and visibility at runtime, and
 * onMeasure gives the bar a fixed height when the parent does not set an exact one.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvirex.lib_common_ui.R

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //标题
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    //返回按钮
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }

    /**
     * The setter is renamed for Java so it does not clash with the explicit setOnBackPress method,
     * which would otherwise have the same JVM signature.
     */
    @set:JvmName("onBackPressAssign")
    var onBackPress: ((View) -> Unit)? = null

    fun setOnBackPress(listener: ((View) -> Unit)?) {
        onBackPress = listener
    }

    init {
        // Must run before tvTitle or ivBack is first read: each lazy calls findViewById once and
        // caches the result, so an earlier read would find no child.
        inflate(context, R.layout.layout_title_bar, this)

        // Any attribute not set in XML falls back to the default passed to its getter below, e.g.
        // the back button is shown unless tbBack is false.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)

        // 设置标题
        tvTitle.text = typedArray.getString(R.styleable.TitleBar_tbTitle)

        //设置标题颜色
        tvTitle.setTextColor(typedArray.getColor(R.styleable.TitleBar_tbTitleColor,
            typedArray.resources.getColor(R.color.toolbar_title_bg)))

        // 设置是否显示返回按钮
        ivBack.visibility = if (typedArray.getBoolean(R.styleable.TitleBar_tbBack, true)) VISIBLE else GONE
        ivBack.setImageResource(typedArray.getResourceId(R.styleable.TitleBar_tbBackResource, R.drawable.ic_return_back))
        tvTitle.setTextColor(typedArray.getColor(R.styleable.TitleBar_tbTitleColor, ContextCompat.getColor(context, R.color.toolbar_title_bg)))
        typedArray.recycle()

        // 设置返回按钮可见时的点击回调事件
        // Attached whether or not tbBack left the button visible, so showBack(true) later makes
        // a button that already calls onBackPress.
        ivBack.setOnClickListener {
            onBackPress?.invoke(it)
        }
        // A default colour is set only when no background came from XML or a style, so a
        // background given on the tag is kept.
        if(background == null){
            setBackgroundResource(R.color.toolbar_bg)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: under wrap_content the parent passes AT_MOST, so the height becomes exactly
        // dp_44 in pixels; match_parent or 100dp arrives as EXACTLY and passes through unchanged.
        val mode: Int = MeasureSpec.getMode(heightMeasureSpec)
        // 默认为 wrap_content
        val toolBarHeight = if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // 当 mode == MeasureSpec.AT_MOST 时，Measure Spec的 size = 测量到的限制大小。
            // 当 mode == MeasureSpec.UNSPECIFIED时，父容器对View的尺寸没有限制。=>一般是AdapterView，这时候我们则取 44dp。
            MeasureSpec.makeMeasureSpec(
                context.resources.getDimensionPixelSize(R.dimen.dp_44),
                MeasureSpec.EXACTLY
            )
        } else {
            // 当 mode == Measure精确模式 => MeasureSpec.EXACTLY   精确指定了尺寸，例如 match_parent 或 100dp
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, toolBarHeight)
    }

    /**
     * 设置返回键图标颜色
     */
    fun setBackIconBlack(isBlack: Boolean) {
        if (isBlack) {
            ivBack.setImageDrawable(resources.getDrawable(R.drawable.ic_return_back_black))
        } else {
            ivBack.setImageDrawable(resources.getDrawable(R.drawable.ic_return_back_write))
        }
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    /**
     * Only visibility changes; the click listener attached in init stays in place.
     */
    fun showBack(isShow: Boolean) {
        ivBack.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
