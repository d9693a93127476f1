package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/** The kinds of system message the user has: data {systemMessageTypeList}. */
public class SystemTypeListResp extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SystemTypeBean> systemMessageTypeList;

        public List<SystemTypeBean> getSystemMessageTypeList() {
            return systemMessageTypeList;
        }
    }
}
