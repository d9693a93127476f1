/*
 * Serializable model for one screen rest time option: its title, and whether it is the chosen
 * option in ScreenRestTimeAdapter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import java.io.Serializable;

public class ScreenRestTimeInfo implements Serializable {
    private String timeTitle;
    /**
     * Only ScreenRestTimeAdapter's tap handling changes this flag, so that at most one option is
     * true.
     */
    private boolean isSelect;

    public ScreenRestTimeInfo(String time_title, boolean isSelect) {
        this.timeTitle = time_title;
        this.isSelect = isSelect;
    }

    public String getTimeTitle() {
        return timeTitle;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }
}
