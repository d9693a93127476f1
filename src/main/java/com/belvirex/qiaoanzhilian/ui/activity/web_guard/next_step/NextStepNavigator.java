package com.belvirex.qiaoanzhilian.ui.activity.web_guard.next_step;

import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarNavigator;

/** The web-guard password step: back to the main screen, change the password, or help when it is refused. */
public interface NextStepNavigator extends ToolbarNavigator {
    void backToMainActivity();

    void modifyPasswordClick();

    void passwordErrorClick();
}
