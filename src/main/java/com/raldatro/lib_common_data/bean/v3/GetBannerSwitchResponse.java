/*
 * Wraps one nested Data object whose only field is a status string; data and status can each be
 * null.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/** Answer of v3/am/getBannerSwitch: data.status "1" means the home banner is shown. */
public class GetBannerSwitchResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A string rather than an int, so compare it from the literal side to avoid a null check.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
