/*
 * Uploads one usage-habit record and tells the view whether the upload worked. uploadUserHabits
 * wraps the bean in a one-item list, converts it with fastjson under the habits key, adds V3
 * header variant 2 and app and device details, and sends it through reportUserHabit. Both
 * callbacks check the view for null first, and success hands back the same bean that was sent.
 */
package com.belvirex.biz_am.person_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用户使用习惯上报
 */
public class UserHabitsPresenterImpl implements UserHabitsPresenter {
    /**
     * Built from the interface name UserHabitsPresenter, so log lines carry that tag rather than
     * the implementing class's name.
     */
    private static final String TAG = UserHabitsPresenter.class.getSimpleName();
    private UploadUserHabitsView uploadUserHabitsView;

    public UserHabitsPresenterImpl(UploadUserHabitsView uploadUserHabitsView) {
        this.uploadUserHabitsView = uploadUserHabitsView;
    }

    /**
     * Returns null when the view is not a LifecycleOwner; the upload is then not bound to any
     * lifecycle.
     */
    private LifecycleOwner getOwner() {
        if (uploadUserHabitsView instanceof LifecycleOwner) {
            return (LifecycleOwner) uploadUserHabitsView;
        }
        return null;
    }

    @Override
    public void uploadUserHabits(UserHabitInfoBean habitInfoBean) {
        // The body always carries an array, even for a single record.
        List<UserHabitInfoBean> habits = new ArrayList<>();
        habits.add(habitInfoBean);

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("app_version",AppUtil.getAppVersionName());
        map.put("phone_model",AppUtil.getPhoneModel());
        map.put("system_version",AppUtil.getSystemVersion());
        // JSON.toJSON turns the list into a fastjson JSONArray rather than a string, so habits
        // stays a structured value in the map.
        map.put("habits", JSON.toJSON(habits));
        AMApiV3 createMainApi = RequestUtils.createMainApi(AMApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(map);
        RxRequestUtils.request(getOwner(), createMainApi.reportUserHabit(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onError(@NonNull String error_code, @Nullable String msg) {
                super.onError(error_code, msg);
                LogUtils.i(TAG, "onNext error_code" + error_code);
                // The view is null-checked here, unlike in the other presenters, so a null view
                // only skips the callback.
                if (uploadUserHabitsView != null) {
                    uploadUserHabitsView.uploadUserHabitsFail();
                }
            }

            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> baseResponeseV3) {
                if (uploadUserHabitsView != null) {
                    // Returns the bean captured from the call so the view knows which record was
                    // stored.
                    uploadUserHabitsView.uploadUserHabitsSuccess(habitInfoBean);
                }
            }
        });
    }
}
