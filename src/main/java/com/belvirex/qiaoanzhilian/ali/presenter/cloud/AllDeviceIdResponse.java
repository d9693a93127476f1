package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * The ids of every device of the signed-in user.
 */
public class AllDeviceIdResponse extends NewBaseHeader {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
