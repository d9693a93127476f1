package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.view.View

/**
 * Clicks on the views of one face cell; view is the clicked child, position its adapter position.
 */
interface OnItemClickListener<T> {
    fun onItemClick(view: View, position: Int)

    fun onLongItemClick(view: View, position: Int)
}
