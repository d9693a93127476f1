package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answer of the device bind-relation query: its data. */
public class DeviceBindRelationResp extends NewBaseHeader {
    private DeviceBindRelation data;

    public DeviceBindRelation getData() {
        return data;
    }
}
