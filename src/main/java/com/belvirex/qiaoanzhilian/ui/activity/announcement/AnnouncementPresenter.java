/*
 * Callbacks that AnnouncementImpl uses to hand successful announcement and privacy-policy
 * responses back to its caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;

public interface AnnouncementPresenter {
    void announcementSuccess(AnnouncementResponse data);
    void onPrivacyPolicyUrlSuccess(PrivacyPolicyUrlResponse data);
}
