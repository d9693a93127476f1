/*
 * Serializable pair of a time-option title and a selection flag. AovAdapter reads it to style each
 * row and sets the flag so only the tapped row stays selected.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import java.io.Serializable;

public class AovInfo implements Serializable{

    private String timeTitle;//时间
    private boolean isSelect; //是否选中

    public AovInfo(String timeTitle, boolean isSelect) {
        this.timeTitle = timeTitle;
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
