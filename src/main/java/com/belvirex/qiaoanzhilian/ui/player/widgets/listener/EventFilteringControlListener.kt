/*
 * Declares callbacks for date picking, previous or next day, split-screen modes and filter
 * changes, each taking at most one argument.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.listener

interface EventFilteringControlListener {
    //日期
    val onDatePickerClick: () -> Unit;
    //上一天
    val onPreDayClick: () -> Unit;
    //下一天
    val onNextDayClick: () -> Unit;
    //分屏
    val onMultipleClick: () -> Unit;
    //旧屏
    val onMultipleOldClick: (Boolean) -> Unit;
    //筛选
    val onFilterChanged: (Int) -> Unit;
}
