/*
 * Response body for the intelligent home data. It extends NewBaseHeader with three lists: banner
 * entries, AI product definitions and subscription definitions. Each list has a plain getter and
 * setter.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

public class HomeIntelligentResponse extends NewBaseHeader {


    private List<GetBannerDetailResponse.DataBean> bannerDetails;

    /**
     * These two lists reuse the item types of the algorithm and subscription screens, so the same
     * beans serve both places.
     */
    private List<IntelligentAlgorithmBean> payVasAiProductDefs;
    private List<MineIntelligentBean> payVasSubscribeDefList;

    public List<GetBannerDetailResponse.DataBean> getBannerDetails() { return bannerDetails; }

    public List<IntelligentAlgorithmBean> getPayVasAiProductDefs() {
        return payVasAiProductDefs;
    }

    public List<MineIntelligentBean> getPayVasSubscribeDefList() {
        return payVasSubscribeDefList;
    }

    public void setBannerDetails(List<GetBannerDetailResponse.DataBean> banners) {
        this.bannerDetails = banners;
    }

    public void setPayVasAiProductDefs(List<IntelligentAlgorithmBean> payVasAiProductDefs) {
        this.payVasAiProductDefs = payVasAiProductDefs;
    }

    public void setPayVasSubscribeDefList(List<MineIntelligentBean> payVasSubscribeDefList) {
        this.payVasSubscribeDefList = payVasSubscribeDefList;
    }

}
