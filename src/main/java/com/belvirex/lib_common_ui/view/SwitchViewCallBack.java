/*
 * Both methods have empty default bodies, so an implementation overrides only the event it
 * handles; clickCallBack receives the clicked view.
 */
package com.belvirex.lib_common_ui.view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * SwitchItemView 的回调：点击开关（由调用方决定是否切换），或开关状态已改变。
 */
public interface SwitchViewCallBack {
    default void clickCallBack(@NonNull View view) {
    }

    default void onSwitchStateChange(boolean isChecked) {
    }
}
