package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

/**
 * AI analysis configuration of a device: whether its detection settings use the new AI event UI.
 */
public class AiAnalysisConfigResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /** 1 when the device's AI events are managed in the new UI (custom event list). */
        private int new_ui;

        public boolean useNewUI() {
            return new_ui == 1;
        }
    }
}
