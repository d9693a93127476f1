/*
 * Callbacks through which a view gets a banner's details and whether banners are switched on.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

public interface GetBannerViewListener {


    void getBannerDetailSuccess(GetBannerDetailResponse bannerDetailResponse);

    void getBannerSwitchSuccess(boolean enable);

}
