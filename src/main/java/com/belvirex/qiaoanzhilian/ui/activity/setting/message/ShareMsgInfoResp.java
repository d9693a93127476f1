package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** The earliest share request the user has not answered yet (null data when none). */
public class ShareMsgInfoResp extends NewBaseHeader {
    private SystemMessageListResponse.DataBean.RowsBean data;

    public SystemMessageListResponse.DataBean.RowsBean getData() {
        return data;
    }
}
