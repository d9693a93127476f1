/*
 * Wraps a WarnMsgSwitchInfo from this package as its data; the value is null until set and is
 * returned as stored.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class SetWarnMsgSwitchResponse extends NewBaseHeader {
    private WarnMsgSwitchInfo data;

    public WarnMsgSwitchInfo getData() {
        return data;
    }

    public void setData(WarnMsgSwitchInfo data) {
        this.data = data;
    }

}
