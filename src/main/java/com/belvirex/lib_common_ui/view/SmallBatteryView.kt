/*
 * Shows a battery level as a compact horizontal row: an icon picked from ten-point bands and a
 * percentage label, both found in an inflated layout. The constructor inflates that layout first
 * and only then applies the label colour attribute, because the label lookup needs the inflated
 * children. Callers pass a level to setPowerUI, or call showCharging to swap only the icon.
 */
package com.belvirex.lib_common_ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvirex.lib_common_ui.R

class SmallBatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up lazily on first use, which only works once the layout has been inflated in init.
     */
    private val ivCapacity by lazy {
        findViewById<ImageView>(R.id.iv_capacity)
    }

    private val tvCapacity by lazy {
        findViewById<TextView>(R.id.tv_capacity)
    }

    init {
        View.inflate(context, R.layout.layout_small_battery_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.SmallBatteryView, defStyleAttr, 0)
                .apply {
                    // Falls back to a light grey when the attribute is absent.
                    val color = getColor(R.styleable.SmallBatteryView_smvCapacityTextColor, Color.parseColor("#BCBCBC"))
                    tvCapacity.setTextColor(color)
                    recycle()
                }
        orientation = HORIZONTAL
    }

    /**
     * start=0,end=9 Drawable.top_10
     * start=10,end=19 Drawable.top_20
     * start=20,end=29 Drawable.top_30
     * start=30,end=39 Drawable.top_40
     * start=40,end=49 Drawable.top_50
     * start=50,end=59 Drawable.top_60
     * start=60,end=69 Drawable.top_70
     * start=70,end=79 Drawable.top_80
     * start=80,end=89 Drawable.top_90
     * start=90,end=100 Drawable.top_100
     */
    fun getPowerTopIcon(power: Int): Int = if (power in 0..9) {
        R.drawable.ic_power_top_10
    } else if (power in 10..19) {
        R.drawable.ic_power_top_20
    } else if (power in 20..29) {
        R.drawable.ic_power_top_30
    } else if (power in 30..39) {
        R.drawable.ic_power_top_40
    } else if (power in 40..49) {
        R.drawable.ic_power_top_50
    } else if (power in 50..59) {
        R.drawable.ic_power_top_60
    } else if (power in 60..69) {
        R.drawable.ic_power_top_70
    } else if (power in 70..79) {
        R.drawable.ic_power_top_80
    } else if (power in 80..89) {
        R.drawable.ic_power_top_90
    } else {
        // Any value outside 0..89 lands here, including negatives such as -5 and values above 100,
        // so all of them show the full icon.
        R.drawable.ic_power_top_100
    }

    @SuppressLint("SetTextI18n")
    fun setPowerUI(level: Int?) {
        // A null level is shown as 0, giving the lowest band icon and the text 0%. For example, 47
        // falls in 40..49, so it shows ic_power_top_50 and the text 47%.
        val power = level ?: 0
        val powerTopIcon = getPowerTopIcon(power)
        ivCapacity.setImageResource(powerTopIcon)
        tvCapacity.text = "$power%"
    }

    fun showCharging() {
        // Only the icon changes; the label keeps whatever percentage setPowerUI last wrote.
        ivCapacity.setImageResource(R.drawable.ic_power_play_charging)
    }
}
