/*
 * Shared base for the main-page fragments: it keeps the host Activity between onAttach and
 * onDetach, shows or hides the loading dialog only while attached to a live Activity, and turns
 * request errors into toasts. One Handler and timeoutRunnable form a timeout: requestTimeOut
 * schedules a failure toast and dismissal after ten seconds, and removeTimeOut cancels it, which
 * onDetach also does. Subclasses get navigation helpers, a Bluetooth permission check, a rate
 * upload call and a MainViewModel field they must fill themselves.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.belvirex.basic.arch.mvp.IBaseLoadingView;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.RequestBody;

public class BaseFragment extends SupportFragment implements LoadDataView, IBaseLoadingView {

    private final static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so it is null before attach and after detach;
     * getmActivity falls back to getActivity then.
     */
    public Activity mActivity;

    public int SHARE_DEVICE_REQUEST_CODE = 22;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; requestTimeOut and removeTimeOut share it so the same Runnable can be
     * cancelled.
     */
    public Handler handler = new Handler();

    /**
     * Not assigned here; subclasses set it, as IntelligentFragment does with the Activity-scoped
     * instance.
     */
    public MainViewModel myViewModel;

    @Override
    public void dismissLoading() {
        // Attachment is checked first because requireActivity throws once the fragment has no
        // Activity.
        if (getActivity() != null && !getActivity().isDestroyed()
                && isAdded() && !isDetached()) {
            LoadingDialog.dismiss(requireActivity());
        }
    }

    public Activity getmActivity() {
        if (mActivity != null) {
            return mActivity;
        }
        return getActivity();
    }

    public boolean hasBlueConnectPermissionNew() {
        // Below API 31 the Android 12 Bluetooth runtime permissions do not exist, so true is
        // returned; from API 31 the result is whatever PermissionUtil reports for mActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtil.checkPermissions(mActivity, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void judgeToken(String error_code) {
        // Only this exact code leads to tokenErrorToLogin, which is empty here unless a subclass
        // overrides it.
        if ("E_000_003".equals(error_code)) {
            tokenErrorToLogin();
        }
    }

    public void tokenErrorToLogin() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels a pending timeout before mActivity is dropped, so getString in timeoutRunnable
        // does not run on a detached fragment.
        removeTimeOut();
        mActivity = null;
    }

    public void removeTimeOut() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    public Runnable timeoutRunnable = () -> {
        ToastUtil.showToast(getString(R.string.set_fail) );
        dismissLoading();
    };

    public void requestTimeOut() {
        // Each call posts the same Runnable again; removeCallbacks in removeTimeOut removes every
        // pending copy.
        handler.postDelayed(timeoutRunnable, 10000);
    }

    @Override
    public void showErrMessage(Throwable throwable) {
        // getResources needs the fragment attached, so nothing happens when no Activity is
        // available.
        if (getmActivity() != null){
            dismissLoading();
            ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
        }
    }


    public void showLoading() {
        showLoading(getResources().getString(R.string.dialog_loading));
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() != null && !getActivity().isDestroyed()
                && isAdded() && !isDetached()) {
            LoadingDialog.show(requireActivity(), msg);
        }
    }

    /**
     * 跳到消息列表
     */
    public void toMsgListActivity(NewDeviceInfo info) {
        Router.toMsgListActivity(mActivity, info);
    }

    /**
     * 跳到设备分享界面
     */
    public void toShareDeviceActivity(NewDeviceInfo info) {
        Router.toShareDeviceActivityForResult(requireActivity(), info, SHARE_DEVICE_REQUEST_CODE);
    }

    public void uploadRate(String rate) {
        List<String> list = new ArrayList<>();
        list.add(rate);

        CloudApiV2 cloudApiV2 = RequestUtils.createMainApi(CloudApiV2.class);
        Map<String, Object> params = new HashMap<>();
        // The rate is the only list entry given to the V2 header builder; the request header map
        // stays empty and the success callback ignores the response.
        params.put("header", HeaderHelper.getV2Header(list));
        RequestBody requestBody = RequestUtils.createRequestBody(params);
        Map<String, String> requestHeader = new HashMap<>();
        RxRequestUtils.request(this, cloudApiV2.reportRate(requestBody, requestHeader), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader response) {

            }
        });
    }
}
