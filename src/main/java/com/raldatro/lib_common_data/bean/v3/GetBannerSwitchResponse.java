package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/** Whether the main page shows banners: data.status "1" is on, anything else off. */
public class GetBannerSwitchResponse extends NewBaseHeader {
    private SwitchData data;

    public SwitchData getData() {
        return data;
    }

    public void setData(SwitchData data) {
        this.data = data;
    }

    public static class SwitchData implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
