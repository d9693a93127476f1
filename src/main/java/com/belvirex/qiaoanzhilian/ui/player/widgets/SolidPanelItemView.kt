/*
 * Vertical, centred container whose selected and enabled states are pushed down to its direct
 * children, so the icon and label of one item change together.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * One item (icon over label) of the solid control panel; its children come from the layout.
 */
class SolidPanelItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        for (i in 0 until childCount) getChildAt(i).isSelected = selected
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled item is drawn at 40% opacity, and enabling it restores full opacity.
        alpha = if (enabled) 1f else 0.4f
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }
}
