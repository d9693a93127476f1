/*
 * Builds the frame layout that hosts the gun camera area below the first monitor and turns clicks
 * on its children into window actions on the shared MultiMonitorView. The factory is a function
 * type, so each call creates a new container. Child clicks go through one handler, and that
 * handler reads and changes state that the view owns.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.basic.arch.ext.isVisible
import com.belvirex.basic.arch.ext.setVisible
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView
import com.qmuiteam.qmui.kotlin.constraintParentId

/**
 * 枪机区域容器构造者
 */
internal class GunMonitorContainerFactory(private val context: Context, private val view: MultiMonitorView) : () -> ConfigurableFrameLayout {

    /**
     * Every click type is ignored while the first child of the container is hidden. Type 1 fires
     * the hide callback before it hides that child, type 2 always switches to gun 1, and type 3
     * depends on the lens count. Any other value does nothing.
     */
    private fun handleChildClick(clickType: Int) {
        val hasWindow = view.gunMonitorContainer.getChildAt(0).isVisible
        if (!hasWindow) {
            return
        }

        when (clickType) {
            1 -> {
                view.onHideSmallWindow?.invoke()
                view.gunMonitorContainer.getChildAt(0).setVisible(false)
            }
            2 -> view.switchGun1()
            3 -> {
                // a two-lens camera has one small-window lens
                if (view.deviceType.isDoubleCamera()) {
                    view.switchGun1()
                } else {
                    view.switchGun2()
                }
            }
        }
    }

    /**
     * The width is 0 and the view is constrained to both parent edges, so it fills the parent
     * width. The top is tied below multi_monitor1. The top-to-top and bottom constraints are
     * cleared so they cannot conflict with that top-to-bottom link.
     */
    override fun invoke(): ConfigurableFrameLayout {
        return ConfigurableFrameLayout(context).apply {
            id = R.id.gun_monitor_container
            layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = constraintParentId
                endToEnd = constraintParentId
                topToBottom = R.id.multi_monitor1
                topToTop = ConstraintLayout.LayoutParams.UNSET
                endToEnd = constraintParentId
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            setOnChildClickListener { clickType ->
                handleChildClick(clickType)
            }
        }
    }

}
