/*
 * Callback contract for a real-name status query: a business error code, a transport failure, or a
 * card list response.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

public interface RealNameAuthStatusPresenter {
    void realNameAuthStatusError(String content);
    void realNameAuthStatusFailed();
    void realNameAuthStatusSuccess(CardInfoListResponse response);
}
