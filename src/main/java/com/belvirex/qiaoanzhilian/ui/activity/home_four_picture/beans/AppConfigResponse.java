package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answer of the app-config request that the multi-screen page sends (FourPicsPresenterImpl.getAppConfig). */
public class AppConfigResponse extends NewBaseHeader {
}
