package com.belvirex.qiaoanzhilian.ui.activity.web_guard.main;

import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarNavigator;

/** The web-guard start page: go on to the password step, or help when the web page cannot be opened. */
public interface WebGuardNavigator extends ToolbarNavigator {
    void nextStepActivity();

    void webPageCantOpenClick();
}
