package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/** The latest share message to show on the home page. */
public class LastestMsgResponse extends NewBaseHeader {
    private SystemMessageListResponse.DataBean.RowsBean data;

    public SystemMessageListResponse.DataBean.RowsBean getData() {
        return data;
    }
}
