/*
 * Callback contract whose three methods all take the same leading String type argument.
 */
package com.belvirex.lib_common_ui.callback;

/**
 * 门锁时间选择弹窗的回调：确认某个时间点、确认一个时段，或取消。
 */
public interface LockSureListener {
    void sureClick(String type, String date, long time);

    /**
     * Each end of the range arrives as text, an int and milliseconds.
     */
    void sureDurationClick(String type, String timeDesc, String from, String to, int is0or30From, int is0or30To,
                           long milliSecondFrom, long milliSecondTo);

    void cancelClick(String type);
}
