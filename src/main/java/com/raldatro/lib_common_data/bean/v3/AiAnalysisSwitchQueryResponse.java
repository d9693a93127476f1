/*
 * Response to a query of the AI analysis switch, with the switch value stored as an int inside a
 * nullable Data object.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class AiAnalysisSwitchQueryResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Reads 0 when never set, so an absent value looks the same as 0.
         */
        private int aiAnalysisSwitch;

        public int getAiAnalysisSwitch() {
            return aiAnalysisSwitch;
        }

        public void setAiAnalysisSwitch(int aiAnalysisSwitch) {
            this.aiAnalysisSwitch = aiAnalysisSwitch;
        }

    }

}
