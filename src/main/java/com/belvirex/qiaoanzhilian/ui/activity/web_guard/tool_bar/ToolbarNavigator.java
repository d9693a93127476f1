package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

/** The toolbar's back button of the web-guard pages. */
public interface ToolbarNavigator {
    void onBackPress();
}
