package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import java.io.Serializable;

/** A kind of system message the list can be filtered by (supType 0 = all). */
public class SystemTypeBean implements Serializable {
    public int supType;
    public String name;
}
