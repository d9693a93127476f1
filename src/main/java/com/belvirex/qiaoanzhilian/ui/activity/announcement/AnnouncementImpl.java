/*
 * Sends two cloud requests and passes their successful results to the presenter given to the
 * constructor. Each request is tied to the presenter as its lifecycle owner when the presenter
 * also implements LifecycleOwner; otherwise null is passed to RxRequestUtils. getAnnouncement
 * forwards every successful response, while getPrivacyPolicyurl forwards one only when the policy
 * URL is non-empty.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementImpl {
    private static final String TAG = AnnouncementImpl.class.getSimpleName();

    private AnnouncementPresenter mAnnouncementPresenter;

    public AnnouncementImpl(AnnouncementPresenter presenter) {
        mAnnouncementPresenter = presenter;
    }

    /**
     * Returns the presenter itself only if it also implements LifecycleOwner, and null otherwise.
     */
    private LifecycleOwner getOwner() {
        if (mAnnouncementPresenter instanceof LifecycleOwner) {
            return (LifecycleOwner) mAnnouncementPresenter;
        }
        return null;
    }

    public void getAnnouncement(String version){
        CloudApiV3 cloudApiV3 = RequestUtils.createMainApi(CloudApiV3.class);
        // The version string goes to the API unchanged. On error the default listener's handling
        // runs first and then the failure is logged, so the presenter gets no callback for
        // failures.
        RxRequestUtils.request(getOwner(), cloudApiV3.getAnnouncement(version), new DefaultRequestListener<AnnouncementResponse>() {
            @Override
            public void onError(@NonNull String code, @Nullable String msg) {
                super.onError(code, msg);
                Log.e(TAG, "Announcement onError");
            }

            @Override
            public void onSuccess(AnnouncementResponse data) {
                mAnnouncementPresenter.announcementSuccess(data);
            }
        });
    }

    public void getPrivacyPolicyurl() {
        Map<String, Object> map = new HashMap<>();
        // The request body is a map with a single "header" entry that holds the V3 header object.
        map.put("header", HeaderHelper.getV3Header1());

        // Picks the owner with the same rule as getOwner, written inline. Failures go only to the
        // default listener, since onError is not overridden here.
        RxRequestUtils.request((LifecycleOwner)(mAnnouncementPresenter instanceof LifecycleOwner ? mAnnouncementPresenter : null), RequestUtils.createMainApi(CloudApiV3.class).getPrivacyPolicyurl(RequestUtils.createRequestBody(map)), new DefaultRequestListener<PrivacyPolicyUrlResponse>() {
            @Override
            public void onSuccess(PrivacyPolicyUrlResponse data) {
                String agreementurl = data.getAgreement_url();
                String policyurl = data.getPolicy_url();
                Log.e(TAG, "agreementurl:" + agreementurl + "  policyurl:" + policyurl);
                // Only the policy URL decides whether the callback runs, so an empty agreement URL
                // alone does not stop it. The log line above prints both URLs in every case.
                if (!TextUtils.isEmpty(policyurl) ){
                    mAnnouncementPresenter.onPrivacyPolicyUrlSuccess(data);
                }
            }
        });
    }

}
