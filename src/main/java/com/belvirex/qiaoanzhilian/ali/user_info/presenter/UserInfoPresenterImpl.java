/*
 * Fetches the current user's info and reports the outcome to the view. requestUserInfo builds a
 * JSON body whose only entry is "header" from HeaderHelper and sends it through
 * CloudApiV5.queryUserInfo with RxRequestUtils. It routes each outcome to the view: the response
 * object on success, the business code to judgeToken, and other errors to showErrMessage. getOwner
 * passes the view to RxRequestUtils as a LifecycleOwner when it is one.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoPresenterImpl extends BasePresenter implements UserInfoPresenterControl.UserInfoPresenter {

    private String TAG = "UserInfoPresenterImpl";

    private UserInfoPresenterControl.UserInfoView mUserInfoView;

    public UserInfoPresenterImpl(UserInfoPresenterControl.UserInfoView userInfoView) {
        this.mUserInfoView = userInfoView;
    }

    /**
     * Returns null when the view does not implement LifecycleOwner, so the request then has no
     * lifecycle owner.
     */
    private LifecycleOwner getOwner() {
        if (mUserInfoView instanceof LifecycleOwner)
            return ((LifecycleOwner) mUserInfoView);

        return null;
    }

    @Override
    public void requestUserInfo() {
        // A raw Map, because the request body carries only the header entry.
        Map jsonMap = new HashMap<>();
        jsonMap.put("header", HeaderHelper.getV3Header2());

        CloudApiV5 api = RequestUtils.createMainApi(CloudApiV5.class);
        RequestBody requestBody = RequestUtils.createRequestBody(jsonMap);
        RxRequestUtils.request(getOwner(), api.queryUserInfo(requestBody), new BusinessRequestListener<UserInfoResponse>() {
            @Override
            public void onBusinessError(@NonNull String businessCode, @Nullable String businessMsg) {
                // The business code is passed through unchanged, so the view decides whether it
                // signals a token problem.
                mUserInfoView.judgeToken(businessCode);
            }

            @Override
            public void onError(@NonNull String code, @Nullable String errorMsg) {
                // The base handling runs first; the view then gets null, which leaves the message
                // text to the view.
                super.onError(code, errorMsg);
                mUserInfoView.showErrMessage(null);
            }

            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                mUserInfoView.getUserInfoSuccess(userInfoResponse);
            }
        });

    }
}
