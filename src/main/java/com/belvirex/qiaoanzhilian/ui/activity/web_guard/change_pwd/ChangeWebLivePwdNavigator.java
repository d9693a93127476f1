package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarNavigator;

/** Changing the device's web-live password: confirm the password entered. */
public interface ChangeWebLivePwdNavigator extends ToolbarNavigator {
    void confirmClick(String pwd);
}
