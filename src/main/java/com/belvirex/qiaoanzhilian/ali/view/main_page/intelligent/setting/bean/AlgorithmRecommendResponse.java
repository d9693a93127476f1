package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/** The AI packages offered for a device that it has not installed. */
public class AlgorithmRecommendResponse extends NewBaseHeader {

    private List<IntelligentAlgorithmBean> recommendProduct;

    public List<IntelligentAlgorithmBean> getRecommendProduct() {
        return recommendProduct;
    }
}
