package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** Answer of extending an installed algorithm's validity: only its error code is read. */
public class ExtendValidityResponse extends NewBaseHeader {
}
