package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

/** A page that shows a banner (cloud storage, 4G, AI offers): gets the banner's content or its failure. */
public interface IBannerView {
    /** {@code type} is the banner request's type, so the page tells which request this answers. */
    void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type);

    void onGetBannerContentFail();
}
