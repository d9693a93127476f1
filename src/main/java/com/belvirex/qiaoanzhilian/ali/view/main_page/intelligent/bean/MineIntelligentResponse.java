/*
 * Wraps the owned-package list under the common response header; the list is null unless set, so
 * check before iterating.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/** The AI packages the user owns. */
public class MineIntelligentResponse extends NewBaseHeader {

    private List<MineIntelligentBean> payVasSubscribeDefs;

    public List<MineIntelligentBean> getPayVasSubscribeDefs() {
        return payVasSubscribeDefs;
    }
}
