package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/** Answer to a watched reward video: how many hours of cloud viewing it earned. */
public class IncentiveEventResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int viewHour;

        public int getViewHour() {
            return viewHour;
        }
    }
}
