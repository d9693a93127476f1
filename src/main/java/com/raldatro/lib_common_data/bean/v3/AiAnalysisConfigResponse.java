package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class AiAnalysisConfigResponse extends NewBaseHeader {
    private List<AiAnalysisResponse.Data.EventDeviceClassification> data;

    public List<AiAnalysisResponse.Data.EventDeviceClassification> getData() {
        return data;
    }

    public void setData(List<AiAnalysisResponse.Data.EventDeviceClassification> data) {
        this.data = data;
    }

}
