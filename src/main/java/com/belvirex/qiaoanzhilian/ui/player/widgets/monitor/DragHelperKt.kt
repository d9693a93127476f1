/*
 * Extension helpers that place a view by translation inside a post block, so they run after the
 * current layout pass has measured the view and its parent.
 */
@file:JvmName("DragHelperKt")

package com.belvirex.qiaoanzhilian.ui.player.widgets.monitor

import android.view.View

fun View.moveToTopRightInParent(marginRight: Int = 0, marginTop: Int = 0) {
    post {
        val parent = this.parent as View
        // 计算最右上角坐标，并减去 View 宽度和右边距
        translationX = (parent.width - this.width - marginRight).toFloat()
        translationY = marginTop.toFloat()
    }
}

fun View.moveToDefault() {
    post {
        this.translationX = 0f
        this.translationY = 0f
    }
}
